/*
 * Binds the RecyclerView with id rv_mine_topic to MineTopicFragment's mRecyclerView field and
 * clears that field again on unbind. The constructor must run first, and unbind can succeed only
 * once, because it nulls target and then throws on a second call.
 */
package com.ixvavio.app.biz.shortvideo.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvavio.app.R;

public class MineTopicFragment_ViewBinding implements Unbinder {
    private MineTopicFragment target;

    @UiThread
    public MineTopicFragment_ViewBinding(MineTopicFragment target, View source) {
        this.target = target;

        // Throws if rv_mine_topic is absent from source or is not a RecyclerView, so the
        // fragment's layout must contain it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine_topic, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTopicFragment target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
