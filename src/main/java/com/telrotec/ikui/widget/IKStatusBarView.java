/*
 * A plain View that adds no drawing, sizing or state of its own. The one- and two-argument
 * constructors chain down to the three-argument one, passing null attributes and a style of 0.
 */
package com.telrotec.ikui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏
 */
public class IKStatusBarView extends View {

    public IKStatusBarView(Context context) {
        this(context, null);
    }

    public IKStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IKStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
