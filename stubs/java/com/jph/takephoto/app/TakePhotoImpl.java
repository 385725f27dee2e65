// Stand-in for TakePhoto 4.x (com.jph.takephoto), written from this app's callers;
// TakePhotoImpl: starts the camera or gallery from a Fragment and turns the result into a TResult
// holding the picture's file path (a gallery picture without a file path is copied to the cache).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int PICK_FROM_CAPTURE = 1006;
    private static final int PICK_FROM_GALLERY = 1005;
    private static final String KEY_OUT_URI = "takephoto.outPutUri";

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, PICK_FROM_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == PICK_FROM_CAPTURE) {
            String path = outPutUri == null ? null : outPutUri.getPath();
            if (path == null || !new File(path).exists()) {
                listener.takeFail(TResult.of(TImage.of(path, TImage.FromType.CAMERA)), "拍照失败");
                return;
            }
            listener.takeSuccess(TResult.of(TImage.of(path, TImage.FromType.CAMERA)));
            return;
        }
        Uri uri = data == null ? null : data.getData();
        String path = uri == null ? null : pathOf(uri);
        if (path == null) {
            listener.takeFail(TResult.of(TImage.of(null, TImage.FromType.OTHER)), "选择的图片无法读取");
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(path, TImage.FromType.OTHER)));
    }

    /** The file path behind a picked picture's uri. */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // not a media store uri: read it as a stream below
        }
        File copy = new File(context.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
