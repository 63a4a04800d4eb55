/*
 * Lets the user measure throughput over Wi-Fi against a server address and port they enter.
 * start() checks the input, resolves the address to an IP string off the main thread, stores it in
 * host and runs two tests through IperfManager: a download phase (isReverse = true), then one
 * second after it finishes, an upload phase from upAscendingRunnable. Each interval callback moves
 * the gauge and appends a point to that phase's line chart, using the shared index as the x value.
 * The upload finish handler shows jitter and saves a TestSpeedBean built from the displayed texts.
 * Wi-Fi EventBus events, errors and stopTachometer reset the display.
 */
package com.telrotec.tool.tachometer

import android.content.Context
import android.graphics.Color
import android.location.LocationManager
import android.system.OsConstants
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.TestSpeedBean
import com.telrotec.common.daomanager.TestSpeedBeanManager
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.ikui.fragment.IKUIFragment
import com.telrotec.ikui.manage.IKToastManager
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityCustomizeTachometerBinding
import com.telrotec.tool.tachometer.history.TachometerHistoryActivity
import com.telrotec.tool.tachometer.iperf.IperfManager
import com.telrotec.tool.utils.CopyToolUtils
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.regex.Pattern
import kotlin.math.round
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Open so a subclass can fill in the two empty hooks, updateUnit (called from initData) and
 * checkWIFI (called from the Wi-Fi handlers).
 */
open class CustomizeTachometerFragment : IKUIFragment<IKViewModel, ActivityCustomizeTachometerBinding>() {
    /**
     * x value shared by both charts. The add*Entry methods increment it before use, so a fresh
     * test plots from x = 1 after the (0, 0) seed point. It is reset before each test, after the
     * download phase and on stop.
     */
    var index = 0
    private var locationManager: LocationManager? = null
    /**
     * Appended directly to the two-decimal speed text, so 10.00 plus "MB/s" shows as "10.00MB/s"
     * with no space.
     */
    private var downUnit = "MB/s"
    private var upUnit = "MB/s"
    /**
     * Holds the resolved IP string that both test phases connect to. It is set in start() before
     * startTest runs.
     */
    var host = ""
    /**
     * Kept as one instance so stopTachometer can remove the exact runnable that the download
     * finish handler posted.
     */
    private val upAscendingRunnable = Runnable { upAscending() }

    override fun getLayoutResId(): Int {
        return R.layout.activity_customize_tachometer
    }

    /**
     * Both branches empty the charts and call checkWIFI. Only the connected case also resets the
     * gauge and texts and re-enables the controls through initServer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiEvent(busMsgBean: EventBusEntity) {
        // 1 为已连接，2/70/71 按未连接处理
        when (busMsgBean.id) {
            1 -> {
                connectedWifi()
            }

            2, 70, 71 -> {
                noConnectionWiFi()
            }
        }
    }

    private fun noConnectionWiFi() {
        clearData()
        checkWIFI()
    }

    private fun connectedWifi() {
        clearData()
        checkWIFI()
        initServer()
    }

    /**
     * A blank address field is refilled with the gateway IP, but only on Wi-Fi. An address the
     * user has typed is left as it is.
     */
    private fun clearData() {
        clearData(bindingView.tachometerLineChartDown)
        clearData(bindingView.tachometerLineChartUp)
        if (IKNetworkUtils.isWifi(requireContext())) {
            if (TextUtils.isEmpty(bindingView.tachometerEtAddress.text.toString().trim())) {
                bindingView.tachometerEtAddress.setText(IKNetworkUtils.getGatewayIp())
            }
        }
    }

