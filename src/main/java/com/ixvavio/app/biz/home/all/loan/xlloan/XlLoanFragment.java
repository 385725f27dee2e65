/*
 * Shows the loan application start page: a service phone link, two agreement links, a consent
 * checkbox and an apply button. Agreement links are looked up by code in a list the presenter
 * supplies through setLoanHrefs, and every presenter call is skipped until setPresenter has
 * supplied one. Applying needs the checkbox ticked; a confirm dialog then forwards the host
 * activity's "bundle" extra to the ID card scanner. The fragment listens on EventBus for a face ID
 * finish event and closes its host activity; onDestroy undoes the registration and releases the
 * presenter and dialogs.
 */
package com.ixvavio.app.biz.home.all.loan.xlloan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.faceid.scanner.ScannerIDCardActivity;
import com.ixvavio.app.data.loanbean.LoanHrefDTO;
import com.ixvavio.app.data.loanbean.enums.LoanContractHref;
import com.ixvavio.app.event.loan.faceid.FaceIdFinishEvent;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.MyProgressDialog;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XlLoanFragment
        extends BaseFragment
        implements PublishAffairsContract.PublishAffairsView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    @BindView(R.id.ll_apply_content)
    LinearLayout llApplyContent;

    @BindView(R.id.btn_apply)
    Button btnApply;

    @BindView(R.id.cb_apply)
    CheckBox cb_apply;

    @BindView(R.id.tv_apply_agreement)
    TextView tv_apply_agreement;

    @BindView(R.id.tv_apply_investigation)
    TextView tv_apply_investigation;

    /**
     * Agreement links keyed by code; until the presenter provides them, this is null or empty and
     * both agreement clicks show a not-found toast.
     */
    private List<LoanHrefDTO> loanHrefs;

    private PublishAffairsContract.PublishAffairsPresenter presenter;

    /**
     * Created lazily by showLoading and reused, so later calls only update the message.
     */
    private MyProgressDialog progressDialog;

    public static XlLoanFragment newInstance() {
        return new XlLoanFragment();
    }


    private void initData() {
        // Asks for the links only when none are held yet; loadLoanHrefs runs either way and does
        // nothing without a presenter.
        if (presenter != null && (loanHrefs == null || loanHrefs.size() == 0)) {
            presenter.requestLoanHrefs();
        }
        loadLoanHrefs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xlloan_start;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; without this, onFaceIDEvent never fires.
        EventBus.getDefault().register(this);
        setupApplyCheckBox();
        initData();
    }

    @Override
    public void setLoanHrefs(List<LoanHrefDTO> loanHrefs) {
        this.loanHrefs = loanHrefs;
    }


    @Override
    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(activity, message);
        } else {
            progressDialog.updateMessage(message);
        }
        progressDialog.show();
    }

    private void showAgreement(String code) {
        // Takes the first entry whose code matches ignoring case; for example, with entries for
        // codes A and B, asking for b returns B's href. A missing or empty href shows the toast,
        // while a href that does not start with the HTML native-activity code is ignored without
        // any message.
        if (loanHrefs != null && loanHrefs.size() > 0) {
            String href = null;
            for (LoanHrefDTO loanHrefDTO : loanHrefs) {
                if (code.equalsIgnoreCase(loanHrefDTO.getCode())) {
                    href = loanHrefDTO.getHref();
                    break;
                }
            }
            if (StringUtils.isEmpty(href)) {
                showToast("未找到协议地址!");
                return;
            }
            if (href.startsWith(Constant.NativeActivity.HTML.code)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", href);
                PageRouter.open(activity, bundle, href);
            }
        } else {
            showToast("未找到协议地址!");
        }
    }


    private void showTipDialog(String message) {
        LoadingDialog.show(activity, message, "", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                LoadingDialog.dismiss();
            }
        }, Gravity.CENTER);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the apply button's selected look in step with the consent checkbox.
        if (buttonView.getId() == R.id.cb_apply) {
            btnApply.setSelected(isChecked);
        }
    }

    /**
     * 默认选择状态
     */
    private void setupApplyCheckBox() {
        cb_apply.setOnCheckedChangeListener(this);
        // setChecked only calls the listener when the state changes, so if the box was already
        // ticked no callback fires; the explicit setSelected covers that case.
        cb_apply.setChecked(true);
        btnApply.setSelected(true);
    }


    @Override
    public void onDestroy() {
        // Checked first so teardown still works for an instance that never reached initView and so
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The static dismiss covers both the tip dialog and the ID card dialog this fragment may
        // have left open.
        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceIDEvent(FaceIdFinishEvent event) {
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick({R.id.tv_service_phone, R.id.tv_apply_agreement, R.id.tv_apply_investigation, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service_phone: {
                PhoneUtils2.callPhone(activity, getResources().getString(R.string.service_phone_num));
                break;
            }
            case R.id.tv_apply_agreement: {
                showAgreement(LoanContractHref.DISCLAIMER.getCode());
                break;
            }
            case R.id.tv_apply_investigation: {
                showAgreement(LoanContractHref.AUTHORIZATION.getCode());
                break;
            }
            case R.id.btn_apply: {
                // The consent box must be ticked before applying; otherwise a one-button tip
                // dialog is shown.
                if (cb_apply.isChecked()) {
                    showIdCardDialog();
                } else {
                    showTipDialog(getString(R.string.apply_for_loan_tips_1));
                }
                break;
            }
        }
    }

    private void showIdCardDialog() {
        LoadingDialog.show(getActivity(), getString(R.string.apply_for_loan_tips_2), "", getString(R.string.apply_for_loan_tips_3), getString(R.string.apply_for_loan_tips_4), () -> {
            // Reads the extra that XlLoanActivity.createIntent stored, so the scanner receives the
            // same bundle that started this screen; it is null if the activity was started without
            // it.
            Bundle bundle = activity.getIntent().getBundleExtra("bundle");
            startActivity(ScannerIDCardActivity.newIntent(activity, bundle));
            LoadingDialog.dismiss();

        }, () -> {
            LoadingDialog.dismiss();

        }, Gravity.CENTER, false);
    }

    public void loadLoanHrefs() {
        if (presenter != null) {
            presenter.loadLoanHrefs(activity);
        }
    }

    @Override
    public void hideLoading() {
        // Unlike onDestroy, this keeps the dialog instance so the next showLoading reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        // Uses the application instance as the context rather than the host activity.
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        // This is the only place presenter is set; until then, initData and loadLoanHrefs make no
        // requests.
        this.presenter = presenter;
    }
}
