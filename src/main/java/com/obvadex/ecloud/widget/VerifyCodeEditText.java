/*
 * Watches its own text, and when an insertion makes the length equal the limit of the view's first
 * InputFilter.LengthFilter, passes the whole text to each registered listener.
 */
package com.obvadex.ecloud.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Input for an SMS verification code (verify_edit / verify_edit2 in activity_verify_code). Once the
 * text reaches the android:maxLength of the layout, the listeners get the whole code.
 */
public class VerifyCodeEditText extends AppCompatEditText {

    private final List<OnInputCompleteListener> listeners = new ArrayList<>();

    public VerifyCodeEditText(Context context) {
        super(context);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addInputCompleteListener(OnInputCompleteListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the listener list exists.
        if (listeners == null || lengthAfter == 0) {
            // Also returns when lengthAfter is 0, meaning text was only deleted, so erasing never
            // reports a code.
            return;
        }
        int codeLength = codeLength();
        // With maxLength 6, typing the sixth digit fires with all six, and replacing one character
        // of a full code fires again. Without a LengthFilter, codeLength is 0 and nothing fires.
        if (codeLength > 0 && text.length() == codeLength) {
            String code = text.toString();
            // Iterates over a copy, so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnInputCompleteListener listener : new ArrayList<>(listeners)) {
                listener.onInputComplete(code);
            }
        }
    }

    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String code);
    }
}
