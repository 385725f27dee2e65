package com.ixvavio.app.widget.dialog;

import android.content.Context;

/**
 * 可用返回键取消的加载框：返回键交给调用方的监听处理。
 */
public class LoadingDialog2 extends MyProgressDialog {

    public interface OnBackPressListener {
        void onBackPress();
    }

    private final OnBackPressListener backPressListener;

    public LoadingDialog2(Context context, OnBackPressListener backPressListener) {
        super(context);
        this.backPressListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        if (backPressListener != null) {
            backPressListener.onBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
