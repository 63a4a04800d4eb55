// Stand-in for MPAndroidChart 3.1's ChartData (unserved library): the data sets of one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps its data sets in a plain list and caches nothing, where the library stores min and max
 * values and recomputes them on change; getXRange and getYRange are not in the library's ChartData
 * and scan every entry on each call.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
    }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index < 0 || index >= sets.size() ? null : sets.get(index);
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    public void addEntry(Entry entry, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        if (set != null) {
            ((IDataSet<Entry>) set).addEntry(entry);
        }
    }

    /** Entries are read afresh at every draw, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void clearValues() {
        dataSets.clear();
    }

    /**
     * A null formatter is passed on to every set here, while the library's ChartData ignores null.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : getDataSets()) {
            ((DataSet<?>) set).setValueFormatter(formatter);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) {
            ((DataSet<?>) set).setDrawValues(enabled);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : getDataSets()) {
            ((DataSet<?>) set).setValueTextColor(color);
        }
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        for (T set : getDataSets()) {
            ((DataSet<?>) set).setValueTextSize(size);
        }
    }

    /** {min x, max x} over all entries, or null without entries. */
    public float[] getXRange() {
        float[] range = null;
        for (T set : getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = set.getEntryForIndex(i).getX();
                range = range == null ? new float[]{x, x} : new float[]{Math.min(range[0], x), Math.max(range[1], x)};
            }
        }
        return range;
    }

    /** {min y, max y} of the entries on that axis, or null without such entries. */
    public float[] getYRange(YAxis.AxisDependency axis) {
        float[] range = null;
        for (T set : getDataSets()) {
            if (set.getAxisDependency() != axis) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = set.getEntryForIndex(i).getY();
                range = range == null ? new float[]{y, y} : new float[]{Math.min(range[0], y), Math.max(range[1], y)};
            }
        }
        return range;
    }
}
