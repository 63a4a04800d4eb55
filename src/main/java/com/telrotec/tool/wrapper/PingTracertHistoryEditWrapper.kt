/*
 * Starts PingTracertHistoryActivity from the given activity, passing the integer type through to
 * its start intent.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.history.PingTracertHistoryActivity

class PingTracertHistoryEditWrapper {
    fun start(activity: Activity, type: Int) {
        val intent = PingTracertHistoryActivity.getStartIntent(activity, type)
        activity.startActivity(intent)
    }
}
