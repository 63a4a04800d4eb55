/*
 * Starts ChannelGraphActivity from the given activity, using the intent that activity builds
 * itself.
 */
package com.telrotec.tool.wrapper

import android.app.Activity
import com.telrotec.tool.channel.ChannelGraphActivity

class ChannelGraphWrapper {
    fun start(activity: Activity) {
        activity.startActivity(ChannelGraphActivity.getStartIntent(activity))
    }
}
