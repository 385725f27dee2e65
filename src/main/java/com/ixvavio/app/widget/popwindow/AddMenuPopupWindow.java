package com.ixvavio.app.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * 标题栏“+”弹出的菜单。首页的（home = true）有“扫一扫”“消息”“账房”；消息页的有“发现好友”“发起群聊”
 * “意见反馈”“扫一扫”。点击交给调用方的 OnClickListener，由它按 id 处理并关闭菜单。
 */
public class AddMenuPopupWindow extends PopupWindow {

    private static final int[] HOME_ITEMS = {R.id.tv_add_scan, R.id.tv_add_message, R.id.tv_accountant};
    private static final int[] MESSAGE_ITEMS = {R.id.tv_find_friends, R.id.tv_launch_group_chat,
            R.id.tv_opinion_feedback, R.id.msg_scan};

    public AddMenuPopupWindow(Context context, View.OnClickListener clickListener, boolean home) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_add_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        View content = getContentView();
        for (int id : HOME_ITEMS) {
            View item = content.findViewById(id);
            item.setVisibility(home ? View.VISIBLE : View.GONE);
            item.setOnClickListener(clickListener);
        }
        for (int id : MESSAGE_ITEMS) {
            View item = content.findViewById(id);
            item.setVisibility(home ? View.GONE : View.VISIBLE);
            item.setOnClickListener(clickListener);
        }
    }

    /** Shows the menu below the anchor, right edges aligned. */
    public void showAtAnchor(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }
}
