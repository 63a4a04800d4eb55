/*
 * Shows one stored speed-test record in detail. getStartIntent packs the record id into the "id"
 * extra, and initData reads it back (0 when absent), asks TachometerHistoryViewModel for that
 * record and observes it with dataObserver. The observer adjusts the title and view visibility by
 * hand, then hands the bean to the layout's data binding.
 */
package com.telrotec.tool.tachometer.history

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.TestSpeedBean
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityTachometerHistoryDetailsBinding

import kotlin.jvm.JvmStatic

class TachometerDetailsHistoryActivity :
    IKUIActivity<TachometerHistoryViewModel, ActivityTachometerHistoryDetailsBinding>() {
    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, id: Long): Intent {
            val intent = Intent(context, TachometerDetailsHistoryActivity::class.java)
            // The key must match the one read in initData.
            intent.putExtra("id", id)
            return intent
        }
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(IKBaseApplication.context.getString(R.string.string_测速历史))
            .setWindowBg(R.color.app_bg)
            .setEmptyIcon(R.drawable.ic_grey_empty)
            .build()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tachometer_history_details
    }

    override fun initView() {
        // In the overseas build the speed views are stacked vertically instead of in a row.
        if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
            bindingView.tachometerLlSpeed.orientation = LinearLayout.VERTICAL
        }
    }

    override fun initData() {
        val id = intent.getLongExtra("id", 0L)
        viewModel.getData(id).observe(this, dataObserver)

    }

    /**
     * Property initializers run during construction, so this observer exists before initData
     * registers it.
     */
    private val dataObserver = Observer<TestSpeedBean> {
        if (it.wifiName == "<unknown ssid>") {

            bindingView.tachometerTvName.text = IKBaseApplication.context.getString(R.string.string_受保护网络)
            bindingView.tachometerTvIk.visibility = View.VISIBLE
        } else {
            var name = it.wifiName
            // Shorten long SSIDs to "head…tail"
            if (name.length > 11){
                val preStr = name.substring(0, 5)
                val subStr = name.substring(name.length- (10-preStr.length))
                name = preStr +"…"+ subStr
            }
            bindingView.tachometerTvName.text = "<${name}>"
            bindingView.tachometerTvIk.visibility = View.GONE
        }
        // Custom tests hide the address, speed and download-tip views and show the port and
        // extranet-speed views; there is no else branch, so internet tests keep the layout's
        // default visibility and label.
        if (it.note == "customize_tachometer"){
            bindingView.tachometerTvAddress.visibility = View.GONE
            bindingView.tachometerTvSpeed.visibility = View.GONE
            bindingView.tachometerTvSpeedDownTip.visibility = View.GONE
            bindingView.tachometerLlSpeedDownTip.visibility = View.GONE
            bindingView.tachometerLlSpeedDownTip2.visibility = View.VISIBLE
            bindingView.tachometerTvPort.visibility = View.VISIBLE
            bindingView.tachometerTvSpeedExtranet.visibility = View.VISIBLE
            bindingView.tachometerTvIks.text = "自定义测速"
            bindingView.tachometerTvIks.setBackgroundColor(Color.parseColor("#55C9A7"))
        }

        // Binds the whole record to the layout's data-binding variable.
        bindingView.setData(it)
    }


}
