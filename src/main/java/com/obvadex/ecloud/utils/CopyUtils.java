/*
 * Clipboard writes go through the application context, so no activity is needed; the one-argument
 * form labels the clip "text".
 */
package com.obvadex.ecloud.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telrotec.common.IKBaseApplication;

/**
 * Puts text on the system clipboard. Callers tell the user themselves.
 */
public class CopyUtils {

    public static void copyText(String text) {
        copyText("text", text);
    }

    public static void copyText(String label, String text) {
        ClipboardManager manager = (ClipboardManager) IKBaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is silently skipped.
        if (manager == null) return;
        // Replaces any clip that was there before.
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
