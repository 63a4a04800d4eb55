/*
 * Adds a full-width colored TextView to the top of the activity's decor view and removes it after
 * DURATION milliseconds or on tap. Every banner carries the same tag, so show finds and removes
 * any banner left by an earlier Alerter before adding its own.
 */
package com.obvadex.ecloud.alert;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * A short message banner across the top of an activity: red for errors, green for success, blue
 * for tips. It closes itself after a few seconds or when tapped; a new banner replaces the one
 * still showing.
 */
public class Alerter {

    private static final long DURATION = 3000;
    /**
     * One tag shared by every banner; findViewWithTag searches the whole decor tree for it.
     */
    private static final Object TAG = Alerter.class;

    private final Activity activity;
    private final int color;
    private CharSequence text;

    private Alerter(Activity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    public static Alerter createError(Activity activity) {
        return new Alerter(activity, Color.parseColor("#E53935"));
    }

    public static Alerter createSuccess(Activity activity) {
        return new Alerter(activity, Color.parseColor("#43A047"));
    }

    public static Alerter createTip(Activity activity) {
        return new Alerter(activity, Color.parseColor("#1F7AE0"));
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setText(@StringRes int text) {
        this.text = activity.getString(text);
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View old = decor.findViewWithTag(TAG);
        if (old != null) decor.removeView(old);

        TextView banner = new TextView(activity);
        banner.setTag(TAG);
        banner.setText(text);
        banner.setTextColor(Color.WHITE);
        banner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        banner.setBackgroundColor(color);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        int statusBar = 0;
        // Looks up the system status bar height by resource name. When the name isn't found the id
        // is 0 and the banner gets no extra top padding.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) statusBar = activity.getResources().getDimensionPixelSize(id);
        // The status bar height is added to the top padding because the banner is laid over the
        // decor from its top edge, which would otherwise put the text under the status bar.
        banner.setPadding(padding, statusBar + padding, padding, padding);
        banner.setOnClickListener(v -> decor.removeView(banner));
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // This timer still fires after a tap or a replacement has taken the banner away. Removing
        // a view that is no longer a child does nothing.
        banner.postDelayed(() -> decor.removeView(banner), DURATION);
    }
}
