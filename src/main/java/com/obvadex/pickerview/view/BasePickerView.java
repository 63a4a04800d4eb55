/*
 * Builds the whole picker view tree in its constructor from the PickerOptions: a title bar with
 * cancel, title and submit, and a horizontal row for wheels, both stacked in a panel pinned to the
 * bottom of a full-size frame. Subclasses add wheels through addWheel and read them in onSubmit,
 * which the submit button calls before dismissing. The dialog field, set at construction, decides
 * whether show and dismiss go through a Dialog or add and remove the frame in the activity's
 * content view.
 */
package com.obvadex.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.pickerview.configure.PickerOptions;
import com.obvadex.wheelview.view.WheelView;

/**
 * A bottom panel with a title bar (cancel, title, submit) above a row of wheels. Built as a dialog
 * ({@code isDialog(true)}), or laid over the activity's content with a dimmed backdrop that closes it when tapped.
 */
public abstract class BasePickerView {
    /**
     * Shared with subclasses; the constructor and addWheel read it when they run, so later changes
     * reach only wheels added afterwards.
     */
    protected final PickerOptions options;
    protected final LinearLayout wheelsLayout;
    private final LinearLayout contentContainer;
    private final TextView titleView;
    private final FrameLayout rootView;
    /**
     * Null in overlay mode; show and dismiss branch on it.
     */
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(options.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setText(options.titleText);
        TextView cancelView = createButton(context, android.R.string.cancel, options.cancelColor);
        // Cancel only closes the panel; no listener is told.
        cancelView.setOnClickListener(v -> dismiss());
        TextView submitView = createButton(context, android.R.string.ok, options.submitColor);
        submitView.setOnClickListener(v -> {
            // onSubmit runs first, so the subclass reads the wheels before the panel is removed.
            onSubmit(v);
            dismiss();
        });

        // 44 dp in pixels, e.g. 132 at density 3, shared by the bar and its three children.
        int barHeight = dp(context, 44);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        titleBar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        // Width 0 with weight 1 gives the title all the space left between the two buttons.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1));
        titleBar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setBackgroundColor(Color.WHITE);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // A clickable panel consumes its own taps, so in overlay mode they never reach the
        // backdrop's listener and close the picker.
        contentContainer.setClickable(true);
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside the window closes the dialog, as the backdrop tap does in overlay
            // mode.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A transparent background, no decor padding and full width let the panel span the
                // whole screen width.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // A translucent black backdrop covers the activity, and a tap on it dismisses the
            // picker.
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract void onSubmit(View submitView);

    /**
     * Wheels are appended left to right in call order with equal widths, non-cyclic and styled
     * from the options; the subclass sets their content.
     */
    protected WheelView addWheel(String label) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setTextSize(options.contentTextSize);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setLabel(label);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // Keeps the frame from being added twice while it is shown.
        if (rootView.getParent() != null) return;
        Context context = options.context;
        // Only an Activity context has a content view to attach to; with any other context, show
        // does nothing in overlay mode.
        if (context instanceof Activity) {
            ViewGroup content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            content.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * In overlay mode nothing happens when the frame is not attached, so a second call does
     * nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * The dialog holding the picker, or null when it is laid over the activity instead.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The panel itself; its parent is a FrameLayout, so FrameLayout.LayoutParams place it.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * Button labels use the platform's stock cancel and OK strings.
     */
    private static TextView createButton(Context context, int textRes, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(textRes);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(context, 16);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel, so 16 dp at density 2.75 is 44.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
