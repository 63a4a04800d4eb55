/*
 * Draws a half-disk filled with a translucent blue that fades to transparent, then spins the whole
 * view around its centre like a radar sweep. onSizeChanged sizes the disk and sets the gradient,
 * and onDraw paints it. start and stop run and cancel a rotation animator on the view itself, so
 * the drawn content never changes while it turns.
 */
package com.obvadex.ecloud.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.util.CommentUtils;

/**
 * Describe：Wifi扫描
 */
public class ScanWiFiArcView extends View {
    private Paint arcPaint;
    private RectF arcRectF;
    private float arcAngle;
    public ObjectAnimator anim;

    public ScanWiFiArcView(Context context) {
        this(context, null);
    }

    public ScanWiFiArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScanWiFiArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sweeps 180 degrees clockwise from the 3 o'clock direction and includes the centre, so it
        // fills the lower half-disk; arcRectF must already be set by onSizeChanged.
        canvas.drawArc(arcRectF, 0f, 180, true, arcPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int xCenter = w >> 1;
        int yCenter = h >> 1;

        // Matches the middle ring radius of ScanWiFiView: with w = 600 and dp2px giving 120 and
        // 48, (600 - 120) >> 1 = 240, and minus 48 gives 192.
        int radius = (w - CommentUtils.dp2px(getContext(), 40)) >> 1;
        radius -= CommentUtils.dp2px(getContext(), 16);

        // Colour stops at 0 and 0.5 put full tint at the 3 o'clock edge, fading to transparent at
        // 180 degrees, where the arc ends.
        SweepGradient mSweepGradient = new SweepGradient(xCenter, yCenter, new int[]{Color.argb(76, 55, 127, 229), Color.argb(0, 55, 127, 229)}, new float[]{0, 0.5f});
        arcPaint.setShader(mSweepGradient);

        arcRectF = new RectF(xCenter - radius, yCenter - radius, xCenter + radius, yCenter + radius);
    }

    public void start() {
        // One full turn every 6000 ms at constant speed, repeating until stop cancels it and
        // leaves the view at its current angle.
        anim = ObjectAnimator.ofFloat(this, "rotation", 0, 360.0f);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(6000);
        anim.start();
    }

    public void stop() {
        if (anim != null) {
            if (anim.isRunning()) {
                anim.cancel();
            }
        }
    }
}
