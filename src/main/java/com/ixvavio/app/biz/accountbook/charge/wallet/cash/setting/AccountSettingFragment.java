/*
 * Shows the account's name, balance and a checkbox, filled from the fragment arguments. The
 * original values are kept so the save button is enabled only for a real change. Three listeners,
 * two text watchers and a checkbox listener, recompute the button state after each edit. Saving
 * passes the current values to the presenter. The presenter reports back through closePage,
 * showMessage and setBalance. setPresenter must be called before the save button is tapped.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.cash.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.AmountInputFilter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.IntroduceEditText;

public class AccountSettingFragment extends BaseFragment implements AccountSettingContract.View {

    /**
     * Set only through setPresenter; onViewClicked dereferences it without a null check.
     */
    private AccountSettingContract.Presenter     presenter;
    @BindView(R.id.account_name_et)
    IntroduceEditText accountNameEt;
    @BindView(R.id.account_balance_et)
    EditText accountBalanceEt;
    @BindView(R.id.account_toggle_cb)
    CheckBox accountToggleCb;
    @BindView(R.id.save_btn)
    Button saveBtn;
    private String accountId;
    /**
     * Compared with "Y" and "N". Any other value, or null, means only name or balance changes can
     * enable save.
     */
    private String accountToggle;
    /**
     * originalName and originalBalance stay null without arguments. Any non-empty text then
     * differs from them, so filling both fields enables save.
     */
    private String originalName;
    private String originalBalance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_account;
    }

    /**
     * The instance has no arguments, so initView leaves the fields as the layout defines them and
     * accountId null.
     */
    public static AccountSettingFragment newInstance() {
        return new AccountSettingFragment();
    }

    /**
     * Attaches the balance filter, the caret handler and the three listeners that keep saveBtn's
     * enabled state in step with the edits.
     */
    private void setupListeners() {
        //对余额输入框做限制
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new AmountInputFilter();
        //过滤掉非法字符
        accountBalanceEt.setFilters(filters);
        // Tapping the balance field moves the caret to the end of the current text.
        accountBalanceEt.setOnClickListener(v -> {
            accountBalanceEt.setSelection(accountBalanceEt.getText().length());
        });
        //对名称和余额添加文字改变监听，用来判断保存按钮的可点击状态
        accountNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled when both fields are filled and the name or balance differs from
                // its original. It is also enabled when the checkbox no longer matches the
                // original flag ("Y" but now unchecked, or "N" but now checked). In this watcher,
                // a changed checkbox enables save only when both fields are filled.
                if ((!TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                        !TextUtils.isEmpty(accountBalanceEt.getText().toString()))
                        && (!accountNameEt.getText().toString().equals(originalName) ||
                        !accountBalanceEt.getText().toString().equals(originalBalance))){
                    saveBtn.setEnabled(true);
                }else if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("Y") && !accountToggleCb.isChecked() &&
                        !TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                        !TextUtils.isEmpty(accountBalanceEt.getText().toString())){
                    saveBtn.setEnabled(true);
                }else if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("N") && accountToggleCb.isChecked() &&
                        !TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                        !TextUtils.isEmpty(accountBalanceEt.getText().toString())){
                    saveBtn.setEnabled(true);
                }else {
                    saveBtn.setEnabled(false);
                }
            }
        });
        // Uses the same rules as the name watcher, so an edit in either field re-evaluates the
        // button.
        accountBalanceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: originals "Cash" and "100" with toggle "Y". Typing "120" as the balance
                // enables save. Clearing the name disables it, even if the checkbox was unchecked.
                if ((!TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                        !TextUtils.isEmpty(accountBalanceEt.getText().toString()))
                        && (!accountNameEt.getText().toString().equals(originalName) ||
                        !accountBalanceEt.getText().toString().equals(originalBalance))){
                    saveBtn.setEnabled(true);
                }else if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("Y") && !accountToggleCb.isChecked() &&
                        !TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                        !TextUtils.isEmpty(accountBalanceEt.getText().toString())){
                    saveBtn.setEnabled(true);
                }else if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("N") && accountToggleCb.isChecked() &&
                        !TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                        !TextUtils.isEmpty(accountBalanceEt.getText().toString())){
                    saveBtn.setEnabled(true);
                }else {
                    saveBtn.setEnabled(false);
                }
            }
        });
        //监听复选框
        accountToggleCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // As in the text watchers, the checkbox branches also require both fields to be
            // filled.
            if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("Y") && !isChecked &&
                    !TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                    !TextUtils.isEmpty(accountBalanceEt.getText().toString())){
                saveBtn.setEnabled(true);
            }else if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("N") && isChecked &&
                    !TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                    !TextUtils.isEmpty(accountBalanceEt.getText().toString())){
                saveBtn.setEnabled(true);
            }else if ((!TextUtils.isEmpty(accountNameEt.getText().toString()) &&
                    !TextUtils.isEmpty(accountBalanceEt.getText().toString()))
                    && (!accountNameEt.getText().toString().equals(originalName) ||
                    !accountBalanceEt.getText().toString().equals(originalBalance))) {
                saveBtn.setEnabled(true);
            }else {
                saveBtn.setEnabled(false);
            }
        });
    }

    /**
     * Closes the hosting activity rather than only this fragment.
     */
    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(XLApplication.getContext(), message);
    }

    /**
     * The fields are filled before setupListeners attaches the watchers, so the prefill fires no
     * watcher. The save button keeps its layout state until the first edit.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (null != arguments){
            accountNameEt.setText(arguments.getString(AccountSettingActivity.EXTRA_ACCOUNT_NAME));
            accountBalanceEt.setText(arguments.getString(AccountSettingActivity.EXTRA_ACCOUNT_BALANCE));
            accountId = arguments.getString(AccountSettingActivity.EXTRA_ACCOUNT_ID);
            accountToggle = arguments.getString(AccountSettingActivity.EXTRA_ACCOUNT_TOGGLE);
            originalName = arguments.getString(AccountSettingActivity.EXTRA_ACCOUNT_NAME);
            originalBalance = arguments.getString(AccountSettingActivity.EXTRA_ACCOUNT_BALANCE);
        }
        // Only "N" unchecks the box; in all other cases the checkbox keeps the state the layout
        // gives it.
        if (!TextUtils.isEmpty(accountToggle) && accountToggle.equals("N")){
            accountToggleCb.setChecked(false);
        }
        //对余额输入框做限制
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new AmountInputFilter();
        //过滤掉非法字符
        accountBalanceEt.setFilters(filters);
        setupListeners();
    }

    @Override
    public void setPresenter(AccountSettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Passes the raw text of both fields and the checkbox state. Any parsing of the balance is
     * left to the presenter.
     */
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        presenter.saveAccount(accountId, accountNameEt.getText().toString(), accountBalanceEt.getText().toString(), accountToggleCb.isChecked());
    }

    /**
     * A null balance is ignored. Setting the text fires the balance watcher, which re-evaluates
     * save against originalBalance.
     */
    @Override
    public void setBalance(String balance) {
        if (balance == null) return;
        accountBalanceEt.setText(balance);
    }
}
