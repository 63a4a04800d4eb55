/*
 * Produces a RecyclerView decoration that spaces the cells of a GridLayoutManager evenly. The gap
 * is stored in pixels and, with the edge flag, is copied when build() runs. For each item, the
 * decoration reads the item's column and row group from the span lookup and splits the gap between
 * neighbouring cells so all columns come out the same width. Items spanning the whole row, items
 * without an adapter position and lists under other layout managers get no offsets.
 */
package com.telrotec.ikui.widget.recyclerview.decoration.builder;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds equal gaps between the cells of a grid, optionally around its outer edge too.
 */
public class XGridBuilder {
    private final Context mContext;
    private int mSpacing;
    private boolean mIncludeEdge;

    public XGridBuilder(Context context) {
        mContext = context;
    }

    /**
     * @param spacingDp gap in dp
     */
    public XGridBuilder setSpacing(float spacingDp) {
        // applyDimension multiplies by the display density and the int cast drops the fraction,
        // e.g. 5 dp at density 2.625 is 13.125 and becomes 13 px.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                mContext.getResources().getDisplayMetrics());
        return this;
    }

    public XGridBuilder setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Copied here, so setters called after build() leave an already built decoration
        // unchanged.
        final int spacing = mSpacing;
        final boolean includeEdge = mIncludeEdge;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (position == RecyclerView.NO_POSITION || !(manager instanceof GridLayoutManager)) {
                    return;
                }
                GridLayoutManager grid = (GridLayoutManager) manager;
                int spanCount = grid.getSpanCount();
                GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                if (lookup.getSpanSize(position) == spanCount) {
                    return;
                }
                int column = lookup.getSpanIndex(position, spanCount);
                boolean firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
                if (includeEdge) {
                    // Neighbours' shares always meet at one full gap: spacing 30 with 3 columns
                    // gives (left, right) of (30,10), (20,20), (10,30), so inner gaps are 10+20
                    // and both outer edges are 30.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;
                    outRect.top = firstRow ? spacing : 0;
                    outRect.bottom = spacing;
                } else {
                    // Outer sides get nothing: spacing 30 with 3 columns gives (0,20), (10,10),
                    // (20,0). The first row has no top and no bottom is set, so gaps sit only
                    // between rows.
                    outRect.left = column * spacing / spanCount;
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                    outRect.top = firstRow ? 0 : spacing;
                }
            }
        };
    }
}
