/*
 * Reports whether a tag is one of a fixed set of two tags, stored as keys of a static map that is
 * filled once when the class loads.
 */
package com.telrotec.ikui.webview.utils;

import java.util.HashMap;
import java.util.Map;

public class IKWebRouter {
    private static Map<String, Boolean> toActivity;

    static {
        toActivity = new HashMap<>();
        toActivity.put(IKWebConstant.TAG_PRO, true);
        toActivity.put("more_line", true);
    }

    public static boolean toWebActivity(String tag) {
        return toActivity.containsKey(tag);
    }
}
