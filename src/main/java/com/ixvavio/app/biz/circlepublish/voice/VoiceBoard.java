package com.ixvavio.app.biz.circlepublish.voice;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * The voice board of an input bar: a VoiceRecorderHelper put into the bar's extension container
 * once (create) and then only shown or hidden.
 */
public class VoiceBoard {

    static final String KEY_AUDIO = "audio";
    static final String KEY_AUDIO_LENGTH = "audio_length";

    private VoiceRecorderHelper helper;
    private Uri restoredUri;
    private int restoredLength;

    public boolean isCreated() {
        return helper != null;
    }

    /** Builds the recorder into the container; mode as VoiceRecorderHelper's. */
    public void create(ViewGroup container, Fragment fragment, int mode) {
        helper = new VoiceRecorderHelper();
        helper.init(container, fragment);
        helper.setMode(mode);
        helper.setAudio(restoredUri, restoredLength);
        helper.getView().setVisibility(View.GONE);
    }

    public void setVisibility(int visibility) {
        if (helper != null) {
            helper.getView().setVisibility(visibility);
        }
    }

    public int getVisibility() {
        return helper == null ? View.GONE : helper.getView().getVisibility();
    }

    public Uri getVoiceUri() {
        return helper == null ? restoredUri : helper.getAudioUri();
    }

    public int getVoiceDuration() {
        return helper == null ? restoredLength : helper.getAudioLength();
    }

    /** The screen goes away: the helper ends a recording in progress and stops a voice playing. */
    public void pause() {
        if (helper != null) {
            helper.pause();
        }
    }

    /** The screen comes back: voices may play again. */
    public void resume() {
        if (helper != null) {
            helper.resume();
        }
    }

    /** Takes back the recording the screen saved ("audio", "audio_length"). */
    public void restoreState(Bundle savedInstanceState) {
        Uri uri = savedInstanceState.getParcelable(KEY_AUDIO);
        int length = savedInstanceState.getInt(KEY_AUDIO_LENGTH);
        if (helper != null) {
            helper.setAudio(uri, length);
        } else {
            restoredUri = uri;
            restoredLength = length;
        }
    }
}
