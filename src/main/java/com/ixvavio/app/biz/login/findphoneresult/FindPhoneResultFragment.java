/*
 * Shows the outcome of a find-phone request, read from the activity intent's "bundle" extra. It
 * displays a success or failure icon and text, plus an optional message. The I-know button then
 * either starts login again on success or steps back on failure, using the success flag that was
 * recorded when the result was shown.
 */
package com.ixvavio.app.biz.login.findphoneresult;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.login.LoginActivity;

public class FindPhoneResultFragment extends BaseFragment implements Contract.View {

    @BindView(R.id.iv_result_icon)
    ImageView ivResultIcon;
    @BindView(R.id.tv_findphone_result)
    TextView tvFindphoneResult;
    @BindView(R.id.btn_i_know)
    Button btnIKnow;
    @BindView(R.id.tv_findphone_msg)
    TextView tvFindphoneMsg;

    private boolean success;

    private Bundle resultBundle;

    private Contract.Presenter presenter;

    /**
     * 展示结果信息
     */
    private void showResult(boolean result) {
        this.success = result;
        ivResultIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), result ? R.drawable.icon_success : R
                .drawable.icon_failed));
        if (resultBundle != null) {
            tvFindphoneMsg.setText(resultBundle.getString("find_phone_msg"));
        }
        tvFindphoneResult.setText(getString(result ? R.string.find_phone_success : R.string.find_phone_failed));
    }

    /**
     * 结果页面点击IKnown之后返回页面
     */
    private void returnToPrevious() {
        if (success) {
            if (activity != null) {
                activity.startActivity(LoginActivity.createIntent(activity, null));
                activity.finish();
            }
        } else {
            if (activity != null)
                activity.onBackPressed();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Assigned before showResult is called, because showResult reads resultBundle for the
        // message text. A missing bundle is shown as a failure, and a bundle without the
        // "find_phone_result" key also reads as false.
        resultBundle = activity.getIntent().getBundleExtra("bundle");
        if (resultBundle == null) {
            showResult(false);
            return;
        }
        showResult(resultBundle.getBoolean("find_phone_result"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_phone_result;
    }

    @Override
    public void onDestroy() {
        if(presenter!=null){
            presenter.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_i_know)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btn_i_know) {
            returnToPrevious();
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }
}
