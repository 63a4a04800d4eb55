/*
 * Holds one AP's location record, received through an Intent, and publishes that AP's Wi-Fi signal
 * level as LiveData. setIntentData must run before updateSignal. Otherwise data is null and
 * polling never starts. Once started, updateSignal repeatedly scans, looks up the AP's BSSID, and
 * pushes the level into signal on the main thread.
 */
package com.telrotec.tool.locationwifi

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.locationwifi.adapter.WifiLocationListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiLocationDetailsViewModel(application: Application) : AndroidViewModel(application) {
    var data: ApLocationBean? = null
    val adapter: WifiLocationListAdapter
    var isVoice = ObservableField(false)
    var showTools: MediatorLiveData<Boolean> = MediatorLiveData()
    val signal: MediatorLiveData<Int> = MediatorLiveData()
    private var wifiManager: WifiManager
    /**
     * Starts at 3 in init. It drops by one on a miss seen while it is at least 3, and otherwise
     * goes back to 3.
     */
    var count: Int = 0

    init {
        adapter = WifiLocationListAdapter()
        adapter.setData(arrayListOf())
        wifiManager = application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        count = 3
    }

    fun setIntentData(intent: Intent?) {
        intent?.apply {
            // Requires a "data" extra holding an ApLocationBean. A missing extra makes this cast
            // throw.
            val bean = getSerializableExtra("data") as ApLocationBean
            this@WifiLocationDetailsViewModel.data = bean
            val singal: Int = bean.singal
            signal.value = singal

        }
    }

    fun openVoice() {
        isVoice.set(true)
    }

    fun closeVoice() {
        isVoice.set(false)
    }


    // Returns [signal level of the AP with the given BSSID (-100 if not found), elapsed scan time in ms]
    private fun obtainRoutingStrength(mac: String): LongArray {
        // getScanResults returns the latest results the system holds, which can predate this scan
        // request.
        wifiManager.startScan()
        val result = LongArray(2)
        result[0] = -100
        // The timing covers only the result lookup below, not the scan request.
        val time = System.currentTimeMillis();
        val results = wifiManager.getScanResults()
        for (scanResult: ScanResult in results) {
            if (scanResult.BSSID == mac) {
                result[0] = scanResult.level.toLong()
                break
            }
        }
        val time2 = System.currentTimeMillis();
        result[1] = time2 - time
        return result
    }

    fun updateSignal() {
        data?.apply {
            val mac = mac ?: return
            // Runs until viewModelScope is cancelled when the ViewModel is cleared. If a pass took
            // 300 ms, the delay below waits 700 ms; at 1200 ms it waits 0.
            viewModelScope.launch {
                while (true) {
                    val result = obtainRoutingStrength(mac)
                    // LiveData.value may only be set on the main thread.
                    withContext(Dispatchers.Main) {
                        // -100 doubles as the not-found value, so a real level of -100 or lower
                        // counts as a miss.
                        if (result[0] <= -100 && count >= 3) {
                            count--;
                        } else {
                            count = 3;
                        }
                        signal.value = result[0].toInt()
                    }
                    // Poll roughly once per second
                    delay(if (1000 > result[1]) 1000 - result[1] else 0)
                }
            }
        }
    }
}
