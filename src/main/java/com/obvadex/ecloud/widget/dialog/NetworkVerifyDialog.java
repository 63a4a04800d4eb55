/*
 * Prompts for the management password before a network action. Confirm passes the trimmed password
 * to the listener without closing, so the caller can report a wrong password through setError
 * while the dialog stays open; empty input shows that error inline instead. An eye button toggles
 * masking, and cancel notifies the listener and dismisses.
 */
package com.obvadex.ecloud.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.textview.IKEditText;

public class NetworkVerifyDialog extends AppCompatDialog {

    private OnDialogActionListener listener;
    private IKEditText mInput;

    public NetworkVerifyDialog(Context context, OnDialogActionListener listener) {
        super(context, R.style.IKDialogs);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_verify);
        // 设置窗口大小
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (DisplayHelper.getScreenWidth(getContext()) * 0.85);// 宽度为屏幕宽度的85%
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);

        mInput = findViewById(R.id.input);
        mErrorTextView = findViewById(R.id.tv_error);
        findViewById(R.id.confirm).setOnClickListener(v -> {
            if (listener != null) {
                String result = mInput.getText().toString().trim();
                // Whitespace-only input counts as empty and shows the inline error without calling
                // the listener.
                if (result.isEmpty()) {
                    setError(IKBaseApplication.context.getString(R.string.string_请输入管理密码));
                    return;
                }

                listener.onConfirm(result);
            }
        });

        findViewById(R.id.iv_pwd).setOnClickListener(v -> {
            // The flag starts false, so the first tap reveals the text; setPassword always gets
            // the inverse of the flag.
            isPasswordVisible = !isPasswordVisible;
            if (isPasswordVisible) {
                mInput.setPassword(false);
            } else {
                mInput.setPassword(true);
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
        // mInput is assigned only in onCreate, which super.show() runs on the first show.
        if (mInput != null) {
            mInput.postDelayed(() -> KeyboardUtils.openSoftKeyboard(mInput),100);
        }
    }

    public interface OnDialogActionListener {
        void onConfirm(String result);

        void onCancel();
    }

    /**
     * Both are used only after onCreate has run: the error view is looked up there, and the flag
     * is read by the eye button's handler.
     */
    private TextView mErrorTextView;
    private boolean isPasswordVisible = false;

    /**
     * Needs onCreate to have run, which happens on the first show; once shown, the error stays
     * visible, since nothing in this class hides it again.
     */
    public void setError(String errorMessage) {
        mErrorTextView.setVisibility(View.VISIBLE);
        mErrorTextView.setText(errorMessage);
    }

}
