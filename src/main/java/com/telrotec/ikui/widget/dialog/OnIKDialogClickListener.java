/*
 * Callback for IKDialog button taps; options tell which button and carry input text.
 */
package com.telrotec.ikui.widget.dialog;

import android.view.View;

public interface OnIKDialogClickListener {

    void onDialogBtnClick(View view, DialogButtonOptions options);
}
