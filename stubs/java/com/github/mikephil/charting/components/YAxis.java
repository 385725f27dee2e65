// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// a y axis, left or right of the plot.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
