// Stand-in for the Megvii liveness check screen (com.megvii.livenesslib.LivenessActivity), a
// device SDK, written from its caller (loan/faceid/bioassay/BioAssayFragment). Without the
// liveness detector it takes a picture of the face with the device's camera app and returns
// RESULT_OK with "images" (a HashMap with "image_best", the picture's bytes: the camera's
// thumbnail as JPEG, or the picture it saved, as saved) and "delta", the check's proof: the
// picture's SHA-256 (Base64) when it is a photo the check can use (it decodes, at least 200
// pixels on each side), else empty (the check failed); RESULT_CANCELED when there is no camera
// app or the user cancels.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class LivenessActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private static final int MIN_SIDE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        byte[] bytes = resultCode == RESULT_OK && data != null ? picture(data) : null;
        if (bytes == null) {
            setResult(RESULT_CANCELED);
        } else {
            HashMap<String, byte[]> images = new HashMap<>();
            images.put("image_best", bytes);
            Intent result = new Intent();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            result.putExtra("delta", bounds.outWidth >= MIN_SIDE && bounds.outHeight >= MIN_SIDE ? proof(bytes) : "");
            result.putExtra("images", images);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static String proof(byte[] picture) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(picture), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The picture the camera app answered with: its thumbnail ("data"), as JPEG, or the picture
     * it saved (the result's address), as saved; null when it gave none.
     */
    private byte[] picture(Intent data) {
        Bitmap thumbnail = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (thumbnail != null) {
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            return bytes.toByteArray();
        }
        if (data.getData() == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
