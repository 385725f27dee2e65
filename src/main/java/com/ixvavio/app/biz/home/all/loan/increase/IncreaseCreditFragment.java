/*
 * Credit-increase screen. It shows whether supplementary material is on file, opens the image
 * upload screen, submits the application through the presenter and dials the service number. The
 * presenter arrives through setPresenter and is asked for the status on every resume, so the label
 * refreshes after returning from the upload screen. A single loading dialog is reused and
 * dismissed on destroy.
 */
package com.ixvavio.app.biz.home.all.loan.increase;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.imagedata.UploadImageActivity;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

public class IncreaseCreditFragment extends BaseFragment implements IncreaseContract.IncreaseView {
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.rl_upload_pic_view)
    RelativeLayout rlUploadPicView;

    @BindView(R.id.btn_submit_apply)
    Button btnSubmitApply;

    private IncreaseContract.IncreasePresenter presenter;
    private ConfirmDialog3 loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_increase_credit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void setPresenter(IncreaseContract.IncreasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示辅助资料的状态
     */
    @Override
    public void showAuthorizationStatus(AuthorizationResultDTO authorizationResultDTO) {
        // Any value other than "N", null included, switches the label to the
        // supplementary-material text and colour; "N" leaves the layout's default.
        if (!"N".equals(authorizationResultDTO.getPicture())) {
            tvStatus.setText("补充资料");
            tvStatus.setTextColor(getResources().getColor(R.color.makemoney_earningdetail_title));
        }
    }

    @OnClick({R.id.rl_upload_pic_view, R.id.btn_submit_apply, R.id.tv_service_phone})
    public void click(View view) {
        // One handler for the three bound views, dispatched by id.
        int id = view.getId();
        if (id == R.id.rl_upload_pic_view) {
            //上传照片
            startActivity(UploadImageActivity.createIntent(activity, null));
        } else if (id == R.id.btn_submit_apply) {
            //提交申请
            presenter.submitApply();

        } else if (id == R.id.tv_service_phone) {
            // The number comes from a string resource.
            PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));

        }
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the screen, and
        // cleared so no stale reference is reused.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // setPresenter must have run before the first resume, or the status query below
        // dereferences null.
        super.onResume();
        //查询状态
        presenter.queryStatus(activity);
    }

    @Override
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // Built once with the first message; confirming dismisses it and closes the host
            // activity.
            loadingDialog = new ConfirmDialog3(activity, msg, null, () -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    activity.finish();
                }
            }, Gravity.CENTER);
        } else {
            // Later calls only change the text, so the confirm action stays the same.
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

}
