/*
 * Holds the state of the network-terminal search: the list adapter, an integer progress value and
 * a network scanner. startScan puts this phone at the top of the list and starts the scanner,
 * whose onDeviceFound callback appends each new remote device. startProgress runs a coroutine on
 * the main thread that publishes elapsed time as a percentage every 100 ms. Once the duration has
 * passed, it publishes 100 and stops the scanner, while cancelProgress stops both the timer and
 * the scanner early. The activity calls startProgress and then startScan, and calls cancelProgress
 * when it is destroyed.
 */
package com.telrotec.tool.terminal

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.helper.DeviceHelper
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.tool.R
import com.telrotec.tool.data.ToolTerminalBean
import com.telrotec.tool.terminal.adapter.FindTerminalRvAdapter
import com.telrotec.tool.terminal.utils.NetworkScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 查找终端页面ViewModel
 */
class FindTerminalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Kept here so the rows outlive the activity's views; the activity only attaches it.
     */
    val adapter = FindTerminalRvAdapter()
    /**
     * Percentage from 0 to 100 of the timed scan; it stays unset until startProgress first
     * publishes.
     */
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Reference to the running progress coroutine, kept so cancelProgress can cancel it.
     */
    private var job: Job? = null
    var networkScanner: NetworkScanner? = null

    init {
        // Gives the adapter an empty backing list before any device is added.
        adapter.data = ArrayList()
        networkScanner = NetworkScanner(object : NetworkScanner.ScanCallback {
            override fun onDeviceFound(ipAddress: String, deviceName: String, macAddress: String?) {
                val toolTerminalBean = ToolTerminalBean(ipAddress, macAddress)
                toolTerminalBean.deviceName = deviceName
                // A device is skipped if contains finds an equal entry already listed, or if its
                // IP equals this phone's own address, because startScan already adds this phone as
                // the local entry.
                if (!adapter.data.contains(toolTerminalBean) && ipAddress != IKNetworkUtils.getIPAddress()) {
                    adapter.add(toolTerminalBean)
                    adapter.notifyDataSetChanged()
                    Log.d("NetworkScanner", "onDeviceFound" + adapter.data.size);
                }
            }

            override fun onScanFinished() {

            }

            override fun onError(message: String) {

            }

        })

    }

    /**
     * 进度条定时任务。
     */
    fun startProgress(durationMillis: Long) {
        // The scope runs on the main dispatcher, so LiveData.value can be set directly. Because
        // the scope is not tied to the view model, the coroutine keeps running until
        // cancelProgress is called or the duration ends.
        job = CoroutineScope(Dispatchers.Main).launch {
            val startTime = System.currentTimeMillis()
            while (true) {
                val currentTime = System.currentTimeMillis()
                val timeSpent = currentTime - startTime
                // 确保进度不会超过100%
                if (timeSpent >= durationMillis) {
                    // When elapsed time reaches the duration, 100 is published exactly once and
                    // the loop ends.
                    Log.d("FindTerminalViewModel", "onScanFinished" + adapter.data.size);
                    progressLiveData.value = 100
                    //扫描完成。取消扫描线程。
                    networkScanner?.stopScan()
                    break
                }
                // With a durationMillis of 10000 and 2550 ms elapsed, integer division of 2550 *
                // 100 by 10000 gives 25. The arithmetic is done in Long before the conversion to
                // Int.
                val progress = (timeSpent * 100 / durationMillis).toInt()
                progressLiveData.value = progress
                // 每100ms更新一次进度
                delay(100)
            }
        }
    }

    /***
     * 取消进度定时任务。
     */
    fun cancelProgress() {
        // Does nothing if startProgress has never run.
        job?.cancel()
        //在取消进度任务的同时，取消后台线程。
        networkScanner?.stopScan()
    }

    //开始扫描。
    fun startScan() {
        // Below Android 10, the MAC address is read from hardware; from Android 10 on, a message
        // string from resources is shown in its place.
        val mac: String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            IKNetworkUtils.getMacFromHardware()
        } else {
            IKBaseApplication.context.getString(R.string.string_由于Android10版本限制_无法获取Mac)
        }
        //添加本机设备。
        val toolTerminalBean = ToolTerminalBean(IKNetworkUtils.getIPAddress(), mac)
        toolTerminalBean.deviceName = DeviceHelper.getDeviceModel()
        toolTerminalBean.isLocal = true
        adapter.add(toolTerminalBean)
        // Scanning starts after the local entry is added, so this phone's row comes first.
        networkScanner?.startScan()
    }
}
