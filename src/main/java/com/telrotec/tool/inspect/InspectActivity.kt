/*
 * Shows a Wi-Fi check-up screen that fills a dashboard and detail rows from the most recently
 * stored WiFiTestResult for the current network, and lets the user start or cancel a new check.
 * Setup runs initView → checkWIFI, which picks between connectedWifi (load the stored result and
 * render it) and noConnectionWiFi (clear the screen and prompt for Wi-Fi). Event-bus messages move
 * the screen between these two states later. The address button either opens Wi-Fi settings or
 * toggles a WiFiDetectionUtil run, which reports back through complete. The isConnectWifi and
 * result fields carry state between these paths.
 */
package com.telrotec.tool.inspect

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.view.View
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.WiFiTestResult
import com.telrotec.common.daomanager.WiFiTestResultManager
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityInspectBinding
import com.telrotec.tool.inspect.util.WiFiDetectionUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * WiFi网络体检界面
 */
class InspectActivity : IKUIActivity<IKViewModel, ActivityInspectBinding>(),
    WiFiDetectionUtil.DetectionComplete {


    /**
     * Set only by connectedWifi and noConnectionWiFi; onIKClick reads it to decide whether the
     * address button starts a check or opens Wi-Fi settings.
     */
    private var isConnectWifi: Boolean = false
    /**
     * Stays null until the end of initView, so every call on it uses ?. and does nothing before
     * then.
     */
    private var wiFiDetectionUtil: WiFiDetectionUtil? = null
    /**
     * Last result loaded from storage or delivered by complete; it is passed to the detail screen
     * and may still be null there.
     */
    private var result: WiFiTestResult? = null
    /**
     * Assigned in initView before checkWIFI runs, because checkWIFI reads it.
     */
    private lateinit var wifiManager: WifiManager

    override fun getLayoutResId(): Int {
        return R.layout.activity_inspect
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(resources.getString(R.string.network_inspect))
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {
        super.initView()
        getIKActionBar().setTitleColor(R.color.color_666666)
        // Adds the history action to the action bar; tapping it opens InspectHistoryActivity.
        getIKActionBar().setActionControl(
            ActionBarControlButton(
                resources.getString(R.string.history_records),
                "#666666"
            ) {
                onManagerClick(it)
            }
        )

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Runs before wiFiDetectionUtil is built, so on this first pass initResult and isStart
        // calls are skipped through their null-safe calls.
        checkWIFI()
        wiFiDetectionUtil = WiFiDetectionUtil(bindingView, this@InspectActivity)
    }

    /**
     * 监测WIFI是否连接
     */
    private fun checkWIFI() {
        // Both conditions must hold: Wi-Fi must be enabled and IKNetworkUtils must report a Wi-Fi
        // network; otherwise the screen takes the disconnected path.
        if (wifiManager.isWifiEnabled &&
            IKNetworkUtils.isWifi(this)
        ) {
            connectedWifi()
        } else {
            noConnectionWiFi()
        }
    }

    /**
     * 点击体检记录
     * @param view View
     */
    private fun onManagerClick(view: View?) {
        startActivity(InspectHistoryActivity.getStartIntent(this))
    }

    /**
     * Runs on the main thread because both branches change views. Id 1 leads to the connected
     * path, ids 2, 70 and 71 lead to the disconnected path, and any other id is ignored. This
     * subscriber only gets events while the screen is registered, and registerEventBus returns
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiEvent(busMsgBean: EventBusEntity) {
        when (busMsgBean.id) {
            1 -> {
                connectedWifi()
            }
            2,
            70,
            71 -> {
                noConnectionWiFi()
            }
        }
    }

    override fun onIKClick(v: View) {
        when (v.id) {
            // The same button does two jobs: while connected it starts or cancels a check,
            // otherwise it sends the user to the system Wi-Fi settings.
            R.id.inspect_tv_address -> {
                when (isConnectWifi) {
                    true -> {
                        startInspect()
                    }
                    false -> {
                        IKNetworkUtils.openWifiSetting(this@InspectActivity)
                    }
                }
            }
            // Opens the detail screen with whatever result currently holds.
            R.id.inspect_tv_details -> startActivity(
                InspectDetailActivity.getStartIntent(
                    this@InspectActivity,
                    result
                )
            )
        }
    }

    /**
     * 开始体检
     */
    private fun startInspect() {
        // Acts as a toggle. A missing server shows a toast and stops. A running check is cancelled
        // and the stored result is reloaded. Otherwise a new run starts, and its outcome comes
        // back through complete.
        if (wiFiDetectionUtil?.isServerEmpty() == true) {
            IKToast.create(this).show(
                IKBaseApplication.context.getString(R.string.string_无法获取推荐服务器地址_请稍后再试)
            )
            return
        } else if (wiFiDetectionUtil?.isStart() == true) {
            showLoading()
            bindingView.inspectDashBoardView.stopProgressAnimation()
            wiFiDetectionUtil?.stop()
            // Keeps the loading indicator up for a fixed 1000 ms after stopping. This coroutine
            // scope is separate from the activity's own lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                dismissLoading()
            }
            bindingView.inspectTvAddress.text =
                IKBaseApplication.context.getString(R.string.string_立即体检)
            bindingView.inspectDashBoardView.setTopText(
                IKBaseApplication.context.getString(R.string.string_未体检)
            )
            // Reloads and redraws the last stored result for this network, so the cancelled run
            // leaves no partial values on screen.
            connectedWifi()
        } else {
            wiFiDetectionUtil?.start()
            bindingView.inspectDashBoardView.setTopText(
                IKBaseApplication.context.getString(R.string.string_检测中)
            )
            // While the run is in progress, the button label changes to string_取消体检 so the next
            // tap goes to the cancel branch.
            bindingView.inspectDashBoardView.startProgressAnimation()
            bindingView.inspectTvAddress.text =
                IKBaseApplication.context.getString(R.string.string_取消体检)
        }
    }

    override fun updateScore(score: Int, time: Long) {

    }


    override fun onDestroy() {
        super.onDestroy()
        // Calls clear on the detection helper after the base teardown, so it does not outlive the
        // screen.
        wiFiDetectionUtil?.clear()
    }

    override fun registerEventBus() = true

    /**
     * 未连接wifi时
     */
    private fun noConnectionWiFi() {
        isConnectWifi = false
        // Stops only a run that is in progress, so that its progress animation does not keep
        // spinning on a disconnected screen.
        if (wiFiDetectionUtil?.isStart() == true) {
            wiFiDetectionUtil?.stop()
            bindingView.inspectDashBoardView.stopProgressAnimation()
        }
        bindingView.inspectTvWifiName.text = ""
        bindingView.inspectTvAddress.text =
            IKBaseApplication.context.getString(R.string.string_连接Wi_Fi)
        bindingView.inspectDashBoardView.setTopText(
            resources.getString(R.string.please_connect_to_wifi)
        )
        bindingView.inspectLlWifiInfo.visibility = View.GONE

    }

    /**
     * 获取到wifi连接时，刷新下体检的信息
     */
    private fun connectedWifi() {
        isConnectWifi = true
        getWiFiTestResult()
    }


    /**
     * Callback from WiFiDetectionUtil when a run finishes. It stores the result and redraws only
     * the dashboard and the button. If result or its score is null, the progress falls back to 1f.
     */
    override fun complete(result: WiFiTestResult?) {
        this.result = result
        bindingView.inspectTvAddress.text =
            IKBaseApplication.context.getString(R.string.string_立即体检)
        bindingView.inspectTvDetails.visibility = View.VISIBLE
        bindingView.inspectDashBoardView.setTopText(
            result?.score.toString() + IKBaseApplication.context.getString(
                R.string.string_分
            )
        )
        bindingView.inspectDashBoardView.setBottomText(
            IKBaseApplication.context.getString(R.string.string_上次检测) + result?.time
        )
        bindingView.inspectDashBoardView.setSleepProgress(result?.score?.toFloat() ?: 1f)

    }

    /**
     * 获取wifi体检结果
     */
    private fun getWiFiTestResult() {
        // Resets the helper's result before reading storage. The list is looked up by the current
        // Wi-Fi name, and only its first element is used.
        wiFiDetectionUtil?.initResult()
        val list = WiFiTestResultManager.getInstance().findByName(IKNetworkUtils.getWiFiName())
        if (null != list && list.size > 0 && list[0] != null) {
            this.result = list[0]
            bindingView.inspectTvWifiName.text =
                result?.wifiName + IKBaseApplication.context.getString(R.string.string_近期)
            bindingView.inspectTvAddress.text =
                IKBaseApplication.context.getString(R.string.string_立即体检)
            bindingView.inspectDashBoardView.setTopText(
                result?.score.toString() + IKBaseApplication.context.getString(
                    R.string.string_分
                )
            )
            bindingView.inspectDashBoardView.setBottomText(
                IKBaseApplication.context.getString(R.string.string_上次检测) + result?.time
            )
            bindingView.inspectDashBoardView.setSleepProgress(result!!.score!!.toFloat())
            bindingView.inspectLlWifiInfo.visibility = View.VISIBLE
            bindingView.inspectTvSpeedDesc.visibility = View.VISIBLE
            bindingView.inspectTvInterferenceDesc.visibility = View.VISIBLE
            bindingView.inspectTvDetails.visibility = View.VISIBLE
            bindingView.inspectTvSignal.text = result?.signalIntensityResult
            // Adds the extra signal line only below -70. For example, -75 shows "…-75dBm）", while
            // -60 leaves the row as it was.
            if (result!!.signalIntensity < -50) {
                if (result!!.signalIntensity < -70) {
                    bindingView.inspectTvSignalDesc.visibility = View.VISIBLE
                    bindingView.inspectTvSignalDesc.text =
                        IKBaseApplication.context.getString(R.string.string_信号强度_) + result!!.signalIntensity + "dBm）"
                }
            }
            // Hides the interference note that was shown above; it becomes visible again only in
            // the serious branch.
            bindingView.inspectTvInterferenceDesc.visibility = View.GONE
            // With seriousInterfere ≤ 2, the interfere count picks the label: 10 or fewer gives
            // string_无, more gives string_一般. With seriousInterfere of 3 or more, the label is
            // string_严重 and a note shows the count.
            if (result!!.seriousInterfere <= 2) {
                if (result!!.interfere <= 10) {
                    bindingView.inspectTvInterference.text =
                        IKBaseApplication.context.getString(R.string.string_无)
                } else {
                    bindingView.inspectTvInterference.text =
                        IKBaseApplication.context.getString(R.string.string_一般)
                }
            } else {
                bindingView.inspectTvInterference.text =
                    IKBaseApplication.context.getString(R.string.string_严重)
                bindingView.inspectTvInterferenceDesc.text =
                    IKBaseApplication.context.getString(R.string.string_严重干扰) + result!!.seriousInterfere + IKBaseApplication.context.getString(
                        R.string.string_个
                    )
                bindingView.inspectTvInterferenceDesc.visibility = View.VISIBLE
            }
            // The speed is divided by 1024 twice, rounded HALF_UP to two decimals, and printed
            // through Float.toString, so trailing zeros drop: a quotient of 2.5 prints as
            // "2.5MB/s".
            bindingView.inspectTvSpeed.text =
                (BigDecimal(
                    ((result!!.downloadSpeed / 1024 / 1024).toFloat().toString())
                ).setScale(
                    2, RoundingMode.HALF_UP
                ).toFloat()).toString() + "MB/s"
            // Converts bytes to bits (×8) and then divides by 1024 twice, truncating to an
            // integer. For example, 2621440 × 8 / 1048576 gives 20.
            bindingView.inspectTvSpeedDesc.text =
                IKBaseApplication.context.getString(R.string.string_相当于) + ((result!!.downloadSpeed * 8 / 1024 / 1024).toInt()) + IKBaseApplication.context.getString(
                    R.string.string_M_带宽
                )
            bindingView.inspectTvSpeedDesc.visibility = View.VISIBLE
            bindingView.inspectTvConnectivity.setTextColor(Color.parseColor("#666666"))
            // Takes the plain mean of three delays. For example, (30 + 60 + 90) / 3 = 60, which is
            // above 50 but not above 100, so the label is string_一般. Only values above 100 also
            // show the delay note.
            val time =
                (result!!.baiduAverageDelay + result!!.getDNSAverageDelay() + result!!.gatewayAverageDelay) / 3
            if (time > 100) {
                bindingView.inspectTvConnectivity.text =
                    IKBaseApplication.context.getString(R.string.string_慢)
                bindingView.inspectTvConnectivityDesc.visibility = View.VISIBLE
                bindingView.inspectTvConnectivityDesc.text =
                    IKBaseApplication.context.getString(R.string.string_时延数据_) + time + "ms）"
            } else if (time > 50) {
                bindingView.inspectTvConnectivity.text =
                    IKBaseApplication.context.getString(R.string.string_一般)
            } else {
                bindingView.inspectTvConnectivity.text =
                    IKBaseApplication.context.getString(R.string.string_快)
            }
            bindingView.inspectTvWebExperience.setTextColor(Color.parseColor("#666666"))
            // Thresholds are in ms: above 6000 gives string_差 plus a note, above 3000 gives
            // string_一般, and anything else gives string_优. For example, 4500 gives string_一般.
            if (result!!.webPageAllTime > 6000) {
                bindingView.inspectTvWebExperience.text =
                    IKBaseApplication.context.getString(R.string.string_差)
                bindingView.inspectTvWebExperienceDesc.visibility = View.VISIBLE
                bindingView.inspectTvWebExperienceDesc.text =
                    IKBaseApplication.context.getString(R.string.string_总耗时时间_) + result!!.webPageAllTime + "ms）"
            } else if (result!!.webPageAllTime > 3000) {
                bindingView.inspectTvWebExperience.text =
                    IKBaseApplication.context.getString(R.string.string_一般)
            } else {
                bindingView.inspectTvWebExperience.text =
                    IKBaseApplication.context.getString(R.string.string_优)
            }
            bindingView.inspectTvSecurity.setTextColor(Color.parseColor("#666666"))
            // Matches the stored encryption text against localized resource strings, so the result
            // depends on the language the stored value was written in. Only the string_无密码 and
            // string_未知 texts get special labels; any other value reads string_安全.
            if (result!!.encryption == IKBaseApplication.context.getString(R.string.string_无密码)) {
                bindingView.inspectTvSecurity.text =
                    IKBaseApplication.context.getString(R.string.string_不安全)
            } else {
                if (result!!.encryption == IKBaseApplication.context.getString(R.string.string_未知)) {
                    bindingView.inspectTvSecurity.text =
                        IKBaseApplication.context.getString(R.string.string_未知)
                } else {
                    bindingView.inspectTvSecurity.text =
                        IKBaseApplication.context.getString(R.string.string_安全)
                }
            }
        } else {
            // No stored result exists for this network, so the screen shows the live Wi-Fi name,
            // marks every metric as string_未知, and hides all notes and the details button.
            bindingView.inspectTvWifiName.text =
                IKNetworkUtils.getWiFiName()
            bindingView.inspectTvAddress.text =
                IKBaseApplication.context.getString(R.string.string_立即体检)
            bindingView.inspectDashBoardView.setTopText(
                IKBaseApplication.context.getString(R.string.string_未体检)
            )
            bindingView.inspectLlWifiInfo.visibility = View.VISIBLE
            bindingView.inspectTvSpeedDesc.visibility = View.GONE
            bindingView.inspectTvInterferenceDesc.visibility = View.GONE
            bindingView.inspectTvDetails.visibility = View.GONE
            bindingView.inspectTvSignalDesc.visibility = View.GONE
            bindingView.inspectTvConnectivityDesc.visibility = View.GONE
            bindingView.inspectTvWebExperienceDesc.visibility = View.GONE
            bindingView.inspectTvConnectivity.text =
                IKBaseApplication.context.getString(R.string.string_未知)
            bindingView.inspectTvSpeed.text =
                IKBaseApplication.context.getString(R.string.string_未知)
            bindingView.inspectTvInterference.text =
                IKBaseApplication.context.getString(R.string.string_未知)
            bindingView.inspectTvSignal.text =
                IKBaseApplication.context.getString(R.string.string_未知)
            bindingView.inspectTvSecurity.text =
                IKBaseApplication.context.getString(R.string.string_未知)
            bindingView.inspectTvConnectivity.text =
                IKBaseApplication.context.getString(R.string.string_未知)
            bindingView.inspectTvWebExperience.text =
                IKBaseApplication.context.getString(R.string.string_未知)
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, InspectActivity::class.java)
        }

    }

}
