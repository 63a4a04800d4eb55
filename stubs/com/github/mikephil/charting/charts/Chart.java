// Stand-in for MPAndroidChart 3.1's Chart (unserved library): the base of every chart view, holding its data,
// description, legend, marker and animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /**
     * This is fixed at 10 dp here; MPAndroidChart's BarLineChartBase keeps a minimum offset of 15
     * dp by default and lets setMinOffset change it.
     */
    protected static final float MIN_OFFSET_DP = 10f;

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidateOnAnimation());
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected MarkerView mMarker;
    private String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    /** Entries are read afresh at every draw; this redraws the chart. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateX(durationMillisX);
        mAnimator.animateY(durationMillisY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTypeface(null);
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    protected Paint textPaint(ComponentBase component) {
        mTextPaint.setTypeface(component.getTypeface());
        mTextPaint.setTextSize(Utils.convertDpToPixel(component.getTextSize()));
        mTextPaint.setColor(component.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        return mTextPaint;
    }

    private void drawDescription(Canvas canvas) {
        Description description = mDescription;
        if (description == null || !description.isEnabled() || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        Paint paint = textPaint(description);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Without a custom position the text sits at the view's corner, inset only by the extra
        // offsets; MPAndroidChart insets it by the content offsets, so it lands at the corner of
        // the plotting area.
        float x = description.hasCustomPosition() ? description.getPositionX()
                : getWidth() - Utils.convertDpToPixel(mExtraRight + description.getXOffset());
        float y = description.hasCustomPosition() ? description.getPositionY()
                : getHeight() - Utils.convertDpToPixel(mExtraBottom + description.getYOffset());
        canvas.drawText(description.getText(), x, y, paint);
    }

    /** Space the legend takes outside the content, as {width, height}; zeros when it is off or drawn inside. */
    protected float[] legendReserve() {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mData == null) {
            return new float[]{0f, 0f};
        }
        float[] size = legendSize();
        return new float[]{size[0] + Utils.convertDpToPixel(mLegend.getXOffset()), size[1] + 2 * Utils.convertDpToPixel(mLegend.getYOffset())};
    }

    private float formSize(IDataSet<?> set) {
        return Utils.convertDpToPixel(Float.isNaN(set.getFormSize()) ? mLegend.getFormSize() : set.getFormSize());
    }

    private float[] legendSize() {
        Paint paint = textPaint(mLegend);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The gap between form and text, the gap between vertical rows and the spacing between
        // horizontal items are fixed here; MPAndroidChart's Legend lets setFormToTextSpace,
        // setYEntrySpace and setXEntrySpace set them.
        float gap = Utils.convertDpToPixel(3f);
        float spacing = Utils.convertDpToPixel(8f);
        float width = 0f;
        float height = 0f;
        int count = mData.getDataSetCount();
        for (int i = 0; i < count; i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            float itemWidth = formSize(set) + gap + paint.measureText(label);
            float itemHeight = Math.max(textHeight, formSize(set));
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                width += itemWidth + (i > 0 ? spacing : 0f);
                height = Math.max(height, itemHeight);
            } else {
                width = Math.max(width, itemWidth);
                height += itemHeight + (i > 0 ? gap : 0f);
            }
        }
        return new float[]{width, height};
    }

    /** Draws the legend aligned within area. */
    protected void drawLegend(Canvas canvas, RectF area) {
        if (!mLegend.isEnabled() || mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float[] size = legendSize();
        float xOffset = Utils.convertDpToPixel(mLegend.getXOffset());
        float yOffset = Utils.convertDpToPixel(mLegend.getYOffset());
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = area.centerX() - size[0] / 2f;
                break;
            case RIGHT:
                x = area.right - size[0] - xOffset;
                break;
            default:
                x = area.left + xOffset;
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = area.top + yOffset;
                break;
            case CENTER:
                y = area.centerY() - size[1] / 2f;
                break;
            default:
                y = area.bottom - size[1] - yOffset;
        }
        Paint paint = textPaint(mLegend);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float gap = Utils.convertDpToPixel(3f);
        float spacing = Utils.convertDpToPixel(8f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            float form = formSize(set);
            float lineHeight = Math.max(textHeight, form);
            float centerY = y + lineHeight / 2f;
            mFormPaint.setColor(set.getColor());
            switch (mLegend.getForm()) {
                case SQUARE:
                    mFormPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mFormPaint);
                    break;
                case CIRCLE:
                    mFormPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + form / 2f, centerY, form / 2f, mFormPaint);
                    break;
                case LINE:
                    mFormPaint.setStyle(Paint.Style.STROKE);
                    mFormPaint.setStrokeWidth(Utils.convertDpToPixel(Float.isNaN(set.getFormLineWidth()) ? mLegend.getFormLineWidth() : set.getFormLineWidth()));
                    canvas.drawLine(x, centerY, x + form, centerY, mFormPaint);
                    break;
                default:
                    break;
            }
            canvas.drawText(label, x + form + gap, centerY - (fm.ascent + fm.descent) / 2f, paint);
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x += form + gap + paint.measureText(label) + spacing;
            } else {
                y += lineHeight + gap;
            }
        }
    }
}
