/*
 * Renders stored Wi-Fi test results as history rows. Each row shows the network name, a time and a
 * score. The time comes from formatTime when the stored time text parses as a millisecond
 * timestamp, and otherwise the stored text is shown unchanged.
 */
package com.telrotec.tool.inspect.adapter

import android.view.ViewGroup

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.WiFiTestResult
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ItemInspectHistoryBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class InspectHistoryAdapter :
    IKAdapter<WiFiTestResult, IKViewHolder<WiFiTestResult, ItemInspectHistoryBinding>>() {

    override fun onMQCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IKViewHolder<WiFiTestResult, ItemInspectHistoryBinding> {
        // Every viewType gets the same holder, so the list has a single row layout.
        return TachometerHistoryViewHolder(parent)
    }

    inner class TachometerHistoryViewHolder(viewGroup: ViewGroup) :
        IKViewHolder<WiFiTestResult, ItemInspectHistoryBinding>(viewGroup, R.layout.item_inspect_history) {

        override fun onBindViewHolder(entity: WiFiTestResult, position: Int) {
            bindingView.historyTitle.text = entity.wifiName
            try {
                // Long.valueOf throws for any text that is not a decimal long, which sends control
                // to the catch below.
                bindingView.historyTime.text = formatTime(java.lang.Long.valueOf(entity.time))
            } catch (e: Exception) {
                // Not a timestamp: show the stored text as is
                bindingView.historyTime.text = entity.time;
            }
            // The localized unit string is appended directly after the number, so a score of 85
            // shows as 85 followed by that unit.
            bindingView.historySpeed.text = "${entity.score}${IKBaseApplication.context.getString(R.string.string_分)}"
        }
    }

    companion object {
        /**
         * Only the year fields are compared, both in the default time zone. A time in the current
         * year shows as unpadded month/day with hour:minute, and any other year adds a four-digit
         * year and zero-padded month and day.
         */
        fun formatTime(timestamp: Long): String {
            val date = Date(timestamp)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val calendarCurr = Calendar.getInstance()
            var outputFormat =
                SimpleDateFormat("M/d HH:mm", Locale.getDefault())
            if (calendar[Calendar.YEAR] != calendarCurr[Calendar.YEAR]) {
                outputFormat =
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            }
            return outputFormat.format(date)
        }
    }
}
