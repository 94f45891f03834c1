/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. A chart part that can be switched off and has a text colour; the stand-in
 * draws no axes, legend or description, so these settings are accepted and not kept.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
