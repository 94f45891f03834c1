/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. A chart part that can be switched off and has a text colour.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
