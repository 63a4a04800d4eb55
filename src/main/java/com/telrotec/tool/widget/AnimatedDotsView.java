/*
 * Shows a horizontal row of eight dim dots that light up one after another in an endless loop.
 * startAnimation builds a sequential AnimatorSet, and its end callback resets the dots and calls
 * startAnimation again while shouldRestartAnimation is true. resetAnimation, release and a restart
 * over a running set clear that flag before cancelling. This matters because a cancelled
 * AnimatorSet also reports onAnimationEnd, which would otherwise start a new loop.
 */
package com.telrotec.tool.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.R;

import java.util.ArrayList;
import java.util.List;

public class AnimatedDotsView extends LinearLayout {
    private int dotSize = 50;
    /**
     * Each dot uses this value both as its fade duration and as its start delay, so one full cycle
     * takes about 8 × (500 + 500) = 8000 ms.
     */
    private int animationDuration = 500;
    private AnimatorSet animatorSet;
    private List<ImageView> dotViews;
    private boolean shouldRestartAnimation = true;

    public AnimatedDotsView(Context context) {
        super(context);
        init();
    }

    public AnimatedDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        dotViews = new ArrayList<>();
        int numDots = 8;
        for (int i = 0; i < numDots; i++) {
            ImageView dotView = new ImageView(getContext());
            // Each dot is 7dp by 3dp with 2dp margins on both sides, so the row is about 8 × 11 =
            // 88dp wide.
            LayoutParams params = new LayoutParams(DensityUtil.dp2px(7), DensityUtil.dp2px(3));
            params.setMargins(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2), 0);
            dotView.setLayoutParams(params);
            dotView.setBackgroundResource(R.drawable.rounded_gradient_button_10dp_00a6ff_to_0080ff);
            // 0.3 is the resting alpha. Dots go back to it on reset and before each loop restarts.
            dotView.setAlpha(0.3f);
            addView(dotView);
            dotViews.add(dotView);
        }
    }

    public void startAnimation() {
        // The flag is cleared before this cancel so that the end callback it fires does not start
        // a second loop. The flag is then set true again for the new set.
        if (animatorSet != null && animatorSet.isRunning()) {
            shouldRestartAnimation = false;
            animatorSet.cancel();
        }
        shouldRestartAnimation = true;
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < dotViews.size(); i++) {
            ImageView dotView = dotViews.get(i);
            // With a single target value, each animator fades from the dot's current alpha up to
            // 1. That is why alpha is set back to 0.3 before each loop.
            ObjectAnimator animator = ObjectAnimator.ofFloat(dotView, "alpha", 1f);
            animator.setDuration(animationDuration);
            animator.setStartDelay(animationDuration); // 延迟时间与动画持续时间相同
            animators.add(animator);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs both when the sequence finishes normally and after a cancel. The flag
                // decides whether the loop continues.
                if (shouldRestartAnimation) {
                    for (ImageView dotView : dotViews) {
                        dotView.setAlpha(0.3f);
                    }
                    startAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void pauseAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.pause();
        }
    }

    public void resumeAnimation() {
        if (animatorSet != null && animatorSet.isPaused()) {
            animatorSet.resume();
        }
    }

    /**
     * animatorSet stays non-null after this, and a later startAnimation sets the flag again and
     * builds a new set.
     */
    public void resetAnimation() {
        if (animatorSet != null) {
            shouldRestartAnimation = false;
            animatorSet.cancel();
        }
        for (ImageView dotView : dotViews) {
            dotView.setAlpha(0.3f);
        }
    }

    public void release() {
        resetAnimation();
    }
}
