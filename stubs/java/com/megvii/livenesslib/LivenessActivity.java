// Stand-in for the Megvii liveness check screen (com.megvii.livenesslib.LivenessActivity), a
// device SDK, written from its caller (loan/faceid/bioassay/BioAssayFragment). Without the
// liveness detector it takes a picture of the face with the device's camera app and returns
// RESULT_OK with "images" (a HashMap with "image_best", JPEG bytes) and an empty "delta" (no
// liveness proof was made, which the caller reads as a failed check); RESULT_CANCELED when there
// is no camera app or the user cancels.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class LivenessActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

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
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (picture == null) {
            setResult(RESULT_CANCELED);
        } else {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            HashMap<String, byte[]> images = new HashMap<>();
            images.put("image_best", jpeg.toByteArray());
            Intent result = new Intent();
            result.putExtra("delta", "");
            result.putExtra("images", images);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
