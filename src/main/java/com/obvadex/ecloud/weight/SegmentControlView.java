package com.obvadex.ecloud.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equal segments (labels from android:entries) of which one is selected; a tap on
 * another segment selects it and reports it to the listener.
 */
public class SegmentControlView extends View {

    private CharSequence[] texts = new CharSequence[0];
    private int selectedIndex;
    private int textColor = Color.parseColor("#00A8FF");
    private int selectedTextColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int selectedBackgroundColor = Color.parseColor("#00A8FF");
    private OnSegmentChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) texts = entries;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Text colours of the other segments and of the selected one.
     */
    public void setTextColor(int normal, int selected) {
        textColor = normal;
        selectedTextColor = selected;
        invalidate();
    }

    /**
     * Background colours of the other segments and of the selected one.
     */
    public void setBackgroundColor(int normal, int selected) {
        backgroundColor = normal;
        selectedBackgroundColor = selected;
        invalidate();
    }

    /**
     * Selects without telling the listener.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) return;
        float stroke = getResources().getDisplayMetrics().density;
        float radius = 4 * stroke;
        float width = (getWidth() - stroke) / texts.length;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        for (int i = 0; i < texts.length; i++) {
            float left = stroke / 2 + i * width;
            if (i == selectedIndex) {
                paint.setColor(selectedBackgroundColor);
                canvas.drawRect(left, rect.top, left + width, rect.bottom, paint);
            }
            paint.setColor(i == selectedIndex ? selectedTextColor : textColor);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(texts[i].toString(), left + width / 2, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(selectedBackgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || texts.length == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.min(texts.length - 1, Math.max(0, (int) (event.getX() / (getWidth() / (float) texts.length))));
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (listener != null) listener.onSegmentChanged(index);
            }
        }
        return true;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int segmentIndex);
    }
}
