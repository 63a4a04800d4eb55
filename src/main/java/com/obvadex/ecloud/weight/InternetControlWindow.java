/*
 * Builds a bottom sheet with two rule options and a cancel row, divided by an 8 dp grey gap.
 * show() dims the activity to half alpha and slides the sheet in from the bottom. Every option
 * dismisses the sheet before calling the listener, and the dismiss listener restores full alpha,
 * so each way of closing undoes the dim.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;

/**
 * The bottom sheet that adds an internet control rule: by time or by app, or cancel.
 */
public class InternetControlWindow extends PopupWindow {

    private final Activity activity;

    public InternetControlWindow(Activity activity, final OnInternetControl listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Dismissing first means the dim is lifted before the listener opens its next screen.
        content.addView(option("时间管控", v -> {
            dismiss();
            listener.onTimeClick();
        }));
        content.addView(option("应用管控", v -> {
            dismiss();
            listener.onAppClick();
        }));
        View gap = new View(activity);
        gap.setBackgroundColor(Color.parseColor("#F2F3F7"));
        content.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommentUtils.dp2px(activity, 8)));
        // Cancel only dismisses; the listener is not told.
        content.addView(option("取消", v -> dismiss()));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, together with the background drawable, lets the back key and taps outside
        // close the sheet, and they also pass through the dismiss listener.
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // Restores the alpha that show() lowered, whatever caused the dismissal.
        setOnDismissListener(() -> CommentUtils.setBackgroundAlpha(activity, 1.0f));
    }

    private TextView option(String text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        // Each row is a fixed 50 dp tall, with the text centred.
        view.setHeight(CommentUtils.dp2px(activity, 50));
        view.setOnClickListener(click);
        return view;
    }

    public void show() {
        // Dims the activity before showing; the matching reset is in the dismiss listener.
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnInternetControl {
        void onTimeClick();

        void onAppClick();
    }
}
