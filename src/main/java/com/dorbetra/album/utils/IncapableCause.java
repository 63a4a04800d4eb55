/*
 * Carries a message saying why an image can't be picked and shows it as a short Toast.
 */
package com.dorbetra.album.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Why an image may not be selected; handleCause tells the user.
 */
public class IncapableCause {
    private final Context mContext;
    private final String mMessage;

    public IncapableCause(Context context, String message) {
        // Keeps the application context, so a cause does not hold on to an activity.
        mContext = context.getApplicationContext();
        mMessage = message;
    }

    public static void handleCause(IncapableCause cause) {
        if (cause == null) {
            return;
        }
        Toast.makeText(cause.mContext, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
