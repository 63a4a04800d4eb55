/*
 * Scrolls a list of strings as a wheel. Dragging adds to a pixel offset; each time the offset
 * passes half a row, the selected index steps by one and the offset gives back a full row, until
 * release snaps it to 0 and reports the selection. onDraw draws seven rows around the selected
 * one, shifted by the offset and scaled by their distance from the centre. Looping wraps indices
 * modulo the list size; otherwise the ends stop the selection.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text choices: drag up or down and it settles on the nearest entry, which is drawn
 * large in the middle; the others shrink and fade towards the edges. Looping (the default) lets
 * the last entry follow the first.
 */
public class DatePickerView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * setData keeps the caller's list, not a copy.
     */
    private List<String> data = new ArrayList<>();
    private int selected;
    private boolean loop = true;
    private float offset;
    private float lastY;
    private onSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Keeps the selection inside the new list: with 3 entries, a selected index of 7 becomes
        // 2, and an empty list gives 0.
        selected = Math.min(selected, Math.max(0, this.data.size() - 1));
        offset = 0;
        invalidate();
    }

    /**
     * Shows the entry with this text; no change when it is not in the list.
     */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public String getSelectText() {
        // Returns "" for an empty list, which is also what the listener receives in that case.
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Five rows share the height, so a 200 px view gives 40 px rows.
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float itemHeight = itemHeight();
        float center = getHeight() / 2f;
        float maxText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        // Runs i from -3 to 3: the five visible rows plus one on each side, so rows sliding in
        // from the edges during a drag are drawn too.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selected + i;
            if (loop) {
                // Wraps negative indices as well. With 10 entries and selected 0, i = -2 gives
                // ((-2 % 10) + 10) % 10 = 8.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = center + i * itemHeight + offset;
            // Scale is 1 at the centre and falls to 0 half a view height away, so text goes from
            // 20 sp and alpha 255 at the centre down to 12 sp and alpha 80.
            float scale = Math.max(0f, 1f - Math.abs(y - center) / (getHeight() / 2f));
            paint.setTextSize(maxText * (0.6f + 0.4f * scale));
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel consumes no touches, so they pass to the views behind it.
        if (data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = itemHeight();
                // Dragging down makes the offset positive and shows earlier entries. Example with
                // 40 px rows: an offset of 25 exceeds 20, so the selection steps back one and the
                // offset becomes -15. At a non-looping end, canMove fails and the offset simply
                // keeps growing.
                while (offset > itemHeight / 2 && canMove(-1)) {
                    offset -= itemHeight;
                    move(-1);
                }
                while (offset < -itemHeight / 2 && canMove(1)) {
                    offset += itemHeight;
                    move(1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the remaining offset, which snaps the wheel to the selected row.
                offset = 0;
                invalidate();
                if (listener != null) listener.onSelect(getSelectText());
                break;
        }
        return true;
    }

    private boolean canMove(int step) {
        // Looping can always move; otherwise the next index must stay within 0 to size-1.
        return loop || (selected + step >= 0 && selected + step < data.size());
    }

    private void move(int step) {
        // The modulo only wraps when looping, because canMove blocks steps past either end in the
        // other case.
        selected = ((selected + step) % data.size() + data.size()) % data.size();
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
