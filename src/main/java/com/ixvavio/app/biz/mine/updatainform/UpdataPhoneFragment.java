/*
 * Drives a two-step phone change: the user first proves the current number with an SMS code, then
 * enters a new number with a fresh code and binds it. onCreate reads the current number from the
 * host activity's intent before initView runs, and initView locks the number field when one was
 * passed. The next button's text selects the step. While it shows the next label, onClick sends
 * verifyOldPhone; hideProgress then relabels it to bind and clears the fields, so the following
 * click sends bindNewPhone with the saved old values. showError starts a worker thread that counts
 * down the resend delay and reports each second through countdownHandler.
 */
package com.ixvavio.app.biz.mine.updatainform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

public class UpdataPhoneFragment extends UpdataInformBaseFragment {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.sms_code_tv)
    TextView smsCodeTv;
    @BindView(R.id.updata_phone_notice_ll)
    LinearLayout updataPhoneNoticeLl;
    @BindView(R.id.updata_phone_next_btn)
    Button updataPhoneNextBtn;
    @BindView(R.id.updata_phone_notice_title_tv)
    TextView updataPhoneNoticeTitleTv;
    @BindView(R.id.user_modify_layout)
    LinearLayout userModifyLayout;
    @BindView(R.id.nodemanager_modify_layout)
    LinearLayout nodeManagerModifyLayout;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    /**
     * Filled only through setPresenter; every call site checks it for null and does nothing while
     * it is unset.
     */
    private UpdataInformContract.Presenter presenter;
    /**
     * Number passed in by the host activity; when non-empty the first step reuses it and the user
     * cannot edit it.
     */
    private String initialPhone = null;
    /**
     * Seconds left before another SMS code may be requested, shared by the countdown worker and
     * hideProgress on the UI thread; volatile so the worker's loop test sees a reset.
     */
    private volatile int countdown = 0;
    /**
     * Number and code accepted in the first step, kept here because hideProgress empties the input
     * fields before the bind step needs these values again.
     */
    private String oldPhone = null;
    private String oldCode = null;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updata_phone;
    }

    public static UpdataPhoneFragment newInstance() {
        return new UpdataPhoneFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The new presenter is not stored here; the presenter field is set only when setPresenter
        // is called.
        new UpdataInformPresenter(this, activity);
        if (!TextUtils.isEmpty(initialPhone)) {
            phoneEt.setText(initialPhone);
            phoneEt.setEnabled(false);
        }
        else {
            phoneEt.setText("");
            phoneEt.setEnabled(true);
        }

        // Returning the result of hideSoftInputFromWindow consumes the touch only when a keyboard
        // was actually hidden; other touches fall through.
        view.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN && activity.getCurrentFocus() != null) { //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                return imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
            return false;
        });

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only for an 11-character number together with a
                // 6-character code, so 11 and 5 leaves it disabled; the code watcher below applies
                // the same test from the other side.
                if (charSequence.length() == 11 && codeEt.getText().toString().length() == 6) {
                    updataPhoneNextBtn.setEnabled(true);
                } else {
                    updataPhoneNextBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 6 && phoneEt.getText().toString().length() == 11) {
                    updataPhoneNextBtn.setEnabled(true);
                } else {
                    updataPhoneNextBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.sms_code_tv, R.id.updata_phone_next_btn, R.id.clear_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_iv:
                phoneEt.setText("");
                break;
            case R.id.sms_code_tv:
                String phone = phoneEt.getText().toString();
                // An empty or non-mobile number gets an error toast and no request, so the
                // presenter only receives numbers that PhoneUtils accepts.
                if (StringUtils.isEmpty(phone) || !PhoneUtils.isMobile(phone)) {
                    showMessage(getString(R.string.mine_updata_phone_number_error));
                }
                else {
                    if (null != presenter) {
                        presenter.sendSmsCode(phone);
                    }
                }
                break;
            case R.id.updata_phone_next_btn:
                // The label, not a separate flag, records which step the screen is in; a click on
                // an empty label is ignored.
                String btnText = updataPhoneNextBtn.getText().toString();
                if (TextUtils.isEmpty(btnText)) {
                    return;
                }
                if (btnText.equals(getString(R.string.mine_updata_phone_next_tv))) { //下一步
                    if (null != presenter) {
                        // Saved before the request so the bind step can still send them after the
                        // fields are cleared.
                        oldPhone = phoneEt.getText().toString();
                        oldCode = codeEt.getText().toString();
                        presenter.verifyOldPhone(phoneEt.getText().toString(), codeEt.getText().toString());
                    }
                }
                if (btnText.equals(getString(R.string.mine_updata_phone_bind_tv))) { //绑定
                    if (null != presenter) {
                        // oldPhone and oldCode hold the first-step values, while the fields now
                        // hold the new number and its code.
                        presenter.bindNewPhone(oldPhone, oldCode, phoneEt.getText().toString(), codeEt.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so initialPhone is ready when the field is filled; a missing
        // intent, bundle or key leaves it null and the field editable.
        Intent intent = activity.getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                initialPhone = bundle.getString(UpdataInformActivity.PHONE_KEY);
            }
        }
    }

    @Override
    public void showEmpty() {
        ToastUtils.show(activity, "验证当前手机号失败");
    }

    /**
     * Starts the 60 s resend countdown and disables the SMS label. The worker ticks every second
     * and posts the remaining seconds: 59, 58, … 0, and the worker ends after posting 0 or less.
     */
    @Override
    public void showError() {
        // The request label stays unclickable until the handler receives a count of zero or less.
        updataPhoneNoticeLl.setVisibility(View.VISIBLE);
        smsCodeTv.setClickable(false);
        countdown = 60;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A reset by hideProgress makes the next tick go below zero, which ends the loop
                // after one more message.
                while (countdown >= 0) {
                    // Stops ticking once the fragment no longer has an activity.
                    if (null == activity) {
                        return;
                    }
                    try {
                        // An interrupted sleep is only logged; that second is still counted down.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int left;
                    // The decrement and the read happen together under the fragment's lock, the
                    // same lock hideProgress takes to reset, so the posted value is the one this
                    // tick produced: 60 becomes 59 and 59 is posted.
                    synchronized (UpdataPhoneFragment.this) {
                        countdown--;
                        left = countdown;
                    }
                    countdownHandler.sendEmptyMessage(left);
                    if (left <= 0) {
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public void hideError() {
        codeEt.requestFocus();
    }

    @Override
    public void showProgress() {
        // Ends the flow: confirms with a toast, closes the loading dialog and opens the login
        // screen.
        ToastUtils.show(activity, "手机号码修改成功");
        LoadingDialog.dismiss();
        LoginNavigator.startLogin(activity, null);
    }

    @Override
    public void hideProgress() {
        String text = updataPhoneNextBtn.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Acts only while the button shows the first-step label, so a second call after the switch
        // changes nothing.
        if (text.equals(getString(R.string.mine_updata_phone_next_tv))) {
            updataPhoneNextBtn.setText(getString(R.string.mine_updata_phone_bind_tv));
            updataPhoneNoticeTitleTv.setText(getString(R.string.mine_updata_phone_title_two));
            updataPhoneNoticeLl.setVisibility(View.GONE);
            //清空原有手机号码及验证码 手机号码可编辑
            phoneEt.setText("");
            codeEt.setText("");
            phoneEt.requestFocus();
            phoneEt.setEnabled(true);
            // Zeroing the count lets a running worker finish on its next tick: it posts -1, the
            // handler restores the request label and makes it clickable again, and the worker
            // returns.
            synchronized (this) {
                countdown = 0;
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void showValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            ToastUtils.show(activity, value);
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Guarded because the view field is null before binding and after unbind.
        if (null != smsCodeTv) {
            smsCodeTv.setEnabled(enabled);
        }
    }

    @Override
    public void setPresenter(UpdataInformContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the fragment and runs the label updates there rather than on the worker.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            if (null == activity) {
                return;
            }
            // msg.what carries the seconds left, so 59 shows 59 seconds with the resend text; zero
            // or below restores the request label and its clickability.
            if (msg.what > 0) {
                smsCodeTv.setText(msg.what + "s\n重新获取");
            }
            else {
                smsCodeTv.setText("获取验证码");
                smsCodeTv.setClickable(true);
            }
        }
    };

}
