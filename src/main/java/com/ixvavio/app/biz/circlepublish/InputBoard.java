package com.ixvavio.app.biz.circlepublish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A board of the publish editor's extension bar (photos, face pictures, video): its view is made
 * and put into the bar once (attach) and then only shown or hidden.
 */
public abstract class InputBoard {

    protected View view;

    protected abstract View createView(Context context);

    public boolean isAttached() {
        return view != null;
    }

    public void attach(ViewGroup container) {
        if (view == null) {
            view = createView(container.getContext());
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(View.GONE);
        container.addView(view);
    }

    /** Made but no longer inside a container (the bar was rebuilt). */
    public boolean needsReattach() {
        return view != null && view.getParent() == null;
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
