/*
 * Runs a one-screen internet speed test: it shows the Wi-Fi name and a vendor logo, finds a test
 * server, runs a SpeedTestWorker whose callbacks drive a gauge, ping, jitter and loss labels and
 * two line charts, and finally saves the result as a TestSpeedBean. No field records whether a
 * test is running; the state is read from the start button, which a started test disables and
 * completion, ping errors, stopping and Wi-Fi events enable again. EventBus Wi-Fi events reset the
 * views and abort the worker, then read the network again. checkWIFI then schedules a one-shot
 * location fix, shown as an address or as raw coordinates. One index counter is shared by both
 * charts and restarts per test and after download.
 */
package com.telrotec.tool.tachometer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.TestSpeedBean
import com.telrotec.common.daomanager.TestSpeedBeanManager
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.fragment.IKUIFragment
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.data.Setting
import com.telrotec.tool.databinding.ActivityInternetTachometerBinding
import com.telrotec.tool.http.ToolHttpClient
import com.telrotec.tool.tachometer.core.CheckServerManager
import com.telrotec.tool.tachometer.core.SpeedTestResultListener
import com.telrotec.tool.tachometer.core.SpeedTestWorker
import com.telrotec.tool.tachometer.core.model.SpeedTestBean
import com.telrotec.tool.utils.FactoryDBHelper
import com.telrotec.tool.utils.SpeedTestUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the worker's result listener, so every progress or completion callback lands here and
 * writes straight into bindingView.
 */
