// Stand-in for RongCloud IM kit (io.rong.imkit.manager.AudioPlayManager), written from the app's
// callers: the player of voice messages. The local IM plays none itself, so stopPlay has only a
// player to stop when one was handed to it.
package io.rong.imkit.manager;

import android.media.MediaPlayer;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer player;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not started: nothing to stop
            }
            player.release();
            player = null;
        }
    }
}
