package com.ixvavio.app.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavio.app.R;

/**
 * 微博“关注”标签的筛选菜单：关注、本市、本县、本镇。点击交给调用方的 OnClickListener；选中的一项高亮。
 */
public class MicroBlogFollowPopup extends PopupWindow {

    private static final int[] LABELS = {R.id.label_follow_tv, R.id.label_city_tv, R.id.label_county_tv,
            R.id.label_town_tv};

    public MicroBlogFollowPopup(Context context, View.OnClickListener clickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_micro_blog_follow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        for (int id : LABELS) {
            getContentView().findViewById(id).setOnClickListener(clickListener);
        }
    }

    public void setTownVisibility(int visibility) {
        getContentView().findViewById(R.id.label_town_tv).setVisibility(visibility);
    }

    public void setSelectedLabel(int id) {
        MicroBlogHotspotPopup.select(getContentView(), LABELS, id);
    }

    /** Shows the menu right below the anchor, moved down by yOff. */
    public void showBelow(View anchor, int yOff) {
        showAsDropDown(anchor, 0, yOff);
    }
}
