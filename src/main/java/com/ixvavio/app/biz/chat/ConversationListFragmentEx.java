package com.ixvavio.app.biz.chat;

import android.content.Context;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 会话列表: the IM conversation list with the app's adapter, where muted conversations show a
 * reminder without a count.
 */
public class ConversationListFragmentEx extends ConversationListFragment {

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapterEx(context);
    }
}
