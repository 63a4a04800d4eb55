/*
 * Wraps the platform seek bar so that it runs from 0 to max - min internally, while getProgress
 * reports values from min to max, and draws sectionCount + 1 evenly spaced step labels in extra
 * height reserved while measuring. A ConfigBuilder snapshots the current settings when
 * getConfigBuilder is called; min, max, progress, section count and thumb colour take effect only
 * in build(), which also requests a new layout and a redraw.
 */
package com.obvadex.ecloud.weight.seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar of whole steps from min to max, set up through getConfigBuilder()…build(); the step
 * values are written under the track (section text position 2) or above it.
 */
public class TelrotecSeekBar extends AppCompatSeekBar {

    /**
     * Any other sectionTextPosition value puts the labels above the track.
     */
    private static final int TEXT_BELOW = 2;

    private int min;
    private int max = 100;
    private int sectionCount = 10;
    private int sectionTextColor = 0xFF999999;
    private int sectionTextSize = 10;
    private int sectionTextPosition = TEXT_BELOW;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TelrotecSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    /**
     * The chosen step as a value between min and max.
     */
    @Override
    public synchronized int getProgress() {
        // Offsets the zero-based platform progress, so with min 10 an internal 15 reads as 25.
        return super.getProgress() + min;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sectionTextSize, getResources().getDisplayMetrics()));
        // Adds two text heights of room for the single row of labels.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + (int) (textPaint.getTextSize() * 2));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int textSpace = (int) (textPaint.getTextSize() * 2);
        canvas.save();
        // With labels above, the track is shifted down by the reserved space; with labels below,
        // it stays at the top and the labels fill the bottom.
        if (sectionTextPosition != TEXT_BELOW) canvas.translate(0, textSpace);
        super.onDraw(canvas);
        canvas.restore();
        textPaint.setColor(sectionTextColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sectionTextSize, getResources().getDisplayMetrics()));
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Baseline sits half a text height above the bottom edge, or one text height below the
        // top.
        float y = sectionTextPosition == TEXT_BELOW ? getHeight() - textPaint.getTextSize() / 2 : textPaint.getTextSize();
        for (int i = 0; i <= sectionCount; i++) {
            // sectionCount is at least 1, because it comes only from the default of 10 or the
            // builder's clamp. Example: min 5, max 12 and three sections give the labels 5, 7, 10
            // and 12.
            int value = min + Math.round((max - min) * i / (float) sectionCount);
            canvas.drawText(String.valueOf(value), left + width * i / sectionCount, y, textPaint);
        }
    }

    public class ConfigBuilder {
        private int cMin = min;
        private int cMax = max;
        /**
         * Read through the overridden getProgress, so the snapshot already includes min.
         */
        private int cProgress = getProgress();
        private int cSectionCount = sectionCount;
        private Integer thumbColor;

        public ConfigBuilder min(int min) {
            cMin = min;
            return this;
        }

        public ConfigBuilder max(int max) {
            cMax = max;
            return this;
        }

        public ConfigBuilder progress(int progress) {
            cProgress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int count) {
            cSectionCount = Math.max(1, count);
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            thumbColor = color;
            return this;
        }

        /**
         * The bar shows no value bubble, so the thumb text colour has nothing to apply to.
         */
        public ConfigBuilder thumbTextColor(int color) {
            return this;
        }

        /**
         * Unlike the builder's other setters, the section text setters write the bar's fields at
         * once, before build(), and show on the next draw.
         */
        public ConfigBuilder sectionTextColor(int color) {
            sectionTextColor = color;
            return this;
        }

        public ConfigBuilder sectionTextSize(int sp) {
            sectionTextSize = sp;
            return this;
        }

        public ConfigBuilder sectionTextPosition(int position) {
            sectionTextPosition = position;
            return this;
        }

        public void build() {
            min = cMin;
            // max is raised to min when it was set lower, so the internal range is never negative.
            max = Math.max(cMin, cMax);
            sectionCount = cSectionCount;
            setMax(max - min);
            // Progress is clamped into min..max before shifting: min 10, max 50 and progress 70
            // set an internal 40, which reads back as 50.
            setProgress(Math.max(min, Math.min(max, cProgress)) - min);
            if (thumbColor != null) setThumbTintList(ColorStateList.valueOf(thumbColor));
            requestLayout();
            invalidate();
        }
    }
}
