/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. The description text of a chart.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
