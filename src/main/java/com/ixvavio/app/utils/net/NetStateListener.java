package com.ixvavio.app.utils.net;

/**
 * Told by NetStateChangeReceiver when the network goes or comes back.
 */
public interface NetStateListener {

    void onNetConnected(int netType);

    void onNetDisconnected();
}
