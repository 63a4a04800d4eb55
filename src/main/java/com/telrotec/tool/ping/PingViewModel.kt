/*
 * Runs a ping to one address and keeps its running statistics, and can save a finished run or load
 * a saved one for display. startPing hands each reply line from PingUtil to a callback that
 * updates one PingNetworkData in pingResult; the screen reads it through pingData. isShop and
 * isEnd hold the running and finished flags. endPing writes the current totals to
 * PingNetworkDataManager and then stops the ping. In edit mode, setIntent loads a saved record by
 * id through getData instead.
 */
package com.telrotec.tool.ping

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.PingTracertNetworkData
import com.telrotec.common.daomanager.PingNetworkDataManager
import com.telrotec.common.utils.DeviceInfoUtil
import com.telrotec.tool.R
import com.telrotec.tool.data.PingNetworkData
import com.telrotec.tool.utils.PingUtil
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * All counters in this object are strings, so every update parses them, does the arithmetic
     * and writes them back as strings.
     */
    private val pingResult = MutableLiveData<PingNetworkData>()

    //表示是否等于start状态
    val isShop = MutableLiveData<Boolean>()

    //结束按钮状态
    val isEnd = MutableLiveData<Boolean>()
    /**
     * Holds the "data" extra from setIntent; in edit mode it must parse as a Long record id.
     */
    private var ip: String = ""
    val pingData: LiveData<PingNetworkData>
        get() = pingResult
    var isEdit = false

    init {
        isShop.value = true
        isEnd.value = false
    }

    /**
     * When there is no result yet, delayCount keeps the record's default and the other fields stay
     * null.
     */
    fun endPing() {
        // The record is saved with a null id, a type of "1" and the current epoch milliseconds as
        // a string, which getData later turns back with toLong.
        isEnd.value = true
        val manager = PingNetworkDataManager.getInstance()
        manager.insertOrUpdate(PingTracertNetworkData().apply {
            id = null
            sendIp = pingResult.value?.sendIp
            receiveIp = pingResult.value?.receiveIp
            website = pingResult.value?.website
            sendingCount = pingResult.value?.sendingCount
            receiveCount = pingResult.value?.receiveCount
            lossCount = pingResult.value?.lossCount
            maxDelayCount = pingResult.value?.maxDelayCount
            delayCount = pingResult.value?.delayCount ?: delayCount
            minDelayCount = pingResult.value?.minDelayCount
            allDelayCount = pingResult.value?.allDelayCount
            averageDelayCount = pingResult.value?.averageDelayCount
            time = System.currentTimeMillis().toString()
            type = "1"
        })
        // Saving happens before stopping, so the stored totals are the ones current when the end
        // was requested.
        stopPing()
    }

    fun restartPing(data: String) {
        isEnd.value = false
        // A fresh PingNetworkData is set so the counters restart instead of adding onto the last
        // run.
        pingResult.value = PingNetworkData()
        startPing(data)
    }

    fun startPing(data: String) {
        isShop.value = true
        PingUtil.startPing(data) {
            // The first reply of a run with no result creates the object; every later reply
            // changes that same object in place.
            val value = if (pingResult.value == null) {
                PingNetworkData()
            } else {
                pingResult.value!!
            }
            value.run {
                sendIp = DeviceInfoUtil.getDeviceModel()
                website = data
                // Every reply counts as one sent packet, including a timeout; only a non-timeout
                // reply adds to the received count and the delay figures.
                sendingCount = (sendingCount.toInt() + 1).toString()
                if (it != IKBaseApplication.context.getString(R.string.string_超时)) {
                    //设置成功数
                    receiveCount = (receiveCount.toInt() + 1).toString()
                    // The reply IP is the text between the first "(" and the first ")".
                    receiveIp = it.substring(it.indexOf("(") + 1, it.indexOf(")"))
                    //提取里面ms值，转换为double，更新最大值和最小值
                    val ms = it.substring(it.indexOf("time=") + 5, it.indexOf(" ms")).toDouble()
                    delayCount = ms.toFloat()
                    // A stored "0" means no value yet, so the first reply sets both maximum and
                    // minimum.
                    if (maxDelayCount == "0" || maxDelayCount.toDouble() < ms) {
                        maxDelayCount = ms.toString()
                    }
                    if (minDelayCount == "0" || minDelayCount.toDouble() > ms) {
                        minDelayCount = ms.toString()
                    }
                    //加起来
                    allDelayCount = (ms + allDelayCount.toDouble()).toString()
                    //计算平均值, up to three decimals with a point, as the chart reads it back with toFloat
                    averageDelayCount = DecimalFormat("#0.###", DecimalFormatSymbols(Locale.ROOT)).format(allDelayCount.toDouble() / receiveCount.toInt())
                }
                // Loss is the share of sent packets with no reply: 4 sent and 3 received gives (4
                // - 3) / 4 * 100 = "25.0".
                val failStr = ((sendingCount.toDouble() - receiveCount.toDouble()) / sendingCount.toDouble() * 100).run {
                    DecimalFormat("#0.0").format(this)
                }
                lossCount = failStr
            }
            // postValue allows this callback to run off the main thread; observers get the value
            // later, on the main thread.
            pingResult.postValue(value)
        }
    }

    fun stopPing() {
        // Ends the ping process in PingUtil, unlike pausePing, which only changes the flag.
        PingUtil.stopPing()
        isShop.value = false
    }

    fun pausePing() {
        // Only isShop changes here; PingUtil keeps running and its callback keeps updating the
        // result.
        isShop.value = false
    }

    fun continuePing() {
        isShop.value = true
    }

    fun setIntent(intent: Intent) {
        // If the extra is missing, toString gives the text "null".
        ip = intent.getStringExtra("data").toString()
        isEdit = intent.getBooleanExtra("edit", false)
        if (isEdit) {
            getData()
        }
    }

    private fun getData() {
        // ip.toLong() throws if the extra is not numeric; when no record is found, pingResult is
        // left unchanged.
        val find = PingNetworkDataManager.getInstance().findByIp(ip.toLong())
        if (find != null) {
            PingNetworkData().run {
                sendIp = find.sendIp
                website = find.website
                receiveIp = find.receiveIp
                sendingCount = find.sendingCount
                receiveCount = find.receiveCount
                lossCount = find.lossCount
                maxDelayCount = find.maxDelayCount
                delayCount = find.delayCount
                minDelayCount = find.minDelayCount
                allDelayCount = find.allDelayCount
                averageDelayCount = find.averageDelayCount
                // The saved epoch-millisecond string is converted to a readable date for display.
                time = formatTime(find.time.toLong())
                pingResult.value = this
            }
        }
    }

    private fun formatTime(timestamp: Long): String {
        val date = Date(timestamp)
        val timestampCalendar = java.util.Calendar.getInstance()
        timestampCalendar.time = date
        val currentCalendar = java.util.Calendar.getInstance()
        // A timestamp from an earlier year shows as "2022/03/05 14:07"; one from the current year
        // shows as "3/5 14:07".
        val dateFormat: DateFormat = if (timestampCalendar[java.util.Calendar.YEAR] != currentCalendar[java.util.Calendar.YEAR]) {
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("M/d HH:mm", Locale.getDefault())
        }
        return dateFormat.format(date)
    }

}
