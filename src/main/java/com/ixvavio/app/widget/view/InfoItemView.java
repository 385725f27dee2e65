package com.ixvavio.app.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * “我的”页的一行：左侧图标和标题，右侧的说明文字（如认证状态、版本号）和箭头。
 */
public class InfoItemView extends LinearLayout {

    private final TextView actionText;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_info_item, this, true);
        TextView title = (TextView) findViewById(R.id.tv_info_item_title);
        ImageView icon = (ImageView) findViewById(R.id.iv_info_item_icon);
        actionText = (TextView) findViewById(R.id.tv_info_item_action);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfoItemView);
            title.setText(a.getString(R.styleable.InfoItemView_infoTitle));
            int iconRes = a.getResourceId(R.styleable.InfoItemView_infoIcon, 0);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            actionText.setText(a.getString(R.styleable.InfoItemView_infoAction));
            a.recycle();
        }
    }

    public void setActionContext(String text) {
        actionText.setText(text);
    }
}
