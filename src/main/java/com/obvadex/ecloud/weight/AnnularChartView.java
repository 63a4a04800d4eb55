/*
 * Draws the values as consecutive arcs of one stroked circle, clockwise from the top, each arc
 * sweeping its share of 360 degrees. setData stores the array and gives each index a palette
 * colour, wrapping after eight. With no values, or a sum of zero or less, one grey ring is drawn
 * instead.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring chart: one arc per value, sized by its share of the sum, in colours that getColor
 * gives for the same indices (one colour per value, repeating a fixed palette).
 */
public class AnnularChartView extends View {

    private static final int[] PALETTE = {
            Color.parseColor("#00A8FF"), Color.parseColor("#2FC25B"), Color.parseColor("#FACC14"),
            Color.parseColor("#F04864"), Color.parseColor("#8543E0"), Color.parseColor("#13C2C2"),
            Color.parseColor("#3436C7"), Color.parseColor("#F3792B")};

    private float[] values = new float[0];
    private int[] colors = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AnnularChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(float[] values) {
        this.values = values;
        // The colours are rebuilt along with the values, so getColor's array always has the same
        // length and order as the arcs.
        colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            colors[i] = PALETTE[i % PALETTE.length];
        }
        invalidate();
    }

    public int[] getColor() {
        return colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sum = 0;
        for (float value : values) sum += value;
        float size = Math.min(getWidth(), getHeight());
        float ring = size / 6;
        paint.setStrokeWidth(ring);
        // A stroke is centred on the oval's edge, so the oval is inset by half the ring width to
        // keep the ring inside the square; in a 300 by 300 view the ring is 50 wide and the oval
        // runs from 25 to 275.
        float left = (getWidth() - size) / 2 + ring / 2;
        float top = (getHeight() - size) / 2 + ring / 2;
        oval.set(left, top, left + size - ring, top + size - ring);
        if (sum <= 0) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            // For values 1 and 3 the sum is 4, so the sweeps are 90 and 270 degrees, starting at
            // -90 and at 0.
            float sweep = values[i] / sum * 360;
            paint.setColor(colors[i]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
