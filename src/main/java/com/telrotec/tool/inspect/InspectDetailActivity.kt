/*
 * Shows one saved Wi-Fi test result in detail. getStartIntent puts the WiFiTestResult into the
 * "data" extra. initData reads it back, binds it to the layout, fills the dashboard with score and
 * time, and colors each result row by comparing its text with localized resource strings. A scroll
 * listener from initView fades the title bar in over the first 50 dp and switches the title and
 * back icon between dark and light. When the result carries interference JSON, a ChannelFragment
 * is placed in the frame to draw it.
 */
package com.telrotec.tool.inspect

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.WiFiTestResult
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.refresh.util.DensityUtil
import com.telrotec.tool.R
import com.telrotec.tool.channel.ChannelFragment
import com.telrotec.tool.databinding.ActivityInspectDetailBinding

class InspectDetailActivity : IKUIActivity<IKViewModel, ActivityInspectDetailBinding>() {

    companion object {
        /**
         * result is nullable here, but initData casts the extra to a non-null WiFiTestResult, so
         * callers pass a real result; the key "data" must match that read.
         */
        fun getStartIntent(activity: Activity, result: WiFiTestResult?): Intent {
            val intent = Intent(activity, InspectDetailActivity::class.java)
            intent.putExtra("data", result)
            return intent
        }
    }

    private lateinit var wiFiTestResult: WiFiTestResult

    override fun getLayoutResId(): Int {
        return R.layout.activity_inspect_detail
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .fullScreen()
            .showActionBar(false)
            .setWindowBg(R.color.app_bg)
            .setEmptyIcon(R.drawable.ic_grey_empty)
            .build()
    }

    override fun initView() {
        bindingView.inspectDetailSv.setOnScrollChangeListener { _, _, scrollY, _, _ ->

            val fraction =
                (scrollY.toFloat() / DensityUtil.dp2px(50f)).coerceIn(0f, 1f)//透明度百分比，随高度增高

            // Maps the 0..1 fraction to an alpha byte. If dp2px(50f) gives 150 px, scrollY 75
            // yields fraction 0.5 and alpha 127; from 150 px on, alpha stays 255.
            val alpha = (fraction * 255).toInt()

            // The text and icon switch uses its own 2 px cutoff rather than the fade, so they turn
            // dark almost at once while the background is still mostly clear.
            if (scrollY > 2) {
                bindingView.inspectDetailTvTitle.setTextColor(Color.BLACK)
                bindingView.inspectDetailIvBack.setImageResource(R.drawable.action_bar_back)
            } else {
                bindingView.inspectDetailTvTitle.setTextColor(Color.WHITE)
                bindingView.inspectDetailIvBack.setImageResource(R.drawable.action_bar_back_white)
            }

            // Only alpha varies: the bar stays white and becomes opaque once the fade completes.
            bindingView.inspectDetailLlTitle.setBackgroundColor(
                Color.argb(
                    alpha,
                    255,
                    255,
                    255
                )
            )
        }

        // The listener sits on the whole title bar, so a tap anywhere on it, not just on the back
        // icon, closes the screen.
        bindingView.inspectDetailLlTitle.setOnClickListener {
            finish()
        }

        // Overseas builds stack the children of inspectDetailLl9 vertically; other builds keep the
        // layout's own orientation.
        if (IKBaseApplication.getAppConfigProvider().isOverseasVersion()) {
            bindingView.inspectDetailLl9.orientation = LinearLayout.VERTICAL
        }
    }

    private fun onManagerClick(v: View) {
        startActivity(InspectHistoryActivity.getStartIntent(this))
    }

