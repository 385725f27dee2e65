package com.ixvavio.app.biz.circlepublish.videoinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavio.app.biz.circlepublish.InputBoard;
import com.ixvavio.app.biz.circlepublish.video.player.ShortVideoPlayerActivity;

/**
 * The video board: the recorded clip's cover with its length; a tap plays it, the cross drops it.
 */
public class VideoInputBoard extends InputBoard {

    static final String KEY_VIDEO_PATH = "video_path";
    static final String KEY_VIDEO_DURATION = "video_duration";
    static final String KEY_VIDEO_COVER = "video_cover";

    private Fragment fragment;
    private ImageView coverView;
    private TextView durationText;
    private String videoPath;
    private int duration;
    private String coverPath;

    public void attach(ViewGroup container, Fragment fragment) {
        this.fragment = fragment;
        attach(container);
    }

    @Override
    protected View createView(Context context) {
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(Color.BLACK);
        frame.addView(coverView, new FrameLayout.LayoutParams(size, size));
        durationText = new TextView(context);
        durationText.setTextColor(Color.WHITE);
        frame.addView(durationText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#99000000"));
        delete.setGravity(Gravity.CENTER);
        frame.addView(delete, new FrameLayout.LayoutParams(size / 5, size / 5, Gravity.TOP | Gravity.END));
        root.addView(frame);
        coverView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("crop_path", videoPath);
            v.getContext().startActivity(ShortVideoPlayerActivity.createIntent(v.getContext(), bundle));
        });
        delete.setOnClickListener(v -> {
            videoPath = null;
            duration = 0;
            coverPath = null;
            coverView.setImageBitmap(null);
            durationText.setText("");
            setVisibility(View.GONE);
        });
        return root;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Length in seconds. */
    public int getVideoDuration() {
        return duration;
    }

    public void setDuration(int seconds) {
        this.duration = seconds;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** Shows the cover and the length (ms as text), which becomes the video's length. */
    public void showPreview(String durationMs, Bitmap cover) {
        if (coverView == null) {
            return;
        }
        coverView.setImageBitmap(cover);
        long seconds = 0;
        try {
            seconds = Long.parseLong(durationMs) / 1000;
        } catch (NumberFormatException ignored) {
            seconds = duration;
        }
        duration = (int) seconds;
        durationText.setText(seconds + "\"");
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.getString(KEY_VIDEO_PATH) != null) {
            videoPath = savedInstanceState.getString(KEY_VIDEO_PATH);
            duration = savedInstanceState.getInt(KEY_VIDEO_DURATION);
            coverPath = savedInstanceState.getString(KEY_VIDEO_COVER);
        }
    }
}
