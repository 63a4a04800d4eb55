/*
 * Draws a stroked arc, and optionally a small triangle at its end, around the centre of its
 * bounds, from start and end trims and a rotation that are all fractions of a turn. start runs an
 * endless linear animator whose updates rewrite the trims and the rotation and whose repeats
 * advance the colour; stop cancels it and resets those fields. The public setters write the same
 * fields, so while the animator runs it overwrites them on the next frame. Every change
 * invalidates both the drawable and the parent view.
 */
package com.telrotec.ikui.widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Material-style circular progress: while running, an arc grows, shrinks and turns, stepping
 * through the scheme colours; while stopped it shows the trim, rotation and arrow set from outside
 * (a pull gesture).
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    /**
     * Sizes are in dp and multiplied by the display density, e.g. 40 dp gives 120 px at density 3.
     */
    private static final int SIZE_DP = 40;
    private static final float STROKE_DP = 2.5f;
    private static final float RADIUS_DP = 8.75f;
    private static final float ARROW_DP = 5f;
    /**
     * Length in ms of one animation cycle; each repeat moves to the next colour.
     */
    private static final long CYCLE_DURATION = 1332;

    private final View mParent;
    private final float mDensity;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final Path mArrow = new Path();

    /**
     * Kept non-empty: setColorSchemeColors swaps an empty array for black, so the modulo in draw
     * and on repeat always has a divisor.
     */
    private int[] mColors = {Color.BLACK};
    /**
     * Advanced on each animation repeat; stop and a new colour scheme reset it to 0.
     */
    private int mColorIndex;
    private int mAlpha = 255;
    private float mStartTrim;
    private float mEndTrim;
    private float mRotation;
    private float mArrowScale;
    /**
     * Set by start and cleared by stop.
     */
    private ValueAnimator mAnimator;

    public MaterialProgressDrawable(View parent) {
        mParent = parent;
        mDensity = parent.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.SQUARE);
        // The stroke width is converted to pixels here; setStrokeWidth takes pixels directly.
        mArcPaint.setStrokeWidth(STROKE_DP * mDensity);
        mArrowPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.TRANSPARENT);
    }

    public View getParent() {
        return mParent;
    }

    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void setColorSchemeColors(int... colors) {
        mColors = colors.length == 0 ? new int[]{Color.BLACK} : colors;
        mColorIndex = 0;
        invalidateSelf();
    }

    public void setStrokeWidth(float strokeWidth) {
        mArcPaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    /**
     * @param startAngle start of the arc, as a fraction of a full turn
     * @param endAngle   end of the arc, as a fraction of a full turn
     */
    public void setStartEndTrim(float startAngle, float endAngle) {
        mStartTrim = startAngle;
        mEndTrim = endAngle;
        invalidateSelf();
    }

    /**
     * @param rotation fraction of a full turn
     */
    public void setProgressRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    /**
     * @param scale 0 hides the arrow at the end of the arc, 1 shows it at full size
     */
    public void setArrowScale(float scale) {
        mArrowScale = scale;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        // The arrow is hidden while spinning; stop does not restore it.
        mArrowScale = 0;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(CYCLE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            // Example: t = 0.25 gives start 0 and end 0.425, an arc of 153°; t = 0.75 gives start
            // 0.4 and end 0.8, 144°; near t = 1 both trims reach 0.8 and the arc vanishes before
            // the next cycle.
            float grow = t < 0.5f ? t * 2 : 1f;
            float shrink = t < 0.5f ? 0f : (t - 0.5f) * 2;
            mStartTrim = 0.8f * shrink;
            mEndTrim = 0.05f + 0.75f * grow;
            // A quarter turn per cycle, plus a term from the animator's current play time, so the
            // arc keeps turning.
            mRotation = t * 0.25f + animation.getCurrentPlayTime() / (float) CYCLE_DURATION * 0.2f;
            invalidateSelf();
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // Wraps round the scheme, e.g. with 3 colours the index goes 0, 1, 2, 0.
                mColorIndex = (mColorIndex + 1) % mColors.length;
            }
        });
        mAnimator.start();
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            // Cancelling and dropping the animator makes isRunning false and lets start build a
            // new one.
            mAnimator.cancel();
            mAnimator = null;
        }
        mColorIndex = 0;
        mStartTrim = 0;
        mEndTrim = 0;
        mRotation = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // A non-null animator alone is not enough; it must also report running.
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float size = Math.min(bounds.width(), bounds.height());
        // A fully transparent background colour, the default, draws no circle.
        if (Color.alpha(mBackgroundPaint.getColor()) != 0) {
            canvas.drawCircle(cx, cy, size / 2, mBackgroundPaint);
        }
        // The radius is 8.75 dp unless the bounds are too small: at density 2 with 40 px bounds it
        // is min(17.5, 20 − 5) = 15.
        float radius = Math.min(RADIUS_DP * mDensity, size / 2 - mArcPaint.getStrokeWidth());
        mArcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int color = mColors[mColorIndex % mColors.length];
        mArcPaint.setColor(color);
        mArcPaint.setAlpha(mAlpha);
        // Canvas angles start at 3 o'clock, so subtracting 90 puts fraction 0 at 12 o'clock; e.g.
        // start 0.25 with no rotation gives 0°, at 3 o'clock.
        float startAngle = (mStartTrim + mRotation) * 360 - 90;
        float sweep = (mEndTrim - mStartTrim) * 360;
        // A zero sweep, as after stop, draws no arc and no arrow.
        if (sweep != 0) {
            canvas.drawArc(mArcBounds, startAngle, sweep, false, mArcPaint);
        }
        if (mArrowScale > 0 && sweep != 0) {
            float arrow = ARROW_DP * mDensity * mArrowScale;
            mArrow.reset();
            // Triangle centred on the origin with half-width arrow, pointing down the positive y
            // axis.
            mArrow.moveTo(-arrow, 0);
            mArrow.lineTo(arrow, 0);
            mArrow.lineTo(0, arrow);
            mArrow.close();
            mArrowPaint.setColor(color);
            mArrowPaint.setAlpha(mAlpha);
            canvas.save();
            // Rotating first, then translating by the radius along the rotated x axis, puts the
            // triangle on the arc's end point.
            canvas.rotate(startAngle + sweep, cx, cy);
            canvas.translate(cx + radius, cy);
            canvas.drawPath(mArrow, mArrowPaint);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // 40 dp, truncated to whole pixels.
        return (int) (SIZE_DP * mDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (SIZE_DP * mDensity);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the arrow and the background are drawn unfiltered.
        mArcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateSelf() {
        // The parent is invalidated as well, so it redraws even without a drawable callback.
        super.invalidateSelf();
        mParent.invalidate();
    }
}
