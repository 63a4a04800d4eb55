// Stand-in for MPAndroidChart 3.1's ViewPortHandler (unserved library): the chart's content area and its horizontal
// zoom (scale) and scroll (translation, zero or negative) in pixels.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    final RectF contentRect = new RectF();
    private float scaleX = 1f;
    private float transX;
    private float minScaleX = 1f;

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        limit();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    /** Takes the matrix's horizontal scale and translation as the new zoom and scroll. */
    public void refresh(Matrix newMatrix, View chart, boolean invalidate) {
        float[] values = new float[9];
        newMatrix.getValues(values);
        scaleX = values[Matrix.MSCALE_X];
        transX = values[Matrix.MTRANS_X];
        limit();
        if (invalidate) {
            chart.invalidate();
        }
    }

    public void setMinimumScaleX(float minScale) {
        minScaleX = Math.max(1f, minScale);
        limit();
    }

    public void zoomX(float factor, float focusX) {
        float old = scaleX;
        scaleX = old * factor;
        limit();
        float focus = focusX - contentRect.left;
        transX = focus - (focus - transX) * scaleX / old;
        limit();
    }

    public void translateX(float dx) {
        transX += dx;
        limit();
    }

    public void setTransX(float transX) {
        this.transX = transX;
        limit();
    }

    private void limit() {
        scaleX = Math.max(scaleX, minScaleX);
        float maxScroll = contentRect.width() * (scaleX - 1f);
        transX = Math.min(0f, Math.max(transX, -maxScroll));
    }

    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return contentRect.right >= x - 1;
    }
}
