package com.ixvavio.app.biz.circlepublish.emoji;

import android.view.View;
import android.view.ViewGroup;

/**
 * The emoji board of an input bar: its panel is put into the bar's extension container once
 * (setPanel, then setContainer) and then only shown or hidden.
 */
public class EmoticonBoard {

    private EmojiPanel panel;
    private View view;

    public boolean isCreated() {
        return view != null;
    }

    public void setPanel(EmojiPanel panel) {
        this.panel = panel;
    }

    /** Builds the panel's view into the container. */
    public void setContainer(ViewGroup container) {
        if (panel == null) {
            panel = new EmojiPanel();
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = panel.createView(container.getContext());
        view.setVisibility(View.GONE);
        container.addView(view);
    }

    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public int getVisibility() {
        return view == null ? View.GONE : view.getVisibility();
    }
}
