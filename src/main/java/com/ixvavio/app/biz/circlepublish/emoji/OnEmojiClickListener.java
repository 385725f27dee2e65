package com.ixvavio.app.biz.circlepublish.emoji;

/**
 * Clicks in the emoji panel: an emoji to insert, or the delete key.
 */
public interface OnEmojiClickListener {

    void onDeleteClick();

    void onEmojiClick(String emoji);
}
