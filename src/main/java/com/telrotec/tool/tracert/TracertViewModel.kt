/*
 * Drives a traceroute screen: the host from the launching intent is traced hop by hop through
 * TracertUtil callbacks, each hop line is shown in one adapter list, and the finished trace is
 * stored as a history record. While a trace runs, the adapter list keeps one trailing empty
 * placeholder entry, so hops are inserted before it, the hop count is size minus one, and
 * finishing or failing removes it. setIntent must run before restartPing or getData, since both
 * read the stored ip. getData instead reloads a saved record into the same observable fields.
 */
package com.telrotec.tool.tracert

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.PingTracertNetworkData
import com.telrotec.common.daomanager.PingNetworkDataManager
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.tool.R
import com.telrotec.tool.tracert.adapter.TracertRvAdapter
import com.telrotec.tool.utils.TracertUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TracertViewModel(application: Application) : AndroidViewModel(application), TracertUtil.TracertListener {

    private val MAX_TTL = 30

    /**
     * Set by setIntent; used as the trace target and, in getData, parsed as a numeric record key.
     */
    private var ip: String = ""
    var isEdit = false
    var staticIp = ObservableField<String>()
    var showIp = ObservableField<String>()
    var endIp = ObservableField<String>()
    var hopDescribe = ObservableField<String>()
    var isComplete = ObservableField<Boolean>()
    var completeTitle = ObservableField<String>()
    private val mAdapter = TracertRvAdapter()

    init {
        completeTitle.set(IKBaseApplication.context.getString(R.string.string_完成跟踪))
        staticIp.set("")
        showIp.set("")
        endIp.set("")
        hopDescribe.set("")
        isComplete.set(false)
        // Starts with the single empty placeholder, so the list shows one blank row and the hop
        // count reads zero.
        mAdapter.setData(ArrayList())
        mAdapter.data.add("")
    }

    fun restartPing() {
        val tracertUtil = TracertUtil()
        // A new TracertUtil is made for each call; its results come back through the listener
        // methods below.
        tracertUtil.start(MAX_TTL, this.ip, this)
    }

    fun getAdapter(): TracertRvAdapter {
        return mAdapter
    }

    override fun onFirst(fromIp: String, toIp: String) {
        // The local address is read from the device, not taken from fromIp.
        staticIp.set(IKNetworkUtils.getIPAddress())
        endIp.set(toIp)
    }

    override fun onUpdate(msg: String) {
        // Inserting at size - 1 keeps the placeholder last, e.g. [""] becomes [hop1, ""], so the
        // shown count is 2 - 1 = 1.
        mAdapter.data.add(mAdapter.data.size - 1, msg)
        mAdapter.notifyDataSetChanged()
        hopDescribe.set(String.format(IKBaseApplication.context.getString(R.string.string_经过_mAdapter_data_size_1_个跃点), (mAdapter.data.size - 1).toString()))
    }

    override fun onFinish() {
        isComplete.set(true)
        // Drops the trailing placeholder so the saved list and count cover real hops only.
        mAdapter.data.removeAt(mAdapter.data.size - 1)
        mAdapter.notifyDataSetChanged()

        val StringBuilder = StringBuilder()
        for (s in mAdapter.data) {
            // Every hop gets a trailing comma, e.g. "a,b,"; splitString strips the empty last
            // piece when the record is read back.
            StringBuilder.append(s).append(",")
        }

        val bean = PingTracertNetworkData()
        bean.id = null
        bean.sendIp = staticIp.get()
        bean.receiveIp = endIp.get()
        bean.website = showIp.get()
        bean.list = StringBuilder.toString()
        bean.allDelayCount = String.format(IKBaseApplication.context.getString(R.string.string_经过_mAdapter_data_size_个跃点), mAdapter.data.size.toString())
        bean.time = System.currentTimeMillis().toString()
        bean.type = "2"
        PingNetworkDataManager.getInstance().insertOrUpdate(bean)
    }

    override fun onError(msg: String) {
        isComplete.set(true)
        mAdapter.data.removeAt(mAdapter.data.size - 1)
        mAdapter.notifyDataSetChanged()
    }

    fun setIntent(intent: Intent) {
        // A missing extra becomes the text "null" through Kotlin's nullable toString.
        ip = intent.getStringExtra("data").toString()
        isEdit = intent.getBooleanExtra("edit",false)
        showIp.set(ip)
    }

    fun againStart() {
        isComplete.set(false)
        mAdapter.setData(ArrayList())
        mAdapter.data.add("")
        // With only the placeholder in the list, this resets the shown count to zero before the
        // new run.
        hopDescribe.set(String.format(IKBaseApplication.context.getString(R.string.string_经过_mAdapter_data_size_1_个跃点), (mAdapter.data.size - 1).toString()))
        restartPing()
    }

    fun getData() {
        // ip must hold only digits here, or toLong throws NumberFormatException; a null result
        // leaves every field unchanged.
        val data = PingNetworkDataManager.getInstance().findByIp(ip.toLong())

        if (data != null) {
            staticIp.set(data.sendIp)
            showIp.set(data.website)
            endIp.set(data.receiveIp)
            completeTitle.set(formatTime(data.time.toLong()))
            isComplete.set(true)
            // Removes the placeholder so the loaded hops are counted directly, without the minus
            // one used during a live trace.
            mAdapter.data.removeAt(0)
            val splitString = splitString(data.list)
            if (splitString != null) {
                mAdapter.data.addAll(splitString)
            }
            mAdapter.notifyDataSetChanged()
            hopDescribe.set(String.format(IKBaseApplication.context.getString(R.string.string_经过_mAdapter_data_size_个跃点), mAdapter.data.size.toString()))
        }
    }


    /**
     * 将字符串按照逗号分割为列表，如果输入为null或空字符串，则返回一个空列表
     *
     * @param input 要分割的字符串
     * @return 分割后的字符串列表
     */
    private fun splitString(input: String?): List<String> {
        val resultList = ArrayList<String>()
        if (input.isNullOrEmpty()) {
            return resultList
        }
        // Saved lists end with a comma, so dropLastWhile removes the empty final piece: "a,b,"
        // gives [a, b].
        val array = input.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        for (str in array) {
            // Strips spaces and control characters from both ends of each hop.
            resultList.add(str.trim { it <= ' ' })
        }
        return resultList
    }

    /**
     * 将long类型的时间戳格式化输出
     *
     * @param timestamp 输入的long类型时间戳
     * @return 格式化后的字符串，如 2024/04/01 17:38 或 4/1 17:38
     */
    private fun formatTime(timestamp: Long): String {
        val date = Date(timestamp)
        val inputCal = Calendar.getInstance()
        inputCal.time = date
        val nowCal = Calendar.getInstance()
        val sdf: SimpleDateFormat
        // Only the year is compared, so any time in the current year gets the short form, however
        // long ago it was.
        if (inputCal[Calendar.YEAR] != nowCal[Calendar.YEAR]) {
            // 跨年，格式化为 2024/04/01 17:38
            sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        } else {
            // 不跨年，格式化为 4/1 17:38
            sdf = SimpleDateFormat("M/d HH:mm", Locale.getDefault())
        }
        return sdf.format(date)
    }
}
