/*
 * Opens RoamingActivity with a data string, a Wi-Fi name and an edit flag. The three-argument
 * overload passes false for the edit flag.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.roaming.RoamingActivity

class RoamingWrapper {
    fun start(activity: Activity, data: String, wifiName: String, edit: Boolean) {
         activity.startActivity(RoamingActivity.getStartIntent(activity, data, wifiName, edit))
    }

    fun start(activity: Activity, data: String, wifiName: String) {
        start(activity,data,wifiName,false)
    }
}
