// Stand-in for MPAndroidChart 3.1's BarDataSet (unserved library).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int[] gradientColor;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    /** Bars here have no border. */
    @Override
    public int getBarBorderColor() {
        return Color.BLACK;
    }

    /**
     * This is fixed at 0; MPAndroidChart lets setBarBorderWidth change it.
     */
    @Override
    public float getBarBorderWidth() {
        return 0f;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientColor = new int[]{startColor, endColor};
    }

    @Override
    public int[] getGradientColor() {
        return gradientColor;
    }
}
