/*
 * Opens PingActivity with a data string and an edit flag. The two-argument start passes false for
 * the flag.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.ping.PingActivity

class PingWrapper {
    fun start(activity: Activity, data: String, edit: Boolean) {
        val intent = PingActivity.getStartIntent(activity, data, edit)
        activity.startActivity(intent)
    }

    fun start(activity: Activity, data: String) {
        this.start(activity, data, false)
    }
}
