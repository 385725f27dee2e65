package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * 长按评论弹出的菜单：“复制”（1），自己的或自己文章下的评论还有“删除”（2）。显示在被按的视图上方。
 */
public class CopyMenuDialog extends PopupWindow {

    public interface OnItemSelectListener {
        void onItemSelect(int menuId);
    }

    public CopyMenuDialog(Context context, boolean isOwner, OnItemSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_copy_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        View delete = content.findViewById(R.id.tv_pop_delete);
        delete.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        content.findViewById(R.id.tv_pop_copy).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelect(1);
            }
        });
        delete.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onItemSelect(2);
            }
        });
    }

    /** Shows the menu centred above the anchor. */
    public void showAt(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int yOff = -(anchor.getHeight() + content.getMeasuredHeight());
        showAsDropDown(anchor, xOff, yOff);
    }
}
