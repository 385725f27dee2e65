// Stand-in for the Megvii liveness check screen (com.megvii.livenesslib.LivenessActivity), a
// device SDK, written from its caller (loan/faceid/bioassay/BioAssayFragment). Without the
// liveness detector it takes a picture of the face with the device's camera app (as the ID card
// scanner, IDCardScanActivity, does) and returns
// RESULT_OK with "images" (a HashMap with "image_best", the picture's bytes: the camera's
// thumbnail as JPEG, or the picture it saved, as saved) and "delta", the check's proof: the
// picture's SHA-256 (Base64) when it is a photo the check can use (it decodes, at least 200
// pixels on each side), else empty (the check failed); RESULT_CANCELED when there is no camera
// app or the user cancels.
package com.megvii.livenesslib;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.megvii.idcardlib.IDCardScanActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class LivenessActivity extends IDCardScanActivity {

    private static final int MIN_SIDE = 200;

    @Override
    protected Intent result(byte[] bytes) {
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", bytes);
        Intent result = new Intent();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        result.putExtra("delta", bounds.outWidth >= MIN_SIDE && bounds.outHeight >= MIN_SIDE ? proof(bytes) : "");
        result.putExtra("images", images);
        return result;
    }

    private static String proof(byte[] picture) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(picture), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
