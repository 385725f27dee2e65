package com.ixvavio.app.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;

/**
 * Playback of voice posts and comments. One voice plays at a time through VoicePlayerManager; this
 * class is the publish and reply screens' view of it: whether the user's own recording (a local
 * file) is loaded or playing, stopping it, and letting go of it when the screen ends.
 */
public class AudioPlayerManager {

    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /** True when the voice loaded into the player is a recording on the phone (not a web address). */
    public boolean hasRecording() {
        String source = VoicePlayerManager.getInstance().getSource();
        return !TextUtils.isEmpty(source) && !source.contains("://") && new File(source).exists();
    }

    public boolean isPlaying() {
        return VoicePlayerManager.getInstance().isPlaying();
    }

    public void stopPlay() {
        VoicePlayerManager.getInstance().stop();
    }

    /** While a screen is not active no voice plays; going inactive stops the one playing. */
    public void setActive(boolean active) {
        VoicePlayerManager.getInstance().setActive(active);
    }

    /**
     * The screen ends: the player lets go of the voice. When the screen's state was saved (it is
     * being recreated) the loaded source is kept so the new screen finds its recording again.
     */
    public void release(boolean stateSaved) {
        VoicePlayerManager.getInstance().release(stateSaved);
    }

    /**
     * Plays one voice at a time from a web address or a file; starting another stops the first.
     */
    public static class VoicePlayerManager {

        private static final VoicePlayerManager INSTANCE = new VoicePlayerManager();

        private MediaPlayer player;
        private String source;
        private boolean active = true;

        private VoicePlayerManager() {
        }

        public static VoicePlayerManager getInstance() {
            return INSTANCE;
        }

        /**
         * Starts the voice; completion or an error is reported to the listeners (and the player
         * stops). Does nothing while the screen is not active or for an empty address.
         */
        public void play(String url, final MediaPlayer.OnCompletionListener completionListener,
                         final MediaPlayer.OnErrorListener errorListener) {
            stop();
            if (!active || TextUtils.isEmpty(url)) {
                return;
            }
            source = url;
            final MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (player == mp) {
                            mp.start();
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stop();
                        if (completionListener != null) {
                            completionListener.onCompletion(mp);
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        stop();
                        return errorListener != null && errorListener.onError(mp, what, extra);
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                stop();
                if (errorListener != null) {
                    errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        }

        /** True from play() until the voice ends, fails or is stopped. */
        public boolean isPlaying() {
            return player != null;
        }

        public void stop() {
            MediaPlayer current = player;
            player = null;
            if (current != null) {
                try {
                    current.stop();
                } catch (IllegalStateException ignored) {
                    // not started yet
                }
                current.release();
            }
        }

        /** Stops and forgets the voice. */
        public void release() {
            release(false);
        }

        void release(boolean keepSource) {
            stop();
            if (!keepSource) {
                source = null;
            }
        }

        public void setActive(boolean active) {
            this.active = active;
            if (!active) {
                stop();
            }
        }

        String getSource() {
            return source;
        }
    }
}
