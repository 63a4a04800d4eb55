/*
 * Builder that stores an id, which stays -1 until setId is called, and opens
 * RemoteConnectionEditActivity with it. setId returns this, so calls can be chained.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditActivity

class RemoteConnectionEditWrapper {
    private var id: Long = -1

    fun setId(id: Long): RemoteConnectionEditWrapper {
        this.id = id
        return this
    }

    fun start(activity: Activity) {
        val intent = RemoteConnectionEditActivity.getStartIntent(activity, id = this.id)
        activity.startActivity(intent)
    }
}
