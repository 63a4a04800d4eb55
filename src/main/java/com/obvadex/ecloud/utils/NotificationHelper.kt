package com.obvadex.ecloud.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications, and the way to the system page that changes it.
 */
object NotificationHelper {

    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun openNotificationSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Runs onEnabled or onDisabled with the current state; screens call it from onResume because
     * the user may come back from the system page with the setting changed.
     */
    fun checkNotificationOnResume(context: Context, onEnabled: () -> Unit, onDisabled: () -> Unit) {
        if (isNotificationEnabled(context)) onEnabled() else onDisabled()
    }
}
