/*
 * WebView that works out, gesture by gesture, whether its parent may take over vertical touches.
 * On touch down it blocks parent interception. Once a move passes 10 pixels, it keeps the gesture
 * only if it can still scroll that way. Up or cancel hands control back to the parent.
 * canScrollVertically is widened with a check on the current scroll offset, and onTouchEvent
 * relies on it.
 */
package com.telrotec.ikui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set on each ACTION_DOWN and read by later moves of the same gesture, so distances are
     * measured from where the finger first landed.
     */
    private float initialY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始 Y 坐标
                initialY = event.getY();
                // 通知父视图，不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y=500 and move to 480 gives deltaY -20; as 20 > 10,
                // canScrollVertically(20) decides, and a positive direction means content further
                // down.
                final float currentY = event.getY();
                // 计算滑动距离
                final float deltaY = currentY - initialY;
                // 如果垂直滑动超过一定阈值（例如10像素），则认为是垂直滑动
                if (Math.abs(deltaY) > 10) {
                    // 如果WebView可以沿滑动方向滚动，则不让父视图拦截事件
                    if (canScrollVertically((int) -deltaY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // 否则允许父视图拦截事件
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 结束事件后，重置标志
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The parent-interception decision is made first, and the WebView still processes every
        // event itself so its own scrolling continues.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The platform result is kept and only ever widened by the offset checks below, never
        // narrowed.
        final boolean original = super.canScrollVertically(direction);
        // Upward scrolling is possible whenever the view is scrolled below its top.
        if (direction < 0) {
            // 如果可以向上滚动或者当前位置大于顶部
            return original || getScrollY() > 0;
        } else {
            // 如果可以向下滚动或者当前位置小于底部
            return original || getScrollY() < (int) (getContentHeight() * getScale()) - getHeight();
        }
    }
}
