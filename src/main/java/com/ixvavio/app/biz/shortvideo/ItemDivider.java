package com.ixvavio.app.biz.shortvideo;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The gaps of the two-column video grid: each cell keeps space px on every side, so neighbouring
 * cells are 2 * space apart.
 */
public class ItemDivider extends DividerItemDecoration {

    private final int space;

    public ItemDivider(Context context, int orientation, int space) {
        super(context, orientation);
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
