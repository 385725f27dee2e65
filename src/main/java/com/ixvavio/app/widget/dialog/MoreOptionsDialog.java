package com.ixvavio.app.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * 会话列表标题栏的“更多”菜单：“发起群聊”（1）和“添加朋友”（2），所选交给监听。
 */
public class MoreOptionsDialog extends PopupWindow {

    public interface OnOptionSelectListener {
        void onOptionSelect(int type);
    }

    public MoreOptionsDialog(Context context, OnOptionSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_more_options, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.tv_option_group_chat).setOnClickListener(v -> select(listener, 1));
        getContentView().findViewById(R.id.tv_option_add_friends).setOnClickListener(v -> select(listener, 2));
    }

    private void select(OnOptionSelectListener listener, int type) {
        dismiss();
        if (listener != null) {
            listener.onOptionSelect(type);
        }
    }

    /** Shows the menu below the anchor, right edges aligned. */
    public void showAtAnchor(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }
}
