/*
 * Draws a pill-shaped on/off switch whose thumb slides, and whose track color blends between two
 * colors, as mFraction moves from 0 to 1. A click flips mOn through setOn with animation and then
 * reports the new state. Calling setOn directly never reports.
 */
package com.obvadex.ecloud;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round on/off switch. A tap on an enabled switch flips it and tells the listener; setOn
 * changes it quietly.
 */
public class ShSwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#26ACFF");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOn;
    /**
     * When false a tap no longer flips the switch; the owner flips it with setOn.
     */
    private boolean mCheck = true;
    /**
     * 0 while off, 1 while on; between them while the thumb slides.
     */
    private float mFraction;
    private ValueAnimator mAnimator;
    private OnSwitchStateChangeListener mListener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    /**
     * The tap handler flips the state before calling the listener, so the listener's isOn argument
     * and isOn() both give the new state.
     */
    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!mCheck) return;
            setOn(!mOn, true);
            if (mListener != null) mListener.onSwitchStateChange(this, mOn);
        });
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    public void setOn(boolean on, boolean animated) {
        mOn = on;
        // Cancelling first stops an earlier slide from writing mFraction after this call.
        if (mAnimator != null) mAnimator.cancel();
        float target = on ? 1f : 0f;
        if (animated) {
            // Starts from the current mFraction, so a reverse tap mid-slide sends the thumb back
            // from where it is.
            mAnimator = ValueAnimator.ofFloat(mFraction, target).setDuration(200);
            mAnimator.addUpdateListener(a -> {
                mFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mFraction = target;
            invalidate();
        }
    }

    public void setCheck(boolean check) {
        mCheck = check;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51 by 31 dp scaled by density, which is 102 by 62 px at density 2. resolveSize
        // lets an exact or at-most spec override it.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mFraction));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Example at 102 by 62 px: radius 31, inset about 3.7, thumb radius about 27.3.
        float inset = h * 0.06f;
        float thumbRadius = radius - inset;
        // The thumb centre runs from radius to w minus radius, so it stays inside the rounded
        // ends; at 102 px wide it moves from 31 to 71.
        float cx = radius + (w - 2 * radius) * mFraction;
        mPaint.setColor(isEnabled() ? Color.WHITE : Color.parseColor("#F5F5F5"));
        canvas.drawCircle(cx, radius, thumbRadius, mPaint);
    }

    /**
     * Interpolates each RGB channel linearly and truncates; a channel going from 200 to 40 at
     * fraction 0.25 gives 160. The result is always opaque.
     */
    private static int blend(int from, int to, float fraction) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(View view, boolean isOn);
    }
}
