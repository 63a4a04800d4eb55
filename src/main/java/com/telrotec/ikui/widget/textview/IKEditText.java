/*
 * Edit text base that builds a LayoutHelper from the view's attributes and keeps one optional
 * IKTextChangedListener. setTextChangedListener stores the listener and registers the shared
 * MQTextWatcher, which forwards only afterTextChanged to it. setPassword switches the input type
 * bits and puts the cursor back at the end of the text.
 */
package com.telrotec.ikui.widget.textview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrotec.ikui.helper.LayoutHelper;
import com.telrotec.ikui.widget.textview.listener.IKTextChangedListener;

public class IKEditText extends AppCompatEditText {
    protected LayoutHelper mLayoutHelper;

    /**
     * Read by MQTextWatcher at each change, so swapping it takes effect without re-registering;
     * null silences forwarding.
     */
    protected IKTextChangedListener mqTextChangedListener;

    public IKEditText(Context context) {
        super(context);
        this.init(context, null, 0);
    }

    public IKEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public IKEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mLayoutHelper = new LayoutHelper(context, attrs, defStyleAttr, this);
    }

    public void setTextChangedListener(IKTextChangedListener listener) {
        // The removal first keeps repeated calls from stacking the same watcher.
        this.mqTextChangedListener = listener;
        // Registers MQTextWatcher with the view once, replacing any earlier registration.
        this.removeTextChangedListener(this.MQTextWatcher);
        this.addTextChangedListener(this.MQTextWatcher);
    }

    public void setPassword(boolean isPassword) {
        if (isPassword) {
            // The 0x80 bit is set and the 0x10 bit cleared on the current input type, and both are
            // cleared otherwise, leaving all other bits as they were.
            setInputType((getInputType() & ~0x10) | 0x80);
        } else {
            // Clearing both bits leaves every other input type bit unchanged.
            setInputType(getInputType() & ~0x80 & ~0x10);
        }
        // Moves the cursor to the end of the text after the input type changes.
        setSelection(getText().length());
    }

    /**
     * A single shared instance, so removeTextChangedListener in setTextChangedListener finds and
     * drops the earlier registration.
     */
    public TextWatcher MQTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Nothing happens when no listener has been set.
            if (IKEditText.this.mqTextChangedListener != null) {
                IKEditText.this.mqTextChangedListener.afterTextChanged(editable);
            }

        }
    };

}
