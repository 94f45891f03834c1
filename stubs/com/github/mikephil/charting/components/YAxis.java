/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. A vertical axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
