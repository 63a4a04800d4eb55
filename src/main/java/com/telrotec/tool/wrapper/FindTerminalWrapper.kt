/*
 * Starts FindTerminalActivity from the given activity, using the intent that activity builds
 * itself.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.terminal.FindTerminalActivity

class FindTerminalWrapper {
    fun start(activity: Activity) {
        activity.startActivity(FindTerminalActivity.getStartIntent(activity))
    }
}
