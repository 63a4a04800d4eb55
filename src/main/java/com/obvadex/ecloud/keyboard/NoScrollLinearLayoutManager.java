/*
 * Linear layout manager that reports both axes as not scrollable. The RecyclerView still lays out
 * its items in the given orientation but ignores scroll gestures and programmatic scrolls.
 */
package com.obvadex.ecloud.keyboard;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public boolean canScrollVertically() {
        //直接禁止垂直滑动
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        //直接禁止水平滑动
        return false;
    }
}
