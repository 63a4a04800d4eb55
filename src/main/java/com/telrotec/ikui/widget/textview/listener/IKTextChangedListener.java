/*
 * One-method listener that is handed an Editable holding the changed text.
 */
package com.telrotec.ikui.widget.textview.listener;

import android.text.Editable;

public interface IKTextChangedListener {
    void afterTextChanged(Editable s);
}
