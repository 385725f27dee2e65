// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// the data sets a LineChart plots, with their common range.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;
    private float xMin, xMax, yMin, yMax;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public LineData(List<LineDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the range after the sets' entries changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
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

    public void setValueTextColor(int color) {
        for (LineDataSet set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (LineDataSet set : dataSets) {
            set.setValueTextSize(size);
        }
    }
}
