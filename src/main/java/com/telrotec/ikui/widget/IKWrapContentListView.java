package com.telrotec.ikui.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * ListView that is as tall as its items, up to maxHeight, and scrolls beyond that.
 */
public class IKWrapContentListView extends ListView {
    private final int mMaxHeight;

    public IKWrapContentListView(Context context, int maxHeight) {
        super(context);
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
    }
}
