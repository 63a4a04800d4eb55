package com.obvadex.ecloud.gallery.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Why a picture cannot be picked; handleCause shows it to the user.
 */
public class IncapableCause {

    private final Context mContext;
    private final String mMessage;

    public IncapableCause(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    /**
     * A null cause means the picture is acceptable, and nothing is shown.
     */
    public static void handleCause(IncapableCause cause) {
        if (cause == null) {
            return;
        }
        Toast.makeText(cause.mContext, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}
