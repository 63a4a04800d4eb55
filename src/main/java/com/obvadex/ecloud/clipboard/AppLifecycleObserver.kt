/*
 * Reacts to lifecycle start and stop events reported for the app. On each start it runs the
 * ClipboardHelper clipboard check unless the current activity is the splash screen. Stop events
 * are only logged.
 */
package com.obvadex.ecloud.clipboard

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.obvadex.ecloud.ECloudApplication
import com.obvadex.ecloud.view.SplashActivity

class AppLifecycleObserver(private val context: Context) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Log.d("AppLifecycleObserver", "应用切换到前台")
      // The activity is read from the application singleton when the event fires; if it is null,
      // the splash test fails and the clipboard check runs and stops at its own null check.
      val activity = ECloudApplication.getInstance().currentActivity
        // 如果是启动页面则不弹出
        if (activity is SplashActivity) return
        ClipboardHelper.checkClipboardContent()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Log.d("AppLifecycleObserver", "应用切换到后台")
    }
}
