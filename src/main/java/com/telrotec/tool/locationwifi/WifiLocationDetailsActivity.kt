/*
 * Shows one Wi-Fi location entry that arrives in the launching intent, with a title, a round logo,
 * an action that starts a ping flow, a looping alert sound and a live signal chart. initView loads
 * the intent into the view model, wires the two click handlers and builds the SoundPool. initData
 * styles the chart, creates an empty line series and then observes the view model's signal; each
 * reading is added as a point, shown as text and passed to the gauge view. The SoundPool and its
 * stream id are shared by play, pause and resume and released in onDestroy. generateLineData must
 * run before the first reading, because updateSignalLineChart appends to the series it creates.
 */
package com.telrotec.tool.locationwifi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.tool.R
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.databinding.ActivityWifiLocationDetailsBinding
import com.telrotec.tool.utils.FactoryDBHelper
import com.telrotec.tool.wrapper.WifiLocationPingApWrapper

import java.io.IOException
import java.util.ArrayList

//WIFI定位详情
class WifiLocationDetailsActivity :
    IKUIActivity<WifiLocationDetailsViewModel, ActivityWifiLocationDetailsBinding>() {
    //是否已开始播放声音
    private var isSoundPlaying = false
    /**
     * Built in initMediaPlayer and used by every sound method, so those methods depend on initView
     * having run.
     */
    private lateinit var mSoundPool: SoundPool
    /**
     * Sample id returned by SoundPool.load; it stays 0 if opening the asset throws.
     */
    var mSoundId = 0
    /**
     * Stream id of the looping playback; pause and resume act on this one stream.
     */
    private var mStreamId = 0

    /**
     * Series created by generateLineData; updateSignalLineChart adds a point to it for each
     * reading.
     */
    private lateinit var lineDataSet: LineDataSet
    /**
     * X value for the next point; it starts at 1 to match the X axis minimum set in setXAxis.
     */
    private var count = 1
    override fun getLayoutResId(): Int = R.layout.activity_wifi_location_details
    protected override fun initView() {
        viewModel.setIntentData(intent)
        bindingView.viewModel = viewModel
        ikActionBar.setTitleText(viewModel?.data?.wifiName ?: "")
        // The logo is looked up by companyImage; the !! throws if data or companyImage is null.
        Glide.with(this)
            .load(FactoryDBHelper.LOGO[viewModel?.data?.companyImage!!])
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(bindingView.wifiLocationDetailsIv)
        bindingView.wifiLocationDetailsTvBindingAp.setOnClickListener {
            WifiLocationPingApWrapper().start(
                this@WifiLocationDetailsActivity,
                viewModel?.data!!
            )
        }
        bindingView.wifiLocationDetailsTvOpenVoice.setOnClickListener {
            // Each tap flips the view model's voice flag and starts or pauses the sound to match.
            if (viewModel!!.isVoice.get()!!) {
                viewModel!!.closeVoice()
                //暂停
                pauseSound()
            } else {
                viewModel!!.openVoice()
                //播放
                playSoundLoop()
            }
        }
        initMediaPlayer()
    }

    /**
     * 初始化SoundPool
     */
    private fun initMediaPlayer() {
        try {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            mSoundPool = SoundPool.Builder()
                .setMaxStreams(1).setAudioAttributes(attributes)
                .build()
            // Loads the asset with priority 1; an IOException is only printed, leaving mSoundId at
            // 0.
            mSoundId = mSoundPool.load(assets.openFd("wifi.mp3"), 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        viewModel.updateSignal()
        initAAChartModel()
        val lineData = generateLineData()
        lineData.setDrawValues(false)
        val combinedData = CombinedData()
        combinedData.setData(lineData)
        bindingView.wifiLocationDetailsChart2.data = combinedData
        // Observed with this activity as lifecycle owner, so readings stop once the screen is
        // destroyed.
        viewModel.signal.observe(this) {
            updateSignalLineChart(it)
            bindingView.wifiLocationDetailsSi.text =
                IKBaseApplication.context.getString(R.string.string_信号强度) + it + "dBm"
            Log.e("lpx----", "-----" + it)
            bindingView.wifiLocationDetailsChart.setCurrentValue(it)
        }
    }

    /**
     * 播放
     */
    private fun playSoundLoop() {
        if (!isSoundPlaying) {
            // Volume 1 on both channels, priority 0, loop -1 (repeat until stopped) and normal
            // rate. After the first play, later taps resume this stream instead of starting a new
            // one.
            mStreamId = mSoundPool.play(mSoundId, 1f, 1f, 0, -1, 1f)
            isSoundPlaying = true
        } else {
            resumeSound()
        }
    }

    /**
     * 继续
     */
    private fun resumeSound() {
        mSoundPool.resume(mStreamId)
    }

    /**
     * 暂停
     */
    private fun pauseSound() {
        mSoundPool.pause(mStreamId)
    }


    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder().build()
    }

    override fun onDestroy() {
        // Releasing the pool frees the loaded sample and stops any looping stream.
        super.onDestroy()
        //释放所有音频资源
        mSoundPool.release()
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, apLocationBean: ApLocationBean): Intent {
            val intent = Intent(context, WifiLocationDetailsActivity::class.java)
            // putExtra only accepts the bean under "data" because ApLocationBean is Parcelable or
            // Serializable.
            intent.putExtra("data", apLocationBean)
            return intent
        }
    }

    private fun generateLineData(): LineData {
        // Starts empty so that the chart grows only from observed readings.
        val values: MutableList<Entry> = ArrayList()
        lineDataSet = LineDataSet(values, "Line Data")
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        lineDataSet.setColor(Color.parseColor("#3AC199"))
        lineDataSet.setCircleColor(Color.parseColor("#3AC199"))
        lineDataSet.setCircleRadius(3f)
        lineDataSet.setLineWidth(2f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        return LineData(lineDataSet)
    }

    private fun updateSignalLineChart(signal: Int) {
        // Example: with count 1 and a reading of -60, the point (1, -60) is added, count becomes 2
        // and the axis maximum becomes 2.5, which leaves half a step of room after the newest
        // point.
        lineDataSet.addEntry(Entry(count.toFloat(), signal.toFloat()))
        count++
        bindingView.wifiLocationDetailsChart2.xAxis.axisMaximum = count + 0.5f
        bindingView.wifiLocationDetailsChart2.xAxis.setLabelCount(8, true)
        (bindingView.wifiLocationDetailsChart2.data as CombinedData).notifyDataChanged()
        bindingView.wifiLocationDetailsChart2.notifyDataSetChanged()
        bindingView.wifiLocationDetailsChart2.invalidate()
        // 移动到最后一个元素，实现自动滚动效果
        bindingView.wifiLocationDetailsChart2.moveViewToX((bindingView.wifiLocationDetailsChart2.data as CombinedData).entryCount.toFloat())
    }

    private fun initAAChartModel() {
        //描述文字
        setDesc()
        //设置图例
        setLegend()
        //设置X轴
        setXAxis()
        //设置Y轴
        setYAxis()
        // Zero extra padding lets the plot fill the view.
        bindingView.wifiLocationDetailsChart2.setExtraOffsets(0f, 0f, 0f, 0f)
        //设置X,Y轴动画
        bindingView.wifiLocationDetailsChart2.animateXY(1000, 1000)
        // 禁用点击高亮
        bindingView.wifiLocationDetailsChart2.isHighlightPerTapEnabled = false
        // 禁用拖动高亮
        bindingView.wifiLocationDetailsChart2.isHighlightPerDragEnabled = false
        // Dragging and scaling stay on so the user can scroll back through older readings after
        // the auto-scroll.
        bindingView.wifiLocationDetailsChart2.isDragEnabled = true
        bindingView.wifiLocationDetailsChart2.isScaleEnabled = true
    }


    private fun setYAxis() {
        bindingView.wifiLocationDetailsChart2.axisRight.isEnabled = false
        val leftAxis = bindingView.wifiLocationDetailsChart2.axisLeft
        leftAxis.textSize = 8f
        leftAxis.textColor = Color.parseColor("#999999")
        leftAxis.xOffset = 5f
        // Dashes are 6 long with gaps of 8 and a phase of 5.
        leftAxis.enableGridDashedLine(6f, 8f, 5f)
        // The fixed range is -100 to 0, which suits the negative dBm readings shown in initData.
        leftAxis.axisMaximum = 0f
        leftAxis.axisMinimum = -100f
        leftAxis.labelCount = 5
        leftAxis.isInverted = false
        leftAxis.setDrawLabels(true)
    }


    private fun setDesc() {
        val description = bindingView.wifiLocationDetailsChart2.description
        val windowManager: WindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels / 2
        description.setPosition(0f, 0f)
        // The description text is blank, so the position and styling below set nothing visible.
        description.text = ""
        description.textSize = 16f
        description.textColor = Color.BLACK
        bindingView.wifiLocationDetailsChart2.description = description
    }


    private fun setLegend() {
        val legend = bindingView.wifiLocationDetailsChart2.legend
        // Because the legend is disabled, the alignment and font settings below take effect only
        // if it is turned back on.
        legend.isEnabled = false
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.setDrawInside(true)
        legend.textSize = 14f
        legend.typeface = Typeface.DEFAULT_BOLD
        legend.xOffset = 30f
        legend.orientation = Legend.LegendOrientation.VERTICAL
        // This text appears while the chart holds no data.
        bindingView.wifiLocationDetailsChart2.setNoDataText(IKBaseApplication.context.getString(R.string.string_没有数据))
        //数值不绘制在柱体上方
        bindingView.wifiLocationDetailsChart2.setDrawValueAboveBar(false)
    }


    private fun setXAxis() {
        val xAxis = bindingView.wifiLocationDetailsChart2.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 8f
        xAxis.textColor = Color.parseColor("#999999")
        xAxis.typeface = Typeface.DEFAULT_BOLD
        xAxis.setDrawGridLines(false)
        // The axis starts at 1, the X value of the first point, and labels are hidden.
        xAxis.axisMinimum = 1f
        xAxis.setDrawLabels(false)
        xAxis.setLabelCount(8, true)
    }
}
