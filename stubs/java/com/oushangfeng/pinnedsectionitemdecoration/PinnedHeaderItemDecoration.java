// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), written from
// this app's callers: keeps the section header row (the rows of the given view type) of the first
// visible row drawn pinned at the top of the RecyclerView, pushed up by the next header.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter adapter;

    private PinnedHeaderItemDecoration(Builder builder) {
        this.headerType = builder.headerType;
    }

    private int headerPositionFor(RecyclerView.Adapter adapter, int position) {
        for (int p = position; p >= 0; p--) {
            if (adapter.getItemViewType(p) == headerType) {
                return p;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter current = parent.getAdapter();
        if (current == null || current.getItemCount() == 0 || parent.getChildCount() == 0) {
            return;
        }
        if (current != adapter) {
            adapter = current;
            pinnedHolder = null;
            pinnedPosition = RecyclerView.NO_POSITION;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = headerPositionFor(adapter, first);
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (pinnedHolder == null || pinnedPosition != headerPosition) {
            if (pinnedHolder == null) {
                pinnedHolder = adapter.createViewHolder(parent, headerType);
            }
            adapter.bindViewHolder(pinnedHolder, headerPosition);
            pinnedPosition = headerPosition;
            View view = pinnedHolder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        View header = pinnedHolder.itemView;
        int offset = 0;
        // the next header pushes the pinned one up as it reaches it
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerType) {
                int top = child.getTop();
                if (top < header.getHeight() + parent.getPaddingTop() && top > parent.getPaddingTop()) {
                    offset = top - header.getHeight() - parent.getPaddingTop();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int headerType;

        /** headerType: the adapter view type of the section header rows. */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
