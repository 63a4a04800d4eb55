/*
 * A RecyclerView that turns off the overscroll effect and hands divider and rounded-border drawing
 * to a LayoutHelper built from the same XML attributes. All three constructors end in init, so the
 * helper exists before any draw.
 */
package com.telrotec.ikui.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.helper.LayoutHelper;

public class IKRecyclerView extends RecyclerView {
    protected LayoutHelper mLayoutHelper;

    public IKRecyclerView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public IKRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public IKRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The overscroll glow or stretch never shows at the list edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
        mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dividers and the border are drawn after the children, so they appear on top of the rows.
        super.dispatchDraw(canvas);

        mLayoutHelper.drawDividers(canvas, getWidth(), getHeight());

        mLayoutHelper.dispatchRoundBorderDraw(canvas);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Any Throwable raised while flinging is swallowed, and the method reports that no fling
        // happened.
        try {
            return super.fling(velocityX, velocityY);
        } catch (Throwable throwable) {
            return false;
        }
    }
}
