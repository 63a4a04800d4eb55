/*
 * RelativeLayout that caches its own width and height after every layout pass and returns them
 * through getMWidth and getMHeight, logging the current size during both measure and layout.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.util.LogUtils;

public class MyRelativeLayout extends RelativeLayout {
    private int width;
    private int height;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight still hold the size from the last layout here, because measuring
        // does not change them; both are 0 before the first layout.
        LogUtils.i(getWidth() + "---------" + getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout so the cached values match the bounds just assigned.
        width = getWidth();
        height = getHeight();
        LogUtils.i(getWidth() + "---------" + getHeight());
    }

    /**
     * Returns 0 until the first layout has run.
     */
    public int getMWidth() {
        return width;
    }

    public int getMHeight() {
        return height;
    }
}
