// Stand-in for MPAndroidChart 3.1's AxisBase (unserved library): an axis's range, label values, grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an axis's settings, and calculate sets its range and fills the label values, which
 * MPAndroidChart works out in its axis renderer instead.
 */
public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private int gridColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean centerAxisLabels;
    private DashPathEffect gridDashPathEffect;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private ValueFormatter valueFormatter;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private float[] entries = new float[0];
    private float interval = 1f;

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** Puts each label midway between two label values instead of on one. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force, exactly count labels spread evenly from the axis minimum to its maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(count, 25));
        forceLabels = force;
    }

    public float getGranularity() {
        return granularity;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** Values at which labels and grid lines go, from the last calculate. */
    public float[] getEntries() {
        return entries;
    }

    /** Where the label of entry i sits. */
    public float getLabelPosition(int i) {
        return centerAxisLabels ? entries[i] + interval / 2f : entries[i];
    }

    /** Sets the range from the data's minimum and maximum (unless set by hand) and works out the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin - spaceBelow(dataMin, dataMax);
        float max = customMaximum ? axisMaximum : dataMax + spaceAbove(dataMin, dataMax);
        // When min equals max, only a side not set by hand moves out by one, so a range of 5 to 5
        // becomes 4 to 6 with neither side set; MPAndroidChart's AxisBase widens both sides even
        // when they are set.
        if (max - min == 0f) {
            if (!customMaximum) max += 1f;
            if (!customMinimum) min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        computeEntries(min, max);
    }

    protected float spaceBelow(float dataMin, float dataMax) {
        return 0f;
    }

    protected float spaceAbove(float dataMin, float dataMax) {
        return 0f;
    }

    private void computeEntries(float min, float max) {
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            entries = new float[0];
            return;
        }
        if (forceLabels) {
            interval = (float) (range / (labelCount - 1));
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = min + i * interval;
            }
            return;
        }
        // The step is rounded up here, while MPAndroidChart rounds it to one significant digit: a
        // range of 2 over 6 labels gives a raw step of 0.333, which becomes 0.4 here but 0.3
        // there.
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        if ((int) (step / magnitude) > 5) {
            step = 10 * magnitude;
        }
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double first = Math.ceil(min / step) * step;
        if (centerAxisLabels) {
            first -= step;
        }
        double last = Math.floor(max / step) * step;
        int n = (int) Math.max(0, Math.min(1000, Math.round((last - first) / step) + 1));
        entries = new float[n];
        for (int i = 0; i < n; i++) {
            entries[i] = (float) (first + i * step);
        }
        interval = (float) step;
    }
}
