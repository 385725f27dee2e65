/*
 * Connects the selector fragment to its layout by looking up the back button, send button, preview
 * text and grid by id and storing them in the fragment's fields. Clicks on the first three go to
 * onViewClicked through debouncing listeners, so a burst of repeated taps is dropped. unbind
 * undoes all of this and may be called only once.
 */
package com.ixvavio.app.biz.circlepublish.facepic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class FacePictureSelectorFragment_ViewBinding implements Unbinder  {

    /**
     * The fragment being bound; it is set to null by unbind, which marks the bindings as cleared.
     */
    private FacePictureSelectorFragment target;

    /**
     * These views are kept so that unbind can detach their listeners after the fragment's fields
     * are cleared.
     */
    private View backView;
    private View sendView;
    private View previewView;

    @UiThread
    public FacePictureSelectorFragment_ViewBinding(final FacePictureSelectorFragment target, View source) {
        this.target = target;

        View view;
        // The message names what needs the view, and findRequiredView fails with it when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.send, "field 'mBtnSend'", Button.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid has no click handler, so only its field is set.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'" , RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.preview_text, "field 'mPreviewTv' and method 'onViewClicked'");
        target.mPreviewTv = Utils.castView(view, R.id.preview_text, "field 'mPreviewTv'", TextView.class);
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FacePictureSelectorFragment target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.mBtnSend = null;
        target.recyclerView = null;
        target.mPreviewTv = null;

        // Removing the listeners drops their references to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        previewView.setOnClickListener(null);
        previewView = null;
    }
}
