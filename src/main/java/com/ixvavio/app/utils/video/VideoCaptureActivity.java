package com.ixvavio.app.utils.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The recorder VideoCaptureUtils.startRecord opens: it has the phone's camera app record a video
 * of at most the given length, copies it into the app's cache, refuses one shorter than the
 * given minimum, and hands the file back as "result_type" 4002 with its "output_path".
 */
public class VideoCaptureActivity extends Activity {

    static final String EXTRA_MIN_DURATION = "min_duration";
    static final String EXTRA_MAX_DURATION = "max_duration";

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int maxMs = getIntent().getIntExtra(EXTRA_MAX_DURATION, 15 * 1000);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, maxMs / 1000));
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可以录像的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Uri video = data == null ? null : data.getData();
        File file = resultCode == RESULT_OK && video != null ? copyToCache(video) : null;
        if (file == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int minMs = getIntent().getIntExtra(EXTRA_MIN_DURATION, 0);
        long duration = Long.parseLong(VideoCaptureUtils.getDuration(file.getAbsolutePath()));
        if (duration < minMs) {
            file.delete();
            Toast.makeText(this, "视频不能短于" + Math.max(1, minMs / 1000) + "秒", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(VideoCaptureUtils.EXTRA_RESULT_TYPE, VideoCaptureUtils.RESULT_TYPE_RECORDED);
        result.putExtra(VideoCaptureUtils.EXTRA_OUTPUT_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    private File copyToCache(Uri video) {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(video);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
