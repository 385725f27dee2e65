// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// the legend: one form and label per data set, placed by the alignments.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendForm form = LegendForm.SQUARE;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside = false;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    /** true draws the legend over the plot, false keeps room for it outside. */
    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }
}
