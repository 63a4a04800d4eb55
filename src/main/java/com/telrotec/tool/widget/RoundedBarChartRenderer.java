/*
 * Draws each bar of a bar data set as a filled path whose top two corners are rounded, instead of
 * the library's default rectangle drawing. For every entry, drawDataSet builds a value-space
 * rectangle of fixed width centred on the entry's x, with its height scaled by the animator's
 * vertical phase. The transformer then maps it to pixels, and bars that lie horizontally outside
 * the viewport are skipped. When the data set has a border width above zero, a square-cornered
 * border rectangle is also stroked over each visible bar.
 */
package com.telrotec.tool.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RoundedBarChartRenderer extends BarChartRenderer {
    
    /**
     * Measured in x-axis value units rather than pixels, so each bar extends half of this to the
     * left and right of its entry's x.
     */
    private float barWidth; // 柱状图的宽度
    
    public RoundedBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
                             ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Fill style makes drawPath paint the whole rounded shape rather than only its outline.
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setAntiAlias(true);
        barWidth = 0.4f; // 设置柱状图的宽度为0.4f
    }
    
    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        // The border paint is configured once per data set, and its width is converted from dp to
        // pixels.
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
        
        float phaseX = mAnimator.getPhaseX();
        // Multiplying each bar's height by phaseY lets a vertical animation grow bars upward from
        // zero.
        float phaseY = mAnimator.getPhaseY();
        
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float x = e.getX();
            float y = e.getY();
            
            // 设置柱状图的颜色
            mRenderPaint.setColor(dataSet.getColor());
            
            // 绘制圆角矩形
            mBarRect.set(x - barWidth / 2, y * phaseY, x + barWidth / 2, 0); // 设置矩形的边界
            // For example, an entry at x=3 with width 0.4 gives a rectangle from 2.8 to 3.2,
            // spanning 0 to y*phaseY vertically, which is converted to pixels in place.
            trans.rectValueToPixel(mBarRect);
            
            // Skip any bar whose right edge lies left of the viewport or whose left edge lies
            // right of it.
            if (!mViewPortHandler.isInBoundsLeft(mBarRect.right) || !mViewPortHandler.isInBoundsRight(mBarRect.left))
                continue;
            
            // 仅顶部两个角为圆角
            Path path = new Path();
            // The radii array holds one x/y pair per corner, clockwise from top-left, so only the
            // top-left and top-right corners are rounded, by 20 pixels.
            path.addRoundRect(new RectF(mBarRect.left, mBarRect.top, mBarRect.right, mBarRect.bottom),
                    new float[] { 20, 20, 20, 20, 0, 0, 0, 0 }, Path.Direction.CW);
            c.drawPath(path, mRenderPaint); // 绘制矩形
            
            // 绘制边框
            if (drawBorder && mViewPortHandler.isInBoundsLeft(mBarRect.right)
                    && mViewPortHandler.isInBoundsRight(mBarRect.left)) {
                // The border is a plain rectangle, so it does not follow the rounded top corners.
                c.drawRect(mBarRect, mBarBorderPaint);
            }
        }
    }
}
