// Stand-in for the Megvii ID card scanner screen (com.megvii.idcardlib.IDCardScanActivity), a
// device SDK, written from its caller (loan/faceid/scanner/ScannerIDCardFragment). Without the
// scanner's recognizer it takes a picture of the card with the device's camera app and returns
// it: RESULT_OK with "side" (as passed) and "idcardImg" (JPEG bytes); RESULT_CANCELED when there
// is no camera app or the user cancels.
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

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
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (picture == null) {
            setResult(RESULT_CANCELED);
        } else {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            Intent result = new Intent();
            result.putExtra("side", getIntent().getIntExtra("side", 0));
            result.putExtra("idcardImg", jpeg.toByteArray());
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
