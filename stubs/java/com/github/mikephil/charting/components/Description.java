// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's callers;
// the chart's description text (drawn at the bottom right while enabled).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
