package com.ixvavio.app.utils.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Records a short video and reads facts from a video file. startRecord opens the recorder
 * (VideoCaptureActivity over the phone's camera app); its result comes back to the caller's
 * onActivityResult with "result_type" 4002 and the file under "output_path".
 */
public class VideoCaptureUtils {

    public static final int RESULT_TYPE_RECORDED = 4002;
    public static final String EXTRA_RESULT_TYPE = "result_type";
    public static final String EXTRA_OUTPUT_PATH = "output_path";

    private static final VideoCaptureUtils INSTANCE = new VideoCaptureUtils();

    private int minDurationMs = 1000;
    private int maxDurationMs = 15 * 1000;

    private VideoCaptureUtils() {
    }

    public static VideoCaptureUtils getInstance() {
        return INSTANCE;
    }

    /** The shortest and longest recording allowed, in milliseconds, for the next startRecord. */
    public void setRecordDuration(int minMs, int maxMs) {
        this.minDurationMs = minMs;
        this.maxDurationMs = maxMs;
    }

    public void startRecord(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoCaptureActivity.class);
        intent.putExtra(VideoCaptureActivity.EXTRA_MIN_DURATION, minDurationMs);
        intent.putExtra(VideoCaptureActivity.EXTRA_MAX_DURATION, maxDurationMs);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The video's length in milliseconds as text, e.g. "15300"; "0" when it can't be read. */
    public static String getDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return "0";
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? "0" : duration;
        } catch (RuntimeException e) {
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // already released
            }
        }
    }

    /** The video's first frame, or null when it can't be read. */
    public static Bitmap getThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // already released
            }
        }
    }
}
