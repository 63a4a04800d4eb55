/*
 * A LineChart that keeps parent views from intercepting its touch gestures. Every dispatched event
 * asks the parent not to intercept. onTouchEvent records the down position and repeats that
 * request on horizontal drags when the view is scaled, then passes each event to the chart's own
 * handling.
 */
package com.obvadex.ecloud.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class IKLineChart extends LineChart {

    public IKLineChart(Context context) {
        super(context);
    }

    public IKLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IKLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent for every event, including ACTION_DOWN, so a scrolling parent cannot take over a
        // gesture that starts on the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    PointF downPoint = new PointF();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getScaleX is the View scale property. For example, with it above 1, a down at
                // x=100 and a move to x=106 gives a drift of 6, which is over 5 and repeats the
                // request.
                if (getScaleX() > 1f) {
                    float x = event.getX() - downPoint.x;
                    if (Math.abs(x) > 5f) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
