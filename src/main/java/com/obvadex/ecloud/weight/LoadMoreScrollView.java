package com.obvadex.ecloud.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that asks its listener for more content when it is scrolled to the bottom.
 */
public class LoadMoreScrollView extends NestedScrollView {

    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (onLoadMoreListener != null && child != null && t > oldt && t + getHeight() >= child.getMeasuredHeight()) {
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
