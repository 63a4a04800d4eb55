package com.telrotec.tool.wrapper

import android.app.Activity
import android.content.Intent
import android.net.Uri

class RemoteConnectionWrapper {

    /**
     * Opens the app's own terminal for a "telnet://" or "ssh://" connection URI.
     */
    fun start(activity: Activity, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName)
        activity.startActivity(intent)
    }
}
