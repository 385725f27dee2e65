/*
 * Binds PublishAnnounceFragment's two EditText fields and its counter TextView to layout views by
 * id, and unbind clears them again. initView uses all three fields, so binding has to happen
 * before it. After unbind, those fields are null.
 */
package com.ixvavio.app.biz.mine.orginzation.announce.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class PublishAnnounceFragment_ViewBinding implements Unbinder {
  private PublishAnnounceFragment target;

  @UiThread
  public PublishAnnounceFragment_ViewBinding(PublishAnnounceFragment target, View source) {
    this.target = target;

    // Throws if an id is absent or its view has another type. The quoted field name goes into the
    // message.
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'editTextTitle'", EditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", EditText.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAnnounceFragment target = this.target;
    // target is nulled below, so clearing a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextTitle = null;
    target.editTextContent = null;
    target.tv_length = null;
  }
}
