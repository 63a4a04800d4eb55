/*
 * Takes the access point passed in by the launching Intent and asks the server for the device
 * bound to its MAC. setIntentData must run before searchAp, because data is lateinit and searchAp
 * reads it. The request runs on the IO scheduler and its reply is handled on the main thread. A
 * successful non-null reply becomes the adapter's only row and sets isEmpty to true, while a
 * failure or empty reply sets it to false.
 */
package com.telrotec.tool.locationwifi

import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.data.SearchBindAPBean
import com.telrotec.tool.http.ToolHttpClient
import com.telrotec.tool.locationwifi.adapter.WifiLocationPingApAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivityWifiLocationPingApViewModel(application: Application) : IKViewModel(application) {

    private lateinit var data: ApLocationBean
    val adapter = WifiLocationPingApAdapter()
    var isEmpty = MutableLiveData<Boolean>();

    fun setIntentData(intent: Intent?) {
        // The Intent must carry an ApLocationBean under "data". A null Intent, a missing extra or
        // another type makes this cast throw.
        data = intent?.getSerializableExtra("data") as ApLocationBean
    }

    fun searchAp() {
        val map = HashMap<String, Any>()
        map["mac"] = data.mac
        ToolHttpClient.Builder.getApi().loadSearchBindAp(IKHttp.covert(map)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                IKObserver<ResultData<SearchBindAPBean>>() {

                override fun onFailed(code: Int, message: String?) {
                    // Network or server failures leave the adapter's rows untouched and only
                    // report false.
                    isEmpty.value = false;
                }

                override fun onSuccess(t: ResultData<SearchBindAPBean>) {
                    if (t.isSuccess && t.data != null) {
                        // The single reply object is wrapped as a one-element list that replaces
                        // the adapter's rows.
                        adapter.setData(mutableListOf(t.data));
                        adapter.notifyDataSetChanged();
                        isEmpty.value = true;
                    } else {
                        isEmpty.value = false;
                    }
                }
            })
    }
}
