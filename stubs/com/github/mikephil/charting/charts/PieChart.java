// Stand-in for MPAndroidChart 3.1's PieChart (unserved library): one slice per entry, sized by its share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/**
 * Each data set is drawn as wedges starting at 270 degrees, with values placed at each wedge's
 * middle angle and a white hole laid over them; a setting this stub ignores or lacks has no effect
 * on the drawing.
 */
public class PieChart extends Chart<PieData> {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private boolean mDrawHole = true;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** This pie does not turn under the finger. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Pie entries carry only a value here, so there are no entry labels to draw. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float min = Utils.convertDpToPixel(MIN_OFFSET_DP);
        float[] legend = legendReserve();
        RectF area = new RectF(Math.max(min, Utils.convertDpToPixel(mExtraLeft)), Math.max(min, Utils.convertDpToPixel(mExtraTop)),
                getWidth() - Math.max(min, Utils.convertDpToPixel(mExtraRight)),
                getHeight() - Math.max(min, Utils.convertDpToPixel(mExtraBottom)) - legend[1]);
        mViewPortHandler.setContentRect(area.left, area.top, area.right, area.bottom);
        float radius = Math.max(0f, Math.min(area.width(), area.height()) / 2f);
        RectF oval = new RectF(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            PieDataSet set = mData.getDataSetByIndex(s);
            float total = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.abs(set.getEntryForIndex(i).getY());
            }
            if (total == 0f) {
                continue;
            }
            float gap = set.getEntryCount() > 1 && radius > 0
                    ? (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius) : 0f;
            float angle = 270f;
            float phase = mAnimator.getPhaseY();
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                float sweep = Math.abs(e.getY()) / total * 360f * phase;
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, mSlicePaint);
                if (set.isDrawValuesEnabled() && sweep > 0f) {
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float distance = radius * (mDrawHole ? 0.75f : 0.6f);
                    float x = area.centerX() + (float) Math.cos(middle) * distance;
                    float y = area.centerY() + (float) Math.sin(middle) * distance + mValuePaint.getTextSize() / 3f;
                    canvas.drawText(formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler), x, y, mValuePaint);
                }
                angle += sweep;
            }
        }
        // Only a plain white hole of half the radius is drawn; MPAndroidChart's PieChart by
        // default also draws a translucent ring just outside the hole.
        if (mDrawHole) {
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(area.centerX(), area.centerY(), radius / 2f, mSlicePaint);
        }
        drawLegend(canvas, new RectF(0, 0, getWidth(), getHeight() - Utils.convertDpToPixel(mExtraBottom)));
    }
}
