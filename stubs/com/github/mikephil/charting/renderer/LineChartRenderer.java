// Stand-in for MPAndroidChart 3.1's LineChartRenderer (unserved library): draws each line data set as a straight or
// smoothed line with its fill, circles and value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Builds each set's path straight on the canvas in one colour per line, where the library can
 * colour linear segments one by one.
 */
public class LineChartRenderer {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };
    /**
     * Fixed here; the library reads the cubic intensity from each data set, with 0.2 as its
     * default.
     */
    private static final float CUBIC_INTENSITY = 0.2f;

    private final LineDataProvider chart;
    private final ChartAnimator animator;
    private final ViewPortHandler viewPortHandler;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    private float[] points(ILineDataSet set, Transformer trans) {
        int count = (int) Math.ceil(set.getEntryCount() * animator.getPhaseX());
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            points[i * 2] = trans.xToPixel(e.getX());
            points[i * 2 + 1] = trans.yToPixel(e.getY() * animator.getPhaseY());
        }
        return points;
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = chart.getTransformer(set.getAxisDependency());
        float[] p = points(set, trans);
        int n = p.length / 2;
        if (n == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(p[0], p[1]);
        for (int j = 1; j < n; j++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int j0 = Math.max(j - 2, 0);
                int j3 = Math.min(j + 1, n - 1);
                path.cubicTo(p[2 * (j - 1)] + (p[2 * j] - p[2 * j0]) * CUBIC_INTENSITY,
                        p[2 * (j - 1) + 1] + (p[2 * j + 1] - p[2 * j0 + 1]) * CUBIC_INTENSITY,
                        p[2 * j] - (p[2 * j3] - p[2 * (j - 1)]) * CUBIC_INTENSITY,
                        p[2 * j + 1] - (p[2 * j3 + 1] - p[2 * (j - 1) + 1]) * CUBIC_INTENSITY,
                        p[2 * j], p[2 * j + 1]);
            } else {
                path.lineTo(p[2 * j], p[2 * j + 1]);
            }
        }
        RectF content = viewPortHandler.getContentRect();
        if (set.isDrawFilledEnabled() && n > 1) {
            // With no fill formatter the fill reaches the content bottom; the library's default
            // formatter fills to zero or an axis edge.
            float fillY = set.getFillFormatter() != null
                    ? trans.yToPixel(set.getFillFormatter().getFillLinePosition(set, chart)) : content.bottom;
            Path fill = new Path(path);
            fill.lineTo(p[2 * (n - 1)], fillY);
            fill.lineTo(p[0], fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, fillPaint);
            }
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        c.drawPath(path, linePaint);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            for (int j = 0; j < n; j++) {
                circlePaint.setColor(set.getCircleColor(j));
                c.drawCircle(p[2 * j], p[2 * j + 1], radius, circlePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    circlePaint.setColor(set.getCircleHoleColor());
                    // The hole is half the circle's radius here; the library uses the set's own
                    // hole radius.
                    c.drawCircle(p[2 * j], p[2 * j + 1], radius / 2f, circlePaint);
                }
            }
        }
    }

    public void drawValues(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
            float[] p = points(set, chart.getTransformer(set.getAxisDependency()));
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            // Labels rise by the circle radius plus 4 dp here; the library lifts them by 1.75
            // times the circle radius, halved when circles are off.
            float lift = (set.isDrawCirclesEnabled() ? Utils.convertDpToPixel(set.getCircleRadius()) : 0f) + Utils.convertDpToPixel(4f);
            for (int j = 0; j < p.length / 2; j++) {
                if (!viewPortHandler.isInBoundsLeft(p[2 * j]) || !viewPortHandler.isInBoundsRight(p[2 * j])) {
                    continue;
                }
                Entry e = set.getEntryForIndex(j);
                c.drawText(formatter.getFormattedValue(e.getY(), e, s, viewPortHandler), p[2 * j], p[2 * j + 1] - lift, valuePaint);
            }
        }
    }
}
