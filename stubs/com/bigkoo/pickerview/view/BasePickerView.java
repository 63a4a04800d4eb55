// Stand-in for Android-PickerView's picker dialog (unserved library): a bottom dialog with cancel, title and submit over the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class BasePickerView {

    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final TextView title;
    private final TextView cancel;
    private final TextView submit;

    BasePickerView(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        cancel = barText(context, padding, "取消", Color.parseColor("#057DFF"));
        title = barText(context, padding, "", Color.BLACK);
        title.setGravity(Gravity.CENTER);
        submit = barText(context, padding, "确定", Color.parseColor("#057DFF"));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(padding, padding, padding, padding);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker is always a Dialog held at the bottom of the screen, whereas the library by
        // default adds its view to the activity's decor view and uses a dialog only when asked.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
    }

    private static TextView barText(Context context, int padding, String text, int color) {
        TextView view = new TextView(context);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    void setTexts(String titleText, String cancelText, String submitText, boolean outSideCancelable) {
        if (titleText != null) title.setText(titleText);
        if (cancelText != null) cancel.setText(cancelText);
        if (submitText != null) submit.setText(submitText);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }
}
