/*
 * Binds stored speed-test records (TestSpeedBean) into rows of the history list. Every row gets a
 * TachometerHistoryViewHolder, whose onBindViewHolder fills the title, test-type label, upload and
 * download speeds and time. The companion formatTime turns the record's epoch-millisecond time
 * into the row's date text.
 */
package com.telrotec.tool.tachometer.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.TestSpeedBean
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ItemTachometerHistoryBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TachometerHistoryAdapter : IKAdapter<TestSpeedBean, IKViewHolder<TestSpeedBean, ItemTachometerHistoryBinding>>() {


    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onMQCreateViewHolder(parent: ViewGroup, viewType: Int): IKViewHolder<TestSpeedBean, ItemTachometerHistoryBinding> {
        return TachometerHistoryViewHolder(parent)
    }

    inner class TachometerHistoryViewHolder(viewGroup: ViewGroup) : IKViewHolder<TestSpeedBean, ItemTachometerHistoryBinding>(viewGroup, R.layout.item_tachometer_history) {

        override fun onBindViewHolder(entity: TestSpeedBean, position: Int) {
            entity.let { tsb ->
                if (tsb.wifiName == "<unknown ssid>") {
                    bindingView.historyTitle.text = IKBaseApplication.context.getString(R.string.string_受保护网络)
                    bindingView.historyLocation.visibility = View.VISIBLE
                } else {
                    var wifiName = tsb.wifiName
                    // Shorten long SSIDs to "head…tail"
                    if (wifiName.length > 13){
                        val preStr = wifiName.substring(0, 6)
                        val subStr = wifiName.substring(wifiName.length - (12 - preStr.length))
                        wifiName = "$preStr…$subStr"
                    }
                    bindingView.historyTitle.text = "<${wifiName}>"

                    bindingView.historyLocation.visibility = View.GONE
                }

                // Records whose note is "customize_tachometer" get the green label, all others the
                // blue one.
                if (tsb.note == "customize_tachometer") {
                    bindingView.tachometerTvIks.text = "自定义测速"
                    bindingView.tachometerTvIks.setBackgroundColor(Color.parseColor("#55C9A7"))
                } else {
                    bindingView.tachometerTvIks.text = "互联网测速"
                    bindingView.tachometerTvIks.setBackgroundColor(Color.parseColor("#48A0FD"))
                }
                bindingView.historyUp.text = tsb.uploadSpeed
                bindingView.historyDown.text = tsb.downLoadSpeed
                // time is parsed as epoch milliseconds; if toLong() throws, the raw stored text is
                // shown instead.
                try {
                    bindingView.historyTime.text = formatTime(tsb.time.toLong())
                } catch (e: Exception) {
                    bindingView.historyTime.text = tsb.time
                }
            }
        }

    }

    companion object {
        fun formatTime(timestamp: Long): String {
            val date = Date(timestamp)
            val calendar0 = Calendar.getInstance().apply {
                time = date
            }
            val calendar1 = Calendar.getInstance()
            val sdf0 = SimpleDateFormat("M/d HH:mm", Locale.getDefault())
            val sdf1 = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            // Uses the default time zone and locale: a timestamp in the current year prints
            // without the year, and one from any other year, earlier or later, prints with the
            // full four-digit year.
            return if (calendar0.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR)) {
                sdf1.format(date)
            } else {
                sdf0.format(date)
            }
        }
    }


}
