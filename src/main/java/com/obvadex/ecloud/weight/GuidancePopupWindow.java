/*
 * Wraps a GuidanceLayout in a full-screen popup window over an activity. The target click listener
 * is passed through to the layout.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a GuidanceLayout over the whole activity.
 */
public class GuidancePopupWindow extends PopupWindow {

    private final Activity activity;
    private final GuidanceLayout guidanceLayout;

    public GuidancePopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        guidanceLayout = new GuidanceLayout(activity);
        setContentView(guidanceLayout);
        // Transparent background drawable, so only the GuidanceLayout's own dim shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the popup extend beyond the screen bounds, so the dim can also cover system bar
        // areas.
        setClippingEnabled(false);
    }

    public void setTargetClickListener(OnTargetClickListener listener) {
        guidanceLayout.setTargetClickListener(listener);
    }

    public GuidanceLayout getGuidanceLayout() {
        return guidanceLayout;
    }

    public void show() {
        // Anchors to the decor view at (0, 0), which needs the activity's window to be attached.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }
}
