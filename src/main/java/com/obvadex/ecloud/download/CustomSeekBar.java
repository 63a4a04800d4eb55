/*
 * A seek bar that draws a caller-set text label at the current progress position and ignores all
 * touches. setText stores the label and triggers a redraw, and onDraw paints the label over the
 * bar.
 */
package com.obvadex.ecloud.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {

    private Paint mTextPaint;
    private String mText = "";
    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(android.R.color.white));
        mTextPaint.setTextSize(30f); // Adjust the text size as needed
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }
    public void setText(String text) {
        mText = text;
        invalidate(); // Redraw the SeekBar with the updated text
    }

    @Override
    protected  synchronized void  onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The fill fraction locates the label. For example, progress 30 of max 100 on a 500-wide
        // bar with 20 padding on each side gives x = 20 + 0.3 × 460 = 158.
        float progress = (float) getProgress() / getMax();
        float thumbX = getPaddingLeft() + progress * (getWidth() - getPaddingLeft() - getPaddingRight());
        float thumbY = getPaddingTop() + getHeight() / 2f;

        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), textBounds);
        float textWidth = textBounds.width();
        float textHeight = textBounds.height();

        // drawText positions by baseline, so adding half the text height lowers the glyphs to sit
        // around thumbY vertically.
        canvas.drawText(mText, thumbX - textWidth / 2f, thumbY + textHeight / 2f, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reporting every touch as unhandled means the user can never drag the bar, so progress
        // changes only through code.
        return false;
    }

}
