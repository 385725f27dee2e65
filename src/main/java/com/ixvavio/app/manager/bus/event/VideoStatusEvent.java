package com.ixvavio.app.manager.bus.event;

/**
 * Sticky state of the video attached to a post being written.
 */
public class VideoStatusEvent {

    private boolean hasVideo;

    public VideoStatusEvent(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean hasVideo() {
        return hasVideo;
    }
}
