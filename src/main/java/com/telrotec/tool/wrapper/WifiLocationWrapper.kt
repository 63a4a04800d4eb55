/*
 * Starts WifiLocationActivity from the given activity, using the intent that activity builds
 * itself.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.locationwifi.WifiLocationActivity

class WifiLocationWrapper {
    fun start(activity: Activity) {
        activity.startActivity(WifiLocationActivity.getStartIntent(activity))
    }
}
