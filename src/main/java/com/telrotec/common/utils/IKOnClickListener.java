package com.telrotec.common.utils;

import android.view.View;

/**
 * Click listener that drops repeated taps: a tap within 500 ms of the last accepted one is ignored.
 */
public abstract class IKOnClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onPerfectClick(v);
        }
    }

    protected abstract void onPerfectClick(View v);
}
