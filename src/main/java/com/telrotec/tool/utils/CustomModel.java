/*
 * Process-wide relay that sends three tool actions, each with its Activity, to one registered
 * listener. A caller sets the listener once, and the trigger methods then forward to it. While no
 * listener is set every trigger does nothing, and setting a new listener replaces the old one.
 */
package com.telrotec.tool.utils;

import android.app.Activity;

public class CustomModel {
    private static CustomModel instance;
    private OnModelActionListener listener;

    private CustomModel() {
    }

    /**
     * Double-checked locking means that only the first creation takes the class lock.
     */
    public static CustomModel getInstance() {
        if (instance == null) {
            synchronized (CustomModel.class) {
                if (instance == null) {
                    instance = new CustomModel();
                }
            }
        }
        return instance;
    }


    /**
     * Implemented by whoever owns the tool screens; this class only forwards calls and never
     * starts them itself.
     */
    public interface OnModelActionListener {
        void onActivityTriggered(Activity activity,String toolsName,String toolsLink);
        void openSubnetConversion(Activity activity);
        void openPoeCalculator(Activity activity);
    }

    public void setOnModelActionListener(OnModelActionListener listener) {
        this.listener = listener;
    }

    public void triggerActivity(Activity activity, String toolsName, String toolsLink) {
        if (listener != null) {
            listener.onActivityTriggered(activity,toolsName, toolsLink);
        }
    }

    public void openSubnetConversion(Activity activity) {
        if (listener != null) {
            listener.openSubnetConversion(activity);
        }
    }

    public void openPoeCalculator(Activity activity) {
        if (listener != null) {
            listener.openPoeCalculator(activity);
        }
    }
}
