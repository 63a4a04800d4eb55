/*
 * Starts WifiLocationDetailsActivity from the given activity, handing the chosen ApLocationBean to
 * its start intent.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.locationwifi.WifiLocationDetailsActivity

class WifiLocationDetailsWrapper {
    fun start(activity: Activity, apLocationBean: ApLocationBean) {
        activity.startActivity(WifiLocationDetailsActivity.getStartIntent(activity, apLocationBean))
    }
}
