package com.ixvavio.app.biz.mine.updatainform;

import android.text.TextUtils;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

/**
 * Base of UpdataInformActivity's editors: the host's "保存" calls saveValue; the view callbacks an
 * editor does not take over answer in the plain way (a toast, the save button, the loading
 * dialog).
 */
public abstract class UpdataInformBaseFragment extends BaseFragment implements UpdataInformContract.View {

    /**
     * Takes the edited value (the host's save button). An editor without a value of its own to
     * save (the phone, rebound with its own buttons) just closes.
     */
    protected void saveValue() {
        activity.finish();
    }

    @Override
    public void showCurrentValue() {
    }

    @Override
    public void showValue(String value) {
        showMessage(value);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        View save = activity == null ? null : activity.findViewById(R.id.right_tv);
        if (save != null) {
            save.setEnabled(enabled);
        }
    }

    @Override
    public void showEmpty() {
        showMessage("内容不能为空");
    }

    @Override
    public void showError() {
        showMessage("修改失败，请重试");
    }

    @Override
    public void hideError() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showProgress() {
        LoadingDialog.show(activity, "正在保存...");
    }

    @Override
    public void hideProgress() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onUserUpdated(UserVo u) {
        showMessage("修改成功");
        activity.finish();
    }

    @Override
    public void showMessage(String msg) {
        if (activity != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }
}
