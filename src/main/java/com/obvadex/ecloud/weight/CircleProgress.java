/*
 * setValue animates a float shown value over 500 ms, from wherever the arc is now to the new int
 * value. onDraw fills shown / maxValue of the ring from the top, capped at one full circle. The
 * colour mode is read on each draw: plain white, a sweep gradient when there are two or more
 * colours, or a single plain colour. The hint is drawn centred in the view.
 */
package com.obvadex.ecloud.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The Wi-Fi check ring: a track, an arc filled to value / maxValue in a gradient (or plain white
 * while the check cannot run), and a hint text in the middle.
 */
public class CircleProgress extends View {

    private int value;
    private int maxValue = 100;
    private float shown;
    private String hint = "";
    private boolean white;
    private int[] gradientColors = {Color.parseColor("#00A8FF"), Color.parseColor("#00E0FF")};
    private ValueAnimator animator;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        // A max below 1 becomes 1, so the division in onDraw never divides by zero.
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    /**
     * Animates the arc to value (out of maxValue).
     */
    public void setValue(int value) {
        this.value = value;
        // Cancelling first means the new animation starts from the frame the arc had reached, not
        // from the old target.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(shown, value);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            shown = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Draws the arc plain white until the next gradient is set.
     */
    public void setPaintColorToWhite() {
        white = true;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        // The old shader is cleared so onDraw sets up the new colours; an empty array leaves the
        // paint with whatever colour it last had.
        white = false;
        arcPaint.setShader(null);
        invalidate();
    }

    /**
     * Jumps to the current value with the current colours, without animating.
     */
    public void resetNoAnim() {
        if (animator != null) animator.cancel();
        shown = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 16;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // The oval is inset by a whole stroke, twice the half stroke needed, which leaves a
        // margin; in a 320 wide view the stroke is 20 and the oval spans 20 to 300.
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (white) {
            arcPaint.setShader(null);
            arcPaint.setColor(Color.WHITE);
        } else if (gradientColors.length > 1) {
            arcPaint.setShader(new SweepGradient(oval.centerX(), oval.centerY(), gradientColors, null));
        } else if (gradientColors.length == 1) {
            arcPaint.setShader(null);
            arcPaint.setColor(gradientColors[0]);
        }
        // shown / maxValue is float division, so 50 of 100 draws 180 degrees, and 150 of 100 is
        // capped at 360.
        canvas.drawArc(oval, -90, 360 * Math.min(1f, shown / maxValue), false, arcPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The baseline is lowered by half of ascent plus descent to centre the text vertically;
        // ascent is negative, so with ascent -40 and descent 10 the baseline sits 15 below the
        // centre.
        canvas.drawText(hint, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
