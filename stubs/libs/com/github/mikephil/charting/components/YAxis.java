// Stand-in for the MPAndroidChart library (no registry serves it): a value axis.
package com.github.mikephil.charting.components;

/**
 * Unlike the library's YAxis, this axis adds no space of ten percent above and below the data
 * range.
 */
public class YAxis extends AxisBase {
}
