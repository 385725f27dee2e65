package com.ixvavio.app.biz.chat;

import android.content.Intent;

/**
 * A screen hosting the IM conversation list: it reads the intent that opened it, shows the list
 * and connects to the IM when needed.
 */
public interface MessageView {

    /** Shows the list when the intent carries the conversation list URI. */
    void handleIntent2(Intent intent);

    void showConversationList();

    /** Connects to the IM with the user's token, then shows the list. */
    void connectRongIM(String token);
}
