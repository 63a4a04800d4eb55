/*
 * Mutable settings that NewDashboardView reads on every measure and draw. No setter checks its
 * input, so the view clamps values and guards against zero counts and ranges itself. The defaults
 * give values 0 to 100 over 180 degrees, ten big slices of five steps each, no bands, and pointer
 * colour 0, which is fully transparent.
 */
package com.telrotec.tool.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a NewDashboardView: the arc from startAngle over allAngle degrees spans minValue to
 * maxValue, with bigSliceCount labelled ticks and smallSliceCount steps between them.
 */
public class DashboradBean {
    /**
     * Bands are drawn in list order, so where they overlap a later band paints over an earlier
     * one. The setter stores the list it is given.
     */
    private List<HighlightCR> highlightCRList = new ArrayList<>();
    /**
     * In Canvas degrees, 0 points to 3 o'clock and angles grow clockwise. Start 180 with sweep 180
     * therefore runs from 9 o'clock over the top to 3 o'clock.
     */
    private int allAngle = 180;
    private int startAngle = 180;
    /**
     * With the defaults there are 10 × 5 = 50 steps, giving 51 ticks. Every fifth tick is big and
     * labelled: 0, 10, …, 100.
     */
    private int bigSliceCount = 10;
    private int smallSliceCount = 5;
    private int pointerColor;
    private int maxValue = 100;
    private int minValue;
    /**
     * When true, the view is measured about half as high as it is wide and its centre sits near
     * the bottom edge.
     */
    private boolean isHalf;

    public List<HighlightCR> getHighlightCRList() {
        return highlightCRList;
    }

    public void setHighlightCRList(List<HighlightCR> highlightCRList) {
        this.highlightCRList = highlightCRList;
    }

    public int getAllAngle() {
        return allAngle;
    }

    public void setAllAngle(int allAngle) {
        this.allAngle = allAngle;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getBigSliceCount() {
        return bigSliceCount;
    }

    public void setBigSliceCount(int bigSliceCount) {
        this.bigSliceCount = bigSliceCount;
    }

    public int getSmallSliceCount() {
        return smallSliceCount;
    }

    public void setSmallSliceCount(int smallSliceCount) {
        this.smallSliceCount = smallSliceCount;
    }

    public int getPointerColor() {
        return pointerColor;
    }

    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public boolean isHalf() {
        return isHalf;
    }

    public void setIsHalf(boolean isHalf) {
        this.isHalf = isHalf;
    }
}
