// Stand-in for MPAndroidChart 3.1's BarLineChartBase (unserved library): a chart with an x axis, left and right
// y axes, grid and limit lines, scrolling along x (drag, fling, pinch) and tap highlighting with the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mPendingMoveX = Float.NaN;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint();
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OverScroller mScroller;
    private int mLastFlingX;

    public BarLineChartBase(Context context) {
        super(context);
        init(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setColor(Color.rgb(240, 240, 240));
        mScroller = new OverScroller(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mScaleXEnabled) {
                    mViewPortHandler.zoomX(detector.getScaleFactor(), detector.getFocusX());
                    invalidate();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return true;
                }
                if (mDragEnabled) {
                    mViewPortHandler.translateX(-distanceX);
                    invalidate();
                } else if (mHighlightPerDragEnabled) {
                    highlightAt(e2.getX(), false);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighlightPerTapEnabled) {
                    highlightAt(e.getX(), true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mDragEnabled && mDragDecelerationEnabled) {
                    mLastFlingX = 0;
                    mScroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    postInvalidateOnAnimation();
                }
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Here this turns only x zooming on or off; MPAndroidChart's setScaleEnabled sets x and y
        // zooming together.
        mScaleXEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    /** This chart zooms along x only. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** This chart zooms along x only, so pinching never scales both axes. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart does not zoom on double taps. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Whether a fling keeps the chart scrolling after the finger lifts. */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** Zooms in so that at most this x range is visible at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that x is at the left edge of the content, at the next draw. */
    public void moveViewToX(float x) {
        mPendingMoveX = x;
        invalidate();
    }

    /** Half a bar's width in x units, so bars at the ends stay whole. */
    protected float barHalfWidth() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawValues(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            mViewPortHandler.translateX(x - mLastFlingX);
            mLastFlingX = x;
            postInvalidateOnAnimation();
        }
    }

    private void highlightAt(float px, boolean toggle) {
        Highlight best = null;
        Entry bestEntry = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(trans.xToPixel(e.getX()) - px);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestEntry = e;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (toggle && bestEntry != null && bestEntry == mHighlightEntry) {
            best = null;
            bestEntry = null;
        }
        mHighlight = best;
        mHighlightEntry = bestEntry;
        invalidate();
    }

    private float maxLabelWidth(AxisBase axis, Paint paint) {
        float width = 0f;
        float[] entries = axis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(entries[i])));
        }
        return width;
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void prepare() {
        float[] xRange = mData.getXRange();
        if (xRange == null) {
            xRange = new float[]{0f, 0f};
        }
        float half = barHalfWidth();
        mXAxis.calculate(xRange[0] - half, xRange[1] + half);
        float[] left = mData.getYRange(YAxis.AxisDependency.LEFT);
        float[] right = mData.getYRange(YAxis.AxisDependency.RIGHT);
        if (left == null) left = right;
        if (right == null) right = left;
        if (left == null) left = right = new float[]{0f, 0f};
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);

        float minOffset = Utils.convertDpToPixel(MIN_OFFSET_DP);
        float offsetLeft = Utils.convertDpToPixel(mExtraLeft);
        float offsetRight = Utils.convertDpToPixel(mExtraRight);
        float offsetTop = Utils.convertDpToPixel(mExtraTop);
        float offsetBottom = Utils.convertDpToPixel(mExtraBottom);
        if (labelsShown(mAxisLeft)) {
            offsetLeft += maxLabelWidth(mAxisLeft, textPaint(mAxisLeft)) + Utils.convertDpToPixel(mAxisLeft.getXOffset());
        }
        if (labelsShown(mAxisRight)) {
            offsetRight += maxLabelWidth(mAxisRight, textPaint(mAxisRight)) + Utils.convertDpToPixel(mAxisRight.getXOffset());
        }
        if (labelsShown(mXAxis)) {
            Paint.FontMetrics fm = textPaint(mXAxis).getFontMetrics();
            float space = fm.descent - fm.ascent + Utils.convertDpToPixel(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) offsetBottom += space;
            else offsetTop += space;
        }
        float[] legend = legendReserve();
        Legend l = getLegend();
        if (l.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            offsetBottom += legend[1];
        } else if (l.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            offsetTop += legend[1];
        } else if (l.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            offsetRight += legend[0];
        } else {
            offsetLeft += legend[0];
        }
        mViewPortHandler.setContentRect(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                getWidth() - Math.max(minOffset, offsetRight), getHeight() - Math.max(minOffset, offsetBottom));

        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        mViewPortHandler.setMinimumScaleX(mVisibleXRangeMaximum > 0 ? (xMax - xMin) / mVisibleXRangeMaximum : 1f);
        mLeftTransformer.prepare(xMin, xMax, mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum(), mAxisLeft.isInverted());
        mRightTransformer.prepare(xMin, xMax, mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum(), mAxisRight.isInverted());
        if (!Float.isNaN(mPendingMoveX)) {
            float px = mLeftTransformer.xToPixel(mPendingMoveX) - mViewPortHandler.getTransX();
            mViewPortHandler.setTransX(-(px - mViewPortHandler.getContentRect().left));
            mPendingMoveX = Float.NaN;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mFillPaint);
        }
        drawXGrid(canvas, content);
        drawYGrid(canvas, content, mAxisLeft, mLeftTransformer);
        drawYGrid(canvas, content, mAxisRight, mRightTransformer);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawLimitLines(canvas, content);
        // Here every chart type marks the highlight with one vertical line; MPAndroidChart passes
        // highlights to the data renderer, which for a bar chart shades the bar in the highlight
        // color instead.
        if (mHighlightEntry != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            if (set != null) {
                float x = getTransformer(set.getAxisDependency()).xToPixel(mHighlightEntry.getX());
                mLinePaint.setColor(set.getHighLightColor());
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                mLinePaint.setPathEffect(null);
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
        }
        canvas.restoreToCount(save);

        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft, mLeftTransformer, true);
        drawYAxis(canvas, content, mAxisRight, mRightTransformer, false);
        drawValues(canvas);
        if (mDrawBorders) {
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(mBorderColor);
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            canvas.drawRect(content, mLinePaint);
        }
        if (mMarker != null && mHighlightEntry != null) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            if (set != null) {
                Transformer trans = getTransformer(set.getAxisDependency());
                mMarker.refreshContent(mHighlightEntry, mHighlight);
                mMarker.draw(canvas, trans.xToPixel(mHighlightEntry.getX()), trans.yToPixel(mHighlightEntry.getY()));
            }
        }
        RectF area = getLegend().isDrawInsideEnabled() ? content
                : new RectF(Utils.convertDpToPixel(mExtraLeft), Utils.convertDpToPixel(mExtraTop),
                getWidth() - Utils.convertDpToPixel(mExtraRight), getHeight() - Utils.convertDpToPixel(mExtraBottom));
        drawLegend(canvas, area);
    }

    private void gridPaint(AxisBase axis) {
        mLinePaint.setColor(axis.getGridColor());
        // Grid lines are always 1 dp wide here; MPAndroidChart uses each axis's grid line width,
        // which setGridLineWidth changes.
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawXGrid(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        gridPaint(mXAxis);
        for (float value : mXAxis.getEntries()) {
            float x = mLeftTransformer.xToPixel(value);
            if (x >= content.left - 1 && x <= content.right + 1) {
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
        }
    }

    private void drawYGrid(Canvas canvas, RectF content, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint(axis);
            for (float value : axis.getEntries()) {
                float y = trans.yToPixel(value);
                if (y >= content.top - 1 && y <= content.bottom + 1) {
                    canvas.drawLine(content.left, y, content.right, y, mLinePaint);
                }
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(axis.getZeroLineColor());
            // The zero line is always 1 dp wide here; MPAndroidChart takes its width from
            // setZeroLineWidth.
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            float y = trans.yToPixel(0f);
            canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        }
    }

    private void drawLimitLines(Canvas canvas, RectF content) {
        drawLimitLines(canvas, content, mXAxis, mLeftTransformer, true);
        drawLimitLines(canvas, content, mAxisLeft, mLeftTransformer, false);
        drawLimitLines(canvas, content, mAxisRight, mRightTransformer, false);
    }

    private void drawLimitLines(Canvas canvas, RectF content, AxisBase axis, Transformer trans, boolean vertical) {
        if (!axis.isEnabled()) {
            return;
        }
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            mLinePaint.setColor(line.getLineColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
            mLinePaint.setPathEffect(line.getDashPathEffect());
            Paint paint = textPaint(line);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float pad = Utils.convertDpToPixel(4f);
            boolean right = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                    || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            paint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
            String label = line.getLabel() == null ? "" : line.getLabel();
            if (vertical) {
                float x = trans.xToPixel(line.getLimit());
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
                paint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label, right ? x + pad : x - pad, top ? content.top + pad - fm.ascent : content.bottom - pad, paint);
            } else {
                float y = trans.yToPixel(line.getLimit());
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
                canvas.drawText(label, right ? content.right - pad : content.left + pad, top ? y - pad - fm.descent : y + pad - fm.ascent, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setPathEffect(null);
            // The axis line reuses the grid color at a fixed 1 dp here; MPAndroidChart draws it in
            // the axis line color and width set by setAxisLineColor and setAxisLineWidth.
            mLinePaint.setColor(mXAxis.getGridColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            canvas.drawLine(content.left, axisY, content.right, axisY, mLinePaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = textPaint(mXAxis);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
        float baseline = bottom ? axisY + offset - fm.ascent : axisY - offset - fm.descent;
        float[] entries = mXAxis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float value = mXAxis.getLabelPosition(i);
            float x = mLeftTransformer.xToPixel(value);
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(entries[i]);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(label, x, baseline, paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = left ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setPathEffect(null);
            // As on the x axis, the line takes the grid color and 1 dp, not MPAndroidChart's axis
            // line color and width.
            mLinePaint.setColor(axis.getGridColor());
            mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            canvas.drawLine(axisX, content.top, axisX, content.bottom, mLinePaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = textPaint(axis);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float offset = Utils.convertDpToPixel(axis.getXOffset());
        float x = left ? axisX - offset : axisX + offset;
        float[] entries = axis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float value = axis.getLabelPosition(i);
            float y = trans.yToPixel(value);
            if (y < content.top - 1 || y > content.bottom + 1) {
                continue;
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(entries[i]), x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }
}
