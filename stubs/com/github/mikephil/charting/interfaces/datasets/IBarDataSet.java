// Stand-in for MPAndroidChart 3.1's IBarDataSet (unserved library).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    int getBarBorderColor();

    float getBarBorderWidth();

    /** {top colour, bottom colour} of each bar's gradient, or null for plain colour. */
    int[] getGradientColor();
}
