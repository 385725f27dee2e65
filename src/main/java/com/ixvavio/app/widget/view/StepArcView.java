/*
 * Draws a circular step counter: a white ring, a green arc over it whose sweep is animated, the
 * step count in the center, a unit glyph to its right and an optional label below. updateProgress
 * is the entry point. It clamps the value, animates animatedSweep from the arc of the previous
 * count to the arc of the new one, then stores the new count as valueText and picks the label and
 * the text size. Each animation frame writes animatedSweep and calls invalidate. onDraw then
 * paints ring, arc and texts in that order, so the arc and the text sit on top of the ring.
 */
package com.ixvavio.app.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixvavio.app.R;

public class StepArcView extends View {

    /**
     * Stroke width of both arcs, and also the inset of the arc box; a stroke is drawn centered on
     * the box edge, so the inset keeps it inside the view.
     */
    private float strokeWidth = dpToPx(14);

    /**
     * Value text size
     */
    private float valueTextSize = 0;
    private float offset = 0;

    Paint progressPaint;
    Paint valuePaint;
    Paint unitPaint;
    Paint labelPaint;

    /**
     * Holds the last shown count as text. updateProgress parses it with Integer.valueOf to find
     * where the animation starts, so it must stay a plain integer string.
     */
    private String valueText = "0";

    private String label = " ";

    /**
     * Start angle of the arc
     */
    private float startAngle = 270;

    /**
     * Sweep angle of the full arc
     */
    private float sweepAngle = 360;

    /**
     * Currently progress arc sweep angle
     * It must be between 0 and sweepAngle;
     */
    private float animatedSweep = 0;

    /**
     * Animation time (ms) of the progress on arc
     */
    private int animDuration = 3000;

    /**
     * Kept so a new updateProgress can cancel a running animation first; otherwise two animators
     * would write animatedSweep in turn.
     */
    private ValueAnimator sweepAnimator;

    public StepArcView(Context context) {
        super(context);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawBaseArc(Canvas canvas, RectF box) {


        Paint basePaint = new Paint();
        basePaint.setColor(getResources().getColor(R.color.white));
        basePaint.setStrokeJoin(Paint.Join.ROUND);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setAntiAlias(true);
        basePaint.setStrokeWidth(strokeWidth);

        // Angle 270 is the top, 12 o'clock, because canvas angles run clockwise from 3 o'clock;
        // the 360 sweep closes the ring.
        canvas.drawArc(box, startAngle, sweepAngle, false, basePaint);
    }

    private void drawLabel(Canvas canvas, float centerX) {
        labelPaint = new Paint();
        labelPaint.setTextSize(dpToPx(16));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.white));
        Rect bounds = new Rect();

        labelPaint.getTextBounds(label, 0, label.length(), bounds);
        // The baseline sits below the vertical center by the label's own height plus the height of
        // valueText at valueTextSize, so the label clears the count; e.g. a 20 px label under a 60
        // px count lands 80 px below center.
        canvas.drawText(label, centerX, getHeight() / 2 + bounds.height()+ measureTextHeight(valueTextSize), labelPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2;


        // The box is a square whose side is the width minus two strokes, anchored at the top, so
        // the ring spans the view's width; e.g. width 400 and stroke 39 give a box from 39 to 361.
        // Text is placed from getHeight()/2, so ring and text line up when the view is square.
        RectF box = new RectF(0 + strokeWidth, strokeWidth, 2 * centerX - strokeWidth, 2 * centerX - strokeWidth);

        drawBaseArc(canvas, box);

        drawProgressArc(canvas, box);

        drawValueText(canvas, centerX);

        drawUnitText(canvas, centerX);

        drawLabel(canvas, centerX);
    }

    public void setTextSize(int value) {
        // The character count picks the size: up to three characters, e.g. 999, get 48dp; four or
        // more, e.g. 1000, get 30dp so longer counts fit inside the ring.
        if (String.valueOf(value).length() <= 3) {
            valueTextSize = dpToPx(48);
        } else {
            valueTextSize = dpToPx(30);
        }
    }

    private void drawProgressArc(Canvas canvas, RectF box) {
        progressPaint = new Paint();
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.game_green));

        // Draws with the current animated sweep rather than the target, so the arc grows over
        // animDuration.
        canvas.drawArc(box, startAngle, animatedSweep, false, progressPaint);
    }

    private void drawValueText(Canvas canvas, float centerX) {
        valuePaint = new Paint();
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(valueTextSize);
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        valuePaint.setTypeface(font);

        valuePaint.setColor(getResources().getColor(R.color.white));

        Rect bounds = new Rect();

        valuePaint.getTextBounds(valueText, 0, valueText.length(), bounds);
        // A baseline at the center plus half the measured glyph height centers the digits
        // vertically; both halves use integer division.
        canvas.drawText(valueText, centerX, getHeight() / 2  + bounds.height() / 2, valuePaint);

    }

    private void drawUnitText(Canvas canvas, float centerX) {
        unitPaint = new Paint();
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setAntiAlias(true);
        unitPaint.setTextSize(dpToPx(15));
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        unitPaint.setTypeface(font);

        unitPaint.setColor(getResources().getColor(R.color.white));

        Rect bounds = new Rect();
        unitPaint.getTextBounds("步", 0, 1, bounds);
        // The x offset uses the width of valueText at valueTextSize. One- or two-character counts
        // shift the glyph right by that full width, longer ones by two thirds of it; e.g. a 90 px
        // wide count puts the glyph 60 px right of center.
        if (valueText.length() <= 2) {
            canvas.drawText("步", centerX + measureTextWidth(valueTextSize), getHeight() / 2  + bounds.height() / 2, unitPaint);
        } else {
            canvas.drawText("步", centerX + measureTextWidth(valueTextSize) * 2 / 3, getHeight() / 2  + bounds.height() / 2, unitPaint);
        }
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; e.g. 14dp at density 2.75 is 38.5, plus 0.5 gives 39 px.
        return (int) (dp * density + (dp >= 0 ? .5f : -.5f));
    }


    /**
     * Measures valueText, not a passed string, with a plain default Paint, so the bold typeface
     * used for drawing is not taken into account.
     */
    public int measureTextWidth(float size) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(size);
        Rect bounds = new Rect();
        mPaint.getTextBounds(valueText, 0, valueText.length(), bounds);
        return bounds.width();
    }

    public int measureTextHeight(float size) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(size);
        Rect bounds = new Rect();
        mPaint.getTextBounds(valueText, 0, valueText.length(), bounds);
        return bounds.height();
    }

    /**
     * This method updates our arc's progress
     *
     * @param progress the value which defines angle on arc.
     *                 This is not an angle value so must be between 0 and MAX
     */
    public void updateProgress(int max, int progress) {

        // Progress is clamped to max only from above. Example: with max 10000, a previous count of
        // 2500 and progress 5000, the arc animates from 90 to 180 degrees.
        if (progress > max) progress = max;
        animateSweep(Integer.valueOf(valueText) / (float) max * sweepAngle, progress / (float) max * sweepAngle, animDuration);
        // This must follow animateSweep, which reads the old valueText as its starting point.
        valueText = String.valueOf(progress);
        // Counts of 100000 and above get the label; any lower count resets it to a blank.
        if (progress >= 100000) {
            label = "运动王";
        } else {
            label = " ";
        }
        setTextSize(progress);
    }


    private void animateSweep(float from, float to, int duration) {
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        sweepAnimator = animator;
        animator.setDuration(duration);
        animator.setTarget(animatedSweep);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame stores the value and invalidates, so onDraw repaints the arc at that
                // sweep.
                animatedSweep = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
