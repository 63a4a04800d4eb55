// Stand-in for MPAndroidChart 3.1's CombinedChart (unserved library): bars, with lines drawn over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/**
 * Bars always come first, then lines; MPAndroidChart's CombinedChart also draws bubble, candle and
 * scatter data, in an order that setDrawOrder can change.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider {

    private final BarChartRenderer mBarRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private final LineChartRenderer mLineRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData != null ? mData.getLineData() : null;
    }

    @Override
    public BarData getBarData() {
        return mData != null ? mData.getBarData() : null;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    @Override
    protected float barHalfWidth() {
        BarData bars = getBarData();
        return bars != null ? bars.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mBarRenderer.drawData(canvas);
        mLineRenderer.drawData(canvas);
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mBarRenderer.drawValues(canvas);
        mLineRenderer.drawValues(canvas);
    }
}
