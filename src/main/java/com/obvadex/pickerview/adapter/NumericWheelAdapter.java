/*
 * Maps wheel positions to consecutive integers by adding minValue, without storing a list.
 */
package com.obvadex.pickerview.adapter;

import com.obvadex.wheelview.adapter.WheelAdapter;

/**
 * The whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count: 1 to 12 gives 12, and a reversed range gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : null;
    }

    @Override
    public int indexOf(Integer item) {
        // Plain subtraction with no range check, so with minValue 1 the value 0 gives -1.
        return item == null ? -1 : item - minValue;
    }
}
