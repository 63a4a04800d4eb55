/*
 * Combined chart view that stops its parent from taking over touch gestures, so drags and zooms
 * stay with the chart.
 */
package com.obvadex.ecloud.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.CombinedChart;

public class ChartParantView extends CombinedChart{
    PointF downPoint=new PointF();
    public ChartParantView(Context context) {
        super(context);
    }

    public ChartParantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartParantView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event before any handling, so the parent is blocked from intercepting for
        // the whole gesture, not only after a move.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down position is kept so a later move can be measured against it. The move branch
        // repeats the request once the view's scaleX exceeds 1 and the finger has moved more than
        // 5 pixels sideways.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x=event.getX();
                downPoint.y=event.getY();
                break;
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                if (getScaleX()>1&&Math.abs(event.getX()-downPoint.x)>5){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
