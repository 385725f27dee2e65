package com.ixvavio.app.biz.personalinfo;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * The more menu of a user's page, from the bottom of the screen: 1 首页, 2 拉黑, 3 举报,
 * 4 取消拉黑 (2 shows while the user is not on the black list, 4 while he is), and 取消.
 */
public class PersonalMorePopupWindow extends PopupWindow {

    public interface OnMenuClickListener {
        /** index: 1 home, 2 block, 3 report, 4 unblock. */
        void onMenuClick(int index);
    }

    public PersonalMorePopupWindow(Activity activity, boolean blocked, OnMenuClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_personal_more, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View root = getContentView();
        root.findViewById(R.id.menu_block_tv).setVisibility(blocked ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.menu_unblock_tv).setVisibility(blocked ? View.VISIBLE : View.GONE);
        bind(root, R.id.menu_home_tv, 1, listener);
        bind(root, R.id.menu_block_tv, 2, listener);
        bind(root, R.id.menu_report_tv, 3, listener);
        bind(root, R.id.menu_unblock_tv, 4, listener);
        root.findViewById(R.id.menu_cancel_tv).setOnClickListener(v -> dismiss());
    }

    private void bind(View root, int id, int index, OnMenuClickListener listener) {
        root.findViewById(id).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onMenuClick(index);
            }
        });
    }
}
