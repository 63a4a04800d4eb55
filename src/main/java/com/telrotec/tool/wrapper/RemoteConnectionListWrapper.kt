/*
 * Builder that holds an edit flag, which stays false unless setEdit is called before start, and
 * opens RemoteConnectionListActivity with it. setEdit returns the same instance, so calls can be
 * chained.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.remoteconnection.list.RemoteConnectionListActivity

class RemoteConnectionListWrapper {
    private var isEdit = false

    fun setEdit(isEdit: Boolean): RemoteConnectionListWrapper {
        this.isEdit = isEdit
        return this
    }

    fun start(activity: Activity) {
        val intent = RemoteConnectionListActivity
            .getStartIntent(
                activity,
                isEdit = isEdit
            )
        activity.startActivity(intent)
    }
}
