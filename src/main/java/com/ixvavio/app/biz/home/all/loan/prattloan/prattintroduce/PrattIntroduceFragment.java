/*
 * Shows the product introduction and the user's apply status, and decides what the apply button
 * does. The presenter arrives through setPresenter and is asked to loadData on every onResume. Its
 * results come back through showApplyStatus, showProductIntroduce, showLoanForm, showConfirmDialog
 * and openWebPage. showApplyStatus keeps the UserApplyDTO that the click handler and showLoanForm
 * read later, and marks the button selected when a tap may act. A tap then either opens
 * certification or asks the presenter to startApply. onDestroy closes any open dialog and destroys
 * the presenter.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.prattintroduce;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationActivity;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.biz.home.all.loan.loanproduct.LoanProductFragment;
import com.ixvavio.app.biz.home.all.loan.prattloan.loanform.LoanFormActivity;
import com.ixvavio.app.data.loanbean.CalculationResultDTO;
import com.ixvavio.app.data.loanbean.ProductResDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

/**
 * 往数通简介界面
 */

public final class PrattIntroduceFragment extends BaseFragment implements PrattIntroduceContract.ContractView {

    /**
     * Dialog types for showConfirmDialog. Any other value shows an empty message with the default
     * sure and delete button texts.
     */
    public static final int TYPE_SET_PASSWORD = 0;
    public static final int TYPE_LOAN_AMOUNT = 16;

    @BindView(R.id.btn_apply)
    Button btnApply;//按钮

    @BindView(R.id.tv_review)
    TextView tvReview;//审核

    @BindView(R.id.iv_arrow_review)
    ImageView ivArrowReview;

    @BindView(R.id.tv_complete)
    TextView tvComplete;//完成

    @BindView(R.id.iv_arrow_complete)
    ImageView ivArrowComplete;

    @BindView(R.id.tv_comments)
    TextView tvComments;//评语

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;//产品描述

    private PrattIntroduceContract.Presenter presenter;
    /**
     * Set by showApplyStatus. handleApplyClick reads it and showLoanForm updates it, so both
     * expect showApplyStatus to have run first.
     */
    private UserApplyDTO userApply;

    /**
     * Clickability is carried by the selected state, not the enabled state. The button always
     * receives taps, and onViewClicked checks isSelected before acting.
     */
    private void setApplyButton(String text, boolean clickable) {
        btnApply.setText(text);
        btnApply.setSelected(clickable);
    }

    public static PrattIntroduceFragment newInstance() {
        return new PrattIntroduceFragment();
    }

    private void handleApplyClick() {
        // C001, P006 and D001 go to certification, and S001 starts an application. Any other
        // status, such as P001, does nothing here.
        if (XldConstant.ApplyStatus.C001.getCode().equals(userApply.getApplyStatus()) ||
                XldConstant.ApplyStatus.P006.getCode().equals(userApply.getApplyStatus()) ||
                XldConstant.ApplyStatus.D001.getCode().equals(userApply.getApplyStatus())) {
            openCertification();
        } else if (XldConstant.ApplyStatus.S001.getCode().equals(userApply.getApplyStatus())){
            if (presenter != null) {
                presenter.startApply();
            }
        }
    }

    /**
     * Access to the authentication page
     */
    private void openCertification() {
        Bundle bundle = new Bundle();
        // Sends a fixed business type "03" in a new bundle, under the certification fragment's
        // key.
        bundle.putString(CertificationFragment.BUSINESS_TYPE_KEY, "03");
        startActivity(CertificationActivity.createIntent(activity, bundle));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pratt_introduce;
    }

