// Stand-in for MPAndroidChart 3.1's ValueFormatter (unserved library): turns axis and data values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private static final DecimalFormat DEFAULT = new DecimalFormat("#.##");

    public String getFormattedValue(float value) {
        synchronized (DEFAULT) {
            return DEFAULT.format(value);
        }
    }

    /** Label of a data point; by default the value's label. */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }
}
