/*
 * Connects PayJumpFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id and assigns it to the fragment's
 * field. It also gives the WeChat row and the pay button a debouncing listener that forwards to
 * onViewClicked. unbind undoes all of this and can succeed only once.
 */
package com.ixvavio.app.biz.mine.goods.payjump;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

/**
 * ButterKnife 绑定ViewBinding
 */
public class PayJumpFragment_ViewBinding implements Unbinder {

    private PayJumpFragment target;
    /**
     * Kept so that unbind can remove the click listeners: view2131297529 holds the WeChat row and
     * view2131296527 holds the pay button.
     */
    private View view2131297529;
    private View view2131296527;

    @UiThread
    public PayJumpFragment_ViewBinding(final PayJumpFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.tvPayjumpPrice = Utils.findRequiredViewAsType(source, R.id.tv_payjump_price, "field 'tvPayjumpPrice'", TextView.class);
        target.rbPayjumpWechat = Utils.findRequiredViewAsType(source, R.id.rb_payjump_wechat, "field 'rbPayjumpWechat'", RadioButton.class);
        // The row is fetched once as a plain View, so the same reference can be cast into the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.ll_payjump_wechat, "field 'llPayjumpWechat' and method 'onViewClicked'");
        target.llPayjumpWechat = Utils.castView(view, R.id.ll_payjump_wechat, "field 'llPayjumpWechat'", LinearLayout.class);
        view2131297529 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished being handled, so rapid double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goto_pay, "field 'btnGotoPay' and method 'onViewClicked'");
        target.btnGotoPay = Utils.castView(view, R.id.btn_goto_pay, "field 'btnGotoPay'", Button.class);
        view2131296527 = view;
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
        PayJumpFragment target = this.target;
        // target is cleared first, so a second call fails here instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayjumpPrice = null;
        target.rbPayjumpWechat = null;
        target.llPayjumpWechat = null;
        target.btnGotoPay = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so these
        // views no longer keep it reachable.
        view2131297529.setOnClickListener(null);
        view2131297529 = null;
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
    }
}
