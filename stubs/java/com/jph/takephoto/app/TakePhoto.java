// Stand-in for TakePhoto 4.x (com.jph.takephoto), written from this app's callers;
// takes a picture with the camera or picks one from the gallery and reports it to a TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Opens the camera; the photo is written to outPutUri (a file). */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the gallery to pick one picture. */
    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
