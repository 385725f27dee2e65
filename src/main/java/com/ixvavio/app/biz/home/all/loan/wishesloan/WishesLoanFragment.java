/*
 * Shows the application progress of one loan product and drives its apply button. Each resume asks
 * the presenter to refreshApply, and showApplyInfo stores the resulting UserApplyDTO and sets step
 * colours, arrows, button label and comment from its status and, for D001, its apply permission. A
 * click passes a fast-click guard and a selected-state check before handleApplyClick, which can
 * only open certification. The presenter is used just for refreshing and is detached in onDestroy.
 */
package com.ixvavio.app.biz.home.all.loan.wishesloan;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public final class WishesLoanFragment extends BaseFragment implements Contract.View2 {

    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.tv_review)
    TextView tvReview;
    @BindView(R.id.iv_arrow_review)
    ImageView ivArrowReview;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_arrow_complete)
    ImageView ivArrowComplete;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * Set only through setPresenter; both uses check for null first.
     */
    private Contract.Presenter presenter;
    /**
     * Last DTO given to showApplyInfo; handleApplyClick reads its status.
     */
    private UserApplyDTO userApply;

    /**
     * The selected state doubles as the enable flag and is checked in onViewClicked.
     */
    private void setApplyButton(String msg, boolean enable) {
        btnApply.setText(msg);
        btnApply.setSelected(enable);

    }

    /**
     * (true, false) lights only the review step, with black text and arrows_1 there and gray text
     * with arrows_2 on complete; (true, true) lights both.
     */
    private void updateStepArrows(boolean firstFlag, boolean secondFlag) {
        int gray = getResources().getColor(R.color.text999);
        int black = getResources().getColor(R.color.text333);

        tvReview.setTextColor((firstFlag || secondFlag) ? black : gray);
        tvComplete.setTextColor(secondFlag ? black : gray);

        ivArrowReview.setBackgroundResource((firstFlag || secondFlag) ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
        ivArrowComplete.setBackgroundResource(secondFlag ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
    }

    public static WishesLoanFragment newInstance() {
        return new WishesLoanFragment();
    }

    private void handleApplyClick() {
        // Only these three statuses act on a click, and all lead to certification; P001 and S001
        // leave the button unselected, so their clicks never arrive.
        if (XldConstant.ApplyStatus.C001.getCode().equals(userApply.getApplyStatus())
                || XldConstant.ApplyStatus.P006.getCode().equals(userApply.getApplyStatus())
                || XldConstant.ApplyStatus.D001.getCode().equals(userApply.getApplyStatus())) {
            startCertification();
        }
    }

    private void startCertification() {
        Bundle bundle = new Bundle();
        // Business type "10" is the only data sent to certification; the DTO is not passed along.
        bundle.putString(CertificationFragment.BUSINESS_TYPE_KEY, "10");
        startActivity(CertificationActivity.createIntent(activity, bundle));
    }


    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showApplyInfo(UserApplyDTO applyInfo) {
        this.userApply = applyInfo;
        // Reset on every call so the red applied for P006 is cleared when the status changes.
        tvComments.setTextColor(getResources().getColor(R.color.text333));

        //根据 applyInfo.getApplyPermission()控制按钮是否可以点击,Y 可点击 / 其他 不可点击
        if (XldConstant.ApplyStatus.C001.getCode().equals(applyInfo.getApplyStatus())) {
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_1), true);
        } else if (XldConstant.ApplyStatus.D001.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, false);
            // Only the exact string "Y" enables the button; null or any other value, such as "y",
            // formats the waiting label with getApplyTimeStr() and leaves it unselected.
            if ("Y".equals(applyInfo.getApplyPermission())){
                setApplyButton(getString(R.string.loan_timely_rain_btn_status_2), true);
            }else {
                setApplyButton(getString(R.string.loan_wishes_btn_status_3, applyInfo.getApplyTimeStr()), false);
            }

        } else if (XldConstant.ApplyStatus.P001.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_3), false);
        } else if (XldConstant.ApplyStatus.P006.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_4), true);
            tvComments.setTextColor(getResources().getColor(R.color.red));
        } else if (XldConstant.ApplyStatus.S001.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, true);
            // S001 leaves the button unselected for every user type, so nothing follows a
            // completed application here.
            setApplyButton(getString(R.string.loan_wishes_btn_status_1), false);
        }

        // P006 shows a fixed string instead of the server message; every other status, matched or
        // not, shows getMessage().
        if (XldConstant.ApplyStatus.P006.getCode().equals(applyInfo.getApplyStatus())) {
            tvComments.setText(getString(R.string.loan_wishes_btn_status_2));
        } else {
            tvComments.setText(applyInfo.getMessage());
        }
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume redraws the state after returning from certification.
        if (presenter != null) {
            presenter.refreshApply();
        }
    }

    @OnClick({R.id.btn_apply})
    public void onViewClicked(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }

        // An unselected button counts as disabled, so only statuses given a selectable button
        // reach handleApplyClick.
        if (view.getId() == R.id.btn_apply && btnApply.isSelected()) {
            handleApplyClick();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        String introduce = null;
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            // replaceAll rewrites every "per", even inside longer words, to "%"; for example
            // "10per" becomes "10%" before Html.fromHtml parses the markup.
            introduce = getString(R.string.loan_wishes_introduce_node_manager).replaceAll("per", "%");
        } else {
            introduce = getString(R.string.loan_wishes_introduce_villager).replaceAll("per", "%");
        }
        if (Build.VERSION.SDK_INT >= 24) {
            tvIntroduce.setText(Html.fromHtml(introduce));
        } else {
            tvIntroduce.setText(Html.fromHtml(introduce));
        }

        // Step labels reuse the timely-rain strings and are split by the same nodeManager check as
        // the introduction.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            tvReview.setText(getString(R.string.loan_timely_rain_step_2));
            tvComplete.setText(getString(R.string.loan_timely_rain_step_3));
        } else {
            tvReview.setText(getString(R.string.loan_timely_rain_step_4));
            tvComplete.setText(getString(R.string.loan_timely_rain_step_5));
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils.show(XLApplication.getInstance(), string);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wishes_loan;
    }

}
