/*
 * Links PublicScopeFragment's view fields to the views with matching ids under a root view, and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * and names the quoted field when a view is missing or has the wrong type. unbind works only once:
 * it nulls target first, so a second call throws IllegalStateException.
 */
package com.ixvavio.app.biz.circlepublish.publicscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PublicScopeFragment_ViewBinding implements Unbinder {

  private PublicScopeFragment target;

  @UiThread
  public PublicScopeFragment_ViewBinding(PublicScopeFragment target, View source) {
    // Kept so that unbind can reach the same fragment.
    this.target = target;

    // Every field is required, so any layout used with this fragment must contain all ten ids.
    target.tvPublicMark = Utils.findRequiredViewAsType(source, R.id.tv_public_mark, "field "
        + "'tvPublicMark'", TextView.class);
    target.imgPublic = Utils.findRequiredViewAsType(source, R.id.img_public, "field "
        + "'imgPublic'", ImageView.class);
    target.rlytPublic = Utils.findRequiredViewAsType(source, R.id.rlyt_public, "field "
        + "'rlytPublic'", RelativeLayout.class);
    target.tvVillageMark = Utils.findRequiredViewAsType(source, R.id.tv_village_mark, "field "
        + "'tvVillageMark'", TextView.class);
    target.imgVillage = Utils.findRequiredViewAsType(source, R.id.img_village, "field "
        + "'imgVillage'", ImageView.class);
    target.rlytVillageVisible = Utils.findRequiredViewAsType(source, R.id.rlyt_village_visible,
        "field 'rlytVillageVisible'", RelativeLayout.class);
    target.tvPartMark = Utils.findRequiredViewAsType(source, R.id.tv_part_mark, "field "
        + "'tvPartMark'", TextView.class);
    target.imgPart = Utils.findRequiredViewAsType(source, R.id.img_part, "field 'imgPart'",
        ImageView.class);
    target.rlytPartVisible = Utils.findRequiredViewAsType(source, R.id.rlyt_part_visible,
        "field 'rlytPartVisible'", RelativeLayout.class);
    target.recyclerviewOrginazationList = Utils.findRequiredViewAsType(source,
        R.id.recyclerview_orginazation_list,
        "field 'recyclerviewOrginazationList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicScopeFragment target = this.target;
    // Guards against clearing twice, since target is set to null before the fields are cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releasing these references lets the old views be collected while the fragment object lives
    // on.
    target.tvPublicMark = null;
    target.imgPublic = null;
    target.rlytPublic = null;
    target.tvVillageMark = null;
    target.imgVillage = null;
    target.rlytVillageVisible = null;
    target.tvPartMark = null;
    target.imgPart = null;
    target.rlytPartVisible = null;
    target.recyclerviewOrginazationList = null;
  }
}
