/*
 * Shows the application progress of one loan product and drives its apply button. Each resume asks
 * the presenter to refreshApply, and showApplyInfo stores the resulting UserApplyDTO and sets step
 * colours, arrows, button label and comment text from its status and the user type. A click passes
 * a fast-click guard and a selected-state check before handleApplyClick, which reads the stored
 * DTO and either opens certification or calls back into the presenter. The presenter arrives
 * through setPresenter and is detached in onDestroy.
 */
package com.ixvavio.app.biz.home.all.loan.timelyrain;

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
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public final class TimelyRainFragment extends BaseFragment implements LoanContract.View2 {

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
     * Filled only by setPresenter; every use checks for null, so calls made before a presenter is
     * attached do nothing.
     */
    private LoanContract.Presenter presenter;
    /**
     * Last DTO passed to showApplyInfo; handleApplyClick decides from its status, so a click acts
     * on the state last drawn.
     */
    private UserApplyDTO userApply;

    /**
     * The selected state doubles as the enable flag: onViewClicked ignores clicks unless the
     * button is selected, so passing false leaves the label visible but inert.
     */
    private void setApplyButton(String msg, boolean enable) {
        btnApply.setText(msg);
        btnApply.setSelected(enable);

    }

    /**
     * firstFlag lights only the review step and secondFlag lights both; for example (true, false)
     * gives black review text with arrows_1 and gray complete text with arrows_2, while (true,
     * true) makes both black with arrows_1.
     */
    private void updateStepArrows(boolean firstFlag, boolean secondFlag) {
        int gray = getResources().getColor(R.color.text999);
        int black = getResources().getColor(R.color.text333);

        tvReview.setTextColor((firstFlag || secondFlag) ? black : gray);
        tvComplete.setTextColor(secondFlag ? black : gray);

        ivArrowReview.setBackgroundResource((firstFlag || secondFlag) ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
        ivArrowComplete.setBackgroundResource(secondFlag ? R.drawable.loan_order_list_arrows_1 : R.drawable.loan_order_list_arrows_2);
    }


    public static TimelyRainFragment newInstance() {
        return new TimelyRainFragment();
    }

    private void handleApplyClick() {
        // P006 for a user whose type is not nodeManager goes to the presenter and returns early,
        // so only nodeManager users reach startCertification below with P006.
        if (XldConstant.ApplyStatus.P006.getCode().equals(userApply.getApplyStatus()) && !UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            if (presenter != null) {
                presenter.onReturnedApplyClick();
            }
            return;
        }

        // For S001, showApplyInfo selects the button only for users other than nodeManager, so
        // only they reach onCompletedApplyClick; statuses outside these four do nothing.
        if (XldConstant.ApplyStatus.C001.getCode().equals(userApply.getApplyStatus())
                || XldConstant.ApplyStatus.P006.getCode().equals(userApply.getApplyStatus())
                || XldConstant.ApplyStatus.D001.getCode().equals(userApply.getApplyStatus())) {
            startCertification();
        } else if (XldConstant.ApplyStatus.S001.getCode().equals(userApply.getApplyStatus())) {
            if (presenter != null) {
                presenter.onCompletedApplyClick();
            }
        }
    }

    private void startCertification() {
        Bundle bundle = new Bundle();
        bundle.putString(CertificationFragment.BUSINESS_TYPE_KEY, "04");
        startActivity(CertificationActivity.createIntent(activity, bundle));
    }


    @Override
    public void setPresenter(LoanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showApplyInfo(UserApplyDTO applyInfo) {
        this.userApply = applyInfo;
        // Reset on every call so the red set for P006 does not carry over once the status changes.
        tvComments.setTextColor(getResources().getColor(R.color.text333));
        // A status matching none of these branches leaves the step views and button as the
        // previous call left them.
        if (XldConstant.ApplyStatus.C001.getCode().equals(applyInfo.getApplyStatus())) {
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_1), true);
        } else if (XldConstant.ApplyStatus.D001.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_2), true);
        } else if (XldConstant.ApplyStatus.P001.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_3), false);
        } else if (XldConstant.ApplyStatus.P006.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, false);
            setApplyButton(getString(R.string.loan_timely_rain_btn_status_4), true);
            tvComments.setTextColor(getResources().getColor(R.color.red));
        } else if (XldConstant.ApplyStatus.S001.getCode().equals(applyInfo.getApplyStatus())) {
            updateStepArrows(true, true);
            // At S001 nodeManager users get status_5 on an unselectable button, while everyone
            // else gets status_6 on a selectable one that leads to onCompletedApplyClick.
            if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
                setApplyButton(getString(R.string.loan_timely_rain_btn_status_5), false);
            } else {
                setApplyButton(getString(R.string.loan_timely_rain_btn_status_6), true);
            }
        }

        // P006 shows a fixed string in place of the server message; every other status, including
        // unmatched ones, shows getMessage().
        if (XldConstant.ApplyStatus.P006.getCode().equals(applyInfo.getApplyStatus())) {
            tvComments.setText(getString(R.string.loan_timely_rain_btn_status_7));
        } else {
            tvComments.setText(applyInfo.getMessage());
        }
    }

    @Override
    public void openLink(String url) {
        // Null or empty URLs are ignored, and URLs not starting with the HTML native-activity code
        // are dropped without any feedback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", "");
            bundle.putString("title", getString(R.string.loan_now));
            PageRouter.open(activity, bundle, url);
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
        if (presenter != null) {
            presenter.refreshApply();
        }
    }

    @OnClick({R.id.btn_apply})
    public void onViewClicked(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }

        // Unselected means disabled here, so a button left unselected by showApplyInfo never
        // reaches handleApplyClick.
        if (view.getId() == R.id.btn_apply && btnApply.isSelected()) {
            handleApplyClick();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        String introduce = null;
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            // replaceAll treats "per" as a pattern and rewrites every occurrence, even inside
            // longer words, to a percent sign; for example "5per" becomes "5%" before
            // Html.fromHtml parses the markup.
            introduce = getString(R.string.loan_timely_rain_introduce_node_manager).replaceAll("per", "%");
        } else {
            introduce = getString(R.string.loan_timely_rain_introduce).replaceAll("per", "%");
        }
        if (Build.VERSION.SDK_INT >= 24) {
            tvIntroduce.setText(Html.fromHtml(introduce));
        } else {
            tvIntroduce.setText(Html.fromHtml(introduce));
        }

        // Step labels follow the same user-type split: nodeManager users see step_2 and step_3,
        // others see step_4 and step_5.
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
        return R.layout.fragment_timely_rain;
    }

}
