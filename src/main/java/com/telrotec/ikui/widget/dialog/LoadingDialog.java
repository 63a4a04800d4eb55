/*
 * Shows a non-cancelable, full-size dialog with a white spinning loading view. show() and
 * dismiss() ignore repeated calls and start or stop the animation along with the window. The back
 * key dismisses the dialog after notifying an optional listener.
 */
package com.telrotec.ikui.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.DialogLoadingBinding;

public class LoadingDialog extends AppCompatDialog {

    private final Activity mActivity;
    private DialogLoadingBinding bindingView;
    private OnLoadingBackListener onLoadingBackListener;

    public LoadingDialog(@NonNull Activity context) {
        this(context, R.style.LoadingDialog);
    }

    public LoadingDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        mActivity = context;
        init();
    }

    private void init() {
        // With cancelable off, the system back handling does not cancel the dialog, and onKeyDown
        // handles the back key instead.
        setCancelable(false);

        bindingView = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_loading, null, false);
        bindingView.loading.setProgressColor(Color.WHITE);
        bindingView.loading.setStrokeWidth(2.4f);
        addContentView(bindingView.getRoot(), new ViewGroup.LayoutParams(-1, -1));
    }


    @Override
    public void show() {
        if (isShowing()) {
            return;      // 避免多次弹出
        }

        // The animation starts before the window appears, and a second show() while visible
        // neither restarts it nor shows the dialog again.
        bindingView.loading.start();

        super.show();
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;      // 避免重复关闭
        }

        // The animation stops before the window goes away. A dismiss() on a hidden dialog does
        // nothing.
        bindingView.loading.stop();
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下手机返回键监听
        if (keyCode == KeyEvent.KEYCODE_BACK && mActivity != null) {
            // The listener is told first, then the dialog dismisses itself whether or not a
            // listener is set.
            if (this.onLoadingBackListener != null) {
                this.onLoadingBackListener.onKeyBack();
            }
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnLoadingBackListener(OnLoadingBackListener listener) {
        this.onLoadingBackListener = listener;
    }

}
