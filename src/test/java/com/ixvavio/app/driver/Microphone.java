package com.ixvavio.app.driver;

import android.media.MediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The phone's microphone for the Driver's "hear <file>" step: a MediaRecorder that, when the app
 * stops it, has written what the microphone heard (the sound file the step named) to the file the
 * app recorded to. Robolectric's own recorder writes nothing. Registered in
 * robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    private static byte[] heard;

    /** From now on the microphone hears this sound (null: silence, nothing is written). */
    static void hear(byte[] sound) {
        heard = sound;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (heard != null && getOutputPath() != null) {
            try (OutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(heard);
            } catch (IOException e) {
                throw new IllegalStateException("the recording could not be written", e);
            }
        }
    }
}
