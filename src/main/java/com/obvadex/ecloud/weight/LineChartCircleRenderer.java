package com.obvadex.ecloud.weight;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Marks two entries of a line chart's first data set: the highest value (maxPoint, red) and the
 * lowest (minPoint, green). The indices are set by the screen as new values arrive; -1 marks
 * nothing.
 */
public class LineChartCircleRenderer {

    public static int maxPoint = -1;
    public static int minPoint = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public LineChartCircleRenderer(float density) {
        radius = 3.5f * density;
    }

    public void drawPoints(Canvas canvas, LineDataProvider chart) {
        LineData data = chart.getLineData();
        if (data == null || data.getDataSetCount() == 0) return;
        ILineDataSet set = data.getDataSetByIndex(0);
        Transformer transformer = chart.getTransformer(set.getAxisDependency());
        draw(canvas, set, transformer, maxPoint, Color.parseColor("#FF5A5A"));
        draw(canvas, set, transformer, minPoint, Color.parseColor("#2FC25B"));
    }

    private void draw(Canvas canvas, ILineDataSet set, Transformer transformer, int index, int color) {
        if (index < 0 || index >= set.getEntryCount()) return;
        Entry entry = set.getEntryForIndex(index);
        paint.setColor(color);
        canvas.drawCircle(transformer.xToPixel(entry.getX()), transformer.yToPixel(entry.getY()), radius, paint);
    }
}
