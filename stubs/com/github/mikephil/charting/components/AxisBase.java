/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. An axis: whether its line and grid lines are drawn, which the stand-in accepts
 * and does not keep, as it draws no axes.
 */
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
