/*
 * Extends the IM kit's conversation list adapter to decide, row by row, whether unread messages
 * show a count. bindView sets the unread type from the conversation's notification status and then
 * lets the parent bind the row.
 */
package com.ixvavio.app.biz.chat;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * <p>
 * 会话列表适配器
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    /**
     * 构造函数
     *
     * @param context 应用上下文。
     */
    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    //免打扰的会话只提醒不计数
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // A null row returns before super.bindView, so the view is left as it was.
        if (data == null) return;
        // A notification status value of 0 gives a reminder without a count; any other value gives
        // a reminder with a count.
        if (data.getNotificationStatus().getValue() == 0) {
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }else {
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING);
        }
        super.bindView(v, position, data);
    }


}
