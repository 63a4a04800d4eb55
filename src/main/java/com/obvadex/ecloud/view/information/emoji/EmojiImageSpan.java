/*
 * Draws an emoji drawable inside text so that it sits vertically centred on the text rather than
 * on the baseline. getSize stretches the line metrics around the font's centre to fit the image,
 * and draw translates the canvas to that same centre before drawing. The drawable used for drawing
 * is held in a weak reference and is fetched from the span again once it has been cleared.
 */
package com.obvadex.ecloud.view.information.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * @Function emoji 图片, 与文字垂直居中
 */
public class EmojiImageSpan extends ImageSpan {

    private WeakReference<Drawable> mDrawableRef;

    public EmojiImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public EmojiImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public EmojiImageSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_BASELINE);
    }

    public EmojiImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;

            // Centres the drawable on the font's middle and stretches the reported metrics to its
            // height. For example, ascent -28 and descent 7 give a height of 35 and a centre of
            // -11, so a 40px drawable yields ascent -31 and descent 9.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The reported width is the right edge of the bounds, which equals the width when the
        // bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable dr = getCachedDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline. With y 100, descent 7 and font height 35 the centre is 90, so a 40px
        // image is drawn from 70.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int drHeight = dr.getBounds().bottom - dr.getBounds().top;
        int transY = centerY - drHeight / 2;
        canvas.translate(x, transY);
        dr.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
