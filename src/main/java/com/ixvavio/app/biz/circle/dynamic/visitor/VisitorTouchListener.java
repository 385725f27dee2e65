package com.ixvavio.app.biz.circle.dynamic.visitor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.utils.StringUtils;

/**
 * The comment list for a visitor: any tap on a comment asks the visitor to log in first (as the
 * post's own buttons do).
 */
public class VisitorTouchListener extends SimpleClickListener {

    private final DynamicFragment_V fragment;

    public VisitorTouchListener(DynamicFragment_V fragment) {
        this.fragment = fragment;
    }

    private void open() {
        if (!StringUtils.isFastClick()) {
            fragment.openDynamicClassList();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        open();
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // a visitor gets no long-press menu
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        open();
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // a visitor gets no long-press menu
    }
}
