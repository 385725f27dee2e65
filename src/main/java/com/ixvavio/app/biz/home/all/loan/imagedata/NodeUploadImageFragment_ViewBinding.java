/*
 * Wires NodeUploadImageFragment to its layout. The constructor finds every annotated view in the
 * source hierarchy and stores it in the matching fragment field. It gives each of the twelve
 * tappable rows a listener that forwards to onViewClicked and keeps its own reference to each of
 * those rows. Those references let unbind remove the listeners after the fragment's fields are
 * already cleared. Construction and unbind pair up once per binding, and a second unbind throws.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class NodeUploadImageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null value to detect a repeated
   * call.
   */
  private NodeUploadImageFragment target;

  /**
   * One field per clickable row, kept apart from the fragment's fields because unbind nulls those
   * first and still needs these to clear the listeners.
   */
  private View viewBankCard;

  private View viewResidenceBooklet;

  private View viewCreditReport;

  private View viewTheFirstPhoto;

  private View viewIndoorPhoto;

  private View viewResidencePhotos;

  private View viewMarriageCardPhotos;

  private View viewSpouseIdPhoto;

  private View viewLeaseContractPhoto;

  private View viewBusinessAcceptance;

  private View viewLocationDocuments;

  private View viewProofOfAssets;

  /**
   * Runs on the UI thread with source as the inflated fragment layout. Each failing lookup throws
   * with the field named in the given message, so a layout missing any of these ids fails here
   * rather than later through a null field.
   */
  @UiThread
  public NodeUploadImageFragment_ViewBinding(final NodeUploadImageFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: it is found as a plain View first so the same object can be
    // cast into the fragment field, saved in this binding and given a listener.
    View view;
    // Finds the view and checks that it is a TextView in one step.
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onViewClicked'");
    // castView checks that the view already found is a LinearLayout, so a different type in the
    // layout fails here with the field name.
    target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    viewBankCard = view;
    // Every row's listener forwards the tapped view to onViewClicked, which switches on its id.
    // The debouncing base class ignores a repeat click that arrives before clicks are re-enabled
    // on the main thread, on top of the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvResidenceBooklet = Utils.findRequiredViewAsType(source, R.id.tv_residence_booklet, "field 'tvResidenceBooklet'", TextView.class);
    // Title views are bound but get no listener, because only the ll_ rows are clickable.
    target.tvResidenceBookletTitle = Utils.findRequiredViewAsType(source, R.id.tv_residence_booklet_title, "field 'tvResidenceBookletTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_residence_booklet, "field 'llResidenceBooklet' and method 'onViewClicked'");
    target.llResidenceBooklet = Utils.castView(view, R.id.ll_residence_booklet, "field 'llResidenceBooklet'", LinearLayout.class);
    viewResidenceBooklet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreditReport = Utils.findRequiredViewAsType(source, R.id.tv_credit_report, "field 'tvCreditReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit_report, "field 'llCreditReport' and method 'onViewClicked'");
    target.llCreditReport = Utils.castView(view, R.id.ll_credit_report, "field 'llCreditReport'", LinearLayout.class);
    viewCreditReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTheFirstPhoto = Utils.findRequiredViewAsType(source, R.id.tv_the_first_photo, "field 'tvTheFirstPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_the_first_photo, "field 'llTheFirstPhoto' and method 'onViewClicked'");
    target.llTheFirstPhoto = Utils.castView(view, R.id.ll_the_first_photo, "field 'llTheFirstPhoto'", LinearLayout.class);
    viewTheFirstPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndoorPhoto = Utils.findRequiredViewAsType(source, R.id.tv_indoor_photo, "field 'tvIndoorPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_indoor_photo, "field 'llIndoorPhoto' and method 'onViewClicked'");
    target.llIndoorPhoto = Utils.castView(view, R.id.ll_indoor_photo, "field 'llIndoorPhoto'", LinearLayout.class);
    viewIndoorPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvResidencePhotos = Utils.findRequiredViewAsType(source, R.id.tv_residence_photos, "field 'tvResidencePhotos'", TextView.class);
    target.tvResidencePhotosTitle = Utils.findRequiredViewAsType(source, R.id.tv_residence_photos_title, "field 'tvResidencePhotosTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_residence_photos, "field 'llResidencePhotos' and method 'onViewClicked'");
    target.llResidencePhotos = Utils.castView(view, R.id.ll_residence_photos, "field 'llResidencePhotos'", LinearLayout.class);
    viewResidencePhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The marriage notice text gets no listener, and the fragment only toggles its visibility.
    target.tvMarriageNotice = Utils.findRequiredViewAsType(source, R.id.tv_marriage_notice, "field 'tvMarriageNotice'", TextView.class);
    target.tvMarriageCardPhotos = Utils.findRequiredViewAsType(source, R.id.tv_marriage_card_photos, "field 'tvMarriageCardPhotos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage_card_photos, "field 'llMarriageCardPhotos' and method 'onViewClicked'");
    target.llMarriageCardPhotos = Utils.castView(view, R.id.ll_marriage_card_photos, "field 'llMarriageCardPhotos'", LinearLayout.class);
    viewMarriageCardPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpouseIdPhoto = Utils.findRequiredViewAsType(source, R.id.tv_spouse_id_photo, "field 'tvSpouseIdPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_spouse_id_photo, "field 'llSpouseIdPhoto' and method 'onViewClicked'");
    target.llSpouseIdPhoto = Utils.castView(view, R.id.ll_spouse_id_photo, "field 'llSpouseIdPhoto'", LinearLayout.class);
    viewSpouseIdPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeaseContractPhoto = Utils.findRequiredViewAsType(source, R.id.tv_lease_contract_photo, "field 'tvLeaseContractPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lease_contract_photo, "field 'llLeaseContractPhoto' and method 'onViewClicked'");
    target.llLeaseContractPhoto = Utils.castView(view, R.id.ll_lease_contract_photo, "field 'llLeaseContractPhoto'", LinearLayout.class);
    viewLeaseContractPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the row is bound before its count text, the reverse of the other rows. The order of
    // lookups does not change the result.
    view = Utils.findRequiredView(source, R.id.ll_business_acceptance, "field 'llBusinessAcceptance' and method 'onViewClicked'");
    target.llBusinessAcceptance = Utils.castView(view, R.id.ll_business_acceptance, "field 'llBusinessAcceptance'", LinearLayout.class);
    viewBusinessAcceptance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusinessAcceptance = Utils.findRequiredViewAsType(source, R.id.tv_business_acceptance, "field 'tvBusinessAcceptance'", TextView.class);
    // tvOtherTip is only shown or hidden by the fragment, so it gets no listener.
    target.tvOtherTip = Utils.findRequiredViewAsType(source, R.id.tv_other_tip, "field 'tvOtherTip'", TextView.class);
    target.tvLocationDocuments = Utils.findRequiredViewAsType(source, R.id.tv_location_documents, "field 'tvLocationDocuments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location_documents, "field 'llLocationDocuments' and method 'onViewClicked'");
    target.llLocationDocuments = Utils.castView(view, R.id.ll_location_documents, "field 'llLocationDocuments'", LinearLayout.class);
    viewLocationDocuments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProofOfAssets = Utils.findRequiredViewAsType(source, R.id.tv_proof_of_assets, "field 'tvProofOfAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_proof_of_assets, "field 'llProofOfAssets' and method 'onViewClicked'");
    target.llProofOfAssets = Utils.castView(view, R.id.ll_proof_of_assets, "field 'llProofOfAssets'", LinearLayout.class);
    viewProofOfAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeUploadImageFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the fragment.
    this.target = null;

    // Each bound field is nulled, so any fragment method that touches these fields after unbind
    // sees null.
    target.tvBankCard = null;
    target.llBankCard = null;
    target.tvResidenceBooklet = null;
    target.tvResidenceBookletTitle = null;
    target.llResidenceBooklet = null;
    target.tvCreditReport = null;
    target.llCreditReport = null;
    target.tvTheFirstPhoto = null;
    target.llTheFirstPhoto = null;
    target.tvIndoorPhoto = null;
    target.llIndoorPhoto = null;
    target.tvResidencePhotos = null;
    target.tvResidencePhotosTitle = null;
    target.llResidencePhotos = null;
    target.tvMarriageNotice = null;
    target.tvMarriageCardPhotos = null;
    target.llMarriageCardPhotos = null;
    target.tvSpouseIdPhoto = null;
    target.llSpouseIdPhoto = null;
    target.tvLeaseContractPhoto = null;
    target.llLeaseContractPhoto = null;
    target.llBusinessAcceptance = null;
    target.tvBusinessAcceptance = null;
    target.tvOtherTip = null;
    target.tvLocationDocuments = null;
    target.llLocationDocuments = null;
    target.tvProofOfAssets = null;
    target.llProofOfAssets = null;

    // Listeners are removed through the binding's own references, since the fragment's copies are
    // already null, and then those references are dropped too.
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewResidenceBooklet.setOnClickListener(null);
    viewResidenceBooklet = null;
    viewCreditReport.setOnClickListener(null);
    viewCreditReport = null;
    viewTheFirstPhoto.setOnClickListener(null);
    viewTheFirstPhoto = null;
    viewIndoorPhoto.setOnClickListener(null);
    viewIndoorPhoto = null;
    viewResidencePhotos.setOnClickListener(null);
    viewResidencePhotos = null;
    viewMarriageCardPhotos.setOnClickListener(null);
    viewMarriageCardPhotos = null;
    viewSpouseIdPhoto.setOnClickListener(null);
    viewSpouseIdPhoto = null;
    viewLeaseContractPhoto.setOnClickListener(null);
    viewLeaseContractPhoto = null;
    viewBusinessAcceptance.setOnClickListener(null);
    viewBusinessAcceptance = null;
    viewLocationDocuments.setOnClickListener(null);
    viewLocationDocuments = null;
    viewProofOfAssets.setOnClickListener(null);
    viewProofOfAssets = null;
  }
}
