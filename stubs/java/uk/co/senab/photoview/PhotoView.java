// Stand-in for PhotoView 1.x (uk.co.senab.photoview), written from this app's callers: an ImageView
// whose photo can be zoomed and panned (see PhotoViewAttacher) and that reports taps on the photo.
// A click without a touch position (accessibility, performClick) counts as a tap at the centre.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        attacher = new PhotoViewAttacher(this);
        setClickable(true);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the attacher draws through the image matrix
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        attacher.tap(getWidth() / 2f, getHeight() / 2f);
        return handled;
    }
}
