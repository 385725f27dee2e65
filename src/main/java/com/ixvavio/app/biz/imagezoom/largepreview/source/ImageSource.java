package com.ixvavio.app.biz.imagezoom.largepreview.source;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

/**
 * Where a large image is read from, for decoding it block by block.
 */
public interface ImageSource {

    BitmapRegionDecoder createRegionDecoder() throws IOException;
}