    override fun initData() {
        super.initData()
        wiFiTestResult = intent.getSerializableExtra("data") as WiFiTestResult
        bindingView.also {

            // Hands the whole result to the layout's data variable so binding expressions can read
            // its fields.
            it.data = wiFiTestResult
            it.sleepDashBoardView.setTopTextOffset(DensityUtil.dp2px(13f))
            it.sleepDashBoardView.setBottomTextOffset(DensityUtil.dp2px(18f))
            // The integer score is converted to a float for the dashboard progress; the same value
            // followed by the string_分 text forms the top label.
            it.sleepDashBoardView.setSleepProgress(wiFiTestResult.score.toFloat())
            it.sleepDashBoardView.setTopText("${wiFiTestResult.score}${getString(R.string.string_分)}")
            it.sleepDashBoardView.setBottomText("${getString(R.string.string_检测时间)}${wiFiTestResult.time}")
            // Each result is matched against strings from getString, so a stored value only hits
            // the first two branches if it equals the text in the current locale. Any other value,
            // including null, falls to the else color.
            bindingView.inspectDetailTvSignal.setTextColor(
                when (wiFiTestResult.signalIntensityResult) {
                    getString(R.string.string_强) -> {
                        Color.parseColor("#55C9A7")
                    }
                    getString(R.string.string_一般) -> {
                        Color.parseColor("#FF8B4C")
                    }
                    else -> {
                        Color.parseColor("#E94F4C")
                    }
                }
            )


            bindingView.inspectDetailTvInterference.setTextColor(
                when (wiFiTestResult.interfereResult) {
                    getString(R.string.string_无) -> {
                        Color.parseColor("#55C9A7")
                    }

                    getString(R.string.string_一般) -> {
                        Color.parseColor("#FF8B4C")
                    }
                    else -> {
                        Color.parseColor("#E94F4C")
                    }
                }
            )

            // The suggestion is made visible only for the string_严重 value; for any other value the
            // view keeps the visibility the layout gives it.
            if (wiFiTestResult.interfereResult.equals(getString(R.string.string_严重))) {
                bindingView.inspectDetailTvInterferenceSuggest.visibility = View.VISIBLE
            }

            bindingView.inspectDetailTvSpeed.setTextColor(
                when (wiFiTestResult.speedResult) {
                    getString(R.string.string_高速) -> {
                        Color.parseColor("#55C9A7")
                    }
                    getString(R.string.string_一般) -> {
                        Color.parseColor("#FF8B4C")
                    }
                    else -> {
                        Color.parseColor("#E94F4C")
                    }
                }
            )

            bindingView.inspectDetailTvNetwork.setTextColor(
                when (wiFiTestResult.networkConnResult) {
                    getString(R.string.string_快) -> {
                        Color.parseColor("#55C9A7")
                    }
                    getString(R.string.string_一般) -> {
                        Color.parseColor("#FF8B4C")
                    }
                    else -> {
                        Color.parseColor("#E94F4C")
                    }
                }
            )

            bindingView.inspectDetailTvWeb.setTextColor(
                when (wiFiTestResult.webPageResult) {
                    getString(R.string.string_优) -> {
                        Color.parseColor("#55C9A7")
                    }
                    getString(R.string.string_一般) -> {
                        Color.parseColor("#FF8B4C")
                    }
                    else -> {
                        Color.parseColor("#E94F4C")
                    }
                }
            )

            bindingView.inspectDetailTvSafety.setTextColor(
                when (wiFiTestResult.safetyDetectionResult) {
                    getString(R.string.string_安全) -> {
                        Color.parseColor("#55C9A7")
                    }
                    // Unlike the other rows, this row picks its middle color for string_无密码.
                    getString(R.string.string_无密码) -> {
                        Color.parseColor("#FF8B4C")
                    }
                    else -> {
                        Color.parseColor("#E94F4C")
                    }
                }
            )
            // Null or empty interference data adds no fragment and leaves inspect_detail_fl as
            // laid out.
            wiFiTestResult.interfereData?.takeIf { json ->
                !TextUtils.isEmpty(json)
            }?.also { json ->
                val channelFragment = ChannelFragment()
                val bundle = Bundle()
                bundle.putString("data", json)
                channelFragment.arguments = bundle
                // Uses replace rather than add, so running this again swaps the chart instead of
                // stacking a second fragment.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.inspect_detail_fl, channelFragment).commit()
            }


        }
    }
}
