package com.ixvavio.app.biz.imagezoom.largepreview.source;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * A large image read from a stream (read once, when the decoder is made).
 */
public class InputStreamImageSource implements ImageSource {

    private final InputStream inputStream;

    public InputStreamImageSource(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder createRegionDecoder() throws IOException {
        return BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
