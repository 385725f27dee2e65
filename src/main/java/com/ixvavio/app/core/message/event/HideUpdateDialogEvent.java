package com.ixvavio.app.core.message.event;

/**
 * Asks the update dialog to close (posted from the React Native bridge).
 */
public class HideUpdateDialogEvent {
}
