/*
 * Opens PingTracertEditActivity. start takes type before title, but passes them on to
 * getStartIntent as title, then type.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.pingtracert.PingTracertEditActivity

class PingTracertEditWrapper {
    fun start(activity: Activity, type: Int, title: String) {
        val intent = PingTracertEditActivity.getStartIntent(activity, title, type)
        activity.startActivity(intent)
    }
}
