/*
 * Base for multi-type quick adapters whose header rows (type 1) get full-span handling from
 * FullSpanUtil, both when the adapter attaches to a RecyclerView and when each holder attaches.
 * Subclasses register their item layouts in initLayouts.
 */
package com.ixvavio.app.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // Called from the constructor, so subclass field initializers have not yet run when
        // initLayouts executes.
        initLayouts();
    }

    protected abstract void initLayouts();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }
}
