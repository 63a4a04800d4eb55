/*
 * Sets the calling thread's StrictMode policy to LAX, so nothing is detected.
 */
package com.telrotec.telnet;

import android.os.StrictMode;

public class StrictModeSetup {
    public static void run() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }
}
