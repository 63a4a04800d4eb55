/*
 * Copies plain text to the system clipboard through the application context, with a fixed label
 * when none is given.
 */
package com.telrotec.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telrotec.common.IKBaseApplication;

public class CopyToolUtils {

    //复制到剪贴板 不传label时使用默认label
    public static void copyText(String copyText){
        copyText("telrotec",copyText);
    }

    /**
     * Uses the application-wide context, so it can be called without an Activity; each call
     * replaces the current primary clip.
     */
    public static void copyText(String lable,String copyText){
        ClipboardManager cm = (ClipboardManager) IKBaseApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(lable, copyText);
        cm.setPrimaryClip(clipData);
    }
}
