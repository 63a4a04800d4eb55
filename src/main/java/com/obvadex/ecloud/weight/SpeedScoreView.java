/*
 * Draws a 240-degree dial whose filled share is the speed over 1000 Mbps, with the rounded speed
 * and its unit as text in the middle. setMbps converts the input to Mbps and runs an 800 ms
 * animation whose updates set fraction and invalidate; onDraw reads fraction, value and unit on
 * each frame.
 */
package com.obvadex.ecloud.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The result dial of a speed test: an arc filled in proportion to the speed (full at 1000 Mbps)
 * and the speed with its unit in the middle.
 */
public class SpeedScoreView extends View {

    private static final float FULL_MBPS = 1000f;
    /**
     * Angles run clockwise from three o'clock, so the arc spans 150 to 390 degrees and leaves a
     * 120-degree gap centred at the bottom.
     */
    private static final float START = 150;
    private static final float SWEEP = 240;

    private float fraction;
    private String value = "0";
    private String unit = "Mbps";
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpeedScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Shows speed, given in unit ("Mbps", "MB/s" or "KB/s"), and animates the arc to it.
     */
    public void setMbps(float speed, String unit) {
        this.unit = unit;
        // Rounds to two decimals for display, e.g. 12.345 becomes 12.35.
        value = String.valueOf(Math.round(speed * 100) / 100f);
        float mbps;
        // unit must not be null, since a switch on a null string throws; any unrecognised unit
        // counts as Mbps.
        switch (unit) {
            case "MB/s":
                mbps = speed * 8;
                break;
            case "KB/s":
                // Bytes to bits, then kilo to mega: 512 KB/s gives 4 Mbps.
                mbps = speed * 8 / 1024;
                break;
            default:
                mbps = speed;
        }
        // Clamped to a full dial: 50 MB/s is 400 Mbps, so the arc animates from empty to 0.4, a
        // 96-degree sweep; every call starts again from zero.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.min(1f, mbps / FULL_MBPS));
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        arcPaint.setStrokeWidth(stroke);
        // Insetting the square by one stroke width on each side keeps the outer half of the stroke
        // inside the view.
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        arcPaint.setColor(Color.parseColor("#E8EEF5"));
        canvas.drawArc(oval, START, SWEEP, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#00A8FF"));
        canvas.drawArc(oval, START, SWEEP * fraction, false, arcPaint);
        textPaint.setTextSize(size / 6);
        canvas.drawText(value, getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        canvas.drawText(unit, getWidth() / 2f, getHeight() / 2f + size / 8, textPaint);
    }
}
