/*
 * A RecyclerView that turns a short tap anywhere on it into one callback carrying the raw
 * MotionEvent. It records where the finger went down and compares that with where it lifted. When
 * both distances stay under the system touch slop and a listener is set, the lift is consumed as a
 * click. All other events go to normal RecyclerView handling.
 */
package com.telrotec.ikui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InnerRecyclerView extends RecyclerView {
    private int touchSlop;
    private float lastX;
    private float lastY;
    private OnItemClickListener onItemClickListener;

    public InnerRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public InnerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InnerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The slop is the platform's scaled distance under which movement still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so the matching ACTION_UP can measure how far the
                // finger moved.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = Math.abs(ev.getX() - lastX);
                float deltaY = Math.abs(ev.getY() - lastY);
                // For a slop of 16 px, a lift 10 px right and 5 px down is a click. Returning true
                // keeps this ACTION_UP from reaching super, so child views do not receive it.
                if (deltaX < touchSlop && deltaY < touchSlop && onItemClickListener != null) {
                    onItemClickListener.onItemClick(ev);
                    return true;
                }
                break;
        }
        // Moves, cancels, non-click lifts and every event when no listener is set follow the
        // normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MotionEvent ev);
    }
}
