/*
 * Stores one on/off setting for sign-in reminders in a private SharedPreferences file named after
 * this class, through a single lazily built instance. isRemubder reads the setting and returns
 * false when it was never set. changeRemuber writes it with apply, which saves in the background.
 */
package com.obvadex.ecloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvadex.ecloud.ECloudApplication;

/**
 * Description：签到提醒设置
 */

public class SignInUtil {
    private static SignInUtil instance;
    private static final String REMUBDER_TO_GISN_IN = "sign_in";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public static SignInUtil getInstance() {
        if (null == instance)
            instance = new SignInUtil();
        return instance;
    }

    private SignInUtil() {
        preferences = ECloudApplication.context.getSharedPreferences(SignInUtil.class.getName(),
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * @return 是否提醒签到
     */
    public boolean isRemubder() {
        return preferences.getBoolean(REMUBDER_TO_GISN_IN, false);
    }

    /**
     * 改变是否提醒签到
     *
     * @param remember value
     */
    public void changeRemuber(final boolean remember) {
        // The single editor built in the constructor is reused for every change.
        editor.putBoolean(REMUBDER_TO_GISN_IN, remember);
        editor.apply();
    }

}
