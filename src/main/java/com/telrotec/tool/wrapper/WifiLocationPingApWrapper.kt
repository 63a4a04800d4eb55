/*
 * Starts WifiLocationPingApListActivity from the given activity, passing the ApLocationBean into
 * the intent built by that activity's getStartIntent.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.locationwifi.WifiLocationPingApListActivity

class WifiLocationPingApWrapper {
    fun start(activity: Activity, apLocationBean: ApLocationBean) {
        activity.startActivity(
            WifiLocationPingApListActivity.getStartIntent(
                activity,
                apLocationBean
            )
        )
    }
}
