/*
 * Draws a snapshot of a guide target centred in the view. After startRipple, it also draws one
 * white ring that grows from the edge of the snapshot to the edge of the view while fading out,
 * repeating every 1.2 seconds.
 */
package com.obvadex.ecloud.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The highlighted target of a guide step: the target's own picture with pulsing rings around it.
 */
public class GuidanceRippleView extends View {

    private final Bitmap target;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public GuidanceRippleView(Context context, Bitmap target) {
        super(context);
        this.target = target;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    void startRipple() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1200);
        // Repeats without end until the view leaves the window.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the endless animator so it stops invalidating a detached view.
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawBitmap(target, cx - target.getWidth() / 2f, cy - target.getHeight() / 2f, null);
        // Before startRipple, only the snapshot is drawn.
        if (animator == null) return;
        float base = Math.max(target.getWidth(), target.getHeight()) / 2f;
        // Example: a 100 by 60 snapshot in a 200 by 200 view gives base 50 and room 50; at phase
        // 0.5 the ring has radius 75 and alpha 127. A negative room keeps the ring at base.
        float room = Math.min(getWidth(), getHeight()) / 2f - base;
        ringPaint.setAlpha((int) (255 * (1 - phase)));
        canvas.drawCircle(cx, cy, base + Math.max(0, room) * phase, ringPaint);
    }
}
