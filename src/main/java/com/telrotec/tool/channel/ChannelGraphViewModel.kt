/*
 * Empty view model that adds no state or behaviour to IKViewModel.
 */
package com.telrotec.tool.channel

import android.app.Application

import com.telrotec.ikui.viewmodel.IKViewModel

class ChannelGraphViewModel(application: Application) : IKViewModel(application) {
}
