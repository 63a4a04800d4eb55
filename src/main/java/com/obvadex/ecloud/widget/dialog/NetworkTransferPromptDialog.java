/*
 * Shows a caller-supplied styled message with confirm and cancel buttons, at 85% of screen width
 * and wrapped height, with outside taps not closing it. Both buttons notify the listener when one
 * is present and then dismiss, so unlike the input dialogs, closing never depends on the caller.
 */
package com.obvadex.ecloud.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.obvadex.ecloud.R;
import com.telrotec.ikui.helper.DisplayHelper;

public class NetworkTransferPromptDialog extends AppCompatDialog {
    private OnDialogActionListener listener;
    /**
     * Kept as a SpannableStringBuilder so any styling in the message reaches the TextView.
     */
    private SpannableStringBuilder mRemark;

    public NetworkTransferPromptDialog(Context context, SpannableStringBuilder remark, OnDialogActionListener listener) {
        super(context, R.style.IKDialogs);
        this.listener = listener;
        this.mRemark = remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_prompt_transfer);
        // 设置窗口大小
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (DisplayHelper.getScreenWidth(getContext()) * 0.85);// 宽度为屏幕宽度的85%
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);

        TextView content = findViewById(R.id.content);
        content.setText(mRemark);

        // The listener is optional; the dialog closes even without one.
        findViewById(R.id.confirm).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
        });

        findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    public interface OnDialogActionListener {
        void onConfirm();
        void onCancel();
    }

}
