/*
 * Scales banner pages by their offset from the centre: the centred page is full size, and pages
 * one page away or more shrink to mMinScale, which is 0.88 by default. The pivot moves toward the
 * side facing the centre page, so shrinking neighbours stay close to it.
 */
package com.telrotec.ikui.widget.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 中间Item 放大的动画
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private static final float DEFAULT_CENTER = 0.5f;
    private float mMinScale;

    public ScaleInTransformer() {
        mMinScale = 0.88f;
    }

    public ScaleInTransformer(float mMinScale) {
        this.mMinScale = mMinScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() >> 1);
        page.setPivotX(pageWidth >> 1);
        if (position < -1) {
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) {
            if (position < 0) {
                // Example with 0.88: at position -0.5 the scale is 0.5 * 0.12 + 0.88 = 0.94, and
                // the pivot sits at 0.75 of the width, reaching the right edge at -1.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * (-position)));
            } else {
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (DEFAULT_CENTER * (1 - position)));
            }
        } else {
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }

    }
}
