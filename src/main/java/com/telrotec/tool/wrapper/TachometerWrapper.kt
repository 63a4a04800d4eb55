/*
 * Starts TachometerActivity from the given activity, using the intent that activity builds itself.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.tachometer.TachometerActivity

class TachometerWrapper {
    fun start(activity: Activity) {
        activity.startActivity(TachometerActivity.getStartIntent(activity))
    }
}
