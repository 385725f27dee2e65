/*
 * Binds the two ViewStub fields of a CirclePublishFragment to views found under a given root, and
 * sets them back to null on unbind. The constructor does all lookups at once. unbind works only
 * once, because the second call finds the target already cleared and throws.
 */
package com.ixvavio.app.biz.circlepublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class CirclePublishFragment_ViewBinding implements Unbinder {

    private CirclePublishFragment target;

    @UiThread
    public CirclePublishFragment_ViewBinding(CirclePublishFragment target, View source) {
        this.target = target;
        // ButterKnife's required lookup throws if the root has no view with this id or the view is
        // not a ViewStub.
        target.vstubShareNews = Utils.findRequiredViewAsType(source, R.id.vstub_shart_news, "field 'vstubShareNews'", ViewStub.class);
        target.vstubShareVideo = Utils.findRequiredViewAsType(source, R.id.vstub_shart_video, "field 'vstubShareVideo'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CirclePublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vstubShareNews = null;
        target.vstubShareVideo = null;
    }
}
