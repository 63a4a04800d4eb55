/*
 * A full-page loading view that stacks a full-size ripple background under a centered square image
 * and bobs the image up and down. start builds one AnimatorSet the first time it is called and
 * marks the view as running. The set restarts itself from its end callback while animRun stays
 * true. reset clears the flag first, then cancels the set and resets the ripple. animRun makes a
 * repeated start and a reset while idle do nothing.
 */
package com.telrotec.ikui.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.DisplayHelper;
import com.nineoldandroids.view.ViewHelper;

public class IKPageLoadingView extends FrameLayout {

    /**
     * Side length in pixels of the square image, converted from 180 dp.
     */
    private final int floatImgHeight;

    private ImageView floatImg;

    private AnimatorSet animSet;

    private boolean animRun;


    private RippleLoadingBg rippleLoadingBg;


    public IKPageLoadingView(Context context) {
        this(context, null);
    }

    public IKPageLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IKPageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        floatImgHeight = DisplayHelper.dp2px(context, 180);


        // The ripple is added first because FrameLayout draws children in the order they are
        // added, so it stays behind the image.
        createRippleBg(context);
        createFloatImages(context);
    }

    private void createFloatImages(Context context) {
        floatImg = new ImageView(context);
        floatImg.setImageResource(R.drawable.page_loading);
        LayoutParams lp = new LayoutParams(floatImgHeight, floatImgHeight);
        lp.gravity = Gravity.CENTER;
        addView(floatImg, lp);
    }

    private void createRippleBg(Context context) {
        rippleLoadingBg = new RippleLoadingBg(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(rippleLoadingBg, lp);
    }

    public Animator getTranslationAnim(float start, float end) {

        ValueAnimator anim = ValueAnimator.ofFloat(start, end);

        anim.setInterpolator(new DecelerateInterpolator());
        // Each animated value is written straight into the image's translationY, so 0 to 40 moves
        // it 40 pixels down.
        anim.addUpdateListener(animation -> ViewHelper.setTranslationY(floatImg, (Float) animation.getAnimatedValue()));
        return anim;
    }

    public void start() {
        if (animSet == null) {
            animSet = new AnimatorSet();
            animSet.playSequentially(getTranslationAnim(0, 40), getTranslationAnim(40, 0));
            // AnimatorSet.setDuration applies to each child, so each half takes 1000 ms and one
            // down-and-up cycle takes 2000 ms.
            animSet.setDuration(1000);
            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // This loop replaces a repeat count: the set runs again after every end until
                    // reset clears animRun.
                    if (animRun) {
                        animSet.start();
                    }
                }
            });
        }

        // Starting the set again here would restart it partway through, so a second start is
        // ignored.
        if (animRun) {
            return;
        }
        animRun = true;
        animSet.start();
        rippleLoadingBg.start();
    }

    public void reset() {
        if (!animRun) {
            return;
        }
        // cancel also fires onAnimationEnd, so the flag must be cleared first or the listener
        // would start the set again.
        animRun = false;
        if (animSet != null) {
            animSet.cancel();
        }
        if (rippleLoadingBg != null) {
            rippleLoadingBg.reset();
        }
    }

}
