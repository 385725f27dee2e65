/*
 * Connects VillagerUploadImageFragment's annotated fields to views in the inflated layout and
 * sends taps on its six clickable rows to onViewClicked. The constructor looks up each view by id
 * and fails if a required view is absent or of the wrong type. It also keeps its own reference to
 * each clickable row so that unbind can remove the listener. Clicks pass through
 * DebouncingOnClickListener, which filters rapid repeats on top of the fragment's own fast-click
 * check. unbind clears every bound field on the fragment and detaches the listeners, and a second
 * call throws IllegalStateException.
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

public class VillagerUploadImageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a second unbind is detected.
   */
  private VillagerUploadImageFragment target;

  /**
   * Kept apart from the fragment's row fields because unbind nulls those first and still needs
   * these references to remove the listeners.
   */
  private View viewResidenceBooklet;

  private View viewHouse;

  private View viewMarriageCardPhotos;

  private View viewSpouseIdPhoto;

  private View viewLocationDocuments;

  private View viewProofOfAssets;

  @UiThread
  public VillagerUploadImageFragment_ViewBinding(final VillagerUploadImageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView. The description string names the field in that error.
    target.tvResidenceBooklet = Utils.findRequiredViewAsType(source, R.id.tv_residence_booklet, "field 'tvResidenceBooklet'", TextView.class);
    target.tvResidenceBookletTitle = Utils.findRequiredViewAsType(source, R.id.tv_residence_booklet_title, "field 'tvResidenceBookletTitle'", TextView.class);
    // The row is fetched as a plain View first, so one reference can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_residence_booklet, "field 'llResidenceBooklet' and method 'onViewClicked'");
    target.llResidenceBooklet = Utils.castView(view, R.id.ll_residence_booklet, "field 'llResidenceBooklet'", LinearLayout.class);
    viewResidenceBooklet = view;
    // All six listeners call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvHouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_house, "field 'llHouse' and method 'onViewClicked'");
    target.llHouse = Utils.castView(view, R.id.ll_house, "field 'llHouse'", LinearLayout.class);
    viewHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMarriageNotice = Utils.findRequiredViewAsType(source, R.id.tv_marrage_notice, "field 'tvMarriageNotice'", TextView.class);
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
    // tvOtherTip is bound but gets no listener and no stored view reference, because it is not one
    // of the clickable rows.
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
    VillagerUploadImageFragment target = this.target;
    // Guards against a second unbind, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    // Nulls every bound field, so the fragment keeps no references to views from the unbound
    // hierarchy.
    target.tvResidenceBooklet = null;
    target.tvResidenceBookletTitle = null;
    target.llResidenceBooklet = null;
    target.tvHouse = null;
    target.tvHouseTitle = null;
    target.llHouse = null;
    target.tvMarriageNotice = null;
    target.tvMarriageCardPhotos = null;
    target.llMarriageCardPhotos = null;
    target.tvSpouseIdPhoto = null;
    target.llSpouseIdPhoto = null;
    target.tvOtherTip = null;
    target.tvLocationDocuments = null;
    target.llLocationDocuments = null;
    target.tvProofOfAssets = null;
    target.llProofOfAssets = null;

    // Listeners are removed through the stored references because the fragment's fields were
    // already nulled above. Each removed listener held the fragment as its target.
    viewResidenceBooklet.setOnClickListener(null);
    viewResidenceBooklet = null;
    viewHouse.setOnClickListener(null);
    viewHouse = null;
    viewMarriageCardPhotos.setOnClickListener(null);
    viewMarriageCardPhotos = null;
    viewSpouseIdPhoto.setOnClickListener(null);
    viewSpouseIdPhoto = null;
    viewLocationDocuments.setOnClickListener(null);
    viewLocationDocuments = null;
    viewProofOfAssets.setOnClickListener(null);
    viewProofOfAssets = null;
  }
}
