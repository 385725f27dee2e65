package com.ixvavio.app.video.manager;

import com.ixvavio.app.video.player.VideoPlayer;

/**
 * Keeps the one VideoPlayer playing: starting another player stops the first; a screen going
 * away stops or releases it; back leaves its full screen first.
 */
public class VideoPlaybackManager {

    private static final VideoPlaybackManager INSTANCE = new VideoPlaybackManager();

    private VideoPlayer currentPlayer;

    private VideoPlaybackManager() {
    }

    public static VideoPlaybackManager getInstance() {
        return INSTANCE;
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** This player starts: the one playing before it stops. */
    public void setCurrentPlayer(VideoPlayer player) {
        VideoPlayer previous = currentPlayer;
        currentPlayer = player;
        if (previous != null && previous != player) {
            previous.release();
        }
    }

    /** Back pressed: a player in full screen leaves it and takes the press (true). */
    public boolean handleBackPressed() {
        if (currentPlayer != null && currentPlayer.isFullScreen()) {
            currentPlayer.exitFullScreen();
            return true;
        }
        return false;
    }

    /** The screen is no longer seen: the playing video pauses. */
    public void stopPlayback() {
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pause();
        }
    }

    /** The screen ends: the player lets go of the video. */
    public void release() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
