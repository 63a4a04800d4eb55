// Stand-in for MPAndroidChart 3.1's BarChartRenderer (unserved library): draws each bar data set as bars from zero
// to the entry's value, and their value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws one plain rectangle per entry straight onto the canvas, from zero to its y value, with no
 * stacked segments; unlike the library it draws no highlight and does not check the chart's
 * maximum visible value count before drawing labels.
 */
public class BarChartRenderer {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        boolean drawBorder = dataSet.getBarBorderWidth() > 0f;
        RectF content = mViewPortHandler.getContentRect();
        int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
        for (int i = 0; i < count; i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            mBarRect.set(e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f);
            trans.rectValueToPixel(mBarRect);
            if (!mViewPortHandler.isInBoundsLeft(mBarRect.right) || !mViewPortHandler.isInBoundsRight(mBarRect.left)) {
                continue;
            }
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(mBarRect.left, content.top, mBarRect.right, content.bottom, mShadowPaint);
            }
            int[] gradient = dataSet.getGradientColor();
            mRenderPaint.setColor(dataSet.getColor(i));
            mRenderPaint.setShader(gradient == null ? null : new LinearGradient(mBarRect.left, mBarRect.top,
                    mBarRect.left, mBarRect.bottom, gradient[0], gradient[1], Shader.TileMode.MIRROR));
            c.drawRect(mBarRect, mRenderPaint);
            if (drawBorder) {
                c.drawRect(mBarRect, mBarBorderPaint);
            }
        }
    }

    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        // Labels sit 4 dp from the bar end here, where the library uses 4.5 dp.
        float gap = Utils.convertDpToPixel(4f);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // One text colour per set here; the library can colour each label by its entry index.
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            float textHeight = mValuePaint.getTextSize();
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = trans.xToPixel(e.getX());
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsRight(x)) {
                    continue;
                }
                float top = trans.yToPixel(e.getY() * mAnimator.getPhaseY());
                boolean above = mChart.isDrawValueAboveBarEnabled() == (e.getY() >= 0);
                float y = above ? top - gap : top + gap + textHeight;
                c.drawText(formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler), x, y, mValuePaint);
            }
        }
    }
}
