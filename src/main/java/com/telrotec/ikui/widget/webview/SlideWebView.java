/*
 * Applies the same touch-sharing rule as the sheet variant: while the page is scrolled away from
 * its top, the view intercepts touches and blocks parent interception, and at the top the parent
 * may take them. Each intercept check and each scroll change is also logged.
 */
package com.telrotec.ikui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class SlideWebView extends IKWebView {

    private boolean interceptTouch;

    public SlideWebView(Context context) {
        super(context);
    }

    public SlideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);
        Log.i("HANNA", " 00 0 0 0 0 0 0 0 9999   ???  ");
        getParent().requestDisallowInterceptTouchEvent(interceptTouch);
        return interceptTouch;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.i("HANNA", interceptTouch + "  ----  " + getScrollY());
        // The value logged just above is the flag from before this update.
        interceptTouch = getScrollY() != 0;
    }
}
