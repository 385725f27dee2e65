// Stand-in for com.jiang.android.lib (IndexRecyclerView's sticky headers), written from this app's
// callers: draws each group's header above its first row and keeps the header of the top group
// pinned at the top of the list (pushed up by the next group's header).
package com.jiang.android.lib.adapter.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public static final long NO_HEADER_ID = -1L;

    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();
    private final StickyHeaderAdapter adapter;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the built headers, after the rows changed. */
    public void invalidateHeaders() {
        headerCache.clear();
    }

    private boolean hasHeader(int position) {
        return position >= 0 && adapter.getHeaderId(position) != NO_HEADER_ID && adapter.getHeaderId(position) >= 0;
    }

    private boolean firstOfGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private int itemCount() {
        return adapter instanceof RecyclerView.Adapter ? ((RecyclerView.Adapter) adapter).getItemCount() : Integer.MAX_VALUE;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            View header = holder.itemView;
            adapter.onBindHeaderViewHolder(holder, position);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerCache.put(key, holder);
        }
        return holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int height = 0;
        if (position != RecyclerView.NO_POSITION && position < itemCount() && hasHeader(position) && firstOfGroup(position)) {
            height = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, height, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION || adapterPos >= itemCount() || !hasHeader(adapterPos)) {
                continue;
            }
            if (layoutPos != 0 && !firstOfGroup(adapterPos)) {
                continue;
            }
            View header = getHeader(parent, adapterPos).itemView;
            int left = child.getLeft();
            int top = headerTop(parent, child, header, adapterPos, layoutPos);
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int headerTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getHeight();
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            // pinned at the top, unless the next group's header pushes it up
            long currentId = adapter.getHeaderId(adapterPos);
            for (int i = 1; i < parent.getChildCount(); i++) {
                View next = parent.getChildAt(i);
                int nextPos = parent.getChildAdapterPosition(next);
                if (nextPos == RecyclerView.NO_POSITION || nextPos >= itemCount()) {
                    continue;
                }
                if (adapter.getHeaderId(nextPos) != currentId) {
                    int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPos).itemView.getHeight();
                    int offset = nextHeaderTop - headerHeight;
                    if (offset < 0) {
                        return offset;
                    }
                    break;
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }
}
