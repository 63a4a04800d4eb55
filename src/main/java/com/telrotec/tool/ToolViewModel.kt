/*
 * Backs the tools screen: it builds the local tool list, polls Wi-Fi link figures into toolDatas,
 * and calls ToolHttpClient for the remote router list and red-dot clearing. Polling is a coroutine
 * loop on viewModelScope guarded by isFetching; startFetchingData begins it, and stopFetching or
 * onCleared ends it. Network calls subscribe on the io scheduler and deliver on the main thread.
 */
package com.telrotec.tool

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.tool.data.NewToolBean
import com.telrotec.tool.data.ToolBean
import com.telrotec.tool.data.ToolYwBean
import com.telrotec.tool.http.ToolHttpClient
import com.telrotec.tool.utils.ToolNetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolViewModel(application: Application) : AndroidViewModel(application) {

    private val _toolData = MutableLiveData<NewToolBean>()
    val toolDatas: LiveData<NewToolBean>
        get() = _toolData
    var isFetching: Boolean = false
    private lateinit var activity: FragmentActivity


    fun startFetchingData() {
        isFetching = true
        // Each call launches another loop sharing this flag. Waiting comes before fetching, so the
        // first sample arrives after 2 s, and a stop during a wait still lets one more fetchData
        // run before the flag is rechecked.
        viewModelScope.launch {
            while (isFetching) {
                delay(2000)
                fetchData()
            }
        }
    }

    fun getToolData(): MutableList<ToolBean> {
        val data = ArrayList<ToolBean>()
        data.add(ToolBean(R.string.network_inspect, R.drawable.ic_network_inspect))
        data.add(ToolBean(R.string.network_velocity, R.drawable.ic_network_velocity))
        data.add(ToolBean(R.string.network_ping, R.drawable.ic_network_ping))
        data.add(ToolBean(R.string.tracert, R.drawable.ic_tra))
        data.add(ToolBean(R.string.network_roam, R.drawable.ic_network_roam))
        data.add(ToolBean(R.string.network_channel, R.drawable.ic_network_channel))
        data.add(ToolBean(R.string.network_terminal, R.drawable.ic_network_terminal))
        data.add(ToolBean(R.string.network_wifi, R.drawable.ic_network_wifi))
        data.add(ToolBean(R.string.network_subnet_conversion, R.drawable.ic_network_zwhs))
        // The POE entry is inserted before remote connect, so the China version gets 11 entries
        // and others 10.
        if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
            data.add(ToolBean(R.string.poe_calculator, R.drawable.ic_poe))
        }
        data.add(ToolBean(R.string.string_远程连接, R.drawable.ic_rem))
        return data
    }


    fun getRouterList(): MutableLiveData<List<ToolYwBean>> {
        // A new LiveData per call; it only receives a value when the response reports isSuccess,
        // otherwise it stays empty.
        val data = MutableLiveData<List<ToolYwBean>>()
        ToolHttpClient.Builder.getApi().getRouterList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<List<ToolYwBean>>>(){
                override fun onSuccess(resultData: ResultData<List<ToolYwBean>>) {
                    if (resultData.isSuccess) {
                        data.postValue(resultData.data)
                    }

                }
            })

        return data
    }

    private fun fetchData() {
        val bean = NewToolBean()
        // viewModelScope runs on the main dispatcher, so these Wi-Fi queries run on the main
        // thread each pass.
        bean.rate = getWiFiLinkSpeed()
        bean.signal = IKNetworkUtils.getRssi().toString()
        val wiFiMessage = ToolNetworkUtils.getWiFiMessage()
        // Reads positions 0 to 2 as frequency, bandwidth and channel, so getWiFiMessage must
        // return at least three entries.
        bean.frequency = wiFiMessage[0]
        bean.bandwidth = wiFiMessage[1]
        bean.channel = wiFiMessage[2]
        _toolData.postValue(bean)
    }

    @SuppressLint("MissingPermission")
    private fun getWiFiLinkSpeed(): String {
        val mContext = IKBaseApplication.context.applicationContext
        val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = wifiManager.connectionInfo
        info.linkSpeed
        // linkSpeed is in Mbps, so 866 becomes "866"; WifiInfo reports -1 when the speed is
        // unknown.
        return "" + info.linkSpeed
    }

    fun stopFetching() {
        isFetching = false
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled on clear anyway; clearing the flag also ends the loop.
        stopFetching()
    }

    fun setContent(activity: FragmentActivity) {
        this.activity = activity
    }

    fun removeRedDot(type : String){
        // Fire-and-forget: the response is ignored and the returned subscription is not kept.
        ToolHttpClient.Builder.getApi().removeRedDot(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Void>>(){
                override fun onSuccess(resultData: ResultData<Void>){

                }

            })
    }


}
