/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. The horizontal axis.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
