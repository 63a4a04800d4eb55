/*
 * Asks for the receiver's account when handing over a network, with a title built from the given
 * remark. onCreate sets the window to 85% width and wrapped height, blocks outside taps and wires
 * the buttons. Confirm passes the trimmed, non-empty input to the listener and leaves the dialog
 * open; cancel notifies and dismisses. show() opens the keyboard on the input after a short delay.
 */
package com.obvadex.ecloud.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.textview.IKEditText;

public class NetworkTransferDialog extends AppCompatDialog {
    private OnDialogActionListener listener;
    private IKEditText mInput;
    private String mRemark;

    public NetworkTransferDialog(Context context, String remark, OnDialogActionListener listener) {
        super(context, R.style.IKDialogs);
        this.listener = listener;
        this.mRemark = remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_transfer);
        // 设置窗口大小
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (DisplayHelper.getScreenWidth(getContext()) * 0.85);// 宽度为屏幕宽度的85%
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);

        mInput = findViewById(R.id.input);
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            // The string resource is a format pattern and the remark fills its placeholder.
            title.setText(String.format(IKBaseApplication.context.getString(R.string.string_移交网络), mRemark));
        }
        findViewById(R.id.confirm).setOnClickListener(v -> {
            if (listener != null) {
                String result = mInput.getText().toString().trim();
                // Whitespace-only input trims to empty, gets a toast, and the listener is not
                // called.
                if (result.isEmpty()) {
                    IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_请输入接收方手机号_爱快云账号));
                    return;
                }

                // The dialog is not dismissed here; the caller decides whether to close it after
                // handling the input.
                listener.onConfirm(result);
            }
        });

        findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first show, so mInput is set by now; the 100 ms delay
        // lets the window attach before the keyboard is requested.
        mInput.postDelayed(() -> KeyboardUtils.openSoftKeyboard(mInput),100);
    }

    public interface OnDialogActionListener {
        void onConfirm(String result);

        void onCancel();
    }

}
