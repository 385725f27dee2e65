package com.ixvavio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的网格（频道管理）：长按一项后拖到另一项的位置松手，两项在适配器里交换位置。
 * 适配器实现 DragSortAdapter 才能排序；不实现时长按无效果。
 */
public class DragSortGridView extends GridView {

    public interface DragSortAdapter {
        /** Moves the item at from to position to and refreshes the grid. */
        void move(int from, int to);
    }

    private int dragPosition = INVALID_POSITION;
    private View dragView;

    public DragSortGridView(Context context) {
        super(context);
        init();
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (!(getAdapter() instanceof DragSortAdapter)) {
                return false;
            }
            dragPosition = position;
            dragView = view;
            view.setAlpha(0.5f);
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                ListAdapter adapter = getAdapter();
                if (target != INVALID_POSITION && target != dragPosition && adapter instanceof DragSortAdapter) {
                    ((DragSortAdapter) adapter).move(dragPosition, target);
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void endDrag() {
        if (dragView != null) {
            dragView.setAlpha(1f);
        }
        dragView = null;
        dragPosition = INVALID_POSITION;
    }
}
