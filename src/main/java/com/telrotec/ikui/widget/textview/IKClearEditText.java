/*
 * Edit text that shows a clear icon in its right compound drawable slot only while it is enabled,
 * has focus, holds text and enableClearIcon is true. Text changes, focus changes, setEnabled and
 * setEnableClearIcon all recompute that state through updateClearIcon. A lift of the finger over
 * the icon's strip at the right edge empties the field, and that text change in turn hides the
 * icon. Its text watcher also forwards afterTextChanged to the listener held by IKEditText.
 */
package com.telrotec.ikui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.telrotec.ikui.R;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

public class IKClearEditText extends IKEditText {
    private Drawable clearDrawable;
    private boolean enableClearIcon = true;

    public IKClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    public IKClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IKClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IKClearEditText);
            enableClearIcon = typedArray.getBoolean(R.styleable.IKClearEditText_enableClearIcon, true);
            typedArray.recycle();
        }

        // setCompoundDrawables draws with the bounds already on the drawable, so the icon needs
        // its 18dp square bounds set here or it would not show at its size.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_clear_input);
        clearDrawable = drawable;
        if (clearDrawable != null) {
            int size = DensityUtil.dp2px(18f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // The icon starts hidden until text and focus make it visible.
        setClearIconVisible(false);

        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mqTextChangedListener != null) {
                    mqTextChangedListener.afterTextChanged(s);
                }
            }
        });

        // Replaces any earlier focus listener; a later call to setOnFocusChangeListener would stop
        // focus changes from updating the icon.
        setOnFocusChangeListener((v, hasFocus) -> {
            updateClearIcon();
        });
    }

    private void updateClearIcon() {
        boolean visible = isEnabled()
                && enableClearIcon
                && hasFocus()
                && getText().length() > 0;
        setClearIconVisible(visible);
    }

    /**
     * Only slot 2 (right) changes; the left, top and bottom drawables are read back and kept.
     */
    private void setClearIconVisible(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearDrawable : null, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no icon in the right slot, touches are handled as usual.
        if (!isEnabled() || !enableClearIcon || getCompoundDrawables()[2] == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clear the text when the touch ends on the clear icon
            int touchX = (int) event.getX();
            int intrinsicWidth = clearDrawable.getIntrinsicWidth();
            // The hit strip ends at the right padding and is as wide as the icon's intrinsic
            // width. Example: width 600, paddingRight 20, intrinsic width 54 gives x from 526 to
            // 580.
            int startTouchAreaX = getWidth() - getPaddingRight() - intrinsicWidth;
            int endTouchAreaX = getWidth() - getPaddingRight();
            if (touchX >= startTouchAreaX && touchX <= endTouchAreaX) {
                setText("");
                // Consumes the lift so the base class does not also act on it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling hides the icon and also makes onTouchEvent ignore it.
        updateClearIcon();
    }

    public void setEnableClearIcon(boolean enable) {
        this.enableClearIcon = enable;
        updateClearIcon();
    }

    public boolean isEnableClearIcon() {
        return enableClearIcon;
    }
}
