/*
 * Draws a bar chart from an int array, with a text label under each bar, optional dashed reference
 * lines with right-aligned labels, and axis titles, the Y title rotated. Nothing is drawn until
 * setData has supplied data and labels. Bar heights are scaled so the largest value reaches the
 * full plot height.
 */
package com.telrotec.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomBarChart extends View {
    private int[] mData;
    private String[] mLabels;
    private int mBarColor = Color.BLUE; // 柱状图颜色，默认为蓝色
    private int mTextColor = Color.BLACK; // 文本颜色，默认为黑色
    private float mBarWidth = 50; // 柱状图宽度，默认为50
    private float mLabelSize = 30; // 标签文本大小，默认为30
    private Paint mPaint;
    private float mPadding = 50;
    /**
     * Largest value in mData; bars are scaled against it.
     */
    private int mMaxValue;
    private String mXAxisTitle = "X Axis";
    private String mYAxisTitle = "Y Axis";
    private String[] mYAxisLabels;



    public CustomBarChart(Context context) {
        super(context);
        init();
    }

    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mLabelSize);
    }

    /**
     * labels needs at least as many entries as data, since onDraw indexes it by bar. With an empty
     * array, mMaxValue stays Integer.MIN_VALUE and no bars are drawn.
     */
    public void setData(int[] data, String[] labels) {
        mData = data;
        mLabels = labels;
        mMaxValue = Integer.MIN_VALUE;
        for (int value : data) {
            if (value > mMaxValue) {
                mMaxValue = value;
            }
        }
        invalidate();
    }

    public void setYAxisLabels(String[] labels) {
        mYAxisLabels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mData == null || mLabels == null) {
            return;
        }

        mPaint.setTextSize(mLabelSize);

        // Draw X axis title
        float titleWidth = mPaint.measureText(mXAxisTitle);
        canvas.drawText(mXAxisTitle, (getWidth() - titleWidth) / 2, getHeight() - mPadding/4, mPaint);

        // Draw axis lines
        mPaint.setColor(mTextColor);
        canvas.drawLine(mPadding, getHeight() - mPadding, getWidth() - mPadding, getHeight() - mPadding, mPaint); // x-axis
        canvas.drawLine(mPadding, getHeight() - mPadding, mPadding, mPadding, mPaint); // y-axis

        // Draw bars and labels
        float maxHeight = getHeight() - (mPadding * 2) - mLabelSize;
        // Bars are spaced evenly but keep the fixed mBarWidth, so they overlap when the step is
        // narrower than that width.
        float xStep = (getWidth() - (mPadding * 2)) / mData.length;
        for (int i = 0; i < mData.length; i++) {
            float x = mPadding + i * xStep;
            // Height is proportional to value over mMaxValue: 5 of 10 with maxHeight 670 and the
            // axis at 750 gives a top at 750-335 = 415.
            float y = getHeight() - mPadding - (maxHeight * mData[i] / mMaxValue);
            mPaint.setColor(mBarColor);
            canvas.drawRect(x, y, x + mBarWidth, getHeight() - mPadding, mPaint);
            mPaint.setColor(mTextColor);

            // Draw label
            canvas.drawText(mLabels[i], x, getHeight() - mPadding / 2, mPaint);

            // Draw tick marks on X axis
            canvas.drawLine(x + mBarWidth / 2, getHeight() - mPadding, x + mBarWidth / 2, getHeight() - mPadding + 10, mPaint);
        }

        // Draw Y axis labels and lines
        if (mYAxisLabels != null) {
            // Labels are spread evenly over maxHeight regardless of the data, so the last label's
            // line is at the height of the largest value.
            float labelStep = maxHeight / (mYAxisLabels.length - 1);

            // The dashed effect applies only to these lines and labels; it is cleared after the
            // loop so that the bars and axes of the next draw stay solid.
            mPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            for (int i = 0; i < mYAxisLabels.length; i++) {
                float y = getHeight() - mPadding - (labelStep * i);
                canvas.drawLine(mPadding, y, getWidth() - mPadding, y, mPaint);

                // Draw label
                float labelWidth = mPaint.measureText(mYAxisLabels[i]);
                canvas.drawText(mYAxisLabels[i], getWidth() - mPadding - labelWidth, y + mLabelSize / 2, mPaint);
            }
            mPaint.setPathEffect(null);
        }
        // Draw Y axis title
        canvas.save();
        // The rotation happens between save and restore, so only the Y title is drawn turned 90
        // degrees counter-clockwise about the centre of the left margin.
        canvas.rotate(-90, mPadding / 2, getHeight()/2);
        canvas.drawText(mYAxisTitle, mPadding / 2, getHeight()/2, mPaint);
        canvas.restore();
    }

    public void setXAxisTitle(String title) {
        mXAxisTitle = title;
        invalidate();
    }

    public void setYAxisTitle(String title) {
        mYAxisTitle = title;
        invalidate();
    }
}
