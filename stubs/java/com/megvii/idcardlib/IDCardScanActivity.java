// Stand-in for the Megvii ID card scanner screen (com.megvii.idcardlib.IDCardScanActivity), a
// device SDK, written from its caller (loan/faceid/scanner/ScannerIDCardFragment). Without the
// scanner's recognizer it takes a picture of the card with the device's camera app and returns
// it: RESULT_OK with "side" (as passed) and "idcardImg" (the picture's bytes: the camera's
// thumbnail as JPEG, or the picture it saved, as saved); RESULT_CANCELED when there is no camera
// app or the user cancels.
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IDCardScanActivity extends Activity {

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
        byte[] bytes = resultCode == RESULT_OK && data != null ? picture(data) : null;
        if (bytes == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, result(bytes));
        }
        finish();
    }

    /** The answer to the caller for the picture taken. */
    protected Intent result(byte[] bytes) {
        Intent result = new Intent();
        result.putExtra("side", getIntent().getIntExtra("side", 0));
        result.putExtra("idcardImg", bytes);
        return result;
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
