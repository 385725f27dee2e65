package com.ixvavio.app.biz.imagezoom.largepreview.largeimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.ixvavio.app.biz.imagezoom.largepreview.source.ImageSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image too large for one texture as horizontal blocks: the decoder reads each block of
 * the source, scaled down (by a power of two) to about the width it is shown at. The blocks come
 * back on the main thread, top to bottom.
 */
public class BlockImageLoader {

    /** Height of one block in source pixels before sampling. */
    static final int BLOCK_HEIGHT = 1024;

    public interface OnImageLoadListener {
        void onImageSize(int imageWidth, int imageHeight);

        void onLoadError(Exception e);
    }

    /** Receives each decoded block. */
    interface BlockListener {
        void onBlockLoaded(int top, int bottom, Bitmap bitmap);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    private volatile boolean released;

    /** Reads the image size and decodes all blocks for a view this wide. */
    void load(final ImageSource source, final int viewWidth, final OnImageLoadListener listener,
              final BlockListener blockListener) {
        executor.execute(() -> {
            try {
                decoder = source.createRegionDecoder();
                imageWidth = decoder.getWidth();
                imageHeight = decoder.getHeight();
                mainHandler.post(() -> {
                    if (!released && listener != null) {
                        listener.onImageSize(imageWidth, imageHeight);
                    }
                });
                int sample = sampleSize(imageWidth, viewWidth);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                for (Rect block : blocks(imageWidth, imageHeight)) {
                    if (released) {
                        return;
                    }
                    final Bitmap bitmap = decoder.decodeRegion(block, options);
                    final int top = block.top;
                    final int bottom = block.bottom;
                    mainHandler.post(() -> {
                        if (!released) {
                            blockListener.onBlockLoaded(top, bottom, bitmap);
                        }
                    });
                }
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    if (!released && listener != null) {
                        listener.onLoadError(e);
                    }
                });
            }
        });
    }

    int getImageWidth() {
        return imageWidth;
    }

    int getImageHeight() {
        return imageHeight;
    }

    /** Stops loading and frees the decoder. */
    void release() {
        released = true;
        executor.execute(() -> {
            if (decoder != null) {
                decoder.recycle();
                decoder = null;
            }
        });
        executor.shutdown();
    }

    static int sampleSize(int imageWidth, int viewWidth) {
        int sample = 1;
        while (viewWidth > 0 && imageWidth / (sample * 2) >= viewWidth) {
            sample *= 2;
        }
        return sample;
    }

    static List<Rect> blocks(int width, int height) {
        List<Rect> blocks = new ArrayList<>();
        for (int top = 0; top < height; top += BLOCK_HEIGHT) {
            blocks.add(new Rect(0, top, width, Math.min(height, top + BLOCK_HEIGHT)));
        }
        return blocks;
    }
}
