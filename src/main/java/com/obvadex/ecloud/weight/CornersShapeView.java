/*
 * Draws a filled rounded rectangle over the whole view, with its own radius for each corner and a
 * fill colour held in its own Paint. setRadius and setBackgroundColor change that state and ask
 * for a redraw. onDraw rebuilds the path from the current size each time, so the shape follows
 * layout changes.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角背景控件
 */
public class CornersShapeView extends View {

    private Paint backgroundPaint;
    /**
     * Eight values in Path.addRoundRect order: an x and a y radius for top-left, top-right,
     * bottom-right, then bottom-left. All zero gives square corners.
     */
    private float[] radiusArray = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};


    public CornersShapeView(Context context) {
        this(context, null);
    }

    public CornersShapeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        postInvalidate();
    }

    /**
     * 设置圆角半径，单位：px
     *
     * @param topLeft     左上角
     * @param topRight    右上角
     * @param bottomRight 右下角
     * @param bottomLeft  左下角
     */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets the same x and y radius, so every corner is a circular arc. For
        // example, setRadius(10, 10, 0, 0) rounds only the two top corners, by 10 px each.
        radiusArray[0] = topLeft;
        radiusArray[1] = topLeft;
        radiusArray[2] = topRight;
        radiusArray[3] = topRight;
        radiusArray[4] = bottomRight;
        radiusArray[5] = bottomRight;
        radiusArray[6] = bottomLeft;
        radiusArray[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path radiusPath = new Path();
        radiusPath.addRoundRect(new RectF(0f, 0f, getWidth(), getHeight()), radiusArray, Path.Direction.CW);
        canvas.drawPath(radiusPath, backgroundPaint);//绘制一个圆角矩形
        // The shape is drawn before super.onDraw, so anything the superclass draws lands on top of
        // it.
        super.onDraw(canvas);
    }
}
