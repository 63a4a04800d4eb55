/*
 * Takes over a one-finger vertical drag from its children, once it passes the touch slop and is
 * more than twice as vertical as horizontal. While dragging, the first child follows the finger's
 * raw Y offset since the down event, the parent's background fades and the listener gets the alpha
 * and the offset. On up or cancel, an offset past 120 dp finishes the hosting Activity; otherwise
 * an animator slides it back to 0 through the same moveTo path, so the fade and the listener
 * follow the spring-back.
 */
package com.telrotec.ikui.widget.pictures;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Picture viewer frame that can be dragged up or down with one finger: the content follows the
 * finger and the background fades; released far enough, the viewer closes, else it springs back.
 */
public class FingerPanGroup extends FrameLayout {
    private static final int CLOSE_DISTANCE_DP = 120;
    /**
     * Offset at which the background is fully transparent.
     */
    private static final int MAX_FADE_DISTANCE_DP = 500;

    private final int mTouchSlop;
    private final float mDensity;
    /**
     * Raw screen coordinates, so the offset does not change as the content itself moves.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set in intercept, cleared on each down and on release; onTouchEvent moves the content only
     * while it is set.
     */
    private boolean mDragging;
    private onAlphaChangedListener mListener;

    public FingerPanGroup(Context context) {
        this(context, null);
    }

    public FingerPanGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setOnAlphaChangeListener(onAlphaChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with more than one finger, such as a pinch, never start a drag.
                if (ev.getPointerCount() == 1) {
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    // Example: slop 24, dy 30 and dx 10 start a drag (30 > 24 and 30 > 20); dx 20
                    // does not (30 is not above 40).
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) * 2) {
                        mDragging = true;
                    }
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveTo(event.getRawY() - mDownY);
                }
                // Every event is consumed, so the group keeps receiving the gesture even when not
                // dragging.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float translationY) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setTranslationY(translationY);
        }
        // Example at density 2: 500 dp is 1000 px, so an offset of 250 px gives alpha 0.75 and a
        // background alpha of 191; from 1000 px on it is 0.
        float alpha = 1f - Math.min(1f, Math.abs(translationY) / (MAX_FADE_DISTANCE_DP * mDensity));
        Drawable background = getParent() instanceof View ? ((View) getParent()).getBackground() : null;
        if (background != null) {
            // mutate keeps the alpha change off other drawables that share this one's state.
            background.mutate().setAlpha((int) (alpha * 255));
        }
        if (mListener != null) {
            mListener.onAlphaChanged(alpha);
            mListener.onTranslationYChanged(translationY);
        }
    }

    private void release() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        float current = content == null ? 0 : content.getTranslationY();
        // Outside an Activity the content springs back even past the threshold.
        if (Math.abs(current) > CLOSE_DISTANCE_DP * mDensity && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
            return;
        }
        // 200 ms from the current offset back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(current, 0f).setDuration(200);
        animator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
        animator.start();
    }

    public interface onAlphaChangedListener {
        void onAlphaChanged(float alpha);

        void onTranslationYChanged(float translationY);
    }
}
