// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library) SimpleClickListener, written from
// this app's callers: added with RecyclerView.addOnItemTouchListener, it is told of clicks and long
// clicks on the rows of a BaseQuickAdapter and on the row children registered with
// BaseViewHolder.addOnClickListener / addOnLongClickListener (positions exclude header rows).
// The adapter's row and child click listeners report to it, so it lets touches pass untouched.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
