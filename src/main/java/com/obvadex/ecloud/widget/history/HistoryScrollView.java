/*
 * Hosts a single private HistoryLayout inside a ScrollView and rebuilds its children from a
 * HistoryLayoutAdapter on setAdapter and on each notifyDataSetChanged. HistoryLayout is a wrapping
 * row layout: onMeasure and onLayout run the same walk over the children, starting a new row when
 * the next child would pass the inner width, so the two must be changed together.
 */
package com.obvadex.ecloud.widget.history;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.obvadex.ecloud.R;

/**
 * A scrolling area that lays out the items of a HistoryLayoutAdapter left to right, wrapping into
 * new rows, with the width_space and height_space of the HistoryLayout attributes between them.
 */
public class HistoryScrollView extends ScrollView {

    private final HistoryLayout mHistoryLayout;

    public HistoryScrollView(Context context) {
        this(context, null);
    }

    public HistoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The gaps come from the HistoryLayout styleable in pixels, default to 0, and stay fixed
        // for the life of the view.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryLayout);
        int widthSpace = (int) typedArray.getDimension(R.styleable.HistoryLayout_width_space, 0);
        int heightSpace = (int) typedArray.getDimension(R.styleable.HistoryLayout_height_space, 0);
        typedArray.recycle();
        mHistoryLayout = new HistoryLayout(context, widthSpace, heightSpace);
        addView(mHistoryLayout);
    }

    public <T> void setAdapter(HistoryLayoutAdapter<T> adapter) {
        // The adapter keeps only one hook, so only the scroll view most recently given this
        // adapter refreshes when it reports changes.
        adapter.setOnDataChanged(() -> mHistoryLayout.fill(adapter));
        mHistoryLayout.fill(adapter);
    }

    private static class HistoryLayout extends ViewGroup {
        private final int mWidthSpace;
        private final int mHeightSpace;

        HistoryLayout(Context context, int widthSpace, int heightSpace) {
            super(context);
            mWidthSpace = widthSpace;
            mHeightSpace = heightSpace;
        }

        <T> void fill(HistoryLayoutAdapter<T> adapter) {
            // Each fill discards all old item views and inflates new ones; nothing is recycled.
            removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                final T data = adapter.list_bean.get(i);
                View itemView = inflater.inflate(adapter.getItemLayoutID(i, data), this, false);
                // The item click is set before binding, so a listener that bindDataToView sets on
                // the item view replaces it.
                itemView.setOnClickListener(v -> adapter.onItemClick(position, data));
                adapter.bindDataToView(new HistoryLayoutAdapter.ViewHolder(itemView), i, data);
                addView(itemView);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int x = 0;
            int rowHeight = 0;
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int w = child.getMeasuredWidth();
                // A child wraps only when it is not first in its row, so a child wider than the
                // row still gets a row to itself. x includes a trailing gap: with maxWidth 300,
                // gap 10 and three items 100 wide, the third needs 320 and wraps.
                if (x > 0 && x + w > maxWidth) {
                    height += rowHeight + mHeightSpace;
                    x = 0;
                    rowHeight = 0;
                }
                x += w + mWidthSpace;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // Height is the sum of the row heights, one heightSpace between rows, plus vertical
            // padding; with no children it is the padding alone.
            height += rowHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
            int x = 0;
            int y = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                if (x > 0 && x + w > maxWidth) {
                    y += rowHeight + mHeightSpace;
                    x = 0;
                    rowHeight = 0;
                }
                child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
                x += w + mWidthSpace;
                rowHeight = Math.max(rowHeight, h);
            }
        }
    }
}
