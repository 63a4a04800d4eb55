/*
 * Measures its visible children row by row, adding each child's width plus the horizontal gap
 * until the next one would overflow the width inside the padding, then starts a new row. The
 * measured height is the sum of the row heights plus a vertical gap between rows. onLayout repeats
 * the same wrapping walk over the measured sizes to place each child, so both passes must keep the
 * same wrap rule. setAdapter hands the layout to the adapter, which fills it with item views.
 */
package com.telrotec.ikui.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when one does not fit, with fixed gaps
 * between items and between rows.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gaps are truncated to whole pixels, e.g. 7.9 becomes 7.
     */
    private final int mItemWidthSpace;
    private final int mItemHeightSpace;

    public FlowLayout(Context context, float itemWidthSpace, float itemHeightSpace) {
        super(context);
        mItemWidthSpace = (int) itemWidthSpace;
        mItemHeightSpace = (int) itemHeightSpace;
    }

    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        adapter.attach(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        // Width a row may use; a child is compared against this, not the full spec size.
        int maxRowWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first item of a row takes no gap. Example: gap 8, row at 100, child 50 gives
            // needed 158; with maxRowWidth 150 the child starts a new row.
            int needed = rowWidth == 0 ? w : rowWidth + mItemWidthSpace + w;
            // rowWidth > 0 keeps a child wider than the row on a row of its own instead of leaving
            // an empty row before it; with an unbounded width nothing ever wraps.
            if (!unbounded && rowWidth > 0 && needed > maxRowWidth) {
                totalHeight += rowHeight + mItemHeightSpace;
                widest = Math.max(widest, rowWidth);
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, h);
            }
        }
        // The last row is added after the loop, with no gap below it; with no visible children the
        // content height stays 0.
        totalHeight += rowHeight;
        widest = Math.max(widest, rowWidth);
        // Wraps to the widest row when the width is unbounded or AT_MOST with narrower rows;
        // otherwise, as for EXACTLY, the spec size is used.
        int width = unbounded || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && widest < maxRowWidth
                ? widest + getPaddingLeft() + getPaddingRight() : widthSize;
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the layout's own coordinates, matching maxRowWidth from onMeasure when
        // the laid-out width equals the measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this equals the onMeasure
            // test; x above the left padding means the child is not first in its row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                // Moves down by the tallest child of the finished row plus the row gap.
                y += rowHeight + mItemHeightSpace;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mItemWidthSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
