// Stand-in for MPAndroidChart 3.1's BarEntry (unserved library).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    // A stacked bar: its height is the sum of its stacked values.
    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
    }

    private static float sum(float[] vals) {
        float total = 0;
        for (float v : vals) {
            total += v;
        }
        return total;
    }
}
