/*
 * Extends the kit's edit text so a comment screen can react to the back key and to height changes,
 * and so measuring, gravity changes and text setting survive an ArrayIndexOutOfBoundsException. On
 * that exception, each guarded call replaces the content with its plain String form, which carries
 * no spans, and then retries. Two listeners, each null until its setter is called, receive the
 * back-key and size events.
 */
package com.obvadex.ecloud.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telrotec.ikui.widget.textview.IKEditText;

import java.util.Objects;

public class CommentEditText extends IKEditText {

    protected OnBackKeyClickListener mBackKeyClickListener;
    OnSizeChangedListener onSizeChangedListener;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If measuring fails with that exception, the current text is set again as a plain String
        // and measuring runs a second time; a second failure propagates to the caller.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(Objects.requireNonNull(getText()).toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout reports an old height of 0, so only later changes reach the listener,
        // such as the editor growing from 40 to 80 pixels.
        if (oldh > 0 && onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(text.toString());
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // With a listener set, the back key is consumed here, before the input method sees it, for
        // both its down and up events; the listener fires only on the up event, so once per press.
        if (mBackKeyClickListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mBackKeyClickListener.onBackKeyClick();
            }
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.mBackKeyClickListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

}
