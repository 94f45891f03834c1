/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. An axis: whether its line and grid lines are drawn.
 */
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
