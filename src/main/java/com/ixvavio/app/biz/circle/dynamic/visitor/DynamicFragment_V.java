/*
 * Visitor variant of DynamicFragment: clicks on the collect, ll_dynamic_zan and comment rows and
 * requests for personal info all call openDynamicClassList. Its recycler view uses
 * VisitorTouchListener.
 */
package com.ixvavio.app.biz.circle.dynamic.visitor;

import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.circle.dynamic.DynamicFragment;

/**
 * 游客的动态
 */
public class DynamicFragment_V extends DynamicFragment {
    public static DynamicFragment_V newInstance() {
        DynamicFragment_V oneFragment = new DynamicFragment_V();
        return oneFragment;
    }

    @Override
    public void onClick(View v) {
        // super.onClick is never called, so any other id, including the share row, does nothing
        // here.
        switch (v.getId()) {
            case R.id.item_user_collect_ll:
            case R.id.ll_dynamic_zan:
            case R.id.ll_dynamic_comment:
                openDynamicClassList();
                break;
        }
    }

    @Override
    protected void openPersonalInfo(String partyId) {
        openDynamicClassList();
    }

    @Override
    public void addTouchListener(){
        mRecyclerView.addOnItemTouchListener(new VisitorTouchListener(this));
    }

}
