// Stand-in for recyclerview-flexibledivider (com.yqritc.recyclerviewflexibledivider), written from
// this app's callers: a RecyclerView divider whose colour and visibility are asked per position.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    protected final VisibilityProvider visibilityProvider;
    protected final ColorProvider colorProvider;
    protected final int size;
    protected final boolean showLastDivider;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(VisibilityProvider visibilityProvider, ColorProvider colorProvider,
                                        int size, boolean showLastDivider) {
        this.visibilityProvider = visibilityProvider;
        this.colorProvider = colorProvider;
        this.size = size;
        this.showLastDivider = showLastDivider;
    }

    /** Where the divider below/after this child goes. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** Room left for the divider next to the item. */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    private boolean hidden(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || adapter == null) {
            return true;
        }
        if (!showLastDivider && position >= adapter.getItemCount() - 1) {
            return true;
        }
        return visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) {
                continue;
            }
            paint.setColor(colorProvider != null ? colorProvider.dividerColor(position, parent) : Color.GRAY);
            c.drawRect(getDividerBound(position, parent, child), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(v);
        if (hidden(position, parent)) {
            rect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(rect, position, parent);
    }
}
