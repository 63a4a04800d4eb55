/*
 * Measures Wi-Fi roaming while a continuous ping runs against one address, or reloads a saved
 * measurement for display. setIntent picks the mode: a new run seeds the list with the starting
 * access point, and an edit run loads a stored record by key. After that, startPing's callback
 * handles each ping result. It parses the latency, updates the timeout and roam counters, and adds
 * a list entry through getRoam each time getPhoneMac changes while the SSID stays the same.
 * saveData writes the counters and the list as JSON. getData reads them back from the same record
 * fields, so the two must keep the same field mapping.
 */
package com.telrotec.tool.roaming

import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.PingTracertNetworkData
import com.telrotec.common.daomanager.PingNetworkDataManager
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.tool.R
import com.telrotec.tool.data.RoamDetail
import com.telrotec.tool.roaming.adapter.RoamingListAdapter
import com.telrotec.tool.utils.ChannelUtil
import com.telrotec.tool.utils.PingUtil
import com.telrotec.tool.utils.ToolNetworkUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class RoamingViewModel(application: Application) : IKViewModel(application) {

    /**
     * 为确保数据一致性，需要一条ip和wifi名称
     */
    lateinit var ip: String
    lateinit var wifiName: String
    var isEdit = false
        get() = field
        set(value) {
            field = value
        }

    /**
     * Entry 0 is the starting access point, added with loss -1. Each later entry is one counted
     * roam, so saveData stores data.size - 1 as the roam total.
     */
    val adapter = RoamingListAdapter()
    /**
     * Counts every ping callback, including timeouts and unparsable lines. It is the denominator
     * of packetLoss.
     */
    private var pingCount = 0
    /**
     * Counts roams whose triggering ping timed out. It is the numerator of roamPacketLoss and is
     * cumulative across the run.
     */
    private var packetLossRoamCount = 0
    private var timeOut = 0 //超时次数
    private var delay = "" //延时数
    private var allDelay = 0 //总延时

    var pingAddress = ObservableField<String>()
        get() = field
        set(value) {
            field = value
        }
    var pingTime = ObservableField<String>()
    val roamCount = ObservableField<Int>()
    var isEnd = ObservableField<Boolean>(false)

    //丢包率，在后台计算完成后，赋值给这个字段
    val packetLoss = ObservableField<String>()

    //漫游丢包率，在后台计算完成后，赋值给这个字段
    val roamPacketLoss = ObservableField<String>()

    /**
     * 信号强度，延迟，
     * first 信号强度
     * second 延迟，超时时为100
     */
    val signal = MutableLiveData<Pair<Float, String>>()
    /**
     * Holds the getPhoneMac value as of the last roam. A change means a roam, and null is read as
     * Wi-Fi being gone.
     */
    private var macAddress = ""

    init {
        adapter.setData(mutableListOf())
        roamCount.set(0)
        roamPacketLoss.set("0%")
        // The delay starts at "30" until the first ping posts a real value.
        signal.value = Pair(0f, "30")
        macAddress = IKNetworkUtils.getPhoneMac()
    }

    /**
     * Must run before startPing, because ip and wifiName are lateinit and are read there.
     */
    fun setIntent(intent: Intent) {
        ip = intent.getStringExtra("data").toString()
        wifiName = intent.getStringExtra("title").toString()
        isEdit = intent.getBooleanExtra("edit", false)
        if (isEdit) {
            getData()
        } else {
            pingAddress.set(ip)
            val dat = SimpleDateFormat(
                "yy/MM/dd HH:mm:ss", Locale.getDefault()
            )
            val time = dat.format(System.currentTimeMillis())
            pingTime.set(time)
            // Passing -1 makes getRoam skip timing and loss, so the first row only shows MAC,
            // band, channel and signal.
            adapter.add(getRoam(-1))
        }
    }

    private fun getData() {
        // In edit mode the "data" extra is a record key. A non-numeric value makes toLong throw
        // NumberFormatException.
        val manager = PingNetworkDataManager.getInstance().findByIp(ip.toLong())
        if (manager != null) {
            wifiName = manager.website
            val gson = Gson()
            val json = gson.fromJson<Array<RoamDetail>>(
                manager.list, Array<RoamDetail>::class.java
            )
            val list = json.toMutableList()
            adapter.setData(list)
            adapter.notifyDataSetChanged()
            pingAddress.set(manager.sendIp)
            val dat = SimpleDateFormat(
                "yy/MM/dd HH:mm:ss", Locale.getDefault()
            )
            val time = dat.format(manager.time.toLong())
            pingTime.set(time)
            roamCount.set(manager.sendingCount.toInt())
            packetLoss.set(manager.lossCount)
            // allDelayCount holds the roam packet-loss text, matching how saveData writes it.
            roamPacketLoss.set(manager.allDelayCount)
        }
    }

    fun startPing() {
        PingUtil.startPing(ip) { it1 ->
            var it = it1
            if (it != IKBaseApplication.context.getString(R.string.string_超时)) {
                val start = it.indexOf("time=")
                val end = it.indexOf(" ms")
                // 检查原字符串中是否包含子字符串"time="，以及是否存在子字符串" ms"
                if (start == -1 || end == -1 || start + 5 >= end) {
                    Log.e("PingError", "Failed to parse ping time from result: $it")
                    timeOut++
                    delay = "0"
                } else {
                    // 提取"time="和" ms"之间的子字符串
                    it = it.substring(start + 5, end)
                    delay = it
                }
            } else {
                timeOut++//超时次数+1
                delay = "0"
            }
            /**
             * 以下逻辑处理wifi断开的情况，断开时保存数据
             */
            if (IKNetworkUtils.getPhoneMac() == null) {//说明wifi已断开
                if (allDelay != 0) {
                    // Integer division: an allDelay of 250 over 3 items gives "83".
                    delay = "" + allDelay / adapter.itemCount
                }
                saveData()
            }

            if (macAddress != IKNetworkUtils.getPhoneMac()) {//发生切换，证明漫游成功
                if (IKNetworkUtils.getWiFiName() == wifiName) {//防止漫游到其他非同类wifi设备
                    var flag = false
                    // it still equals the timeout text only for real timeouts. Unparsable lines
                    // were counted in timeOut but do not flag the roam as lossy.
                    if (it == IKBaseApplication.context.getString(R.string.string_超时)) {
                        packetLossRoamCount++
                        flag = true
                    }
                    roamCount.set(
                        roamCount.get()?.plus(1)
                    )
                    macAddress = IKNetworkUtils.getPhoneMac()
                    adapter.add(getRoam(if (flag) 1 else 0))
                    adapter.notifyDataSetChanged()
                } else {
                    // A change onto a different SSID is not counted as a roam. The new SSID and
                    // MAC become the baseline for later comparisons.
                    wifiName = IKNetworkUtils.getWiFiName()
                    macAddress = IKNetworkUtils.getPhoneMac()
                }
                pingCount++
            } else {
                pingCount++
            }
            // A roam's time runs from the last answered ping before it.
            if (it != IKBaseApplication.context.getString(R.string.string_超时)) {
                roamTime = System.currentTimeMillis()
            }
            // Goes through Double because delay may be fractional: "12.7" adds 12.
            val dDelay = delay.toDouble().toInt()
            allDelay += dDelay

            val roam = roamCount.get() ?: 0
            val loss = this.calculatePercentage(timeOut,pingCount)
            packetLoss.set("$loss%")
            if (roam != 0) {
                val packLoss: String = this.calculatePercentage(packetLossRoamCount, roam)
                roamPacketLoss.set("$packLoss%")
            }
            // The second value is the parsed latency, or "100" when the ping timed out, could not
            // be parsed, or took more than 100 ms.
            signal.postValue(Pair(IKNetworkUtils.getRssi().toFloat(), if (it == IKBaseApplication.context.getString(
                    R.string.string_超时
                ) || (it.toDoubleOrNull()?.let { d -> d > 100 } ?: true)) "100" else it))
        }
    }

    /**
     * Returns two decimals without a sign. For example, 1 of 3 gives "33.33", and a zero total
     * gives "0.00" instead of dividing by zero.
     */
    private fun calculatePercentage(value: Int, total: Int): String {
        return if (total != 0) {
            DecimalFormat("#0.00").format((value.toDouble() / total.toDouble()) * 100)
        } else {
            "0.00"
        }
    }

    /**
     * 保存漫游数据
     */
    fun saveData() {
        // Set before writing, so observers see the run as finished.
        isEnd.set(true)
        val manager = PingNetworkDataManager.getInstance()
        val data = PingTracertNetworkData()
        data.id = null
        data.sendIp = pingAddress.get()
        data.website = wifiName
        // This converts pingTime back with the same pattern, so the stored time has whole-second
        // precision.
        data.time = dateTimeStringToTimestamp(pingTime.get(), "yy/MM/dd HH:mm:ss").toString()
        data.sendingCount = roamCount.get().toString()
        data.lossCount = packetLoss.get()
        data.maxDelayCount = "" + (adapter.data.size - 1)
        data.allDelayCount = roamPacketLoss.get()
        data.list = Gson().toJson(adapter.data)
        data.type =  "3"
        manager.insertOrUpdate(data)
    }

    /**
     * Uses the default-locale SimpleDateFormat. A null or mismatched string makes parse throw.
     */
    private fun dateTimeStringToTimestamp(dateTimeString: String?, format: String?): Long {
        val sdf = SimpleDateFormat(format)
        val date = sdf.parse(dateTimeString)
        return date.time
    }

    /**
     * 取数据
     */
    @Synchronized
    private fun getRoam(loss: Int): RoamDetail {
        val roamDetail = RoamDetail()
        roamDetail.setMac(IKNetworkUtils.getPhoneMac())
        var frequency = 0
        // Repeats until getFrequency stops returning -1. A frequency outside all three ranges
        // leaves band and channel unset but still ends the loop.
        do {
            frequency = IKNetworkUtils.getFrequency()
            if (ChannelUtil.is24GHzWifi(frequency)) {
                roamDetail.setFrequency("2.4G")
                roamDetail.setChannel("CH: " + ToolNetworkUtils.getHZ_2_4Channel(frequency))
            } else if (ChannelUtil.is5_64GHzWifi(frequency)) {
                roamDetail.setFrequency("5G")
                roamDetail.setChannel("CH: " + ToolNetworkUtils.getHZ_5_64Channel(frequency))
            } else if (ChannelUtil.is5_165GHzWifi(frequency)) {
                roamDetail.setFrequency("5G")
                roamDetail.setChannel("CH: " + ToolNetworkUtils.getHZ_5_165Channel(frequency))
            }
        } while (frequency == -1)
        roamDetail.setSignal(IKNetworkUtils.getRssi().toString() + "dBm")

        //如果是-1，就不计算耗时
        if (loss == -1) {
            return roamDetail
        }
        // This text depends on roamTime holding the last answered ping or the previous roam.
        // getRoamTime overwrites it with the elapsed time, so it is reset on the next line.
        roamDetail.setDelayed(IKBaseApplication.context.getString(R.string.string_耗时_) + getRoamTime())
        // Restarted so a next roam with no answered ping before it is measured from this roam;
        // roamTime lives in the companion, so all instances share it.
        roamTime = System.currentTimeMillis()
        //包括漫游和非漫游
        val str = IKBaseApplication.context.getString(R.string.string_丢包率_packetLoss_)
        // loss is 1 when the ping that showed the roam timed out, otherwise 0.
        val pac = String.format(str, loss.toString())
        roamDetail.setPacketLoss(pac)
        //only漫游
        val string = IKBaseApplication.context.getString(R.string.string_丢包_packetLossRoamCount)
        // Shows the running total of lossy roams so far, not just this roam.
        val pac1 = String.format(string, packetLossRoamCount.toString())
        roamDetail.packetLossRoamCount = pac1
        return roamDetail
    }

    fun stopPing() {
        // Stopping the ping does not save anything; saveData must be called separately.
        PingUtil.stopPing()
    }


    companion object {
        /**
         * Lives in the companion, so it is shared by every RoamingViewModel and survives a new
         * instance.
         */
        private var roamTime: Long = 0

        private fun getRoamTime(): String {
            // Reports whole minutes from 60 s upward and whole seconds above 1 s, otherwise
            // milliseconds. For example, 90500 ms gives "1m", 2500 gives "2s", and 1500 gives
            // "1500 ms", because 1500/1000 is 1, which is not greater than 1.
            roamTime = System.currentTimeMillis() - roamTime
            if (roamTime / 1000 >= 60) {
                return (roamTime / 1000 / 60).toString() + "m"
            } else if (roamTime / 1000 > 1) {
                return (roamTime / 1000).toString() + "s"
            } else {
                return roamTime.toString() + " ms"
            }
        }
    }
}
