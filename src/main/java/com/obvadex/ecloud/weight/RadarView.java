package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one axis per item around a web of rings, the items' values (0 to 1) joined into
 * a filled shape, each axis labelled with its item's text.
 */
public class RadarView extends View {

    private static final int RINGS = 4;

    private List<RadarItem> items = new ArrayList<>();
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#DDDDDD"));
        areaPaint.setColor(Color.parseColor("#6600A8FF"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setRadarItemList(List<RadarItem> items) {
        this.items = items;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count < 3) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 2;
        double step = 2 * Math.PI / count;
        for (int ring = 1; ring <= RINGS; ring++) {
            path.reset();
            float r = radius * ring / RINGS;
            for (int i = 0; i < count; i++) {
                float x = (float) (cx + r * Math.sin(i * step));
                float y = (float) (cy - r * Math.cos(i * step));
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            float ex = (float) (cx + radius * Math.sin(i * step));
            float ey = (float) (cy - radius * Math.cos(i * step));
            canvas.drawLine(cx, cy, ex, ey, webPaint);
            float value = Math.max(0, Math.min(1, items.get(i).value));
            float x = (float) (cx + radius * value * Math.sin(i * step));
            float y = (float) (cy - radius * value * Math.cos(i * step));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
            float lx = (float) (cx + (radius + textPaint.getTextSize()) * Math.sin(i * step));
            float ly = (float) (cy - (radius + textPaint.getTextSize()) * Math.cos(i * step)) + textPaint.getTextSize() / 3;
            canvas.drawText(items.get(i).text, lx, ly, textPaint);
        }
        path.close();
        canvas.drawPath(path, areaPaint);
    }

    public static class RadarItem {
        private final String text;
        private final float value;

        public RadarItem(String text, float value) {
            this.text = text;
            this.value = value;
        }
    }
}