    @Override
    public void setPresenter(PrattIntroduceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoanForm(CalculationResultDTO calculationResultDTO) {
        Bundle bundle = new Bundle();
        // The two remaining amounts and the married flag are copied only when both amounts are
        // non-empty. Otherwise the stored DTO is passed on unchanged. In both cases the same
        // userApply object, changed in place, is serialized for LoanFormActivity.
        if (!TextUtils.isEmpty(calculationResultDTO.getxRemainMoneny()) && !TextUtils.isEmpty(calculationResultDTO.getpRemainMoneny())) {
            userApply.setXdRemainAmt(calculationResultDTO.getxRemainMoneny());//set贷款余额
            userApply.setRamainAmount(calculationResultDTO.getpRemainMoneny());
            userApply.setMarried(calculationResultDTO.isMarried());
        }

        bundle.putSerializable(LoanProductFragment.KEY_USER_APPLY_DTO, userApply);
        startActivity(LoanFormActivity.createIntent(getActivity(), bundle));
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // Show and dismiss are static calls with no handle. The confirm dialog callbacks use
            // the same dismiss to close.
            LoadingDialog.show(activity, getString(R.string.loading));
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes any dialog still open, then lets the presenter release its work before the
        // fragment itself is torn down.
        LoadingDialog.dismiss();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from certification or the loan form refreshes
        // the status, the steps and the button.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @OnClick(R.id.btn_apply)
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped first. A tap on a button that is not selected then does
        // nothing.
        if (StringUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_apply://点击按钮
                if (btnApply.isSelected()) {
                    handleApplyClick();
                }
                break;
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
         // Node managers see the step 2 and 3 labels, and every other user type sees steps 4 and
         // 5. getUserType must not return null here.
         if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            tvReview.setText(getString(R.string.loan_timely_rain_step_2));
            tvComplete.setText(getString(R.string.loan_timely_rain_step_3));
        } else {
            tvReview.setText(getString(R.string.loan_timely_rain_step_4));
            tvComplete.setText(getString(R.string.loan_timely_rain_step_5));
        }
    }

    @Override
    public void showApplyStatus(UserApplyDTO userApply) {
        this.userApply = userApply;
        // The colour is reset first because only P006 turns the comment red, and a later refresh
        // with another status must undo that.
        tvComments.setTextColor(getResources().getColor(R.color.text333));
        // For example, D001 with applyPermission "Y" darkens the review step and selects the
        // button. Any other permission value deselects it and puts the apply time into
        // loan_wishes_btn_status_3. C001 leaves the step colours as they already were.
        if (XldConstant.ApplyStatus.C001.getCode().equals(userApply.getApplyStatus()) ) {//未申请未通过认证
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_1), true);
        } else if (XldConstant.ApplyStatus.D001.getCode().equals(userApply.getApplyStatus())) {//认证通过未申请或被拒绝后再次申请
            updateStepStatus(true, false);
            if ("Y".equals(userApply.getApplyPermission())) {
                setApplyButton(getString(R.string.loan_timely_rain_btn_status_2), true);
            } else {
                String appDate = userApply.getApplyTimeStr();
                setApplyButton(getString(R.string.loan_wishes_btn_status_3, appDate), false);
            }
        } else if (XldConstant.ApplyStatus.P001.getCode().equals(userApply.getApplyStatus())) {
            updateStepStatus(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_3), false);
        } else if (XldConstant.ApplyStatus.P006.getCode().equals(userApply.getApplyStatus())) {
            updateStepStatus(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_4), true);
            tvComments.setTextColor(getResources().getColor(R.color.red));
        } else if (XldConstant.ApplyStatus.S001.getCode().equals(userApply.getApplyStatus())) {
            // S001 darkens both steps. The button is selected only when applyPermission is exactly
            // "Y".
            updateStepStatus(true, true);
            if ("Y".equals(userApply.getApplyPermission())) {
                setApplyButton(getString(R.string.loan_wishes_btn_status_1), true);
            } else {
                setApplyButton(getString(R.string.loan_timely_rain_btn_status_8), false);
            }
        }
        //评语
        if (XldConstant.ApplyStatus.P006.getCode().equals(userApply.getApplyStatus())) {
            tvComments.setText(getString(R.string.loan_pratt_intrduce_need_supplement));
        } else {
            tvComments.setText(userApply.getMessage());
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void showProductIntroduce(ProductResDTO productResDTO) {
        String productMark = "";
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
          productMark = getString(R.string.loan_pratt_introduce_node_manager);
        } else {
            productMark = getString(R.string.loan_pratt_introduce);
        }
        // Every occurrence of s1 in the chosen template becomes the product limit, and every s2
        // becomes the rate text. The result is then rendered as HTML. For example, a limit of
        // 50000 turns "up to s1" into "up to 50000".
        productMark = productMark.replaceAll("s1", productResDTO.getLimit())
                .replaceAll("s2", productResDTO.getRateTxt());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvIntroduce.setText(Html.fromHtml(productMark));
        } else {
            tvIntroduce.setText(Html.fromHtml(productMark));
        }
    }

    @Override
    public void openWebPage(String productUrl, long partyId, String mobilePhone) {
        // Appends a query with the phone, a fixed Btype of 3, the partyId and markFlag=true. The
        // "?" is always added, so productUrl is expected to have no query of its own. For example,
        // base "P", partyId 7 and phone "138" give
        // "P?mobilePhone=138&Btype=3&partyId=7&markFlag=true".
        String webUrl = productUrl + String.format("?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", mobilePhone,
                "3", partyId, true);
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        PageRouter.open(activity, bundle, webUrl);
    }

    @Override
    public void showConfirmDialog(boolean isShow, int type) {
        String message = "";
        String tipLeft = getString(R.string.dialog_sure);
        String tipRight = getString(R.string.dialog_delete);

        // TYPE_LOAN_AMOUNT blanks both button texts and passes isConfirmView as true, the dialog's
        // last argument. TYPE_SET_PASSWORD keeps the default right text and relabels the left
        // button to go to settings.
        boolean isConfirmView = false;
        if (type == TYPE_SET_PASSWORD) {
            message = getString(R.string.str_pratt_loan_set_password_tip);
            tipLeft = getString(R.string.dialog_gosetting);
        }else if(type == TYPE_LOAN_AMOUNT) {
            message = getString(R.string.user_loan_amount);
            tipLeft = "";
            tipRight = "";
            isConfirmView = true;
        }

        // When isShow is false nothing happens, and a dialog that is already open stays open.
        if (isShow) {
            final int mType = type;
            LoadingDialog.show(activity, message, "", tipLeft, tipRight, new ConfirmDialog3.ConfirmListener() {
                @Override
                public void callback() {
                    // Confirming the set-password dialog hands off to the presenter, while
                    // confirming the loan-amount dialog just closes it.
                    if (mType == TYPE_SET_PASSWORD) {
                        presenter.goSetPassword();
                    } else if(type == TYPE_LOAN_AMOUNT){
                        LoadingDialog.dismiss();
                    }
                }
            }, new ConfirmDialog3.CancelListener() {
                @Override
                public void callback() {
                    LoadingDialog.dismiss();
                }
            }, 1, isConfirmView);
        }
    }

    /**
     * Colours a step and its arrow as done or pending. A finished flow also counts the review step
     * as done, so (false, true) still darkens both.
     */
    private void updateStepStatus(boolean isReviewed, boolean isFinish) {

        int unfinishedColor = getResources().getColor(R.color.text999);
        int finishedColor =  getResources().getColor(R.color.text333);

        tvReview.setTextColor(isReviewed || isFinish ? finishedColor : unfinishedColor);
        tvComplete.setTextColor(isFinish ? finishedColor :unfinishedColor);

        ivArrowReview.setBackgroundResource(isReviewed || isFinish ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
        ivArrowComplete.setBackgroundResource(isFinish ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);

    }

}
