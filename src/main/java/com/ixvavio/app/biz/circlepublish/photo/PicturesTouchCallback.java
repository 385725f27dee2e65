package com.ixvavio.app.biz.circlepublish.photo;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag to reorder the chosen pictures (started by a long press); the add cell stays last.
 */
public class PicturesTouchCallback extends ItemTouchHelper.Callback {

    private final PicturesAdapter adapter;

    public PicturesTouchCallback(PicturesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isPicture(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int drag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        if (!adapter.isPicture(to.getAdapterPosition())) {
            return false;
        }
        adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
