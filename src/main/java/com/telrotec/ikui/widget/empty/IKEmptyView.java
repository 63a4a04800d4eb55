/*
 * Empty-state view that stacks a background image and one image per drawable of its EmptyType,
 * every image a 128dp square that starts fully transparent. show() builds one AnimatorSet that
 * fades all images in while each foreground image slides up from one image height below its place.
 * hide() stops that set and makes everything transparent again. The image array is built once in
 * the constructor, and the animators are sized from its length.
 */
package com.telrotec.ikui.widget.empty;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telrotec.ikui.R;
import com.telrotec.ikui.helper.DisplayHelper;
import com.nineoldandroids.view.ViewHelper;

/**
 * 空状态页视图
 */

public class IKEmptyView extends FrameLayout {
    /**
     * Slide durations in milliseconds, indexed by image position; there are three entries, so at
     * most three images can be animated. The last entry also sets the fade length.
     */
    private static final int[] TRANSLATION_DURATION = new int[]{200, 240, 280};

    private ImageView[] images;
    private ImageView bgImg;
    private int imgHeight;


    public IKEmptyView(Context context) {
        this(context, null);
    }

    public IKEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IKEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Side of every square image, and also the distance each image slides in.
        imgHeight = DisplayHelper.dp2px(context, 128.0f);
        createImages(context);
    }


    private AnimatorSet animSet;
    /**
     * Field initialisers run right after super(), so emptyType is already set when the constructor
     * calls createImages.
     */
    private EmptyType emptyType = EmptyType.NO_NETWORK;

    private void createImages(Context context) {
        bgImg = new ImageView(context);
        bgImg.setImageResource(R.drawable.error_bg);
        ViewHelper.setAlpha(bgImg, 0.0f);
        // Added first so FrameLayout draws it beneath the foreground images.
        addView(bgImg, new LayoutParams(imgHeight, imgHeight));
        images = new ImageView[emptyType.getImgRes().length];
        for (int i = 0; i < emptyType.getImgRes().length; i++) {
            images[i] = new ImageView(context);
            ViewHelper.setAlpha(images[i], 0.0f);
            images[i].setImageResource(emptyType.getImgRes()[i]);
            addView(images[i], new LayoutParams(imgHeight, imgHeight));
        }

    }

    public Animator getAlphaAnim() {
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnim.setDuration(TRANSLATION_DURATION[2]);
        // One 0-to-1 value drives the background and every foreground image, so they fade in
        // together.
        alphaAnim.addUpdateListener(animation -> {
            ViewHelper.setAlpha(bgImg, (float) animation.getAnimatedValue());
            for (ImageView img : images) {
                ViewHelper.setAlpha(img, (float) animation.getAnimatedValue());
            }
        });
        return alphaAnim;
    }

    /**
     * Fills slots 1 to n of the caller's array and leaves slot 0 for the fade, so the array needs
     * images.length + 1 entries. With three images, the slides last 200, 240 and 280 ms; the last
     * one overshoots and the others decelerate.
     */
    public void getTranslationAnim(Animator[] animators) {
        ValueAnimator animator;
        for (int i = 0; i < images.length; i++) {
            animator = ValueAnimator.ofFloat(imgHeight, 0.0f);
            animator.setDuration(TRANSLATION_DURATION[i]);
            animator.setInterpolator(i < images.length - 1 ? new DecelerateInterpolator() : new OvershootInterpolator());
            // Copy of the loop index, because the lambda can only capture an effectively final
            // variable.
            final int I = i;
            animator.addUpdateListener(animation -> ViewHelper.setTranslationY(images[I], (float) animation.getAnimatedValue()));
            animators[i + 1] = animator;
        }
    }

    public void show() {
        Animator[] animators = new Animator[images.length + 1];
        animators[0] = getAlphaAnim();
        getTranslationAnim(animators);
        animSet = new AnimatorSet();
        // The fade and all slides start at once, and the staggered durations make them land one
        // after another.
        animSet.playTogether(animators);
        animSet.start();
    }

    /**
     * Only a running set is ended, and end() jumps its animators to their final values, leaving
     * the images opaque and in place.
     */
    public void closeAnim() {
        if (animSet != null && animSet.isRunning()) {
            animSet.end();
            animSet = null;
        }
    }

    public void hide() {
        closeAnim();
        // Alphas are cleared after closeAnim, because ending the set would otherwise leave them at
        // 1.
        ViewHelper.setAlpha(bgImg, 0.0f);
        for (ImageView img : images) {
            ViewHelper.setAlpha(img, 0.0f);
        }
    }
}
