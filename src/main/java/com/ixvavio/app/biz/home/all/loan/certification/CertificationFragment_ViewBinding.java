/*
 * Wires the certification screen's views into the fields of a CertificationFragment and sends
 * clicks on seven views to its single onViewClicked(View) handler, which must tell them apart by
 * view id. The constructor looks up each view by id in the inflated source layout, casts it to the
 * field's type and keeps a private reference to every clickable view. unbind() reverses this: it
 * clears the fragment fields, detaches each listener and drops the references. It may be called
 * only once per instance.
 */
package com.ixvavio.app.biz.home.all.loan.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;
import com.ixvavio.app.widget.view.LoanTipsView;

public class CertificationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind() sets it to null, and a later call uses that null
     * to detect a repeated unbind.
     */
    private CertificationFragment target;

    /**
     * Clickable views are kept here, apart from the fragment fields, so unbind() can remove their
     * listeners; tvServicePhoneView has no matching fragment field at all.
     */
    private View rlIdentityAuthenticationView;
    private View rlAuthoriseView;
    private View rlRealMessageView;
    private View rlInvitationCodeView;
    private View rlUploadPhotoView;
    private View btnApplyView;
    private View tvServicePhoneView;

    /**
     * Must run on the main thread. Each findRequired lookup throws if the id is absent from source
     * or the view has another type, and puts the quoted description in the message. A layout
     * missing any of these views therefore fails at bind time, not later through a null field.
     */
    @UiThread
    public CertificationFragment_ViewBinding(final CertificationFragment fragment, View source) {
        target = fragment;

        fragment.tv_identity_status = Utils.findRequiredViewAsType(source, R.id.tv_identity_status, "field 'tv_identity_status'", TextView.class);
        fragment.tv_read_contacts = Utils.findRequiredViewAsType(source, R.id.tv_read_contacts, "field 'tv_read_contacts'", TextView.class);
        fragment.tv_real_message_status = Utils.findRequiredViewAsType(source, R.id.tv_real_message_status, "field 'tv_real_message_status'", TextView.class);
        fragment.tv_invation_status = Utils.findRequiredViewAsType(source, R.id.tv_invation_status, "field 'tv_invation_status'", TextView.class);
        fragment.tv_invation_code = Utils.findRequiredViewAsType(source, R.id.tv_invation_code, "field 'tv_invation_code'", TextView.class);
        fragment.tvIsHaveCode = Utils.findRequiredViewAsType(source, R.id.tv_is_have_node, "field 'tvIsHaveCode'", TextView.class);
        fragment.tv_upload_photo_status = Utils.findRequiredViewAsType(source, R.id.tv_upload_photo_status, "field 'tv_upload_photo_status'", TextView.class);

        // Each clickable view is fetched once as a plain View and then cast for the field, so the
        // same instance both fills the field and receives the listener.
        View rlIdentityAuthentication = Utils.findRequiredView(source, R.id.rl_identity_authentication, "field 'rl_identity_authentication' and method 'onViewClicked'");
        fragment.rl_identity_authentication = Utils.castView(rlIdentityAuthentication, R.id.rl_identity_authentication, "field 'rl_identity_authentication'", RelativeLayout.class);
        rlIdentityAuthenticationView = rlIdentityAuthentication;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onViewClicked once; p0 is the clicked view, which
        // lets the fragment switch on its id.
        rlIdentityAuthentication.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        View rlAuthorise = Utils.findRequiredView(source, R.id.rl_authorise, "field 'rl_authorise' and method 'onViewClicked'");
        fragment.rl_authorise = Utils.castView(rlAuthorise, R.id.rl_authorise, "field 'rl_authorise'", RelativeLayout.class);
        rlAuthoriseView = rlAuthorise;
        rlAuthorise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        View rlRealMessage = Utils.findRequiredView(source, R.id.rl_real_message, "field 'rl_real_message' and method 'onViewClicked'");
        fragment.rl_real_message = Utils.castView(rlRealMessage, R.id.rl_real_message, "field 'rl_real_message'", RelativeLayout.class);
        rlRealMessageView = rlRealMessage;
        rlRealMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        View rlInvitationCode = Utils.findRequiredView(source, R.id.rl_invitation_code, "field 'rl_invitation_code' and method 'onViewClicked'");
        fragment.rl_invitation_code = Utils.castView(rlInvitationCode, R.id.rl_invitation_code, "field 'rl_invitation_code'", RelativeLayout.class);
        rlInvitationCodeView = rlInvitationCode;
        rlInvitationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        View rlUploadPhoto = Utils.findRequiredView(source, R.id.rl_upload_photo, "field 'rl_upload_photo' and method 'onViewClicked'");
        fragment.rl_upload_photo = Utils.castView(rlUploadPhoto, R.id.rl_upload_photo, "field 'rl_upload_photo'", RelativeLayout.class);
        rlUploadPhotoView = rlUploadPhoto;
        rlUploadPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        // loan_tips is a custom LoanTipsView; the cast fails if the layout declares a different
        // class under that id.
        fragment.loan_tips = Utils.findRequiredViewAsType(source, R.id.loan_tips, "field 'loan_tips'", LoanTipsView.class);
        fragment.loan_update_tips = Utils.findRequiredViewAsType(source, R.id.loan_update_tips, "field 'loan_update_tips'", TextView.class);
        fragment.tv_identity_authentication_tips = Utils.findRequiredViewAsType(source, R.id.tv_identity_authentication_tips, "field 'tv_identity_authentication_tips'", TextView.class);
        fragment.tv_authorise_manager_tips = Utils.findRequiredViewAsType(source, R.id.tv_authorise_manager_tips, "field 'tv_authorise_manager_tips'", TextView.class);
        fragment.tv_real_message_tips = Utils.findRequiredViewAsType(source, R.id.tv_real_message_tips, "field 'tv_real_message_tips'", TextView.class);
        fragment.tv_upload_photo_tips = Utils.findRequiredViewAsType(source, R.id.tv_upload_photo_tips, "field 'tv_upload_photo_tips'", TextView.class);

        View btnApply = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onViewClicked'");
        fragment.btn_apply = Utils.castView(btnApply, R.id.btn_apply, "field 'btn_apply'", Button.class);
        btnApplyView = btnApply;
        btnApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });

        // The service phone view is bound to the click handler only, with no fragment field, so
        // unbind() has no field to clear for it.
        View tvPhone = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onViewClicked'");
        tvServicePhoneView = tvPhone;
        tvServicePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a repeated unbind()
        // throws instead of touching the views again.
        CertificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the destroyed view hierarchy be released while the fragment
        // instance lives on; fragment code that reads these fields after unbind() sees null.
        target.tv_identity_status = null;
        target.tv_read_contacts = null;
        target.tv_real_message_status = null;
        target.tv_invation_status = null;
        target.tv_invation_code = null;
        target.tvIsHaveCode = null;
        target.tv_upload_photo_status = null;
        target.rl_identity_authentication = null;
        target.rl_authorise = null;
        target.rl_real_message = null;
        target.rl_invitation_code = null;
        target.rl_upload_photo = null;
        target.loan_tips = null;
        target.loan_update_tips = null;
        target.tv_identity_authentication_tips = null;
        target.tv_authorise_manager_tips = null;
        target.tv_real_message_tips = null;
        target.tv_upload_photo_tips = null;
        target.btn_apply = null;

        // Listeners are removed so the views stop holding the anonymous listeners, which capture
        // the fragment.
        rlIdentityAuthenticationView.setOnClickListener(null);
        rlIdentityAuthenticationView = null;
        rlAuthoriseView.setOnClickListener(null);
        rlAuthoriseView = null;
        rlRealMessageView.setOnClickListener(null);
        rlRealMessageView = null;
        rlInvitationCodeView.setOnClickListener(null);
        rlInvitationCodeView = null;
        rlUploadPhotoView.setOnClickListener(null);
        rlUploadPhotoView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        tvServicePhoneView.setOnClickListener(null);
        tvServicePhoneView = null;
    }
}
