/*
 * Shows whether the liveness check passed and offers one button whose action depends on that
 * outcome. initView reads the result string from the host activity's "bundle" extra and hands a
 * boolean to showResult. showResult swaps the icon, headline, notice visibility and button label,
 * and stores the outcome in verifySuccess. A pass also posts FaceIdFinishEvent, which
 * ScannerIDCardFragment listens for to close the ID scan screen. The presenter is held only so it
 * can be detached in onDestroy.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.bioassayresult;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.home.XlLoanHomeActivity;
import com.ixvavio.app.event.loan.faceid.FaceIdFinishEvent;
import com.ixvavio.app.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 活体识别结果界面
 */

public class BioAssayResultFragment extends BaseFragment implements Contract.View2 {

    /**
     * VERTIFY_RESULT is the Bundle key. Only a value exactly equal to VERTIFY_SUCCESS counts as a
     * pass; any other text is a failure.
     */
    public static final String VERTIFY_SUCCESS = "vertify_success";
    public static final String VERTIFY_FAIL = "vertify_fail";
    public static final String VERTIFY_RESULT = "vertify_result";

    private Contract.Presenter presenter;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_loan)
    Button btnLoan;
    @BindView(R.id.tv_realname_msg)
    TextView tvRealnameMsg;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;

    private boolean verifySuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bio_assay_result;
    }

    private void showResult(boolean success) {
        verifySuccess = success;

        Resources res = getResources();
        ivNotice.setImageBitmap(BitmapFactory.decodeResource(res, success ? R.drawable.loan_yes : R.drawable.loan_no));
        tvResult.setText(getString(success ? R.string.loan_realname_success : R.string.loan_realname_fail));
        tvRealnameMsg.setVisibility(success ? View.GONE : View.VISIBLE);
        btnLoan.setText(getString(success ? R.string.loan_realname_sure : R.string.loan_bio_assay_again));

        if (success) {
            EventBus.getDefault().post(new FaceIdFinishEvent());
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 实名认证提醒
        tvRealnameMsg.setText(Html.fromHtml(getString(R.string.loan_realname_notice)));

        // No bundle, no key and an empty value all show failure. For example, a value of
        // "vertify_fail" and a value of "ok" both lead to showResult(false).
        Bundle bundle = activity.getIntent().getBundleExtra("bundle");
        if (null == bundle) {
            showResult(false);
        } else {
            String result = bundle.getString(VERTIFY_RESULT);
            result = StringUtils.isEmpty(result) ? VERTIFY_FAIL : result;
            showResult(VERTIFY_SUCCESS.equals(result));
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
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.btn_loan)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_loan) {
            navigateAfterResult();
        }
    }

    /**
     * A pass opens the loan home with a null bundle and closes this screen. A failure presses back
     * so the user returns to repeat the check. This relies on verifySuccess having been set by
     * showResult during initView.
     */
    private void navigateAfterResult() {
        if (verifySuccess) {
            startActivity(XlLoanHomeActivity.createIntent(activity, null));
            if (null != activity) {
                activity.finish();
            }
        } else {
            if (null != activity) {
                activity.onBackPressed();
            }
        }
    }
}
