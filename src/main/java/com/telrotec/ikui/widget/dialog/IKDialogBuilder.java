/*
 * Stores the activity and holds default dialog settings: cancelable, prompt text and gravity,
 * cancel and confirm texts, visibility and auto-close flags, tags, and plain click listeners. Only
 * the constructor assigns a field, so every other field keeps its initial value.
 */
package com.telrotec.ikui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.R;

public class IKDialogBuilder {
    private final Context mContext;

    private boolean mCancelable = true;

    private String mCancelTag;
    private String mConfirmTag;

    private View.OnClickListener mOnConfirmListener;
    private View.OnClickListener mOnCancelListener;

    private boolean mShowPrompt = true;
    /**
     * The default texts are resolved from the application context when the builder is constructed.
     */
    private String mPromptText = IKBaseApplication.context.getString(R.string.hint);
    private int mPromptTextGravity = Gravity.START;

    private String mCancelText = IKBaseApplication.context.getString(R.string.cancel);
    private boolean mShowCancel = true;
    private boolean mCancelAutoClose = true;

    private String mConfirmText = IKBaseApplication.context.getString(R.string.confirm);
    private boolean mShowConfirm = true;
    private boolean mConfirmAutoClose = true;

    /**
     * Only the activity is stored here.
     */
    public IKDialogBuilder(Activity context) {
        mContext = context;
    }
}
