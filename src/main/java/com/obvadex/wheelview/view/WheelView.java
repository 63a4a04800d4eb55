/*
 * Keeps the scroll state as a float count of items. Touch moves change that count directly. On
 * release, an OverScroller working in pixels (position × row height) flings, scrolls to a tapped
 * row, or stays idle, and computeScroll copies the scroller back into position. When the scroller
 * stops with settling set, computeScroll snaps to the nearest whole item with a short scroll and
 * only then notifies the listener. setAdapter and setCurrentItem clear settling, so they never
 * trigger the listener.
 */
package com.obvadex.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.obvadex.wheelview.adapter.WheelAdapter;
import com.obvadex.wheelview.interfaces.IPickerViewData;
import com.obvadex.wheelview.listener.OnItemSelectedListener;

/**
 * A vertical wheel of items: the item between the two divider lines is the selected one. It is dragged and flung
 * by touch, settles on the nearest item and then reports it; with cyclic on, the list wraps around.
 */
public class WheelView extends View {
    /**
     * Seven rows are measured into the height. onDraw paints one extra row on each side so rows
     * entering at the edges are already drawn.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Row height is the text size times this factor. At 36 px text a row is 79.2 px, and seven
     * rows measure 555 px.
     */
    private static final float LINE_SPACING = 2.2f;
    private static final int SETTLE_DURATION_MS = 200;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * When cyclic, position is not clamped and indices wrap with floorMod, so position −1 in a
     * list of ten shows item 9.
     */
    private boolean cyclic = true;
    private String label;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;

    /**
     * Scroll position in items: the item at the centre line is round(position).
     */
    private float position;
    /**
     * Set when a touch ends; tells computeScroll to snap to a whole item and fire the listener
     * once all motion stops.
     */
    private boolean settling;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    /**
     * Becomes true once the finger moves past the touch slop from the down point; on release it
     * decides between fling and tap.
     */
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Dropping the running scroll and clearing settling keeps the old motion from firing a
        // callback for the new list. The position is rounded to a whole item and, when not cyclic,
        // clamped to the new count.
        scroller.forceFinished(true);
        settling = false;
        position = clampPosition(Math.round(position));
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        scroller.forceFinished(true);
        settling = false;
        // Clamped to 0..count−1 even when cyclic, so an index past the end selects the last item;
        // the listener is not called.
        position = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int item = Math.round(position);
        // Cyclic positions wrap, so 12.4 with ten items rounds to 12 and reads as item 2;
        // otherwise the rounded value is clamped to the list.
        return cyclic ? Math.floorMod(item, count) : Math.max(0, Math.min(item, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = clampPosition(position);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getItemHeight() {
        return centerPaint.getTextSize() * LINE_SPACING;
    }

    private float clampPosition(float value) {
        int count = getItemsCount();
        if (count == 0) return 0;
        // Cyclic positions may grow without limit; they are reduced to an index only when read or
        // drawn.
        if (cyclic) return value;
        return Math.max(0, Math.min(value, count - 1));
    }

    private String getContentText(int index) {
        Object item = adapter.getItem(index);
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        // Every item is measured through the adapter, so the width follows the widest text.
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, centerPaint.measureText(getContentText(i)));
        }
        // The label is counted twice because the label is appended to the centre row and that row
        // is drawn centred, so the room it needs lies on both sides.
        if (label != null) textWidth += centerPaint.measureText(label) * 2;
        int width = (int) Math.ceil(textWidth + centerPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = getItemsCount();
        if (count == 0) return;

        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Moves the baseline so the vertical middle of the glyphs falls on the row's y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        int first = (int) Math.floor(position) - half;
        int last = (int) Math.ceil(position) + half;
        for (int p = first; p <= last; p++) {
            int index = cyclic ? Math.floorMod(p, count) : p;
            if (index < 0 || index >= count) continue;
            float distance = Math.abs(p - position);
            float y = centerY + (p - position) * itemHeight;
            // Rows less than half an item from the centre are the selected row and get the label.
            // Other rows fade linearly: distance 2 gives alpha 255 × (1 − 2/4) = 127, and distance
            // 4 or more is fully transparent.
            if (distance < 0.5f) {
                centerPaint.setColor(textColorCenter);
                String text = label == null ? getContentText(index) : getContentText(index) + label;
                canvas.drawText(text, centerX, y + baselineShift, centerPaint);
            } else {
                outerPaint.setColor(textColorOut);
                outerPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance / half)));
                canvas.drawText(getContentText(index), centerX, y + baselineShift, outerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                downY = lastY = event.getY();
                dragged = false;
                // Asks scrolling parents not to intercept, so vertical drags stay with the wheel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragged flips only past the slop, but position follows the finger from the first
                // move.
                if (Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                // Subtracting moves the content with the finger: dragging down one row height
                // lowers position by 1 and brings the previous item to the centre.
                position = clampPosition(position - (event.getY() - lastY) / itemHeight);
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The scroller works in whole pixels, so position is converted to a pixel offset
                // here and divided back in computeScroll.
                int start = Math.round(position * itemHeight);
                if (dragged && Math.abs(velocity) > minFlingVelocity) {
                    // Cyclic flings get bounds of half the int range, which leaves the offset room
                    // to grow either way without hitting the int limits.
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((getItemsCount() - 1) * itemHeight);
                    // The velocity is negated because a downward finger speed, which is positive,
                    // must lower position.
                    scroller.fling(0, start, 0, (int) -velocity, 0, 0, min, max);
                } else if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap brings the tapped row to the centre: a tap one row below centre
                    // targets round(position + 1), clamped when not cyclic.
                    float tapped = clampPosition(Math.round(position + (event.getY() - centerY) / itemHeight));
                    scroller.startScroll(0, start, 0, Math.round(tapped * itemHeight) - start, SETTLE_DURATION_MS);
                }
                // Set on every release, including ACTION_CANCEL and slow drags, so computeScroll
                // snaps to a whole item from wherever the wheel stopped.
                settling = true;
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        float itemHeight = getItemHeight();
        if (scroller.computeScrollOffset()) {
            position = clampPosition(scroller.getCurrY() / itemHeight);
            postInvalidateOnAnimation();
            return;
        }
        if (!settling) return;
        // Once motion ends, the snap to the nearest item runs through the same scroller. A later
        // pass finds from equal to to and finishes.
        int target = Math.round(position);
        int from = Math.round(position * itemHeight);
        int to = Math.round(target * itemHeight);
        if (from != to) {
            scroller.startScroll(0, from, 0, to - from, SETTLE_DURATION_MS);
            postInvalidateOnAnimation();
            return;
        }
        position = target;
        settling = false;
        invalidate();
        // Reached only after a touch release, because setAdapter and setCurrentItem clear
        // settling.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
    }
}
