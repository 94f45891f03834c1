/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): only the members
 * this app calls. The legend of the data sets.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
