// Stand-in for the MPAndroidChart library (no registry serves it): the chart's legend, which this chart does not draw.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
