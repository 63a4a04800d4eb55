/*
 * Lets a parent take drags only while the page sits at its top. Once the page is scrolled, the
 * view claims touches and tells the parent not to intercept.
 */
package com.telrotec.ikui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SheetWebView extends IKWebView {

    private boolean interceptTouch;

    public SheetWebView(Context context) {
        super(context);
    }

    public SheetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SheetWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(interceptTouch);
        return interceptTouch;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The flag reflects the last scroll change, so scrolling back to y=0 hands the next
        // gesture to the parent.
        interceptTouch = getScrollY() != 0;
    }

}
