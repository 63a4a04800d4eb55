/*
 * Keeps progress within 1..max and repaints on each change. xOf spaces values evenly along a track
 * inset by the thumb radius; drawing uses it and touch inverts the same mapping, so the thumb
 * always lands on a drawn tick. A touch turns x into a fraction of the track, rounds it to the
 * nearest value and notifies the listener only when the value changes.
 */
package com.telrotec.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar of ticks 1..max, one tick per step, drawn as a track with a dot per tick and a thumb. Dragging or
 * tapping moves the thumb to the nearest tick and reports it through {@link OnSeekChangeListener#onSeeking};
 * thumbPosition is the tick's zero-based index, so progress p gives p - 1.
 */
public class IndicatorSeekBar extends View {
    private static final int TRACK_COLOR = 0xFFD7D7D7;
    private static final int PROGRESS_COLOR = 0xFF00A7FF;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress = 1;
    private OnSeekChangeListener onSeekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        // max is at least 1, and lowering it pulls progress down with it.
        this.max = Math.max(1, max);
        progress = Math.min(progress, this.max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 1..max; this repaints but notifies no listener.
        this.progress = Math.max(1, Math.min(progress, max));
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }

    private float thumbRadius() {
        return 9 * density;
    }

    private float trackStart() {
        // The thumb radius inset on each side keeps the thumb inside the padding at either end.
        return getPaddingLeft() + thumbRadius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(int value) {
        // With the track from 10 to 110 px and max 5, value 3 sits at 10 + 100 * 2 / 4 = 60. With
        // max 1 the single tick sits at the start, avoiding a division by zero.
        return max == 1 ? trackStart() : trackStart() + (trackEnd() - trackStart()) * (value - 1) / (max - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb's diameter plus 12 dp and the padding, then fitted to the parent's
        // constraints.
        int height = (int) Math.ceil(thumbRadius() * 2 + 12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = xOf(progress);
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        canvas.drawLine(trackStart(), y, thumbX, y, progressPaint);
        float tickRadius = 2.5f * density;
        for (int value = 1; value <= max; value++) {
            // Ticks up to and including the current value use the progress paint.
            canvas.drawCircle(xOf(value), y, tickRadius, value <= progress ? progressPaint : trackPaint);
        }
        // Drawn last so the thumb covers its own tick.
        canvas.drawCircle(thumbX, y, thumbRadius(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once the bar is touched.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekChangeListener != null) onSeekChangeListener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (onSeekChangeListener != null) onSeekChangeListener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float span = trackEnd() - trackStart();
        // Touches past either end give 1 or max; a span of zero or less, when the view is narrower
        // than two thumb radii, always gives 1.
        float fraction = span <= 0 ? 0 : Math.max(0, Math.min(1, (x - trackStart()) / span));
        // With max 5 and a touch 60% along the track: 1 + round(0.6 * 4) = 1 + 2 = 3.
        int value = 1 + Math.round(fraction * (max - 1));
        // No repaint or callback while the nearest tick is unchanged, so a drag within one tick
        // reports once.
        if (value == progress) return;
        progress = value;
        invalidate();
        // Passes the new value and its zero-based index.
        if (onSeekChangeListener != null) onSeekChangeListener.onSeeking(new SeekParams(progress, progress - 1));
    }
}
