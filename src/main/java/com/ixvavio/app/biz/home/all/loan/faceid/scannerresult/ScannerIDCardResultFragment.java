/*
 * Shows the name and ID number from an OCR result passed in the activity's bundle, lets the user
 * edit them, and passes validated submissions to the presenter. Results come back through the
 * contract's view callbacks. onUserInfoLoaded stores the login name and opens the SMS dialog.
 * Confirming the dialog sends the code through verifySmsCode, and a valid result copies the edited
 * fields into ocrInfo and starts BioAssayActivity. A FaceIdFinishEvent on EventBus finishes the
 * hosting activity; the fragment registers in initView and unregisters in onDestroy.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.scannerresult;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.faceid.bioassay.BioAssayActivity;
import com.ixvavio.app.data.loanbean.OCRIDCardRespDTO;
import com.ixvavio.app.event.loan.faceid.FaceIdFinishEvent;
import com.ixvavio.app.utils.IdCardUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.SmsCodeDialog;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScannerIDCardResultFragment extends BaseFragment
        implements ScannerIDCardResultContract.View {

    @BindView(R.id.et_idcard_name)
    LimitEditText etIdcardName;
    @BindView(R.id.et_idcard_num)
    EditText etIdcardNum;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.tv_alert_name)
    TextView tvAlertName;
    @BindView(R.id.tv_alert_idcard)
    TextView tvAlertIdcard;
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;

    private String loginName;
    private SmsCodeDialog smsDialog;
    private ScannerIDCardResultContract.Presenter presenter;
    private OCRIDCardRespDTO ocrInfo;
    private String authCode;
    private byte[] portrait;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanner_idcard_result;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to a
        // destroyed fragment and still deliver events to it.
        EventBus.getDefault().register(this);
        // Reads the bundle that createIntent stored; the keys used are "model", "portait" and
        // "auth_code".
        Bundle bundle = activity.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            Serializable model = bundle.getSerializable("model");
            // A value under "model" that is not an OCRIDCardRespDTO makes this cast throw
            // ClassCastException.
            ocrInfo = model == null ? null : (OCRIDCardRespDTO) model;
            portrait = bundle.getByteArray("portait");
            authCode = bundle.getString("auth_code");
        }
        // Prefills the fields only when an OCR result arrived; otherwise they keep what the layout
        // sets.
        if (ocrInfo != null) {
            etIdcardName.setText(ocrInfo.getName());
            etIdcardNum.setText(ocrInfo.getId_card_number());
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows one toast. An empty name
     * reports only the name error and never reaches the ID checks; a non-empty message from
     * IdCardUtils.checkIdCard counts as an invalid number.
     */
    private boolean validateInput(String name, String idnum) {
        if (StringUtils.isEmpty(name)) {
            showToast(getStringById(R.string.tips_loan_name_is_not_null));
            return false;
        }
        if (StringUtils.isEmpty(idnum)) {
            showToast(getStringById(R.string.tips_loan_idcard_num_not_null));
            return false;
        }
        String msg = IdCardUtils.checkIdCard(idnum);
        if (!StringUtils.isEmpty(msg)) {
            showToast(getStringById(R.string.tips_please_input_right_idcard));
            return false;
        }
        return true;
    }

    // request sms
    private void requestSmsCode(String phone) {
        // Does nothing until setPresenter has supplied a presenter; the request goes to loginName.
        if (presenter != null) {
            presenter.sendSmsCode(loginName);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissSmsDialog() {
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.dismiss();
        }
    }

    // 重置姓名输入控件
    private void resetNameInput() {
        tvAlertName.setVisibility(View.GONE);
        etIdcardName.setEnabled(true);
        etIdcardName.requestFocus();
        // Putting the cursor after the existing text lets the user correct the OCR value in place.
        etIdcardName.setSelection(etIdcardName.getText().length());
    }

    private void resetIdcardInput() {
        tvAlertIdcard.setVisibility(View.GONE);
        etIdcardNum.setEnabled(true);
        etIdcardNum.requestFocus();
        etIdcardNum.setSelection(etIdcardNum.getText().length());
    }

    /**
     * Path for the scan button: the same validation as the other submits, then
     * presenter.submitForScan.
     */
    private void submitForScan() {
        String name = etIdcardName.getText().toString();
        String idnum = etIdcardNum.getText().toString();
        if (!validateInput(name, idnum)) {
            return;
        }
        if (presenter != null) {
            presenter.submitForScan(name, idnum);
        }
    }

    private void submitWithSms() {
        String name = etIdcardName.getText().toString();
        String idnum = etIdcardNum.getText().toString();
        if (!validateInput(name, idnum)) {
            return;
        }
        if (presenter != null) {
            presenter.submitWithSms(name, idnum);
        }
    }

    // 显示短信输入框
    private void showSmsDialog() {
        // loginName is set only by onUserInfoLoaded, so no dialog can open before user info
        // arrives.
        if (StringUtils.isEmpty(loginName)) return;
        // A login name of 11 or more characters is masked with StringUtils.maskPhone; a shorter
        // one such as "12345" is shown unchanged.
        String phone = loginName.length() >= 11 ? StringUtils.maskPhone(loginName) : loginName;
        // Built once and reused, so the prompt text keeps the phone from the first call. The
        // callbacks passed are verifySmsCode, dismissSmsDialog and a resend through
        // requestSmsCode.
        if (smsDialog == null) {
            smsDialog = new SmsCodeDialog(
                    activity,
                    String.format(getStringById(R.string.loan_send_sms_template), phone),
                    getStringById(R.string.dialog_sure),
                    getStringById(R.string.dialog_delete),
                    this::verifySmsCode,
                    this::dismissSmsDialog,
                    () -> requestSmsCode(loginName));
        }
        smsDialog.show();
    }

    private void verifySmsCode() {
        // A missing dialog gives a null code, which takes the same empty-code toast path as a
        // blank entry.
        String smsCode = smsDialog == null ? null : smsDialog.getCode();
        if (StringUtils.isEmpty(smsCode)) {
            showToast(getStringById(R.string.tips_vertify_code_null));
            return;
        }
        if (presenter != null) {
            presenter.verifySmsCode(loginName, smsCode);
        }
    }

    @Override
    public void onVerifyCodeResult(boolean valid) {
        // On success the dialog closes, and an ocrInfo is created if the bundle had none. The
        // edited name and number then overwrite its fields, so BioAssayActivity receives the
        // user's values while the other OCR fields are kept.
        if (!valid) {
            showToast(getStringById(R.string.tips_vertify_code_error));
        } else {
            dismissSmsDialog();
            if (ocrInfo == null) {
                ocrInfo = new OCRIDCardRespDTO();
            }
            ocrInfo.setName(etIdcardName.getText().toString());
            ocrInfo.setId_card_number(etIdcardNum.getText().toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", ocrInfo);
            startActivity(BioAssayActivity.newIntent(activity, bundle));
        }
    }

    @Override
    public void setPresenter(ScannerIDCardResultContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getStringById(int strId) {
        return getString(strId);
    }

    @Override
    public void showLoading(String msg) {
        // Stops a second loading dialog from opening while one is already up.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, msg);
        }
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onUserInfoLoaded(UserVo userInfo) {
        // A null user is ignored without feedback; an empty login name shows an error toast and
        // opens no dialog.
        if (userInfo == null) return;
        loginName = userInfo.getLoginName();
        if (StringUtils.isEmpty(loginName)) {
            showToast(getStringById(R.string.tips_query_user_phone_error));
        } else {
            showSmsDialog();
        }
    }

    @Override
    public void onNextClicked() {
        String name = etIdcardName.getText().toString();
        String idnum = etIdcardNum.getText().toString();
        if (!validateInput(name, idnum)) return;
        submitWithSms();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.cancel();
            smsDialog.dismiss();
            smsDialog = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceIDEvent(FaceIdFinishEvent event) {
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick({R.id.btn_scan, R.id.tv_alert_name, R.id.tv_alert_idcard, R.id.tv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                submitForScan();
                break;
            case R.id.tv_alert_name:
                //重置姓名输入框
                resetNameInput();
                break;
            case R.id.tv_alert_idcard:
                // 重置idcard输入框
                resetIdcardInput();
                break;
            case R.id.tv_service_phone:
                // Dials the service number taken from string resources.
                PhoneUtils2.callPhone(activity, getResources().getString(R.string.service_phone_num));
                break;
        }
    }

    @Override
    public void submitWithoutSms() {
        String name = etIdcardName.getText().toString();
        String idnum = etIdcardNum.getText().toString();
        if (!validateInput(name, idnum)) {
            return;
        }
        if (presenter != null) {
            presenter.submitWithoutSms(name, idnum);
        }

    }

    @Override
    public void onSmsSent(boolean success) {
        // A failed send shows a toast whether or not the dialog is open.
        if (!success) {
            showToast(getStringById(R.string.tips_send_sms_code_error));
        } else if (smsDialog != null && smsDialog.isShowing()) {
            smsDialog.showError();
        }
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, which stays valid even if the fragment has detached from
        // its activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

}
