/*
 * Builds an AlertDialog that holds an inflated progress-bar layout but does not show it, so the
 * caller must call show(). The shorter overloads default the tint to the primary colour and make
 * the dialog cancelable.
 */
package com.obvadex.ecloud.weight;

import android.content.Context;
import android.os.Build;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.obvadex.ecloud.R;

public class CustomProgressDialog {


    public static AlertDialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, R.color.colorPrimary);
    }

    public static AlertDialog createLoadingDialog(Context context, @ColorRes int color) {
        return createLoadingDialog(context, color, true);
    }

    /**
     * 加载动画
     *
     * @param context
     */
    public static AlertDialog createLoadingDialog(Context context, @ColorRes int color, boolean cancelable) {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_progress, null);
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        // Context.getColorStateList exists only from API 23, so on older devices the bar keeps its
        // existing tint.
        if (Build.VERSION.SDK_INT >= 23)
            progressBar.setIndeterminateTintList(context.getColorStateList(color));

        AlertDialog dialog = new AlertDialog.Builder(context, R.style.loading_dialog).create();
        // With cancelable set to false, back presses and outside taps do not close the dialog.
        dialog.setCancelable(cancelable);
        dialog.setView(v);
        return dialog;
    }
}
