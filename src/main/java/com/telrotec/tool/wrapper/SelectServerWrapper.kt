/*
 * Opens SelectServerActivity for a result with an optional SpeedTestBean, so the caller receives
 * the reply in onActivityResult under the given requestCode.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.tachometer.SelectServerActivity
import com.telrotec.tool.tachometer.core.model.SpeedTestBean

class SelectServerWrapper {
    fun startActivityForResult(activity: Activity, speedTestBean: SpeedTestBean?, requestCode: Int) {
        val intent = SelectServerActivity.getStartIntent(activity, speedTestBean)
        activity.startActivityForResult(intent,requestCode)
    }
}
