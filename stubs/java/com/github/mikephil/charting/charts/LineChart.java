// Stand-in for MPAndroidChart (com.github.mikephil.charting) LineChart, written from this app's
// callers: a View that plots the LineData set on it on a Canvas (axes with formatted labels, grid,
// line, circles, fill, values, legend, description) and lets a touch pick the nearest point, which is
// highlighted and reported to the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private OnChartValueSelectedListener mSelectionListener;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mHighlightPerDrag = true;
    private boolean mDrawGridBackground = false;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private Highlight mHighlight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float left, top, right, bottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- settings ----

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    // ---- data ----

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /** Removes the data and the highlight; the chart shows its no-data text. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Recomputes the axes after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null && mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        invalidate();
    }

    public Highlight getHighlight() {
        return mHighlight;
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    // ---- drawing ----

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private void textStyle(com.github.mikephil.charting.components.ComponentBase c) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(c.getTypeface());
        paint.setTextSize(dp(c.getTextSize()));
        paint.setColor(c.getTextColor());
    }

    private float[] labels(AxisBase axis) {
        int count = axis.getLabelCount();
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        float step = (max - min) / (count - 1);
        if (!axis.isForceLabelsEnabled() && axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) ((max - min) / step) + 1;
        }
        float[] values = new float[Math.max(1, count)];
        for (int i = 0; i < values.length; i++) {
            values[i] = min + step * i;
        }
        return values;
    }

    private float px(float x) {
        return left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * (right - left);
    }

    private float py(YAxis axis, float y) {
        return bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * (bottom - top);
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(null);
            paint.setColor(mNoDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        notifyAxes();
        left = dp(8);
        right = getWidth() - dp(8);
        top = dp(12);
        bottom = getHeight() - dp(8);
        float[] yLabels = mAxisLeft.isEnabled() ? labels(mAxisLeft) : new float[0];
        if (mAxisLeft.isEnabled()) {
            textStyle(mAxisLeft);
            float w = 0;
            for (float v : yLabels) {
                w = Math.max(w, paint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft)));
            }
            left += w + dp(4);
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            bottom -= dp(mLegend.getTextSize()) + dp(6);
        }
        if (mXAxis.isEnabled()) {
            textStyle(mXAxis);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom -= paint.getTextSize() + dp(4);
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += paint.getTextSize() + dp(4);
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, yLabels);
        drawXAxis(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        drawLegend(canvas);
        if (mDescription.isEnabled()) {
            textStyle(mDescription);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(8), getHeight() - dp(8), paint);
        }
    }

    private void notifyAxes() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private void drawYAxis(Canvas canvas, float[] yLabels) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        for (float v : yLabels) {
            float y = py(mAxisLeft, v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            textStyle(mAxisLeft);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft), left - dp(4), y + paint.getTextSize() / 3, paint);
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        for (float v : labels(mXAxis)) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            textStyle(mXAxis);
            paint.setTextAlign(Paint.Align.CENTER);
            String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                canvas.drawText(label, x, top - dp(4), paint);
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                canvas.drawText(label, x, bottom + paint.getTextSize() + dp(2), paint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mXAxis.getAxisLineColor());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        YAxis axis = axisOf(set);
        path.reset();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(axis, e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(axis, e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float firstX = px(set.getEntryForIndex(0).getX());
            float lastX = px(set.getEntryForIndex(n - 1).getX());
            fill.lineTo(lastX, bottom);
            fill.lineTo(firstX, bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) firstX, (int) top, (int) lastX, (int) bottom);
                drawable.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawRect(firstX, top, lastX, bottom, paint);
                paint.setAlpha(255);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(axis, e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(null);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY(), mAxisLeft), x, y - dp(5), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) {
            return;
        }
        float x = px(mHighlight.getX());
        float y = py(axisOf(set), mHighlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        paint.setColor(set.getHighLightColor());
        canvas.drawLine(x, top, x, bottom, paint);
        canvas.drawLine(left, y, right, y, paint);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        textStyle(mLegend);
        paint.setTextAlign(Paint.Align.LEFT);
        float size = dp(8);
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? left : right - dp(80);
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? top + size : getHeight() - dp(4);
        for (LineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(2));
                canvas.drawLine(x, y - size / 2, x + size, y - size / 2, paint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, y - size / 2, size / 2, paint);
            } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, y - size, x + size, y, paint);
            }
            paint.setColor(mLegend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + size + dp(4), y, paint);
            float step = size + dp(12) + paint.measureText(label);
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x += step;
            } else {
                y += paint.getTextSize() + dp(4);
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                highlightAt(event.getX(), event.getY(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDrag && mDragEnabled) {
                    highlightAt(event.getX(), event.getY(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the point whose x is nearest to the touch, or none outside the plot. */
    private void highlightAt(float touchX, float touchY, boolean tap) {
        if (right <= left || touchX < left - dp(10) || touchX > right + dp(10)) {
            highlight(null);
            return;
        }
        float xValue = mXAxis.mAxisMinimum + (touchX - left) / (right - left) * (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue);
            if (e != null && (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue))) {
                best = e;
                bestSet = i;
            }
        }
        if (best == null) {
            highlight(null);
            return;
        }
        if (tap && mHighlight != null && mHighlight.getX() == best.getX() && mHighlight.getDataSetIndex() == bestSet) {
            // a second tap on the picked point clears the pick
            highlight(null);
            return;
        }
        if (!tap && mHighlight != null && mHighlight.getX() == best.getX() && mHighlight.getDataSetIndex() == bestSet) {
            return;
        }
        mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
        invalidate();
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(best, mHighlight);
        }
    }

    private void highlight(Highlight h) {
        boolean had = mHighlight != null;
        mHighlight = h;
        invalidate();
        if (had && h == null && mSelectionListener != null) {
            mSelectionListener.onNothingSelected();
        }
    }
}
