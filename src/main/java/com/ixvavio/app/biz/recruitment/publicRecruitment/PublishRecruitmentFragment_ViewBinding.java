/*
 * Connects PublishRecruitmentFragment to its inflated layout. The constructor looks up each
 * annotated view by id, casts it to the field's type and stores it on the fragment, then routes
 * clicks on the place row and the three recent buttons to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the fragment's view fields and detaching the
 * listeners; the stored target doubles as a guard, so a second unbind throws.
 */
package com.ixvavio.app.biz.recruitment.publicRecruitment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.IntroduceEditText;

public class PublishRecruitmentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and relies on that to detect a repeated call.
     */
    private PublishRecruitmentFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the place row has no
     * fragment field of its own.
     */
    private View recentTwoView;
    private View recentThreeView;
    private View recentOneView;
    private View placeLayoutView;

    @UiThread
    public PublishRecruitmentFragment_ViewBinding(final PublishRecruitmentFragment target, View source) {
        this.target = target;

        // Throws when the id is absent from the layout or the view has another type, naming the
        // field in the message.
        target.recruitmentMsg = Utils.findRequiredViewAsType(source, R.id.recruitment_msg, "field 'recruitmentMsg'", IntroduceEditText.class);
        target.updataIntroduceNumberTv = Utils.findRequiredViewAsType(source, R.id.updata_introduce_number_tv, "field 'updataIntroduceNumberTv'", TextView.class);
        target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
        target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", CheckBox.class);
        target.recruitmentContacts = Utils.findRequiredViewAsType(source, R.id.recruitment_contacts, "field 'recruitmentContacts'", IntroduceEditText.class);
        target.recruitmentTel = Utils.findRequiredViewAsType(source, R.id.recruitment_tel, "field 'recruitmentTel'", IntroduceEditText.class);
        target.workPlaceText = Utils.findRequiredViewAsType(source, R.id.work_place_text, "field 'workPlaceText'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.recent_one, "field 'recentOne' and method 'onViewClicked'");
        target.recentOne = Utils.castView(view, R.id.recent_one, "field 'recentOne'", TextView.class);
        recentOneView = view;
        // DebouncingOnClickListener ignores further clicks that come in quick succession, so a
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.recent_two, "field 'recentTwo' and method 'onViewClicked'");
        target.recentTwo = Utils.castView(view, R.id.recent_two, "field 'recentTwo'", TextView.class);
        recentTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.recent_three, "field 'recentThree' and method 'onViewClicked'");
        target.recentThree = Utils.castView(view, R.id.recent_three, "field 'recentThree'", TextView.class);
        recentThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The place row is wired for clicks only and never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.place_layout, "method 'onViewClicked'");
        placeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Held in a local so the field can be cleared while the fragment is still reachable below.
        PublishRecruitmentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recruitmentMsg = null;
        target.updataIntroduceNumberTv = null;
        target.linearContainer = null;
        target.forward = null;
        target.recruitmentContacts = null;
        target.recruitmentTel = null;
        target.workPlaceText = null;
        target.recentOne = null;
        target.recentTwo = null;
        target.recentThree = null;

        // Removing the listeners stops the views from keeping the fragment reachable after
        // unbinding.
        recentOneView.setOnClickListener(null);
        recentOneView = null;
        recentTwoView.setOnClickListener(null);
        recentTwoView = null;
        recentThreeView.setOnClickListener(null);
        recentThreeView = null;
        placeLayoutView.setOnClickListener(null);
        placeLayoutView = null;
    }
}
