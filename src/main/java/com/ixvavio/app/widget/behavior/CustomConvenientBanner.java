package com.ixvavio.app.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The headline banner: a ConvenientBanner that turns its pages only while it is on screen. It
 * stops turning when it leaves the window or is hidden, and goes on where it was when it comes
 * back.
 */
public class CustomConvenientBanner<T> extends ConvenientBanner<T> {

    private long turningTime;

    public CustomConvenientBanner(Context context) {
        super(context);
    }

    public CustomConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CustomConvenientBanner<T> startTurning(long autoTurningTime) {
        this.turningTime = autoTurningTime;
        super.startTurning(autoTurningTime);
        return this;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (turningTime <= 0) {
            return;
        }
        if (visibility == View.VISIBLE) {
            if (!isTurning()) {
                super.startTurning(turningTime);
            }
        } else if (isTurning()) {
            stopTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isTurning()) {
            stopTurning();
        }
        super.onDetachedFromWindow();
    }
}
