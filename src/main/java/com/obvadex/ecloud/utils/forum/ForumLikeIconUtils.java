package com.obvadex.ecloud.utils.forum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The short grow-and-settle pulse of the like icon when a post or comment is liked.
 */
public class ForumLikeIconUtils {

    public static void startScaleAnim(View likeIcon) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(likeIcon, View.SCALE_X, 1f, 1.4f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(likeIcon, View.SCALE_Y, 1f, 1.4f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(300);
        set.start();
    }
}