open class InternetTachometerFragment : IKUIFragment<IKViewModel, ActivityInternetTachometerBinding>(),
    SpeedTestResultListener {

    /**
     * Suffixes appended to the download and upload speed strings; they also end up inside the
     * saved record, because onTestComplete copies the label text.
     */
    private var downUnit = "MB/s"
    private var upUnit = "MB/s"

    /**
     * X position of the next chart point. It is shared by the download and upload charts and reset
     * to 0 on a new test, after download completes and in initLineChart.
     */
    private var index = 0
    /**
     * Only used in onDestroy to unregister locationListener; requestLocationBeforeUse registers
     * through its own local LocationManager.
     */
    private var locationManager: LocationManager? = null
    /**
     * Non-null only while a test is active; clearData and stopTachometer null it so that a late
     * onTestComplete returns early.
     */
    private var speedTestWorker: SpeedTestWorker? = null
    /**
     * Currently chosen server; the start button refuses to run while it is null, and its sponsor
     * is shown and saved with the result.
     */
    private var speedTestBean: SpeedTestBean? = null
    /**
     * The last registered one-shot location listener, kept so it can be removed before a new one
     * is added or when the view is destroyed.
     */
    private var locationListener: LocationListener? = null

    /**
     * Opens the server selection screen; registered in initView, so clicks before initView would
     * find it null and do nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Open hook called from initData; the base does nothing, so the units stay at their "MB/s"
     * defaults unless a subclass overrides it.
     */
    open fun updateUnit() {
    }

    override fun showActionBar(): Boolean {
        return false
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_internet_tachometer
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiEvent(busMsgBean: EventBusEntity) {
        // Only id 1 counts as connected and triggers a server search; ids 2, 70 and 71 all reset
        // to the disconnected state, and any other id is ignored.
        when (busMsgBean.id) {
            1 -> {
                connectedWifi()
            }

            2 -> {
                noConnectionWiFi()
            }

            70 -> {
                noConnectionWiFi()
            }

            71 -> {
                noConnectionWiFi()
            }

            else -> {
            }
        }
    }

    /**
     * Resets the charts and any running test, then refreshes the Wi-Fi label and logo without
     * touching the server.
     */
    private fun noConnectionWiFi() {
        clearData()
        checkWIFI()
    }

    /**
     * Besides resetting, it clears the result labels and enables the button through initServer,
     * then looks up a server again because the network changed.
     */
    private fun connectedWifi() {
        clearData()
        checkWIFI()
        initServer()
        setServer()
    }

    /**
     * Empties both charts but keeps their data sets, so later setData calls append with the
     * original styling.
     */
    private fun clearData() {
        clearData(bindingView.tachometerLineChartDown)
        clearData(bindingView.tachometerLineChartUp)
        // The worker is aborted and nulled, so onTestComplete returns early if it fires later.
        if (isTachometerRunning()) {
            bindingView.tachometerTvSpeedTest.text =
                IKBaseApplication.context.getString(R.string.string_重新测速)
            bindingView.tachometerTvSpeedTest.isEnabled = true
        }
        // Abort comes before nulling so that the worker stops sending callbacks for the old
        // network.
        speedTestWorker?.abort()
        speedTestWorker = null
    }

    override fun initView() {
        super.initView()
        bindingView.tachometerSpeedView.visibility = View.VISIBLE

        // Guards run in order: Wi-Fi first, then a server. Without a server it starts a new search
        // instead of a test, so the user must tap again.
        bindingView.tachometerTvSpeedTest.setOnClickListener {
            if (context == null || !IKNetworkUtils.isWifi(requireContext())) {
                IKToast.create(context).show(resources.getString(R.string.please_connect_to_wifi))
                return@setOnClickListener
            }
            if (speedTestBean == null) {
                IKToast.create(context)
                    .show(IKBaseApplication.context.getString(R.string.string_未找到服务器))
                setServer()
                return@setOnClickListener
            }
            // initServer re-enables the button, so the disabling lines below must follow it;
            // otherwise isTachometerRunning would report false during the test.
            initServer()
            index = 0
            clearData(bindingView.tachometerLineChartDown)
            clearData(bindingView.tachometerLineChartUp)
            bindingView.tachometerTvSpeedTest.text =
                IKBaseApplication.context.getString(R.string.string_测速中_)
            bindingView.tachometerTvSpeedTest.isEnabled = false
            bindingView.tachometerTvSpeedTestTip.visibility = View.GONE

            startTest()
        }
        // The cast assumes an attached activity; a null activity would throw here rather than
        // leave the field null.
        locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE)
                    as LocationManager

        if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
            bindingView.tachometerTvSpeedDownTitle.textSize = 11f
            bindingView.tachometerTvSpeedUpTitle.textSize = 11f
        }
        bindingView.tachometerTvSpeed.setOnClickListener { v -> onIKClick(v) }
        // Only result code 1000 from the selection screen replaces the current server; any other
        // result keeps the previous choice and label.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1000) {
                speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean()
                bindingView.tachometerTvSpeed.text = speedTestBean?.sponsor
            }
        }
        checkWIFI()

    }

    /**
     * Bound to the server label. While a test runs it asks for confirmation first; otherwise it
     * opens server selection directly.
     */
    override fun onIKClick(v: View) {
        super.onIKClick(v)
        if (isTachometerRunning()) {
            showInterruptDialog()
            return
        }
        val intent = SelectServerActivity.getStartIntent(requireContext(), speedTestBean)
        launcher?.launch(intent)
    }

    /**
     * position defaults to -1, but the confirm path passes 0 to stopTachometer, because -1 would
     * make stopTachometer return without stopping.
     */
    private fun showInterruptDialog(position: Int = -1) {
        IKDialog.Builder(activity)
            .setContentText(
                IKBaseApplication.context.getString(
                    R.string.string_正在测速中_退出可能无法保留测速记录_是否退出
                )
            )
            .setConfirmText(IKBaseApplication.context.getString(R.string.string_退出))
            .setOnConfirmListener { view, options ->
                stopTachometer(0)
                // Stops first so the running worker is aborted and the button is enabled before
                // the user leaves for server selection.
                val intent = SelectServerActivity.getStartIntent(requireContext(), speedTestBean)
                launcher?.launch(intent)
            }
            .show()
    }


    /**
     * Order matters: the charts get their seed data set here, and every later progress callback
     * appends to that set.
     */
    override fun initData() {
        initServer()
        updateUnit()
        // The permission prompt is delayed by one second and skipped if the fragment has been
        // detached or hidden in the meantime.
        bindingView.tachometerTvJitter.postDelayed({
            if (this@InternetTachometerFragment.isAdded && this@InternetTachometerFragment.isVisible) {
                PermissionUtils.requestLocation(
                    activity,
                    IKBaseApplication.context.getString(R.string.string_位置权限使用说明_),
                    IKBaseApplication.context.getString(R.string.string_用于提示测速的地址信息),
                    IKBaseApplication.context.getString(R.string.string_测速的地址信息)
                )
                    .observe(this@InternetTachometerFragment, Observer<Any> {
                        // A denied permission only shows a toast; checkWIFI, and with it the
                        // location lookup, runs only after a grant.
                        val permissionGrant = it as Boolean
                        if (!permissionGrant) {
                            IKToast.create(activity).show(resources.getString(R.string.enable_location_permission))
                            return@Observer
                        }
                        checkWIFI()
                    })
            }

        }, 1000)
        // The server search starts right away, in parallel with the delayed permission request.
        setServer()
        initLineChart(bindingView.tachometerLineChartDown, "#55C9A7", R.drawable.fade_red)
        initLineChart(bindingView.tachometerLineChartUp, "#E74F4D", R.drawable.fade_red2)
    }

    /**
     * Puts every result field back to its placeholder and enables the start button, which also
     * means "not running" for isTachometerRunning.
     */
    private fun initServer() {
        bindingView.tachometerTvSpeedDown.text = "---"
        bindingView.tachometerTvSpeedUp.text = "---"
        bindingView.tachometerSpeedView.showView()
        bindingView.tachometerSpeedView.setProgress(0.0)
        bindingView.tachometerTvPing.text = "0ms"
        bindingView.tachometerTvJitter.text = "0ms"
        bindingView.tachometerTvLoss.text = "0%"
        bindingView.tachometerLineChartDown.setNoDataText("")
        bindingView.tachometerLineChartUp.setNoDataText("")

        bindingView.tachometerTvSpeedTest.text = IKBaseApplication.context.getString(R.string.string_开始测速)
        bindingView.tachometerTvSpeedTest.isEnabled = true
    }

    /**
     * The label shows a searching text until the CheckServerManager callback returns, whatever its
     * status.
     */
    private fun setServer() {
        bindingView.tachometerTvSpeed.text =
            IKBaseApplication.context.getString(R.string.string_查找服务器中_)
        // The model and status arguments are ignored. The callback is posted to the UI thread
        // through the activity, so it is dropped if the fragment is detached.
        CheckServerManager { model, status ->
            activity?.runOnUiThread {
                // Reads the server list and then the current bean from the shared manager. A null
                // bean leaves the label blank and blocks the start button.
                SpeedTestServerManager.getInstance().getServers()
                speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean()
                bindingView.tachometerTvSpeed.text = speedTestBean?.sponsor
            }
        }.checkServer()
    }

    /**
     * The worker receives the whole server list from the manager, not only speedTestBean. The
     * fragment itself is passed as the listener for every result callback.
     */
    private fun startTest() {
        //重置转圈
        bindingView.tachometerSpeedView.changeLoadColor("#00AAFF")
        val servers = SpeedTestServerManager.getInstance().getServers()
        speedTestWorker = SpeedTestWorker(servers, this)
        IKToast.create(activity).show(IKBaseApplication.context.getString(R.string.string_正在连接_请稍后))
        speedTestWorker?.start()
    }


    /**
     * Open so subclasses can change it. It is called on creation, after a permission grant and on
     * every Wi-Fi event, and each call schedules another location fix.
     */
    open fun checkWIFI() {
        if (context == null) return

        if (IKNetworkUtils.isWifi(requireContext())) {
            var ssid = IKNetworkUtils.getWiFiName()
            val mac = IKNetworkUtils.getPhoneMac()
            // Android reports "<unknown ssid>" when the name is unavailable; it is replaced by a
            // protected-network label.
            ssid = if (ssid != null && ssid == "<unknown ssid>") {
                IKBaseApplication.context.getString(R.string.string_受保护网络)
            } else {
                ssid
            }
            bindingView.tachometerTvName.text = ssid
            // Builds a vendor key from the first three MAC octets, for example "aa:bb:cc:dd:ee:ff"
            // gives subMac "aabbcc" and the query string "'aabbcc'".
            val macSegment = mac.split(":")
            val sb = StringBuilder()
            var subMac = ""
            if (macSegment.size >= 3) {
                subMac = macSegment[0] + macSegment[1] + macSegment[2]
                if (sb.isEmpty()) {
                    sb.append("'").append(subMac).append("'")
                } else {
                    sb.append(",").append("'").append(subMac).append("'")
                }
            }
            // If the MAC has fewer than three segments, the method returns here, and neither a
            // logo nor the delayed location lookup is scheduled.
            if (TextUtils.isEmpty(sb.toString())) return
            // The result is keyed by the unquoted prefix, so containsKey(subMac) matches entries
            // the query returned for the quoted form.
            val macBeanMap = FactoryDBHelper.getInstance().query(sb.toString())
            var drawableResId = R.drawable.ic_roam_wifi
            if (macBeanMap.containsKey(subMac)) {
                macBeanMap[subMac]?.let { macBean ->
                    val drawable = macBean.drawable
                    // The stored drawable index picks an entry from FactoryDBHelper.LOGO;
                    // logo_default is swapped for the generic Wi-Fi icon.
                    var drawRes = FactoryDBHelper.LOGO[drawable]
                    Log.d("TachometerActivity", "ims: $drawRes")
                    // The error drawable is the same generic icon, so a failed load still shows a
                    // circular Wi-Fi badge.
                    if (drawRes == R.drawable.logo_default) drawRes = drawableResId
                    Glide.with(this).load(drawRes)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .error(drawableResId)
                        .into(bindingView.tachometerIvBack)
                }
            }
        } else {
            // Without Wi-Fi the logo is always the generic icon and the name shows a not-connected
            // text.
            val drawableResId = R.drawable.ic_roam_wifi
            Glide.with(this).load(drawableResId)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .error(drawableResId)
                .into(bindingView.tachometerIvBack)
            bindingView.tachometerTvName.text = resources.getString(R.string.not_connected_to_wifi)
        }

        // Location is fetched one second later and only if the fragment is still added and
        // visible, so hidden fragments start no location updates.
        bindingView.tachometerTvSpeed.postDelayed({
            if (this@InternetTachometerFragment.isAdded && this@InternetTachometerFragment.isVisible) {
                getLocation()
            }
        }, 1000)
    }

    private fun getLocation() {
        getLocationOnce()
    }

    /**
     * Nothing happens without at least one location permission; this is the same check
     * requestLocationBeforeUse repeats before it registers.
     */
    private fun getLocationOnce() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationBeforeUse()
        }

    }


    /**
     * Registers one listener for up to two providers and keeps the first fix only, turning it into
     * address text.
     */
    private fun requestLocationBeforeUse() {
        val locationManager: LocationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val hasFine: Boolean = (ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
        val hasCoarse: Boolean =
            (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        // Placeholder set before any check, so it stays visible when permissions or providers are
        // missing or no fix ever arrives.
        bindingView.tachometerTvAddress.text = "当前定位信号弱或不可用"

        // 1. 检查权限
        if (!hasFine && !hasCoarse) {
            Log.w("MainActivity", "无定位权限")
            return
        }

        // 2. 检查 Provider 状态
        val isGpsEnabled: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled: Boolean =
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // Both providers off means no listener is registered and the placeholder remains.
        if (!isGpsEnabled && !isNetworkEnabled) {
            Log.w("MainActivity", "GPS 和网络定位都未开启")
            return
        }

        // 3. 创建临时 Listener
        val tempListener: LocationListener = object : LocationListener {
            // The first fix from either provider wins. removeUpdates(this) then unregisters the
            // listener from every provider it was added to, so the second provider cannot fire
            // again.
            override fun onLocationChanged(location: Location) {
                val lat: Double = location.getLatitude()
                val lon: Double = location.getLongitude()

                Log.d("MainActivity", "获取位置成功: lat=$lat, lon=$lon")
                getAddressFromLatLng(lat, lon)

                // 拿到一次后注销（避免额外电量消耗）
                locationManager.removeUpdates(this)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }

        // 4. 分别注册 GPS 和网络 Provider
        locationListener?.let { locationManager.removeUpdates(it) }
        // Any previous listener is removed first, so repeated checkWIFI calls do not pile up
        // active registrations.
        locationListener = tempListener
        // GPS needs fine permission, so with only coarse permission only the network provider is
        // used.
        if (hasFine && isGpsEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0L, 0f,  // minTime, minDistance
                tempListener
            )
        }
        // minTime and minDistance of zero ask for updates as fast as the provider gives them; the
        // listener stops after the first one anyway.
        if (hasFine || hasCoarse) {   // 注意这里用 OR！
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L, 0f,
                    tempListener
                )
            }
        }
    }


    /**
     * Turns coordinates into the address label. Overseas builds show formatted numbers only; other
     * builds ask the server for an address.
     */
    private fun getAddressFromLatLng(lat: Double, lon: Double) {

        if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
            bindingView.tachometerTvAddress.text =
                IKBaseApplication.context.getString(R.string.xml_北纬_) + lat + IKBaseApplication.context.getString(
                    R.string.xml_东经_
                ) + lon
            return
        }

        // Offline, raw "lat, lon" is shown, but the request below is still issued, and a later
        // success replaces the text.
        if (!IKNetworkUtils.isNetworkConnected(requireContext())) {
            bindingView.tachometerTvAddress.text = lat.toString() + ", " + lon
        }
        Log.d("TachometerActivity", "latitude: $lat, longitude: $lon")
        ToolHttpClient.Builder.getApi().getAddressByLocation(lat, lon)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<String>>() {
                override fun onSuccess(resultData: ResultData<String>) {
                    // Failures and unsuccessful results leave whatever text is already shown.
                    if (resultData.isSuccess) {
                        bindingView.tachometerTvAddress.text = resultData.data
                    }
                }
            })
    }

    /**
     * Sets up a bare chart with no touch, axes or legend, then seeds one point at (index, 0). That
     * point creates the styled data set later appends depend on.
     */
    private fun initLineChart(lineChart: LineChart, color: String, bgRes: Int) { //init chart
        // Reset so the seed point sits at x = 0 and the first progress point lands at x = 1.
        index = 0
        lineChart.setBackgroundColor(Color.WHITE)
//linechart without description
        lineChart.getDescription().setEnabled(false)
//enable touch gestures if you want do enable we need to put it true
        lineChart.setTouchEnabled(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setDragEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)
// X-axis
        val xAxis: XAxis =
            lineChart.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setEnabled(false)
        xAxis.setDrawLabels(false)
// Y-axis
        val leftAxis: YAxis =
            lineChart.getAxisLeft()
         lineChart.getAxisRight().setEnabled(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setEnabled(false)
        // The fill formatter below reads this minimum, so the area under the curve fills down to
        // 0.
        leftAxis.setAxisMinimum(0f)
        // add data
        setData(index, 0F, lineChart, color, bgRes)
        //add animation
        lineChart.animateX(1500)
        //get the legend (only possible after setting data)
        val l: Legend = lineChart.getLegend()
        l.setEnabled(false)
        l.setForm(Legend.LegendForm.LINE)
    }


    /**
     * 重新设置 lineDate 数据
     *
     * @param chart
     */
    private fun clearData(chart: LineChart) {
        // A chart without data is left alone; after chart.clear() in stopTachometer, the next
        // setData rebuilds the data set.
        if (chart.data == null) return
        val countA: Int = (chart.data as LineData).dataSetCount
        if (countA > 0) {
            // Only the first data set is cleared, because setData only ever creates one set per
            // chart.
            val set: ILineDataSet = (chart.data as LineData).getDataSetByIndex(0)
            (set as LineDataSet).values.clear()
            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
            // After clearing, the entry count is 0, so the view scrolls back to the start.
            chart.moveViewToX((chart.data as LineData).getEntryCount().toFloat())
        }
    }

    /**
     * Appends the point (count, range) to an existing chart, or on first use creates the data set
     * with the given line color and fill drawable.
     */
    private fun setData(count: Int, range: Float, chart: LineChart, color: String, bgRes: Int) {
        // Append path: color and bgRes are ignored here, since the existing set keeps the style it
        // was created with.
        if (chart.data != null && (chart.data as LineData).dataSetCount > 0) {
            val set1 = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            // Entries are appended in call order. Because index only grows during a phase, x
            // values stay increasing within one chart.
            set1.values.add(Entry(count.toFloat(), range))
            val xAxis = chart.xAxis
            xAxis.setLabelCount(8, true)
            set1.notifyDataSetChanged()
            (chart.data as LineData).notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
            chart.moveViewToX((chart.data as LineData).getEntryCount().toFloat())
        } else {    // create a dataset and give it a type

            // Creation path: used by initLineChart, and again after chart.clear() has removed the
            // data.
            val values: ArrayList<Entry> = ArrayList<Entry>()
            values.add(Entry(count.toFloat(), range))
            val set: LineDataSet = LineDataSet(values, "")
            set.setDrawIcons(false)
            set.setColor(Color.parseColor(color))
            set.setCircleColor(Color.parseColor(color))
            set.setLineWidth(1f)
            set.setDrawCircleHole(false)
            set.setFormLineWidth(1f)
            set.disableDashedHighlightLine()
            set.setFormSize(15f)
            set.setValueTextSize(9f)
            set.setDrawFilled(true)

            // fill down to the bottom of the left axis
            set.setFillFormatter(IFillFormatter { dataSet, dataProvider ->
                chart.getAxisLeft().getAxisMinimum()
            })
            // Below API 18 a drawable fill is not used, so a solid black fill is used instead.
            if (Utils.getSDKInt() >= 18) { // drawables only supported on api level 18 and above
                set.setFillDrawable(ContextCompat.getDrawable(requireContext(), bgRes))
            } else {
                set.setFillColor(Color.BLACK)
            }
            // Cubic Bézier mode smooths the line between points; values and circles are hidden so
            // only the curve and fill are drawn.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER)

            set.setDrawValues(false)
            set.setDrawCircles(false)
            val dataSets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
            dataSets.add(set) // add the data sets
            // create a data object with the data sets
            val data: LineData = LineData(dataSets)
            // set data
            chart.setData(data)
        }
    }

    /**
     * ping
     */
    override fun onPingProgress(pingResult: String?) {
        // The worker's ping string is shown as is with a "ms" suffix, and onTestComplete later
        // saves it as the record's speed field.
        bindingView.tachometerTvPing.text = "${pingResult}ms"
    }

    /**
     * ping 错误
     */
    override fun onPingError(errMsg: String?) {
        // A failed ping counts as total loss. Enabling the button ends the running state, so
        // isTachometerRunning becomes false.
        bindingView.tachometerTvLoss.text = "100%"
        bindingView.tachometerSpeedView.reset()
        IKToast.create(requireContext())
            .show(IKBaseApplication.context.getString(R.string.string_当前服务器无法连接_请更换服务器重试))
        bindingView.tachometerTvSpeedTest.isEnabled = true
        bindingView.tachometerTvSpeedTest.text = IKBaseApplication.context.getString(R.string.string_重新测速)
    }

    /**
     * ping 结束
     */
    override fun onPingComplete(packetLoss: String?, rate: String?) {
        // Jitter goes into tachometerTvJitter, which onTestComplete later saves as averageDelay.
        bindingView.tachometerTvLoss.text = "${packetLoss}%"
        bindingView.tachometerTvJitter.text = "${rate}ms"
    }

    /**
     * 开始上传
     */
    override fun onUlProgress(progress: Double) {
        // The gauge and the upload chart get the same value; the chart point is scaled in
        // addUploadEntry.
        bindingView.tachometerSpeedView.setProgress(progress)
        addUploadEntry(progress)

    }

    /**
     * 开始下载
     */
    override fun onDlProgress(progress: Double) {
        bindingView.tachometerSpeedView.setProgress(progress)
        addDownloadEntry(progress)
    }

    /**
     * Pre-increments index, so the first upload point after onDlComplete sits at x = 1. The speed
     * is divided by 50,000, so a progress of 25,000 plots as 0.5.
     */
    private fun addUploadEntry(speedValue: Double) {
        index++
        setData(index, (speedValue.toFloat()/500/100), bindingView.tachometerLineChartUp, "#E74F4D", R.drawable.fade_red2)
    }

    /**
     * Same scaling as upload, for example 100,000 plots as 2.0; only the target chart and its
     * styling differ.
     */
    private fun addDownloadEntry(speedValue: Double) {
        index++
        setData(index, (speedValue.toFloat()/500/100), bindingView.tachometerLineChartDown, "#55C9A7", R.drawable.fade_red)
    }

    /**
     * 下载 结束
     */
    override fun onDlComplete(speed: String?) {
        // The speed string comes from the worker and gets downUnit appended, for example "12.5"
        // becomes "12.5MB/s".
        bindingView.tachometerTvSpeedDown.text = "$speed$downUnit"
        // Switches the gauge to its upload phase; no other call in this fragment performs that
        // switch.
        bindingView.tachometerSpeedView.changeTestTypeToUploader()
        // Restarts the shared counter so the upload chart begins at x = 1 rather than after the
        // download points.
        index = 0
    }

    /**
     * 上传结束
     */
    override fun onUlComplete() {

    }

    /**
     * 测试错误
     */
    override fun onTestError(errMsg: String?) {
    }

    /**
     * 测试 结束
     */
    override fun onTestComplete(uploadSpeed: String?) {
        // A worker aborted by clearData or stopTachometer has been nulled, so a late completion
        // neither updates the views nor saves a record.
        if (speedTestWorker == null) return
        bindingView.tachometerSpeedView.reset()
        // Turns the worker's maxDlLastSpeed into the whole megabits shown in the tip, for example
        // 2,621,440 × 8 / 1,048,576 = 20.
        val speedMbps2: Float =
            (this.speedTestWorker!!.maxDlLastSpeed * 8 / 1024.0 / 1024.0).toFloat()
        // The quality class uses this separately computed value from SpeedTestUtils, not
        // speedMbps2, so the class and the number in the tip come from different calculations.
        val finalSpeeds = SpeedTestUtils.getFinalSpeed(
            this.speedTestWorker!!.maxDlLastSpeed, "Mbps"
        )
        var type = ""
        var speedN = finalSpeeds.toFloat()
        // The bands cover every value: up to 2, above 2 up to 5, above 5 up to 25, and above 25;
        // for example 10 falls in the third band.
        if (speedN <= 2) {
            type = IKBaseApplication.context.getString(R.string.string_标清)
        } else if (speedN > 2 && speedN <= 5) {
            type = IKBaseApplication.context.getString(R.string.string_高清)
        } else if (speedN > 5 && speedN <= 25) {
            type = IKBaseApplication.context.getString(R.string.string_超清)
        } else if (speedN > 25) {
            type = IKBaseApplication.context.getString(R.string.string_蓝光)
        }
        bindingView.tachometerTvSpeedTestTip.visibility = View.VISIBLE
        // The tip is built from the integer of speedMbps2 and the chosen class, then saved as the
        // record's note.
        bindingView.tachometerTvSpeedTestTip.text =
            IKBaseApplication.context.getString(R.string.string_相当于) + speedMbps2.toInt() + IKBaseApplication.context.getString(R.string.string_M_带宽_可以流畅观看) + type + IKBaseApplication.context.getString(R.string.string_视频)
        // The button is enabled here, which ends the running state for isTachometerRunning and the
        // interrupt dialog.
        bindingView.tachometerTvSpeedUp.text = "$uploadSpeed$upUnit"
        bindingView.tachometerTvSpeedTest.text = IKBaseApplication.context.getString(R.string.string_重新测速)
        bindingView.tachometerTvSpeedTest.isEnabled = true
        val testSpeedBeanManager: TestSpeedBeanManager =
            TestSpeedBeanManager.getInstance()
        val testSpeedBean = TestSpeedBean()
        // Fields are copied from label text, so they hold display strings with units and suffixes,
        // such as "12.5MB/s", "8ms" or "0%".
        testSpeedBean.downLoadSpeed = bindingView.tachometerTvSpeedDown.text.toString()
        testSpeedBean.uploadSpeed = bindingView.tachometerTvSpeedUp.text.toString()
        testSpeedBean.averageDelay = bindingView.tachometerTvJitter.text.toString()
        testSpeedBean.packetLoss = bindingView.tachometerTvLoss.text.toString()
        testSpeedBean.speed = bindingView.tachometerTvPing.text.toString()
        testSpeedBean.operator = speedTestBean?.sponsor
        testSpeedBean.name = speedTestBean?.name
        testSpeedBean.note = bindingView.tachometerTvSpeedTestTip.text.toString()
        testSpeedBean.intranet_ip = IKNetworkUtils.getIPAddress()
        testSpeedBean.longitude = SpeedTestServerManager.getInstance().getLongitude()
        testSpeedBean.latitude = SpeedTestServerManager.getInstance().getLatitude()
        testSpeedBean.extranet_ip = SpeedTestServerManager.getInstance().getIp()
        testSpeedBean.wifiName = IKNetworkUtils.getWiFiName()
        testSpeedBean.unit = Setting.getInstance().getSpeedUnit()
        testSpeedBean.time = System.currentTimeMillis().toString()
        testSpeedBean.hint = bindingView.tachometerTvAddress.text.toString()
        // One record is saved per completed test; the time field is the current epoch milliseconds
        // as a string.
        testSpeedBeanManager.insertOrUpdate(testSpeedBean)
    }


    /**
     * Stops the worker and the location listener so neither keeps calling back into this
     * fragment's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        speedTestWorker?.abort()
        // The stored listener is removed and the field cleared, so a later registration starts
        // from a clean state.
        locationListener?.let { locationManager?.removeUpdates(it) }
        locationListener = null
        bindingView.tachometerSpeedView.reset()
        bindingView.tachometerLineChartDown.clear()
        bindingView.tachometerLineChartUp.clear()
    }

    /**
     * Running means the start button is disabled; this holds because only a started test disables
     * it.
     */
    fun isTachometerRunning(): Boolean {
        return bindingView != null && !bindingView.tachometerTvSpeedTest.isEnabled
    }

    /**
     * Callable from outside. It does nothing when no test runs or when position is -1.
     */
    fun stopTachometer(position: Int) {
        if (!isTachometerRunning()) return
        // Only -1 is rejected; any other position stops the test.
        if (position == -1) {
            return
        }
        speedTestWorker?.abort()
        speedTestWorker = null
        bindingView.tachometerSpeedView.reset()
        bindingView.tachometerLineChartDown.clear()
        bindingView.tachometerLineChartUp.clear()
        bindingView.tachometerTvSpeedTest.text =
            IKBaseApplication.context.getString(R.string.string_重新测速)
        bindingView.tachometerTvSpeedTest.isEnabled = true
    }

}
