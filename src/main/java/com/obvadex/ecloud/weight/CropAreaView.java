/*
 * Draws a movable square crop frame over a view that is square by default. onSizeChanged places
 * the frame at 80% of the shorter side and centres it. onDraw dims the four strips outside the
 * frame and then draws the frame border and the rule lines. Touch events starting inside the frame
 * drag it, and each drag step is clamped so that the frame stays within the view.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over a picture: a square that can be dragged, with the outside dimmed and rule
 * lines dividing it into rows and columns.
 */
public class CropAreaView extends View {

    /**
     * Number of inner rule lines in each direction; at 0, only the border is drawn.
     */
    private int rows;
    private int columns;
    private final RectF area = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.parseColor("#99000000"));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Rule lines: rows lines across and columns lines down inside the frame.
     */
    public void setRulesCount(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks to match the width, but resolveSize lets an exact or smaller parent
        // height override that, in which case the view is not square.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Resets the frame on every size change, so a dragged position is lost. Example: a 1000 by
        // 600 view gives side 480 and the frame (260, 60, 740, 540).
        float side = Math.min(w, h) * 0.8f;
        area.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four dimmed strips are the full-width bands above and below the frame, plus the left
        // and right pieces between them, so no area is painted twice.
        canvas.drawRect(0, 0, getWidth(), area.top, dimPaint);
        canvas.drawRect(0, area.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, area.top, area.left, area.bottom, dimPaint);
        canvas.drawRect(area.right, area.top, getWidth(), area.bottom, dimPaint);
        canvas.drawRect(area, linePaint);
        for (int i = 1; i <= rows; i++) {
            // Line i sits at i/(rows+1) of the height, so 2 rows give lines at one third and two
            // thirds, splitting the frame into three equal bands.
            float y = area.top + area.height() * i / (rows + 1);
            canvas.drawLine(area.left, y, area.right, y, linePaint);
        }
        for (int i = 1; i <= columns; i++) {
            float x = area.left + area.width() * i / (columns + 1);
            canvas.drawLine(x, area.top, x, area.bottom, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Claims the gesture only when it starts inside the frame; otherwise later moves
                // go elsewhere and the frame stays put.
                return area.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                // Clamps the step between -left and width-right so the frame cannot leave the
                // view. Example: left 100, right 900, width 1000 and a 150 px drag to the right
                // move the frame only 100.
                float dx = Math.max(-area.left, Math.min(getWidth() - area.right, event.getX() - lastX));
                float dy = Math.max(-area.top, Math.min(getHeight() - area.bottom, event.getY() - lastY));
                area.offset(dx, dy);
                // The finger position is stored even when the step was clamped, so any movement
                // beyond an edge is dropped, not saved up.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
