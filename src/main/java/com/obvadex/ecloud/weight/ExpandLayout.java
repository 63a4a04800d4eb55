/*
 * Folds and unfolds its children by animating its layout height. expand() measures the full
 * content height at the current width and animates from 0 up to it; collapse() animates from the
 * current height down to 0 and then hides the view. The expand flag switches at once, so
 * isExpand() reports the target state during the animation. initExpand() sets a state without
 * animating.
 */
package com.obvadex.ecloud.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container that folds its content away (height 0) and unfolds it again with a short
 * animation.
 */
public class ExpandLayout extends LinearLayout {

    private static final long DURATION = 250;

    private boolean expand = true;
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the state without animating.
     */
    public void initExpand(boolean expand) {
        this.expand = expand;
        // Stops any running animation so it cannot overwrite the height set here.
        if (animator != null) animator.cancel();
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are null before the view has a parent, in which case only the visibility
        // is set.
        if (params != null) {
            params.height = expand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(params);
        }
        setVisibility(expand ? VISIBLE : GONE);
    }

    public boolean isExpand() {
        return expand;
    }

    public void toggleExpand() {
        if (expand) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (expand) return;
        expand = true;
        setVisibility(VISIBLE);
        // Before the first layout, the width is 0, so the parent's width is used to measure.
        int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
        // An unspecified height lets the children report their full height, which becomes the
        // target of the animation.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight(), true);
    }

    public void collapse() {
        if (!expand) return;
        expand = false;
        // Starts from the current height, so collapsing during an expand animation continues from
        // the partly open height.
        animateHeight(getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, final boolean open) {
        // Only one animation runs at a time; a cancelled one never reaches its final step.
        if (animator != null) animator.cancel();
        final ViewGroup.LayoutParams params = getLayoutParams();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            params.height = (int) animation.getAnimatedValue();
            setLayoutParams(params);
            // At the end, the height returns to WRAP_CONTENT so later content changes still resize
            // an open layout. A closed layout keeps height 0 and also becomes GONE.
            if (animation.getAnimatedFraction() >= 1f) {
                params.height = open ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                setLayoutParams(params);
                if (!open) setVisibility(GONE);
            }
        });
        animator.start();
    }
}
