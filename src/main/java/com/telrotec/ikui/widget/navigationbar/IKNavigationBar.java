/*
 * Declares a View subclass whose three constructors only pass their arguments to View, so it
 * measures and draws like a plain View.
 */
package com.telrotec.ikui.widget.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 导航栏
 */
public class IKNavigationBar extends View {

    public IKNavigationBar(Context context) {
        super(context);
    }

    public IKNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IKNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
