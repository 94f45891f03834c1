/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. The points of one line and how it is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private int color = 0xFF3A7BF0;
    private float lineWidth = 1f;

    /**
     * The label is dropped here; MPAndroidChart keeps it for the legend.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** The app asks for curves only, and the chart draws every line as one. */
    public void setMode(Mode mode) {
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** The chart draws the line only, with no circles, values or highlight. */
    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }
}
