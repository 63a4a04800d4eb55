/*
 * Produces a RecyclerView decoration that leaves a fixed pixel gap before each item along the
 * list's direction, with optional gaps before the first and after the last item. The size and both
 * flags are copied when build() runs. Each offset call picks the before and after amounts from the
 * adapter position, then applies them left and right for a horizontal LinearLayoutManager and top
 * and bottom otherwise.
 */
package com.telrotec.ikui.widget.recyclerview.decoration.builder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the spacing between the items of a linear list, in the list's own direction.
 */
public class XLinearBuilder {
    private final Context mContext;
    private int mSpacing;
    private boolean mShowFirstTopLine;
    private boolean mShowLastLine;

    public XLinearBuilder(Context context) {
        mContext = context;
    }

    /**
     * @param spacingRes dimension resource of the gap
     */
    public XLinearBuilder setSpacing(int spacingRes) {
        // Takes a dimension resource id, not a dp value, and stores its pixel size.
        mSpacing = mContext.getResources().getDimensionPixelSize(spacingRes);
        return this;
    }

    /**
     * Also leaves the gap before the first item.
     */
    public XLinearBuilder setShowFirstTopLine(boolean show) {
        mShowFirstTopLine = show;
        return this;
    }

    /**
     * Also leaves the gap after the last item.
     */
    public XLinearBuilder setShowLastLine(boolean show) {
        mShowLastLine = show;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final int spacing = mSpacing;
        final boolean first = mShowFirstTopLine;
        final boolean last = mShowLastLine;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The last item is judged against the state's item count for the current layout
                // pass.
                int count = state.getItemCount();
                // Only item 0 depends on the flag: with spacing 16 and both flags off, item 0 gets
                // 0 before, every later item gets 16 before, and nothing follows the last.
                int before = position == 0 ? (first ? spacing : 0) : spacing;
                int after = position == count - 1 && last ? spacing : 0;
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                // Any other layout manager, or none, is treated as vertical.
                boolean horizontal = manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
                if (horizontal) {
                    outRect.set(before, 0, after, 0);
                } else {
                    outRect.set(0, before, 0, after);
                }
            }
        };
    }
}
