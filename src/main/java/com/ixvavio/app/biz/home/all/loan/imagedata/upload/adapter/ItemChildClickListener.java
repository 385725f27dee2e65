package com.ixvavio.app.biz.home.all.loan.imagedata.upload.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

/**
 * Touch listener of an upload list that reports only clicks on a row's registered children
 * (delete, preview, play) to onItemChildClick; row clicks and long presses are ignored.
 */
public abstract class ItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
