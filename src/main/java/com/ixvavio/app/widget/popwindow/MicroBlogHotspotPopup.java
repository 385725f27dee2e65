package com.ixvavio.app.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * 微博“热点”标签的筛选菜单：热点、最新、今天、昨天、更早、本周。点击交给调用方的 OnClickListener；选中的一项高亮。
 */
public class MicroBlogHotspotPopup extends PopupWindow {

    private static final int[] LABELS = {R.id.label_hotspot_tv, R.id.label_newest_tv, R.id.label_day_tv,
            R.id.label_yesterday_tv, R.id.label_before_tv, R.id.label_week_tv};

    public MicroBlogHotspotPopup(Context context, View.OnClickListener clickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_micro_blog_hotspot, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        for (int id : LABELS) {
            getContentView().findViewById(id).setOnClickListener(clickListener);
        }
    }

    public void setSelectedLabel(int id) {
        select(getContentView(), LABELS, id);
    }

    /** Shows the menu right below the anchor, moved down by yOff. */
    public void showBelow(View anchor, int yOff) {
        showAsDropDown(anchor, 0, yOff);
    }

    static void select(View content, int[] labels, int selectedId) {
        for (int id : labels) {
            TextView label = (TextView) content.findViewById(id);
            label.setSelected(id == selectedId);
            label.setTextColor(content.getResources().getColor(id == selectedId ? R.color.colorAccent : R.color.text333));
        }
    }
}
