// Stand-in for MPAndroidChart 3.1's IDataSet (unserved library): what charts read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    boolean addEntry(T entry);

    boolean removeFirst();

    int getColor();

    int getColor(int index);

    int getHighLightColor();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    /** In dp. */
    float getValueTextSize();

    /** Legend form size in dp; NaN uses the legend's own. */
    float getFormSize();

    /** Legend line form width in dp; NaN uses the legend's own. */
    float getFormLineWidth();
}
