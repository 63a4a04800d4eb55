// Stand-in for MPAndroidChart 3.1's Transformer (unserved library): maps chart values to pixels in the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0 ? 1f : yMax - yMin;
        this.inverted = inverted;
    }

    public float xToPixel(float x) {
        RectF content = viewPortHandler.contentRect;
        return content.left + (x - xMin) / xRange * content.width() * viewPortHandler.getScaleX() + viewPortHandler.getTransX();
    }

    public float yToPixel(float y) {
        RectF content = viewPortHandler.contentRect;
        float share = (y - yMin) / yRange;
        return inverted ? content.top + share * content.height() : content.bottom - share * content.height();
    }

    public void rectValueToPixel(RectF r) {
        float left = xToPixel(r.left);
        float right = xToPixel(r.right);
        float top = yToPixel(r.top);
        float bottom = yToPixel(r.bottom);
        r.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }
}
