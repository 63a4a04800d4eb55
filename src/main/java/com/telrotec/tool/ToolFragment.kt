/*
 * Shows the current Wi-Fi link details and a live signal chart above a grid of network tools and a
 * second grid of router apps. While the view model is fetching, each sample it publishes on
 * toolDatas updates the text fields and adds a point to the line chart. Wi-Fi state reaches the
 * fragment through EventBus events and through a check after a delayed location-permission
 * request, and it switches between connectedWifi and noConnectionWiFi. Those two methods start or
 * stop fetching and dim or restore the tool tiles. Fetching stops on pause, stop and destroy, and
 * restarts on resume only when Wi-Fi is enabled and connected.
 */
package com.telrotec.tool

import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiManager
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.constant.BaseConstant
import com.telrotec.common.entity.EventBusConstant
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.fragment.IKUIFragment
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.refresh.util.DensityUtil
import com.telrotec.tool.constant.ToolConstant
import com.telrotec.tool.data.ToolYwBean
import com.telrotec.tool.databinding.FragmentToolBinding
import com.telrotec.tool.utils.CustomModel
import com.telrotec.tool.utils.IpUtil
import com.telrotec.tool.utils.ToolNetworkUtils
import com.telrotec.tool.wrapper.ChannelGraphWrapper
import com.telrotec.tool.wrapper.FindTerminalWrapper
import com.telrotec.tool.wrapper.InspectWrapper
import com.telrotec.tool.wrapper.PingTracertEditWrapper
import com.telrotec.tool.wrapper.RemoteConnectionListWrapper
import com.telrotec.tool.wrapper.TachometerWrapper
import com.telrotec.tool.wrapper.WifiLocationWrapper
import com.telrotec.tracklib.TrackManager
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolFragment : IKUIFragment<ToolViewModel, FragmentToolBinding>() {
    /**
     * Fills the main tool grid; its items' alpha is changed in place by setFunctionViewStatus.
     */
    private lateinit var mToolAdapter: ToolAdapter
    private lateinit var mToolYwAdapter: ToolYwAdapter
    /**
     * Holds the single signal series; it is built in initLineDataSet and joins lineData only when
     * the first point is added in addEntry.
     */
    private lateinit var lineDataSet: LineDataSet
    /**
     * Chart data container; initLineDataSet sets it as the chart's data, replacing the empty
     * LineData that initChart set just before.
     */
    private lateinit var lineData: LineData
    /**
     * Assigned in initView, so initData and onResume must run after initView to avoid an
     * uninitialized lateinit access.
     */
    private lateinit var wifiManager: WifiManager

    override fun initData() {
        // Fetching starts here only when the radio is on and the active network is Wi-Fi;
        // otherwise the chart stays empty until connectedWifi runs.
        if (wifiManager.isWifiEnabled && IKNetworkUtils.isWifi(requireActivity())) {
            viewModel.startFetchingData()
        }

        viewModel.toolDatas.observe(this) {
            // Drops samples that arrive after stopFetching, so a late value cannot overwrite the
            // "-" placeholders written by noConnectionWiFi.
            if (!viewModel.isFetching) return@observe
            //SSID
            bindingView.toolTvWifiName.text = IKNetworkUtils.getWiFiNameWithPermission()
            bindingView.toolTvWifiMac.text = IKNetworkUtils.getPhoneMac()

            // The chart takes the magnitude of the dBm value; e.g. -63 becomes 63, which addEntry
            // plots as 100 - 63 = 37.
            addEntry(abs(it.signal.toFloat()))
            bindingView.toolTvSignalValue.text = "${it.signal}dBm"
            val signal = it.signal.toInt()
            // Thresholds are inclusive: -50 is strong, -63 and -70 are medium, and -71 is weak.
            // connectedWifi uses the same bands.
            when {
                signal >= -50 -> bindingView.toolTvSignal.text = resources.getString(R.string.strong)
                signal >= -70 -> bindingView.toolTvSignal.text = resources.getString(R.string.medium)
                else -> bindingView.toolTvSignal.text = resources.getString(R.string.weak)
            }
            bindingView.toolTvBandwidth.text = "${it.bandwidth}Mhz"
            bindingView.toolTvBand.text = it.frequency
            bindingView.toolTvChannel.text = it.channel
        }
        // Every router-list update replaces the whole adapter list, hides the section when the
        // list is empty, and posts whether any item still shows a red dot.
        viewModel.getRouterList().observe(this) {
            bindingView.toolRlYw.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mToolYwAdapter.data = it
            mToolYwAdapter.notifyDataSetChanged()
            val data = it.filter { bean -> bean.red_dot }
            EventBus.getDefault().post(EventBusEntity(EventBusConstant.RED_DOT_TOOL, data.isNotEmpty()))
        }
    }

    override fun initView() {
        super.initView()
        activity?.let { viewModel.setContent(it) }
        // Both grids use 4 columns with 10dp spacing; the decoration's column count must match the
        // GridLayoutManager span.
        bindingView.toolRv.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dp2px(10f), true))
        bindingView.toolRv.layoutManager = GridLayoutManager(activity, 4)
        // Tool tiles come from the view model once; later changes only adjust alpha on these same
        // objects.
        mToolAdapter = ToolAdapter(this).apply { data = viewModel.getToolData() }
        bindingView.toolRv.adapter = mToolAdapter
        mToolYwAdapter = ToolYwAdapter(this)
        bindingView.toolYwRv.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dp2px(10f), true))
        bindingView.toolYwRv.layoutManager = GridLayoutManager(activity, 4)
        bindingView.toolYwRv.adapter = mToolYwAdapter

        wifiManager =
            requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // initListener needs mToolAdapter, and initChart creates lineDataSet, which addEntry uses.
        // Both calls therefore come after the adapters are built.
        initListener()
        initChart()
        // The 1 s delay runs requestPermission after layout; the callback checks isAdded because
        // the fragment may be gone by then.
        bindingView.toolTvOutIp.postDelayed(this::requestPermission, 1000)


        if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
            //海外版 缩小信号相关文字字号
            bindingView.toolTvSignalTitle.textSize = 11f
            bindingView.toolTvSignalValue.textSize = 13f
            bindingView.toolTvSignal.textSize = 11f
        }

        // Clicks on the router grid go to itemOnClick with the tapped bean and its adapter
        // position.
        mToolYwAdapter.setOnItemClickListener { t, position -> itemOnClick(t, position) }
    }

    /**
     * Clears the tapped item's red dot in memory, rebroadcasts whether any dots remain, and
     * persists the change by type. It then always posts the item's link as a jump event, whether
     * or not there was a dot.
     */
    private fun itemOnClick(e: ToolYwBean, position: Int) {
        if (e.red_dot) {
            //发出修改红点状态事件
            mToolYwAdapter.data[position].red_dot = false
            // Recomputes over the whole list after the change; e.g. with dots on two items,
            // tapping one still posts true.
            val data = mToolYwAdapter.data.filter { it.red_dot }
            EventBus.getDefault().post(EventBusEntity(EventBusConstant.RED_DOT_TOOL, data.isNotEmpty()))
            //通知刷新
            mToolYwAdapter.notifyItemChanged(position)
            viewModel.removeRedDot(e.type)
        }
        EventBus.getDefault().post(EventBusEntity(EventBusConstant.RED_DOT_TOOL_JUMP, e.link))

    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tool
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }

    /**
     * stopFetching is also called from onPause and onDestroy, so it must tolerate repeated calls.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stopFetching()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopFetching()
    }

    /**
     * Restarts sampling only if Wi-Fi is on and connected, matching the check in initData.
     */
    override fun onResume() {
        super.onResume()
        if (wifiManager.isWifiEnabled && IKNetworkUtils.isWifi(requireActivity())) {
            viewModel.startFetchingData()
        }
    }

    private fun requestPermission() {
        if (!isAdded) {
            return
        }
        val observable = PermissionUtils.requestLocation(requireActivity())
        // Both results lead to checkWIFI; a denial only adds a toast first, so the link fields are
        // still filled with whatever data is available without the permission.
        observable.observe(this) {
            if (it) {
                checkWIFI()
            } else {
                IKToast.create(activity).show(resources.getString(R.string.enable_location_permission))
                checkWIFI()
            }
        }
    }

    /**
     * Any state other than "radio on and connected to Wi-Fi" takes the disconnected path.
     */
    private fun checkWIFI() {
        if (wifiManager.isWifiEnabled) {
            if (IKNetworkUtils.isWifi(requireActivity())) {
                connectedWifi()
            } else {
                noConnectionWiFi()
            }
        } else {
            noConnectionWiFi()
        }

    }

    /**
     * EventBus delivers each posted EventBusEntity to every subscriber method of this type, so
     * this method and onEvent both see every event, including the RED_DOT_TOOL events this
     * fragment posts. Ids that are not handled fall through to else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiEvent(busMsgBean: EventBusEntity) {
        when (busMsgBean.id) {
            EventBusConstant.WIFI_CONNECT_ON -> {
                connectedWifi()
            }
            EventBusConstant.WIFI_CONNECT_OFF -> {
                noConnectionWiFi()
            }
            EventBusConstant.WIFI_OPEN -> {
                connectedWifi()
            }
            EventBusConstant.WIFI_CLOSE -> {
                noConnectionWiFi()
            }
            EventBusConstant.UPDATE_IP -> {
                // Shows the cached public IP, or "-" when none is cached yet.
                bindingView.toolTvOutIp.text = IpUtil.getInstance().ipBean?.ip ?: "-"
            }
            else -> {}
        }
    }

    /**
     * Stops sampling first, so no queued chart update overwrites the placeholders below.
     */
    private fun noConnectionWiFi() {
        viewModel.stopFetching()
        setFunctionViewStatus(false)
        bindingView.toolTvWifiName.text = resources.getString(R.string.not_connected_to_wifi)
        bindingView.toolTvWifiMac.text = "-"
        bindingView.toolTvSignalValue.text = "-dBm"
        bindingView.toolTvBandwidth.text = "-Mhz"
        bindingView.toolTvBand.text = "-"
        bindingView.toolTvChannel.text = "-"
        bindingView.toolTvIp.text = "-"
        bindingView.toolTvGateway.text = "-"
        bindingView.toolTvDns.text = "-"
        bindingView.toolTvOutIp.text = "-"
        bindingView.toolTvSignal.visibility = View.GONE
    }

    /**
     * Dims tiles to 0.6 alpha when not on Wi-Fi; tiles whose name matches a resource in the skip
     * list keep their current alpha.
     */
    private fun setFunctionViewStatus(isEnable: Boolean) {
        val data = mToolAdapter.data
        for (datum in data) {
            // Compares resource ids, whereas the click guard in initListener compares resolved
            // display strings.
            if (datum.name == R.string.network_ping ||
                datum.name == R.string.tracert ||
                datum.name == R.string.network_velocity ||
                datum.name == R.string.network_subnet_conversion ||
                datum.name == R.string.poe_calculator ||
                datum.name == R.string.network_wifi ||
                datum.name == R.string.network_channel ||
                datum.name == R.string.string_远程连接
            ) continue
            datum.alpha = if (isEnable) 1f else 0.6f
        }
        mToolAdapter.notifyDataSetChanged()
    }

    private fun connectedWifi() {
        // Sampling restarts here, and the text fields are filled at once from direct queries
        // instead of waiting for the first toolDatas sample.
        viewModel.startFetchingData()
        setFunctionViewStatus(true)
        bindingView.toolTvWifiName.text = IKNetworkUtils.getWiFiNameWithPermission()
        bindingView.toolTvWifiMac.text = IKNetworkUtils.getPhoneMac()
        bindingView.toolTvSignalValue.text = "${IKNetworkUtils.getRssi()}dBm"

        // The RSSI is read a second time here, so the value shown and the value used for the
        // strong/medium/weak choice can differ.
        val rssi = IKNetworkUtils.getRssi()
        when {
            rssi >= -50 -> bindingView.toolTvSignal.text = resources.getString(R.string.strong)
            rssi >= -70 -> bindingView.toolTvSignal.text = resources.getString(R.string.medium)
            else -> bindingView.toolTvSignal.text = resources.getString(R.string.weak)
        }

        // Result indices: 0 is the band, 1 is the bandwidth in MHz, 2 is the channel.
        val wiFiMessage = ToolNetworkUtils.getWiFiMessage()
        bindingView.toolTvBandwidth.text = "${wiFiMessage[1]}Mhz"
        bindingView.toolTvBand.text = wiFiMessage[0]
        bindingView.toolTvChannel.text = wiFiMessage[2]

        bindingView.toolTvIp.text = IKNetworkUtils.getIPAddress()
        bindingView.toolTvGateway.text = ToolNetworkUtils.getWayIpS()
        bindingView.toolTvDns.text = ToolNetworkUtils.getDNS()

        bindingView.toolTvOutIp.text = "-"
        // The public IP comes from a cache and is "-" until one is stored; a later UPDATE_IP event
        // refreshes it.
        bindingView.toolTvOutIp.text = IpUtil.getInstance().ipBean?.ip ?: "-"
        bindingView.toolTvSignal.visibility = View.VISIBLE

    }

    fun initListener() {
        // When not sampling, only tools whose name string is in this list open; any other tool
        // shows a "connect to Wi-Fi" toast and returns.
        mToolAdapter.setOnItemClickListener { bean, i ->
            if (!viewModel.isFetching && !listOf(
                    getString(R.string.network_ping),
                    getString(R.string.tracert),
                    IKBaseApplication.context.getString(R.string.string_测速),
                    IKBaseApplication.context.getString(R.string.string_子网换算),
                    IKBaseApplication.context.getString(R.string.string_POE计算器),
                    IKBaseApplication.context.getString(R.string.string_周边Wi_Fi),
                    IKBaseApplication.context.getString(R.string.string_信道检测),
                    IKBaseApplication.context.getString(R.string.string_远程连接)
                ).contains(resources.getString(bean.name))
            ) {
                IKToast.create(activity).show(resources.getString(R.string.please_connect_to_wifi))
                return@setOnItemClickListener
            }
            // Dispatch depends on the click position rather than the bean, so the order of
            // getToolData must match these indexes.
            when (i) {
                0 -> {
                    TrackManager.getInstance().trackEvent("click_networkDetection")
                    activity?.let { it1 -> InspectWrapper().start(it1) }
                }
                1 -> {
                    TrackManager.getInstance().trackEvent("click_networkSpeed")
                    activity?.let { it1 -> TachometerWrapper().start(it1) }
                }
                2 -> {
                    TrackManager.getInstance().trackEvent("click_pingOptions")
                    activity?.let { it1 ->
                        PingTracertEditWrapper().start(
                            it1,
                            ToolConstant.TYPE_PING,
                            resources.getString(R.string.network_ping)
                        )
                    }
                }
                3 -> {
                    TrackManager.getInstance().trackEvent("click_tracertOptions")
                    activity?.let { it1 ->
                        PingTracertEditWrapper().start(
                            it1,
                            ToolConstant.TYPE_TRACERT,
                            resources.getString(R.string.tracert)
                        )
                    }
                }
                4 -> {
                    TrackManager.getInstance().trackEvent("click_roamOptions")
                    activity?.let { it1 ->
                        PingTracertEditWrapper().start(
                            it1,
                            ToolConstant.TYPE_ROAM,
                            resources.getString(R.string.network_roam)
                        )
                    }
                }
                5 -> {
                    TrackManager.getInstance().trackEvent("click_channelDetection")
                    activity?.let { it1 -> ChannelGraphWrapper().start(it1) }
                }
                6 -> {
                    TrackManager.getInstance().trackEvent("click_terminalOptions")
                    activity?.let { it1 -> FindTerminalWrapper().start(it1) }
                }
                7 -> {
                    TrackManager.getInstance().trackEvent("click_rimWifiQuantity")
                    activity?.let { it1 -> WifiLocationWrapper().start(it1) }
                }
                8 -> {
                    TrackManager.getInstance().trackEvent("click_Quantity")
                    CustomModel.getInstance().openSubnetConversion(activity)
                }
                9 -> {
                    // Slot 9 depends on region: China builds open the PoE calculator, and other
                    // builds open remote connection, which slot 10 also opens.
                    if (IKBaseApplication.getAppConfigProvider().isChinaVersion()) {
                        TrackManager.getInstance().trackEvent("click_poeQuantity")
                        CustomModel.getInstance().openPoeCalculator(activity)
                    } else {
                        TrackManager.getInstance().trackEvent("click_remoteConnection")
                        activity?.let { it1 -> RemoteConnectionListWrapper().start(it1) }
                    }
                }
                10 -> {
                    TrackManager.getInstance().trackEvent("click_remoteConnection")
                    activity?.let { it1 -> RemoteConnectionListWrapper().start(it1) }
                }
                else -> {}
            }
        }
    }

    private fun initChart() {
        val data = LineData()
        data.setValueTextColor(Color.parseColor("#999999"))
        // initLineDataSet replaces this data object shortly after, so only the chart-level
        // settings here persist.
        bindingView. toolLc.data = data
        bindingView. toolLc.description.isEnabled = false
        bindingView. toolLc.animateX(1000)
        bindingView. toolLc.setDrawBorders(false)
        bindingView. toolLc.legend.isEnabled = false
        bindingView. toolLc.isTouchEnabled = false
        initXAxis()
        initLineDataSet()
    }

    private fun initXAxis() {
        val xAxis = bindingView. toolLc.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.gridColor = Color.WHITE
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        // Forcing 5 labels on a range that is effectively unbounded has no visible effect, because
        // the formatter below blanks every x label.
        xAxis.setLabelCount(5, true)
        xAxis.textColor = Color.WHITE
        xAxis.axisMinimum = 0f
        // Int.MAX_VALUE as a float keeps the axis from clamping as x grows by 1 per sample; the
        // visible window is limited to 15 units below.
        xAxis.axisMaximum = 2147483647f
        bindingView. toolLc.setVisibleXRangeMaximum(15f)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }
        val axisLeft = bindingView. toolLc.axisLeft
        val axisRight = bindingView. toolLc.axisRight
        axisRight.isEnabled = false
        axisLeft.setDrawZeroLine(false)
        axisLeft.gridColor = Color.parseColor("#e9e9e9")
        axisLeft.enableGridDashedLine(6f, 8f, 5f)
        axisLeft.textColor = Color.parseColor("#999999")
        axisLeft.setDrawAxisLine(false)
        axisLeft.axisMinimum = 0f
        // The y scale 0..100 holds 100 - |dBm|, so stronger signals plot higher.
        axisLeft.axisMaximum = 100f
        // Five forced labels give 0, 25, 50, 75, 100, shown by the formatter as -100, -75, -50,
        // -25, 0.
        axisLeft.setLabelCount(5, true)
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Maps a plotted value back to dBm: 37 becomes 100 - 37 = 63, shown as "-63"; 100
                // is shown as "0" instead of "-0".
                val i = 100 - value.toInt()
                return if (i == 0) "0" else "-$i"
            }
        }
    }

    private fun initLineDataSet() {
        // Starts with no entries and an empty label; the legend is disabled in initChart.
        lineDataSet = LineDataSet(null, "")
        lineDataSet.lineWidth = 1.5f
        lineDataSet.valueTextColor = Color.WHITE
        lineDataSet.color = Color.parseColor("#1CACFF")
        lineDataSet.highLightColor = Color.WHITE
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.lineWidth
        // The area under the curve uses a gradient drawable; cubic Bezier mode smooths the line
        // between samples.
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape, requireContext().theme)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineData = LineData()
        bindingView. toolLc.data = lineData
        bindingView. toolLc.invalidate()
    }

    fun addEntry(num: Float) {
        // Clamps to 0..100, so values weaker than -100 dBm all plot at 0.
        val coerceIn = (100 - num).coerceIn(0f, 100f)
        // Attaches the series to the chart data on the first point only, so the data set index 0
        // used below always exists.
        if (lineDataSet.entryCount == 0) {
            lineData.addDataSet(lineDataSet)
        }
        bindingView. toolLc.data = lineData
        // The x value is the point count before this add, so x runs 0, 1, 2 and so on.
        val f = lineDataSet.entryCount.toFloat()
        val entry = Entry(f, coerceIn)
        lineData.addEntry(entry, 0)
        lineData.notifyDataChanged()
        bindingView. toolLc.notifyDataSetChanged()
        // Scrolls so that roughly the last 16 points stay in view; with fewer than 16 points the
        // target is negative, e.g. 1 - 16 = -15, which leaves the view at the start.
        bindingView. toolLc.moveViewToX((lineData.entryCount - 16).toFloat())
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopFetching()
    }

    /**
     * 观察运维应用列表并刷新显示
     */
    fun loadAppData() {
        // Exits early when the view model is null.
        if (viewModel == null) {
            return
        }
        // Each call attaches another observer owned by this fragment; each one repeats the
        // visibility, adapter and red-dot updates of initData.
        viewModel.getRouterList().observe(this) {
            bindingView.toolRlYw.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mToolYwAdapter.data = it
            mToolYwAdapter.notifyDataSetChanged()
            val data = it.filter {  bean -> bean.red_dot}
            EventBus.getDefault().post(EventBusEntity(EventBusConstant.RED_DOT_TOOL, data.isNotEmpty()))
        }
    }

    /**
     * 更新绑定的应用数据
     * 刷新工具页的应用数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        when (entity.id) {
            BaseConstant.NETWORK_STATE -> {
                // Runs on every NETWORK_STATE event and adds another observer owned by this
                // fragment, so every registered observer runs its updates and red-dot post on each
                // later list change.
                viewModel.getRouterList().observe(this) {
                    bindingView.toolRlYw.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    mToolYwAdapter.data = it
                    mToolYwAdapter.notifyDataSetChanged()
                    val data = it.filter {  bean -> bean.red_dot}
                    EventBus.getDefault().post(EventBusEntity(EventBusConstant.RED_DOT_TOOL, data.isNotEmpty()))
                }
            }
            else -> {
            }
        }
    }
}
