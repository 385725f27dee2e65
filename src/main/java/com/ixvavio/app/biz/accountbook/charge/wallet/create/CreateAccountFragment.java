/*
 * Collects a new account's name, opening balance and toggle state and hands them to the presenter
 * on save. initView installs an amount filter on the balance field and two watchers that keep the
 * save button enabled only while both text fields hold text. The presenter arrives through
 * setPresenter and calls back through showBalance, showMessage and closePage. onViewClicked calls
 * the presenter directly, so setPresenter must run before the button can be pressed.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.create;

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
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.IntroduceEditText;

public class CreateAccountFragment extends BaseFragment implements AccountContract.View2 {

    @BindView(R.id.account_name_et)
    IntroduceEditText accountNameEt;
    @BindView(R.id.account_balance_et)
    EditText accountBalanceEt;
    @BindView(R.id.account_toggle_cb)
    CheckBox accountToggleCb;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Set only by setPresenter; onViewClicked dereferences it without a null check.
     */
    private AccountContract.Presenter presenter;


    public static CreateAccountFragment newInstance() {
        return new CreateAccountFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_account;
    }


    private void setupTextWatchers() {
        InputFilter[] inputFilters = new InputFilter[] {
                new AmountInputFilter()
        };
        // Every edit to the balance passes through AmountInputFilter, which can reject or rewrite
        // typed characters before they reach the field.
        accountBalanceEt.setFilters(inputFilters);
        // A tap puts the cursor after the last character, so further typing appends to the current
        // amount.
        accountBalanceEt.setOnClickListener(v -> accountBalanceEt.setSelection(accountBalanceEt.getText().length()));
        accountNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Both watchers run the same check, so an edit to either field re-evaluates it; for
            // example, clearing the name while the balance reads 100 disables the button.
            @Override
            public void afterTextChanged(Editable s) {
                // 是否按钮可以操作
                if (!TextUtils.isEmpty(accountNameEt.getText().toString()) && !TextUtils.isEmpty(accountBalanceEt.getText().toString())) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }

            }
        });
        accountBalanceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 是否按钮可以操作
                if (!TextUtils.isEmpty(accountNameEt.getText().toString()) && !TextUtils.isEmpty(accountBalanceEt.getText().toString())) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setupTextWatchers();
    }


    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }


    /**
     * Logs an analytics event, then sends both fields as the raw typed strings plus the checkbox
     * state; no parsing of the amount happens here.
     */
    @OnClick(R.id.save_btn)
    public void onViewClicked() {
        AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_record_wallet_new_preservation_click_event));
        presenter.saveAccount(accountNameEt.getText().toString(), accountBalanceEt.getText().toString(), accountToggleCb.isChecked());
    }

    @Override
    public void showBalance(String initialAmount) {

        // setText fires the balance watcher, so a non-empty amount combined with a filled-in name
        // enables save without any user input.
        accountBalanceEt.setText(initialAmount);
    }

    @Override
    public void setPresenter(AccountContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
