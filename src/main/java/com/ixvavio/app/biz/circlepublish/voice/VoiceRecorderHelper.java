package com.ixvavio.app.biz.circlepublish.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavio.app.data.bean.pojo.RecordStatusDataEven;
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.VoiceView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice message into a file of the app's cache: mode 0 records while the button is
 * held, mode 1 starts and stops with a tap. A recording lasts at least 1 s and at most
 * MAX_SECONDS; it can be played back and deleted. Each change posts a sticky RecordStatusDataEven.
 */
public class VoiceRecorderHelper {

    public static final int MODE_HOLD = 0;
    public static final int MODE_TAP = 1;
    static final int MAX_SECONDS = 60;
    static final int REQUEST_RECORD_AUDIO = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Fragment fragment;
    private LinearLayout root;
    private TextView recordButton;
    private TextView statusText;
    private TextView deleteButton;
    private VoiceView voiceView;
    private MediaRecorder recorder;
    private File recordingFile;
    private Uri audioUri;
    private int audioLength;
    private long startTime;
    private boolean recording;
    private int mode = MODE_HOLD;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            int seconds = elapsedSeconds();
            statusText.setText("录音中 " + seconds + "\"");
            if (seconds >= MAX_SECONDS) {
                stopRecording();
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    /** Builds the recorder's controls into the container. */
    public void init(ViewGroup container, Fragment fragment) {
        this.fragment = fragment;
        root = new LinearLayout(container.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);

        statusText = new TextView(container.getContext());
        statusText.setTextColor(Color.parseColor("#666666"));
        root.addView(statusText);

        voiceView = new VoiceView(container.getContext());
        voiceView.setVisibility(View.GONE);
        voiceView.setOnClickListener(v -> {
            if (voiceView.isPlaying()) {
                voiceView.stopPlayback();
            } else if (audioUri != null) {
                voiceView.play();
            }
        });
        root.addView(voiceView);

        recordButton = new TextView(container.getContext());
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setTextColor(Color.WHITE);
        recordButton.setBackgroundColor(Color.parseColor("#2D8CF0"));
        recordButton.setPadding(pad, pad, pad, pad);
        root.addView(recordButton, new LinearLayout.LayoutParams(dp(160), ViewGroup.LayoutParams.WRAP_CONTENT));

        deleteButton = new TextView(container.getContext());
        deleteButton.setText("删除录音");
        deleteButton.setTextColor(Color.parseColor("#E64340"));
        deleteButton.setPadding(pad, pad, pad, pad);
        deleteButton.setOnClickListener(v -> deleteRecording());
        root.addView(deleteButton);

        setupRecordButton();
        container.addView(root);
        showState();
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (recordButton != null) {
            showState();
        }
    }

    public View getView() {
        return root;
    }

    public boolean isRecording() {
        return recording;
    }

    public Uri getAudioUri() {
        return audioUri;
    }

    public int getAudioLength() {
        return audioLength;
    }

    /** A recording kept from before (the screen was recreated). */
    public void setAudio(Uri uri, int length) {
        if (uri == null || length <= 0) {
            return;
        }
        audioUri = uri;
        audioLength = length;
        if (root != null) {
            showState();
        }
    }

    /** The screen comes back: voices may play again. */
    public void resume() {
        AudioPlayerManager.getInstance().setActive(true);
    }

    /** The screen goes away: a recording in progress ends, a voice playing stops. */
    public void pause() {
        if (recording) {
            stopRecording();
        }
        AudioPlayerManager.getInstance().setActive(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecordButton() {
        recordButton.setOnTouchListener((v, event) -> {
            if (mode != MODE_HOLD) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (recording) {
                        stopRecording();
                    }
                    return true;
                default:
                    return true;
            }
        });
        recordButton.setOnClickListener(v -> {
            if (mode != MODE_TAP) {
                return;
            }
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
    }

    private void startRecording() {
        if (recording || audioUri != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(root.getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        AudioPlayerManager.getInstance().stopPlay();
        recordingFile = new File(root.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            ToastUtils.show(root.getContext(), "无法录音，请检查录音权限");
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        handler.post(ticker);
        showState();
        EventBus.getDefault().postSticky(new RecordStatusDataEven(false));
    }

    private void stopRecording() {
        int seconds = elapsedSeconds();
        recording = false;
        handler.removeCallbacks(ticker);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        if (!stopped || seconds < 1) {
            if (recordingFile != null) {
                recordingFile.delete();
            }
            ToastUtils.show(root.getContext(), "录音时间太短");
        } else {
            audioUri = Uri.fromFile(recordingFile);
            audioLength = Math.min(seconds, MAX_SECONDS);
        }
        showState();
        EventBus.getDefault().postSticky(new RecordStatusDataEven(audioUri != null));
    }

    private void deleteRecording() {
        if (recording) {
            return;
        }
        voiceView.stopPlayback();
        if (audioUri != null && "file".equals(audioUri.getScheme())) {
            new File(audioUri.getPath()).delete();
        }
        audioUri = null;
        audioLength = 0;
        showState();
        EventBus.getDefault().postSticky(new RecordStatusDataEven(false));
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void showState() {
        boolean hasAudio = audioUri != null;
        voiceView.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        recordButton.setVisibility(hasAudio ? View.GONE : View.VISIBLE);
        if (hasAudio) {
            voiceView.setAudio(audioUri.toString(), audioLength);
            statusText.setText("录音 " + audioLength + "\"，点击播放");
        } else if (recording) {
            recordButton.setText(mode == MODE_HOLD ? "松开 结束" : "点击 结束");
        } else {
            recordButton.setText(mode == MODE_HOLD ? "按住 说话" : "点击 录音");
            statusText.setText("最长可录" + MAX_SECONDS + "秒");
        }
    }

    private int dp(int value) {
        return (int) (value * root.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
