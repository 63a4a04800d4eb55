/*
 * Holds the record type taken from the launching intent and uses it to title the screen and to
 * read or clear the stored records of that type through PingNetworkDataManager.
 */
package com.telrotec.tool.history

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.PingTracertNetworkData
import com.telrotec.common.daomanager.PingNetworkDataManager
import com.telrotec.tool.R
import com.telrotec.tool.constant.ToolConstant

class PingTracertHistoryViewModel(application: Application) : AndroidViewModel(application) {

    var type: Int = ToolConstant.TYPE_PING

    fun setIntent(intent: Intent) {
        // A missing extra falls back to TYPE_PING.
        type = intent.getIntExtra("type", ToolConstant.TYPE_PING)
    }

    fun getTitle(): String {
        // Any type other than ping or tracert gets the roaming title.
        return if (type == ToolConstant.TYPE_PING) IKBaseApplication.context.getString(R.string.network_ping) else if (type == ToolConstant.TYPE_TRACERT) IKBaseApplication.context.getString(R.string.tracert) else IKBaseApplication.context.getString(R.string.network_roam)
    }

    fun recordClearing() {

        PingNetworkDataManager.getInstance().clearDataByType(type)

    }

    fun getData(): MutableLiveData<List<PingTracertNetworkData>> {
        // Each call builds a new LiveData and fills it synchronously, so it carries one snapshot
        // and is never updated later.
        val data = MutableLiveData<List<PingTracertNetworkData>>()
        data.value = PingNetworkDataManager.getInstance().findAll(type)
        return data
    }


}
