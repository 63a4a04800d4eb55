/*
 * Declares a static login entry point taking an activity and a request code.
 */
package com.obvadex.ecloud.helper;

import android.app.Activity;

public class LoginHelper {

    public static void startLogin(Activity context, int requestCode) {
    }

}
