/*
 * Connects SuggestFragment to its inflated layout by finding the suggestion field and the submit
 * button by id and writing them into the fragment's fields, and clears those fields again on
 * unbind.
 */
package com.ixvavio.app.biz.mine.about.suggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class SuggestFragment_ViewBinding implements Unbinder {
  private SuggestFragment target;

  @UiThread
  public SuggestFragment_ViewBinding(SuggestFragment target, View source) {
    this.target = target;

    // Throws if a view is absent or of another type, so the layout must hold both ids.
    target.et_Suggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'et_Suggestion'", EditText.class);
    target.btn_Submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_Submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestFragment target = this.target;
    // A second unbind fails fast instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Suggestion = null;
    target.btn_Submit = null;
  }
}
