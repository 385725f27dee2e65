/*
 * Connects AboutFragment to its inflated layout. The constructor finds each required view in the
 * source view, casts it, stores it in the fragment's fields, and attaches a debouncing click
 * listener that forwards to AboutFragment.onClick. It also keeps its own references to the five
 * clickable rows so that unbind can later detach their listeners and clear every field. The
 * constructor must run on the UI thread once the layout exists, and unbind may be called only
 * once.
 */
package com.ixvavio.app.biz.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; that state tells unbind whether the bindings were
     * already cleared.
     */
    private AboutFragment target;
    /**
     * The rows in order: questionnaire, call manager, version check, customer service, feedback.
     */
    private View view, view2, view3, view4, view5;

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;
        // A missing or wrongly typed view throws an exception whose message includes the quoted
        // field description.
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv
                , "field 'versionTv'"
                , TextView.class);

        view = Utils.findRequiredView(source, R.id.questionnaire_layout
                , "field 'questionnaireLayout' and method 'onClick'");
        target.questionnaireLayout = Utils.castView(view, R.id.questionnaire_layout
                , "field 'questionnaireLayout'"
                , RelativeLayout.class);
        this.view = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap cannot start
        // the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same pattern as the first row; every row forwards to the single onClick, which tells
        // them apart by view id.
        view2 = Utils.findRequiredView(source, R.id.call_manager_layout
                , "field 'callManagerLayout' and method 'onClick'");
        target.callManagerLayout = Utils.castView(view2, R.id.call_manager_layout
                , "field 'callManagerLayout'"
                , RelativeLayout.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.check_verison_layout
                , "field 'checkVersionLayout' and method 'onClick'");
        target.checkVersionLayout = Utils.castView(view3, R.id.check_verison_layout
                , "field 'checkVersionLayout'"
                , RelativeLayout.class);
        this.view3 = view3;
        // The version-check row also goes through onClick, where the presenter's download state is
        // checked.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view4 = Utils.findRequiredView(source, R.id.customer_service_layout
                , "field 'customerServiceLayout' and method 'onClick'");
        target.customerServiceLayout = Utils.castView(view4, R.id.customer_service_layout
                , "field 'customerServiceLayout'"
                , RelativeLayout.class);
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view5 = Utils.findRequiredView(source, R.id.feedback_layout
                , "field 'feedbackLayout' and method 'onClick'");
        target.feedbackLayout = Utils.castView(view5, R.id.feedback_layout
                , "field 'feedbackLayout'"
                , RelativeLayout.class);
        this.view5 = view5;
        // The last of the five rows; its listener is removed in unbind together with the other
        // four.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // A second unbind finds target already null and throws rather than clearing the bindings
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields below, so a failure part-way through still marks
        // the bindings as cleared.
        this.target = null;

        // Nulling the fragment's view fields keeps it from holding views after its view is
        // destroyed.
        target.versionTv = null;
        target.questionnaireLayout = null;
        target.callManagerLayout = null;
        target.checkVersionLayout = null;
        target.customerServiceLayout = null;
        target.feedbackLayout = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the fragment.
        view.setOnClickListener(null);
        this.view = null;
        view2.setOnClickListener(null);
        this.view2 = null;
        view3.setOnClickListener(null);
        this.view3 = null;
        view4.setOnClickListener(null);
        this.view4 = null;
        view5.setOnClickListener(null);
        this.view5 = null;

    }
}
