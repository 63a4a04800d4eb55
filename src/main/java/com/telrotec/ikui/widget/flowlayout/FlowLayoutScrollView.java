/*
 * Scroll container that creates its own FlowLayout as its single child. It passes that layout
 * horizontal and vertical spacing read from the HistoryLayout styleable attributes, each
 * defaulting to zero. The adapter and layout access go straight to the inner layout.
 */
package com.telrotec.ikui.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.telrotec.ikui.R;

public class FlowLayoutScrollView extends ScrollView {
    private FlowLayout flowLayout;
    private Context context;

    public FlowLayoutScrollView(Context context) {
        // With null attrs, both spacings fall back to 0.
        this(context, null);
    }


    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_INSET);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryLayout);
        float with_space = typedArray.getDimension(R.styleable.HistoryLayout_width_space, (float) 0);
        float height_space = typedArray.getDimension(R.styleable.HistoryLayout_height_space, (float) 0);
        // Recycled only after both values have been read.
        typedArray.recycle();
        flowLayout = new FlowLayout(context, with_space, height_space);
        // ScrollView takes one direct child, so content must go into the FlowLayout rather than
        // here.
        addView(flowLayout);
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }

    /**
     * 获取流布局
     */
    public FlowLayout getFlowLayout() {
        return flowLayout;
    }
}
