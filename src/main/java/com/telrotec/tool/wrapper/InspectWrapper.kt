/*
 * Starts InspectActivity from the given activity, using the intent that activity builds itself.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.inspect.InspectActivity

class InspectWrapper {
    fun start(activity: Activity) {
        activity.startActivity(InspectActivity.getStartIntent(activity))
    }
}