    override fun initView() {
        super.initView()
        bindingView.tachometerSpeedView.visibility = View.VISIBLE
        bindingView.tachometerTvSpeedTest.setOnClickListener { start() }
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 海外版小字体
        if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
            bindingView.tachometerTvSpeedDownTitle.textSize = 11f
            bindingView.tachometerTvSpeedUpTitle.textSize = 11f
        }
        bindingView.tachometerIvAddressHelp.setOnClickListener { showHelpDialog() }
        // Default port written each time the view is initialised. start() later checks it like any
        // user-typed value.
        bindingView.tachometerEtPort.setText("5201")
    }

    /**
     * Confirming copies a download page address to the clipboard and shows a "copied" toast. The
     * dialog has no other action.
     */
    private fun showHelpDialog() {
        IKDialog.Builder(requireActivity())
            .setContentText(IKBaseApplication.context.getString(R.string.string_当前支持对爱快路由器测速_如需对其他服务器进行测速_请复制地址自行下载并安装服务端))
            .setConfirmText(IKBaseApplication.context.getString(R.string.string_复制地址))
            .setOnConfirmListener { dialog, confirm ->
                CopyToolUtils.copyText("https://iperf.fr/iperf-download.php")
                IKToast.create(activity)
                    .show(IKBaseApplication.context.getString(R.string.string_复制成功))
            }.show()
    }

    private fun start() {
        if (context != null && IKNetworkUtils.isWifi(
                requireContext()
            )
        ) {
            val address = bindingView.tachometerEtAddress.text.toString().trim()
            if (TextUtils.isEmpty(address)) {
                IKToast.create(context).show(
                    resources.getString(R.string.string_请输入服务器地址)
                )
                return
            }
            // The same 253-character limit as the lookahead in the domain pattern. Longer input is
            // rejected here, before any regex runs.
            if (address.length > 253) {
                IKToast.create(context).show(
                    resources.getString(R.string.string_地址范围为不合法)
                )
                return
            }
            val portText = bindingView.tachometerEtPort.text.toString().trim()
            if (TextUtils.isEmpty(portText)) {
                IKToast.create(context).show(
                    resources.getString(R.string.string_请输入服务端口)
                )
                return
            }
            // "abc" gives null and "70000" is out of range. Both get the same invalid-port toast.
            val port = portText.toIntOrNull()
            if (port == null || port !in 1..65535) {
                IKToast.create(context).show(
                    resources.getString(R.string.string_服务端口范围为不合法)
                )
                return
            }
            // The IPv4 pattern would accept this literal, so it is refused explicitly before the
            // format checks.
            if (address == "0.0.0.0") {
                showErrorDialog()
                return
            }
            // Launched in lifecycleScope, so if the fragment is destroyed while resolution is
            // running, the rest of this block never runs.
            lifecycleScope.launch {
                // 合并所有地址校验前置拦截
                val ipv4Pattern = "^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$"
                // Not anchored, but matcher.matches() still requires the whole input to match. For
                // example, "fe80::1" passes through the "::" branch.
                val ipv6Pattern = "([a-fA-F\\d]{1,4}:){1,7}[a-fA-F\\d]{1,4}|(([a-fA-F\\d]{1,4}:){0,6}[a-fA-F\\d]{1,4})?::(([a-fA-F\\d]{1,4}:){0,6}[a-fA-F\\d]{1,4})?"
                // The lookahead caps the length at 253, (?!\d+$) rejects all-digit input, and the
                // tail needs a final dot followed by two or more letters. "example.com" passes,
                // while "localhost" and "10.0.0" fail.
                val domainPattern = "^(?=.{1,253}$)(?!\\d+$)[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"

                // 预编译
                val ipv4 = Pattern.compile(ipv4Pattern).matcher(address)
                val ipv6 = Pattern.compile(ipv6Pattern).matcher(address)
                val domain = Pattern.compile(domainPattern).matcher(address)

                if (!ipv4.matches() && !ipv6.matches() && !domain.matches()) {
                    showErrorDialog()
                    return@launch
                }

                // IO 线程做域名解析
                val result = withContext(Dispatchers.IO) {
                    // Runs on the IO dispatcher because getAllByName and isReachable block. Each
                    // probe can wait up to 1000 ms, so a name with several addresses can take
                    // seconds.
                    resolveReachableIpOrDirect(address)
                }
                // The resolver returns null only when the lookup threw, so a name that resolves to
                // unreachable addresses still proceeds.
                if (result == null) {
                    IKToast.create(context).show(resources.getString(R.string.string_域名解析失败))
                    return@launch
                }
                host = address
                // Only the IP string is kept. The address family in result.second is not read
                // here.
                host = result.first
                // initServer re-enables the controls, so it must run before the lines below
                // disable them again for the duration of the test.
                initServer()
                index = 0
                clearData(bindingView.tachometerLineChartDown)
                clearData(bindingView.tachometerLineChartUp)

                bindingView.tachometerTvSpeedTest.text = getString(R.string.string_测速中_)
                // The disabled button doubles as the running flag that isTachometerRunning reads.
                bindingView.tachometerTvSpeedTest.isEnabled = false
                bindingView.tachometerEtPort.isEnabled = false
                bindingView.tachometerEtAddress.isEnabled = false
                startTest()
            }
        } else {
            IKToast.create(context).show(
                resources.getString(R.string.please_connect_to_wifi)
            )
        }
    }

    /**
     * The dialog is skipped when the activity is finishing or destroyed, so no window is built for
     * a dead activity.
     */
    fun showErrorDialog() {
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            IKDialog.Builder(requireActivity())
                .setShowCancel(false)
                .setContentText(IKBaseApplication.context.getString(R.string.string_无法连接到服务器_请检查_1_当前网络连接是否正确_2_服务器测速服务是否已开启_3_服务器地址和端口是否正确))
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_知道了))
                .setOnConfirmListener { dialog, confirm -> }.show()
        }
    }

    /**
     * Retry calls start() again, which repeats every input check and the name resolution.
     */
    private fun showConnectionTimeoutDialog() {
        IKDialog.Builder(requireActivity())
            .setContentText(IKBaseApplication.context.getString(R.string.string_当前服务器正忙_请更换地址或稍后重试))
            .setConfirmText(IKBaseApplication.context.getString(R.string.string_重试))
            .setOnConfirmListener { dialog, confirm -> start() }.show()
    }


    fun resolveReachableIpOrDirect(host: String): Pair<String, Int>? {
        val ipv4Pattern = Pattern.compile("^((25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[01]?\\d\\d?)$")
        // This accepts 2 to 8 hex groups joined by single colons, or the "::" shorthand, as in
        // start().
        val ipv6Pattern = Pattern.compile("([a-fA-F\\d]{1,4}:){1,7}[a-fA-F\\d]{1,4}|(([a-fA-F\\d]{1,4}:){0,6}[a-fA-F\\d]{1,4})?::(([a-fA-F\\d]{1,4}:){0,6}[a-fA-F\\d]{1,4})?")

        // 如果是IP地址直接返回
        return when {
            ipv4Pattern.matcher(host).matches() -> host to OsConstants.AF_INET
            ipv6Pattern.matcher(host).matches() -> host to OsConstants.AF_INET6
            else -> {
                try {
                    val addresses = InetAddress.getAllByName(host)
                    var bestIpv6: InetAddress? = null
                    var bestIpv4: InetAddress? = null

                    // Once a reachable address of one family is found, later addresses of that
                    // family are logged but not probed, because the null check short-circuits
                    // before isReachable.
                    for (addr in addresses) {
                        Log.d("DNS", "解析到地址: ${addr.hostAddress}, 类型: ${if (addr is Inet6Address) "IPv6" else "IPv4"}")
                        when (addr) {
                            is Inet6Address -> if (bestIpv6 == null && addr.isReachable(1000)) bestIpv6 = addr
                            is Inet4Address -> if (bestIpv4 == null && addr.isReachable(1000)) bestIpv4 = addr
                        }
                    }
                    // A reachable IPv6 address wins over a reachable IPv4 one; if neither answered
                    // within its timeout the first resolved address is used. The result is null
                    // when the lookup throws.
                    bestIpv6?.hostAddress?.let { it to OsConstants.AF_INET6 } ?: bestIpv4?.hostAddress?.let { it to OsConstants.AF_INET }
                        ?: addresses.firstOrNull()?.let { a -> a.hostAddress?.let { it to if (a is Inet6Address) OsConstants.AF_INET6 else OsConstants.AF_INET } }
                } catch (e: Exception) {
                    // Any exception, including a failed lookup, becomes null, which start()
                    // reports as a resolution failure.
                    null
                }
            }
        }
    }


    /**
     * Must run before any clearData or setData call. initLineChart creates the data sets that
     * those methods read through chart.data!!.
     */
    override fun initData() {
        initServer()
        updateUnit()
        // Colours are applied only when a chart's data set is created. This creation call's colour
        // stays, even though addDownloadEntry later passes a different one.
        initLineChart(bindingView.tachometerLineChartDown, "#55C9A7", R.drawable.fade_red)
        initLineChart(bindingView.tachometerLineChartUp, "#E74F4D", R.drawable.fade_red2)
        if (IKNetworkUtils.isWifi(requireContext())) {
            bindingView.tachometerEtAddress.setText(IKNetworkUtils.getGatewayIp())
        }
    }

    /**
     * Called on Wi-Fi connect, before each test and on stop. It shows "---" speeds, 0ms jitter and
     * an empty gauge, and re-enables the button and both input fields.
     */
    fun initServer() {
        bindingView!!.tachometerTvSpeedDown.setText("---")
        bindingView!!.tachometerTvSpeedUp.setText("---")
        bindingView!!.tachometerSpeedView.showView()
        bindingView!!.tachometerSpeedView.setProgress(0.0)
        bindingView!!.tachometerTvJitter.setText("0ms")
        bindingView!!.tachometerLineChartDown.setNoDataText("")
        bindingView!!.tachometerLineChartUp.setNoDataText("")
        bindingView!!.tachometerTvSpeedTest.setText(IKBaseApplication.context.getString(R.string.string_开始测速))
        bindingView!!.tachometerTvSpeedTest.setEnabled(true)
        bindingView!!.tachometerEtPort.setEnabled(true)
        bindingView!!.tachometerEtAddress.setEnabled(true)
    }

    /**
     * Shows a "connecting" toast, which onErrors clears on failure, then begins the download
     * phase.
     */
    fun startTest() {
        bindingView.tachometerSpeedView.changeLoadColor("#00AAFF")
        IKToast.create(context).show(
            IKBaseApplication.context.getString(R.string.string_正在连接_请稍后)
        )
        upDownload()
    }

    /**
     * The port field was validated in start() and is disabled during the run, so toInt() reads the
     * same number that was checked.
     */
    private fun upDownload() {
        IperfManager.startTest(
            host,
            bindingView.tachometerEtPort.text.toString().trim().toInt(),
            isReverse = true,
            listener = object : IperfManager.SpeedListener {
                override fun onStart(info: JSONObject) {
                    Log.d("IperfTest", "测速开始: ${info.toString(2)}")
                }

                // Callbacks may arrive off the main thread, so UI work is posted with
                // runOnUiThread. If the activity is gone, the update is dropped.
                override fun onInterval(intervalData: JSONObject) {
                    activity?.runOnUiThread {
                        // 传入每秒字节数
                        val bps = intervalData.optJSONObject("data")
                            ?.optJSONObject("sum")
                            ?.optDouble("bits_per_second") ?: 0.0
                        // For example, 80,000,000 bits_per_second gives 10,000,000 bytes/s and
                        // "10.00 MB/s". The gauge and chart receive bytes per second; the text is
                        // only logged.
                        val sppps = bps / 8
                        val mbps = sppps / 1000 / 1000
                        val speedText = "%.2f MB/s".format(mbps)
                        Log.d("IperfTest", "当前速度: $speedText")
                        onDlProgress(sppps)
                    }
                }

                override fun onFinish(json: JSONObject) {
                    val data = json.getJSONObject("data")
                    // A result without a receiver total is logged and ends the test without a
                    // record, so the upload test never starts.
                    if (data.isNull("sum_received")) {
                        Log.e("IperfTest", "测速结果异常: sum_received is null")
                        activity?.runOnUiThread { onTestComplete(null) }
                        return
                    }
                    // The download figure comes from the receiver total. The null check above
                    // guarantees sum_received is present.
                    val bps = data.getJSONObject("sum_received").getDouble("bits_per_second")
                    val mbps = bps / 8 / 1_000_000.0
                    val speedText = "%.2f".format(mbps)
                    activity?.runOnUiThread {
                        onDlComplete(speedText)
                        // The upload phase starts 1000 ms later on this field's handler.
                        // stopTachometer removes the runnable from the same view.
                        bindingView.tachometerEtAddress.postDelayed(upAscendingRunnable, 1000)
                    }
                }

                // Errors from either phase go through onErrors, which resets the controls without
                // saving a record.
                override fun onError(error: String) {
                    Log.e("IperfTest", "测速错误: $error")
                    onErrors(error)
                }
            })
    }

    /**
     * Upload phase. onDlComplete has already switched the gauge to upload mode and reset index, so
     * this chart starts at x = 1.
     */
    private fun upAscending() {
        IperfManager.startTest(
            host,
            bindingView.tachometerEtPort.text.toString().trim().toInt(),
            isReverse = false,
            listener = object : IperfManager.SpeedListener {
                override fun onStart(info: JSONObject) {
                    Log.d("IperfTest", "测速开始: ${info.toString(2)}")
                }

                override fun onInterval(intervalData: JSONObject) {
                    activity?.runOnUiThread {
                        val bps = intervalData.optJSONObject("data")?.optJSONObject("sum")
                            ?.optDouble("bits_per_second") ?: 0.0
                        val sppps = bps / 8
                        val mbps = sppps / 1000 / 1000
                        val speedText = "%.2f MB/s".format(mbps)
                        Log.e("IperfTest", "当前速度: $speedText")
                        onUlProgress(sppps)
                    }
                }

                // The whole result is parsed on the UI thread. This is the only place that calls
                // onTestComplete with a non-null value, so only a finished upload phase saves a
                // record.
                override fun onFinish(result: JSONObject) {
                    Log.d("IperfTest", "测速完成: ${result.toString(2)}")
                    // 结果解析和 UI 更新放到主线程
                    activity?.runOnUiThread {
                        val data = result.getJSONObject("data")
                        if (data.isNull("sum_received")) {
                            Log.e("IperfTest", "测速结果异常: sum_received is null")
                            onTestComplete(null)
                            return@runOnUiThread
                        }
                        // The upload figure comes from the sender total.
                        val bps = data.getJSONObject("sum_sent").getDouble("bits_per_second")
                        val mbps = bps / 8 / 1_000_000.0
                        val speedText = "%.2f".format(mbps)
                        onUlComplete(speedText)
                        val jsonResult = result.toString()
                        // Re-parses the same JSON text. Only the jitter field of the result is
                        // displayed here.
                        var avgSpeed = parseIperfResult(jsonResult)
                        bindingView.tachometerTvJitter.setText(avgSpeed.jitter.toString() + "ms")
                        // Any non-null argument triggers saving. The string itself is not stored.
                        onTestComplete("测速完成")
                    }
                }

                override fun onError(error: String) {
                    Log.e("IperfTest", "测速错误: $error")
                    onErrors(error)
                }
            })
    }

    /**
     * Clears pending toasts, such as the "connecting" one, and resets the controls before deciding
     * which message to show. The busy check matches the text with either a capital or a lowercase
     * "T". "Bad file descriptor" is ignored silently.
     */
    private fun onErrors(error: String) {
        activity?.runOnUiThread {
            IKToastManager.getInstance().removeAllToast()
            onTestComplete(null)
            if (error.contains("Server is busy") || error.contains("he server is busy running a test")) {
                showConnectionTimeoutDialog()
            } else if (error.contains("Broken pipe")) {
                IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_网络不佳_请检查网络))
            } else if (error.contains("Bad file descriptor")) {
                // 不提示
            } else {
                showErrorDialog()
            }
        }
    }

    /**
     * Built only by parseIperfResult. Any event other than "end" yields the fixed value (0.0, 1,
     * false).
     */
    data class IperfResult(
        val avgSpeed: Double,   // 下行平均速度，已经换算成 MB/s
        val jitter: Int,        // 抖动（mean_rtt 标准差），单位毫秒
        val isDownlink: Boolean // true=下行, false=上行
    )

    /**
     * Expects "event", "data", "streams", "sum_received" and a sender "mean_rtt" in each stream. A
     * missing key makes the org.json getters throw JSONException.
     */
    fun parseIperfResult(jsonString: String): IperfResult {
        val root = JSONObject(jsonString)

        // 只处理最终测速结果
        val isEndEvent = root.getString("event") == "end"
        /**
         * Non-end events short-circuit with jitter 1, before any data is read.
         */
        if (!isEndEvent) return IperfResult(0.0, 1, false)

        val data = root.getJSONObject("data")
        val streamsArr: JSONArray = data.getJSONArray("streams")

        // -------------------- 1. 计算下行平均速度 --------------------
        val sumReceived = data.getJSONObject("sum_received")
        val downSpeedBps = sumReceived.getDouble("bits_per_second")

        // 单位换算：bps → MB/s
        val avgSpeedMbps = downSpeedBps / 8 / 1_000_000.0
        /**
         * Rounds to two decimals. For example, 12.3456 becomes 1234.56, which rounds to 1235 and
         * gives 12.35.
         */
        val roundAvgSpeed = round(avgSpeedMbps * 100.0) / 100.0

        // -------------------- 2. 计算 Jitter（抖动） --------------------
        // Jitter = mean_rtt 的标准差
        // mean_rtt 是微秒(μs)，需要 / 1000 转 毫秒(ms)
        val rttList = mutableListOf<Double>()

        /**
         * Takes one mean RTT per stream, so jitter is the spread across parallel streams. With a
         * single stream it is 0.
         */
        for (i in 0 until streamsArr.length()) {
            val stream = streamsArr.getJSONObject(i)
            val sender = stream.getJSONObject("sender")
            // 取 mean_rtt（微秒）
            val rttUs = sender.getDouble("mean_rtt")
            rttList.add(rttUs)
        }

        // 计算标准差
        val avgRtt = rttList.average()
        /**
         * Population variance, dividing by the number of streams. For RTTs of 2000 and 4000 µs:
         * the mean is 3000, the variance is 1,000,000, the deviation is 1000 µs, and the jitter is
         * 1 ms. An empty streams array gives NaN, which toInt() turns into 0.
         */
        val variance = rttList.map { (it - avgRtt) * (it - avgRtt) }.average()
        val jitterUs = sqrt(variance)
        val jitterMs = jitterUs / 1000

        return IperfResult(
            avgSpeed = roundAvgSpeed,
            jitter = jitterMs.toInt(),
            isDownlink = true
        )
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }

    override fun showActionBar(): Boolean {
        return false
    }

    /**
     * Empty hook, called once from initData.
     */
    open fun updateUnit() {}

    /**
     * Hides axes, grid, legend and touch handling, and fixes the y minimum at 0 for the fill
     * formatter. setData then seeds the point (0, 0), which creates the styled data set.
     */
    private fun initLineChart(chart: LineChart, color: String, id: Int) {
        index = 0
        chart.setBackgroundColor(Color.WHITE)
        chart.getDescription().setEnabled(false)
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        val xAxis = chart.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setEnabled(false)
        xAxis.setDrawLabels(false)
        val leftAxis = chart.getAxisLeft()
        val rightAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setEnabled(false)
        leftAxis.setAxisMinimum(0f)
        setData(index, 0f, chart, color, id)
        chart.animateX(1500)
        val legend = chart.getLegend()
        legend.setEnabled(false)
        legend.setForm(Legend.LegendForm.LINE)
    }

    /**
     * Requires initLineChart to have run, because chart.data is dereferenced with !!. It empties
     * only the entries and keeps the data set and its styling, so later setData calls append
     * rather than rebuild.
     */
    fun clearData(chart: LineChart) {
        (chart.data!!.getDataSetByIndex(0) as LineDataSet).values.clear()
        (chart.data as LineData).notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()
        chart.moveViewToX(chart.data!!.entryCount.toFloat())
    }

    /**
     * With an existing data set, it appends (count, range) and scrolls to the end; color and id
     * are ignored. Otherwise it builds a new filled cubic line from those arguments.
     */
    private fun setData(count: Int, range: Float, chart: LineChart, color: String, id: Int) {
        if (chart.data != null && chart.data!!.dataSetCount > 0) {
            val set1 = chart.data!!.getDataSetByIndex(0) as LineDataSet
            val xAxis = chart.getXAxis()
            set1.values.add(Entry(count.toFloat(), range))
            xAxis.setLabelCount(8, true) //x轴数目
            set1.notifyDataSetChanged()
            chart.data!!.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
            chart.moveViewToX(chart.data!!.entryCount.toFloat())
        } else {
            val values = ArrayList<Entry>()
            values.add(Entry(count.toFloat(), range))
            val set1 = LineDataSet(values, "")
            set1.setDrawIcons(false)
            set1.setColor(Color.parseColor(color))
            set1.setCircleColor(Color.parseColor(color))
            set1.setLineWidth(1f)
            set1.setDrawCircleHole(false)
            set1.setFormLineWidth(1f)
            set1.disableDashedHighlightLine()
            set1.setFormSize(15f)
            set1.setValueTextSize(9f)
            set1.setDrawFilled(true)
            // Fills each curve down to the left axis minimum, which initLineChart set to 0.
            set1.setFillFormatter { dataSet, dataProvider ->
                chart.getAxisLeft().getAxisMinimum()
            }
            // SDK 18 and above gets the gradient drawable fill; older versions get a solid black
            // fill.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(requireContext(), id))
            } else {
                set1.setFillColor(Color.BLACK)
            }
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            set1.setDrawValues(false)
            set1.setDrawCircles(false)
            val dataSets = java.util.ArrayList<ILineDataSet>()
            dataSets.add(set1)
            val data = LineData(dataSets)
            chart.setData(data)
        }
    }

    private fun onManagerClick(v: View) {
        startActivity(TachometerHistoryActivity.getStartIntent(requireContext()))
    }

    /**
     * Empty hook, called after the charts are cleared on every Wi-Fi event.
     */
    open fun checkWIFI() {}

    /**
     * The argument is bytes per second. The same value drives the gauge and the upload chart.
     */
    fun onUlProgress(progress: Double) {
        bindingView.tachometerSpeedView.setProgress(progress)
        addUploadEntry(progress)
    }

    fun onDlProgress(progress: Double) {
        bindingView.tachometerSpeedView.setProgress(progress)
        addDownloadEntry(progress)
    }

    /**
     * Scaled by 1/50,000. For example, 10,000,000 bytes/s plots at y = 200.
     */
    private fun addUploadEntry(progress: Double) {
        index++
        setData(index, (progress.toFloat() / 500 / 100), bindingView.tachometerLineChartUp, "#55C9A7", R.drawable.fade_red)
    }

    private fun addDownloadEntry(progress: Double) {
        index++
        setData(index, (progress.toFloat() / 500 / 100), bindingView.tachometerLineChartDown, "#E74F4D", R.drawable.fade_red2)
    }

    /**
     * Reached only from the download finish handler. Resetting index here lets the upload chart
     * restart at x = 1.
     */
    fun onDlComplete(speed: String) {
        bindingView!!.tachometerTvSpeedDown.setText(speed + downUnit)
        bindingView!!.tachometerSpeedView.changeTestTypeToUploader()
        index = 0
    }

    fun onUlComplete(speed: String) {
        bindingView!!.tachometerTvSpeedUp.setText(speed + upUnit)
    }

    /**
     * A null argument only resets the gauge and controls. A non-null one also saves a record built
     * from the displayed texts, so the speeds keep their unit suffix and the jitter keeps "ms".
     */
    fun onTestComplete(uploadSpeed: String?) {
        bindingView!!.tachometerSpeedView.reset()
        bindingView!!.tachometerTvSpeedTest.setText(IKBaseApplication.context.getString(R.string.string_重新测速))
        bindingView!!.tachometerTvSpeedTest.setEnabled(true)
        bindingView!!.tachometerEtAddress.setEnabled(true)
        bindingView!!.tachometerEtPort.setEnabled(true)
        // 存库操作
        if (uploadSpeed != null) {
            val testSpeedBean = TestSpeedBeanManager.getInstance()
            val bean = TestSpeedBean()
            // Reads the TextViews, so this must follow onDlComplete, onUlComplete and the jitter
            // update, as it does in the upload finish handler.
            bean.setDownLoadSpeed(bindingView.tachometerTvSpeedDown.text.toString())
            val s = bindingView.tachometerTvSpeedUp.text.toString()
            bean.setUploadSpeed(s)
            val trim = bindingView.tachometerTvJitter.text.toString()
            bean.setAverageDelay(trim)
            val trim1 = bindingView.tachometerEtPort.text.toString().trim()
            // The port text is stored through setOperator, and the entered address (not the
            // resolved IP) through setExtranet_ip.
            bean.setOperator(trim1)
            val name = IKNetworkUtils.getWiFiName()
            bean.setName(name)
            bean.setNote("customize_tachometer")
            val ip = IKNetworkUtils.getIPAddress()
            bean.setIntranet_ip(ip)
            val longitude = SpeedTestServerManager.getInstance().getLongitude()
            bean.setLongitude(longitude)
            bean.setLatitude(SpeedTestServerManager.getInstance().getLatitude())
            bean.setExtranet_ip(bindingView.tachometerEtAddress.text.toString().trim())
            bean.setWifiName(IKNetworkUtils.getWiFiName())
            bean.setUnit("MB/s")
            bean.setHint("测速时未开启定位权限")
            bean.setTime(System.currentTimeMillis().toString())
            testSpeedBean.insertOrUpdate(bean)
        }
    }

    /**
     * Resets the gauge and clears both charts after the base class's onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        bindingView!!.tachometerSpeedView.reset()
        bindingView!!.tachometerLineChartDown.clear()
        bindingView!!.tachometerLineChartUp.clear()
    }

    /**
     * Returning true lets onWifiEvent receive EventBus posts.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Running means the button is disabled. That is true from the end of start()'s checks until
     * onTestComplete or initServer re-enables it.
     */
    fun isTachometerRunning(): Boolean {
        return bindingView != null && !bindingView!!.tachometerTvSpeedTest.isEnabled
    }

    /**
     * A position of -1 leaves a running test alone. Otherwise it stops IperfManager, removes any
     * pending upload start, and resets the display 500 ms later.
     */
    fun stopTachometer(position: Int) {
        if (isTachometerRunning()) {
            if (position == -1) {
                return
            }
            IperfManager.stopTest()
            bindingView!!.tachometerEtAddress.removeCallbacks(upAscendingRunnable)
            // The delayed block resets index, restores the gauge and controls, labels the button
            // for a new test, and empties both charts.
            bindingView!!.tachometerTvAddress.postDelayed({
                index = 0
                initServer()
                bindingView.tachometerTvSpeedTest.setText(IKBaseApplication.context.getString(R.string.string_重新测速))
                clearData()
            }, 500)
        }
    }

}
