/*
 * Compound view that shows a voice clip's length and a speaker icon, and hands playback to the
 * shared AudioPlayerManager.VoicePlayerManager. setAudio must be called first to supply the URL.
 * play and playWithListener switch the icon to the voice_anim frame animation, set playing and
 * pass the URL to the manager. stopPlayback stops the animation, restores the still voice3 icon,
 * clears playing and stops the manager.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.AudioPlayerManager;

public class VoiceView extends RelativeLayout {

    private TextView lengthText;
    private ImageView voiceIcon;
    private String audioUrl;
    private AnimationDrawable animDrawable;
    private Context context;

    public VoiceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private RelativeLayout rootView = null;
    private void initView() {
        if (rootView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true the inflater returns the root it was given, so rootView is
            // this view, and the layout's children become its children.
            rootView = (RelativeLayout) layoutInflater.inflate(R.layout.view_voice, this, true);
        }
        voiceIcon = rootView.findViewById(R.id.iv_voice);
        lengthText = rootView.findViewById(R.id.tv_length);
    }

    public void setAudio(String url, int length) {
        this.audioUrl = url;
        // The length and the two-quote mark are passed as the format arguments of the two_words
        // string resource.
        lengthText.setText(context.getString(R.string.two_words, length, "''"));

    }

    private boolean playing = false;

    public void play() {
        startAnimation();
        playing = true;
        // Completion and error both route to stopPlayback, so the icon and the playing flag reset
        // however playback ends.
        AudioPlayerManager.VoicePlayerManager.getInstance().play(audioUrl, mediaPlayer -> stopPlayback(), (mediaPlayer, i, i1) -> {
            stopPlayback();
            return false;
        });
    }

    public void stopAnimation() {

        Drawable drawable = voiceIcon.getDrawable();
        // Only an AnimationDrawable is stopped and replaced; if the icon already shows a still
        // image, only the flag is cleared.
        if (drawable instanceof AnimationDrawable) {
            animDrawable = (AnimationDrawable) voiceIcon.getDrawable();
            if (animDrawable != null) {
                animDrawable.stop();

                voiceIcon.setImageResource(R.drawable.voice3);
            }
        }

        playing = false;

    }

    public void stopPlayback() {

        stopAnimation();

        AudioPlayerManager.VoicePlayerManager.getInstance().stop();

    }

    public void startAnimation() {
        voiceIcon.setImageResource(R.drawable.voice_anim);
        // The cast relies on voice_anim being a frame-animation drawable.
        animDrawable = (AnimationDrawable) voiceIcon.getDrawable();
        animDrawable.start();
    }

    public void playWithListener(MediaPlayer.OnCompletionListener listener) {
        startAnimation();
        playing = true;

        // On completion the caller's listener runs in place of stopPlayback, so resetting the icon
        // and flag after a normal end is left to that listener; the error path still calls
        // stopPlayback.
        AudioPlayerManager.VoicePlayerManager.getInstance().play(audioUrl, listener, (mediaPlayer, i, i1) -> {
            stopPlayback();
            return false;
        });
    }

    public boolean isPlaying() {
        return playing;
    }


}
