/*
 * Connects PublishAffairsFragment's annotated fields to views in its inflated layout and routes
 * clicks on the political, finance and more views to onViewClicked. The constructor looks up each
 * view by id and casts it to the field's type, and the description strings name the field and
 * method in the error raised when a view is missing or has the wrong type. The three clickable
 * views are also kept here so that unbind can detach their listeners after the fragment's fields
 * are cleared. The constructor runs once the view exists, and unbind may be called only once.
 */
package com.ixvavio.app.biz.villageaffairs.publishaffairs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PublishAffairsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as released.
     */
    private PublishAffairsFragment target;

    /**
     * Kept apart from the fragment's fields so listeners can still be removed after those fields
     * are set to null.
     */
    private View viewTvPolitical;
    private View viewTvFinance;
    private View viewTvMore;

    @UiThread
    public PublishAffairsFragment_ViewBinding(final PublishAffairsFragment target, View source) {
        this.target = target;

        View view;
        target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'editTextTitle'", EditText.class);
        target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_political, "field 'tvPolitical' and method 'onViewClicked'");
        target.tvPolitical = Utils.castView(view, R.id.tv_political, "field 'tvPolitical'", TextView.class);
        viewTvPolitical = view;
        // The debouncing listener drops a click that arrives before the previous one has settled,
        // so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finance, "field 'tvFinance' and method 'onViewClicked'");
        target.tvFinance = Utils.castView(view, R.id.tv_finance, "field 'tvFinance'", TextView.class);
        viewTvFinance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineMore = Utils.findRequiredViewAsType(source, R.id.line_more, "field 'lineMore'", LinearLayout.class);
        target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
        target.relInput = Utils.findRequiredViewAsType(source, R.id.rel_input, "field 'relInput'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishAffairsFragment target = this.target;
        // A second unbind throws instead of failing later on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextTitle = null;
        target.linearContainer = null;
        target.tvPolitical = null;
        target.tvFinance = null;
        target.tvMore = null;
        target.lineMore = null;
        target.editTextContent = null;
        target.tvLength = null;
        target.relInput = null;

        // Removing the listeners stops these views from calling into the fragment after unbinding.
        viewTvPolitical.setOnClickListener(null);
        viewTvPolitical = null;
        viewTvFinance.setOnClickListener(null);
        viewTvFinance = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
    }
}
