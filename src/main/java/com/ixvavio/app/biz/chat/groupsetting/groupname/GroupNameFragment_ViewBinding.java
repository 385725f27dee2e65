/*
 * Binds the et_groupname EditText from the inflated view into GroupNameFragment's etGroupname
 * field and clears that field again on unbind.
 */
package com.ixvavio.app.biz.chat.groupsetting.groupname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class GroupNameFragment_ViewBinding implements Unbinder {
    private GroupNameFragment target;

    @UiThread
    public GroupNameFragment_ViewBinding(GroupNameFragment target, View source) {
        this.target = target;
        // Throws with a message naming the field if the layout has no et_groupname or that view is
        // not an EditText.
        target.etGroupname = Utils.findRequiredViewAsType(source, R.id.et_groupname, "field 'etGroupname'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etGroupname = null;
        this.target = null;
    }
}
