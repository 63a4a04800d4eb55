package com.telrotec.telnet.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the open terminal sessions of the console screen, one page per session.
 */
public class TerminalViewPager extends ViewPager {

    public TerminalViewPager(Context context) {
        super(context);
    }

    public TerminalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
