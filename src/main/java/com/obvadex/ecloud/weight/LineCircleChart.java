package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A line chart that also marks its highest and lowest points (see LineChartCircleRenderer).
 */
public class LineCircleChart extends LineChart {

    private final LineChartCircleRenderer circleRenderer;

    public LineCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleRenderer = new LineChartCircleRenderer(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void drawData(Canvas canvas) {
        super.drawData(canvas);
        circleRenderer.drawPoints(canvas, this);
    }
}
