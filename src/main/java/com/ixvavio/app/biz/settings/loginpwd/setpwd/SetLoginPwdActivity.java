/*
 * Hosts the screen where a new login password is entered twice. It forwards an optional launch
 * bundle to SetLoginPwdFragment as arguments, sets the title and attaches a presenter. The back
 * action is replaced by a confirmation dialog.
 */
package com.ixvavio.app.biz.settings.loginpwd.setpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

/**
 * 描述: 设置登录密码界面
 */

public class SetLoginPwdActivity extends ToolbarActivity {

    private SetLoginPwdFragment fragment;
    private Bundle bundle;
    private ConfirmDialog3 dialog;

    public static Intent createIntent(Context context, Bundle bundle) {

        Intent intent = new Intent(context, SetLoginPwdActivity.class);
        intent.putExtra("bundle" , bundle);
        return intent;
    }
    @Override
    protected void handleIntent(Intent intent){
        // Base handling runs first. A null intent leaves bundle null, and the fragment then gets
        // null arguments.
        super.handleIntent(intent);
        if(null == intent){
            return;
        }
        bundle = intent.getBundleExtra("bundle");
    }

    @Override protected BaseFragment createFragment() {
        // newInstance sets no arguments, so the bundle, possibly null, is attached here.
        fragment = SetLoginPwdFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override protected void initData2() {
        super.initData2();
        setTitle(R.string.set_login_pwd);
        setHomeAsUpEnabled(true);
        // Relies on fragment already being built by createFragment. The presenter is not kept in
        // this class.
        new SetLoginPwdPresenter(fragment);
    }

    @Override
    public void onBackPressed() {
        dialog = new ConfirmDialog3(SetLoginPwdActivity.this, "是否取消设置登录密码？",
            null, () -> {
            if(null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }, () -> {
            if(null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, Gravity.CENTER);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the base teardown, so its window is not left
        // attached to a destroyed activity.
        if(null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
