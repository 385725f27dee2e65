package com.ixvavio.app.biz.imagezoom.largepreview.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvavio.app.biz.imagezoom.largepreview.source.ImageSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an image at the view's width and scrolls it vertically (a long picture). A bitmap that
 * fits a texture is drawn as it is; a larger one is given as an ImageSource and drawn from the
 * blocks the BlockImageLoader decodes.
 */
public class LargeImageView extends View {

    private static class Block {
        final int top;
        final int bottom;
        final Bitmap bitmap;

        Block(int top, int bottom, Bitmap bitmap) {
            this.top = top;
            this.bottom = bottom;
            this.bitmap = bitmap;
        }
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<Block> blocks = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private ImageSource pendingSource;
    private BlockImageLoader loader;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private int imageWidth;
    private int imageHeight;
    private float offsetY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollImage(distanceY);
                return true;
            }
        });
    }

    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        this.onImageLoadListener = listener;
    }

    /** Shows a bitmap that fits in one texture. */
    public void setImage(Bitmap bitmap) {
        releaseLoader();
        pendingSource = null;
        this.bitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        offsetY = 0;
        if (onImageLoadListener != null) {
            onImageLoadListener.onImageSize(imageWidth, imageHeight);
        }
        invalidate();
    }

    /** Shows a large image, decoded in blocks once the view knows its width. */
    public void setImage(ImageSource source) {
        releaseLoader();
        bitmap = null;
        offsetY = 0;
        if (getWidth() == 0) {
            pendingSource = source;
        } else {
            startLoading(source);
        }
    }

    private void startLoading(ImageSource source) {
        loader = new BlockImageLoader();
        loader.load(source, getWidth(), new BlockImageLoader.OnImageLoadListener() {
            @Override
            public void onImageSize(int width, int height) {
                imageWidth = width;
                imageHeight = height;
                if (onImageLoadListener != null) {
                    onImageLoadListener.onImageSize(width, height);
                }
            }

            @Override
            public void onLoadError(Exception e) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onLoadError(e);
                }
            }
        }, (top, bottom, blockBitmap) -> {
            blocks.add(new Block(top, bottom, blockBitmap));
            invalidate();
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingSource != null && w > 0) {
            ImageSource source = pendingSource;
            pendingSource = null;
            startLoading(source);
        }
    }

    private float scale() {
        return imageWidth == 0 ? 1f : getWidth() / (float) imageWidth;
    }

    private void scrollImage(float dy) {
        float max = Math.max(0, imageHeight * scale() - getHeight());
        offsetY = Math.max(0, Math.min(max, offsetY + dy));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = scale();
        float shownHeight = imageHeight * scale;
        // A picture shorter than the view is centred vertically.
        float top = shownHeight < getHeight() ? (getHeight() - shownHeight) / 2 : -offsetY;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(0, top, getWidth(), top + shownHeight), paint);
            return;
        }
        for (Block block : blocks) {
            RectF dst = new RectF(0, top + block.top * scale, getWidth(), top + block.bottom * scale);
            if (dst.bottom < 0 || dst.top > getHeight()) {
                continue;
            }
            canvas.drawBitmap(block.bitmap, new Rect(0, 0, block.bitmap.getWidth(), block.bitmap.getHeight()), dst, paint);
        }
    }

    private void releaseLoader() {
        if (loader != null) {
            loader.release();
            loader = null;
        }
        blocks.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseLoader();
        super.onDetachedFromWindow();
    }
}
