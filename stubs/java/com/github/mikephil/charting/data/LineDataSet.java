// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// the entries of one line and how it is drawn (colour, width, circles, fill, highlight).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private List<Entry> values;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int fillAlpha = 85;
    private int fillColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;
    private boolean drawFilled = false;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float highlightLineWidth = 0.5f;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;
    private float xMin, xMax, yMin, yMax;

    public LineDataSet(List<Entry> yVals, String label) {
        this.values = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        calcMinMax();
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        notifyDataSetChanged();
    }

    public List<Entry> getValues() {
        return values;
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    public void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** The entry whose x is closest to xValue, or null when the set is empty. */
    public Entry getEntryForXValue(float xValue) {
        Entry best = null;
        for (Entry e : values) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
                best = e;
            }
        }
        return best;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public String getLabel() {
        return label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** Line width in dp (0.2 .. 10). */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Circle radius in dp, at least 1. */
    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            circleRadius = radius;
        }
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    /** Width in dp of the highlight lines. */
    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
