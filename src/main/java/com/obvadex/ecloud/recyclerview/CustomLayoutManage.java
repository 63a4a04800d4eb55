package com.obvadex.ecloud.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list that wraps its rows up to a highest height (in dp) and scrolls beyond it, for the
 * lists in popups and dialogs.
 */
public class CustomLayoutManage extends LinearLayoutManager {

    private final int maxHeight;

    public CustomLayoutManage(Context context, int maxHeightDp) {
        super(context);
        maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        int mode = View.MeasureSpec.getMode(hSpec);
        if (mode != View.MeasureSpec.EXACTLY) {
            int height = mode == View.MeasureSpec.AT_MOST ? Math.min(maxHeight, View.MeasureSpec.getSize(hSpec)) : maxHeight;
            hSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
