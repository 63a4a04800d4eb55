// Stand-in for ZXingLite's DecodeConfig (its AAR's dependencies are not served): what and where to decode in a frame.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {

    private Map<DecodeHintType, Object> hints = DecodeFormatManager.DEFAULT_HINTS;
    private boolean fullAreaScan = true;
    private boolean supportVerticalCode;
    private boolean supportLuminanceInvert;
    private float areaRectRatio = 0.8f;
    private int areaRectVerticalOffset;
    private int areaRectHorizontalOffset;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    /**
     * This setter returns nothing, so it cannot begin a chain, whereas ZXingLite's setHints
     * returns the config like the other setters.
     */
    public void setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public boolean isSupportVerticalCode() {
        return supportVerticalCode;
    }

    public DecodeConfig setSupportVerticalCode(boolean support) {
        supportVerticalCode = support;
        return this;
    }

    public boolean isSupportLuminanceInvert() {
        return supportLuminanceInvert;
    }

    public DecodeConfig setSupportLuminanceInvert(boolean support) {
        supportLuminanceInvert = support;
        return this;
    }

    /** Side of the centred square scan area as a share of the frame's shorter side. */
    public float getAreaRectRatio() {
        return areaRectRatio;
    }

    public DecodeConfig setAreaRectRatio(float ratio) {
        areaRectRatio = ratio;
        return this;
    }

    public int getAreaRectVerticalOffset() {
        return areaRectVerticalOffset;
    }

    public DecodeConfig setAreaRectVerticalOffset(int offset) {
        areaRectVerticalOffset = offset;
        return this;
    }

    public int getAreaRectHorizontalOffset() {
        return areaRectHorizontalOffset;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int offset) {
        areaRectHorizontalOffset = offset;
        return this;
    }
}
