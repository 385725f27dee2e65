// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// told when the user picks a point on the chart or picks none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
