/*
 * Runs a roaming test screen for one Wi-Fi network, or shows a stored result when opened in edit
 * mode. Outside edit mode it starts pinging through the view model and observes its signal
 * LiveData. Each emitted pair becomes one chart sample: the first value is drawn as a line on the
 * right axis, and the second, parsed as a float, as a bar on the left axis. The stop control saves
 * and stops pinging. Both back paths ask for confirmation while the view model's isEnd is not
 * true.
 */
package com.telrotec.tool.roaming

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityRoamingBinding

class RoamingActivity : IKUIActivity<RoamingViewModel, ActivityRoamingBinding>() {
    private lateinit var barDataSet: BarDataSet
    private lateinit var lineDataSet: LineDataSet
    /**
     * Gives the x position of the next sample. It starts at 1, so the first point sits just right
     * of the x-axis minimum of 0.5.
     */
    private var count = 1
    override fun getLayoutResId(): Int {
        return R.layout.activity_roaming
    }

    override fun initTheme(): IKUIThemeOptions {
        val themeOptions = IKUIThemeOptions.Builder()
            .setTitleText(resources.getString(R.string.network_roam))
            .build()
        return themeOptions
    }

    override fun initView() {
        // This call has to come first, because the title, the edit branch below and initData all
        // read view model state after it has been given the intent.
        viewModel.setIntent(intent)
        ikActionBar.setTitleText(viewModel.wifiName)
        ikActionBar.setActionControl(ActionBarControlButton(IKBaseApplication.context.getString(R.string.string_停止), "#666666") { v ->
            onStopClick(v)
        })
        bindingView.roamingRv.layoutManager = LinearLayoutManager(this)
        bindingView.roamingRv.adapter = viewModel.adapter
        // Edit mode shows only the list: there is no stop button, the ping chart area is hidden,
        // and the chart is never configured.
        if (viewModel.isEdit) {
            ikActionBar.hideControlButtons()
            bindingView.pingCl.visibility = View.GONE
        } else {
            initAAChartModel()
        }
    }

    private fun initAAChartModel() {
        setDesc()
        setLegend()
        setXAxis()
        setYAxis()
        bindingView.pingLc.setExtraOffsets(0F, 0F, 0F, 0F) // 在统计图上下左右设置一定的偏移值,避免数据太贴着屏幕边缘
        bindingView.pingLc.animateXY(1000, 1000)
        bindingView.pingLc.setHighlightPerTapEnabled(false)
        bindingView.pingLc.setHighlightPerDragEnabled(false)
        // Drag and scale stay enabled so the user can pan back over older samples after
        // updateSignalLineChart scrolls to the newest one.
        bindingView.pingLc.setDragEnabled(true)
        bindingView.pingLc.setScaleEnabled(true)
    }

    private fun setYAxis() {
        val y: YAxis = bindingView.pingLc.axisLeft
        y.textSize = 8f
        y.textColor = Color.parseColor("#999999")
        y.xOffset = 5f
        y.enableGridDashedLine(6f, 8f, 5f)
        // The bar data set uses the left axis, which is the default axis dependency, and this axis
        // spans 0 to 100 with five labels.
        y.axisMaximum = 100f
        y.axisMinimum = 0f
        y.labelCount = 5
        y.isInverted = false
        y.setDrawLabels(true)
        val y_right: YAxis = bindingView.pingLc.axisRight
        y_right.textSize = 8f
        y_right.textColor = Color.parseColor("#999999")
        y_right.xOffset = 5f
        y_right.enableGridDashedLine(6f, 8f, 5f)
        // The right axis spans -100 to 0 and carries the line data set, which is bound to it in
        // generateLineData.
        y_right.axisMaximum = 0f
        y_right.axisMinimum = -100f
        y_right.labelCount = 5
        y_right.isInverted = false
        y_right.setDrawLabels(true)
    }

    private fun setDesc() {
        val desc = bindingView.pingLc.description
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val mWidth = dm.widthPixels / 2
        desc.setPosition(0f, 0f)
        desc.text = ""
        desc.textSize = 16f
        desc.textColor = Color.BLACK
        bindingView.pingLc.description = desc
    }

    private fun setLegend() {
        val legend: Legend = bindingView.pingLc.legend
        // The legend is turned off, so the styling below has no visible effect unless it is
        // enabled again.
        legend.isEnabled = false
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.setDrawInside(true)
        legend.textSize = 14f
        legend.typeface = Typeface.DEFAULT_BOLD
        legend.xOffset = 30f
        legend.orientation = Legend.LegendOrientation.VERTICAL
        bindingView.pingLc.setNoDataText(
            IKBaseApplication.context.getString(R.string.string_没有数据)
        )
        bindingView.pingLc.setDrawValueAboveBar(false)
    }

    private fun setXAxis() {
        val x: XAxis = bindingView.pingLc.xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        x.textSize = 8f
        x.textColor = Color.parseColor("#999999")
        x.typeface = Typeface.DEFAULT_BOLD
        x.setDrawGridLines(false)
        // Samples sit at x = 1, 2, and so on, so a minimum of 0.5 leaves half a slot before the
        // first bar.
        x.axisMinimum = 0.5f
        x.setDrawLabels(false)
        x.setLabelCount(8, true)
    }

    override fun initData() {
        super.initData()
        bindingView.setViewModel(viewModel)
        if (viewModel.isEdit) {
            // Edit mode skips pinging and chart data, so the lateinit data sets are never
            // assigned.
            return
        }
        viewModel.startPing()
        // Each emission adds one sample. The callback uses barDataSet and lineDataSet, which are
        // only assigned a few lines below, so it relies on generateBarData and generateLineData
        // having run before it fires.
        viewModel.signal.observe(this) { floatStringPair ->
            updateSignalLineChart(floatStringPair)
        }
        val barData = generateBarData()
        barData.setBarWidth(0.3f)
        val lineData = generateLineData()
        lineData.setDrawValues(false)
        val cd = CombinedData()
        cd.setData(barData)
        // CombinedData keeps one BarData and one LineData, so these two calls fill separate slots
        // and do not replace each other.
        cd.setData(lineData)
        bindingView.pingLc.setData(cd)
    }

    private fun generateBarData(): BarData {
        val entries1: List<BarEntry> = ArrayList()
        barDataSet = BarDataSet(entries1, "Bar Data")
        barDataSet.setGradientColor(Color.parseColor("#56AAFF"), Color.parseColor("#FFFFFF"))
        barDataSet.setDrawValues(false)
        barDataSet.setColor(Color.BLUE)
        return BarData(barDataSet)
    }

    private fun generateLineData(): LineData {
        val entries = java.util.ArrayList<Entry>()
        lineDataSet = LineDataSet(entries, "Line Data")
        lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSet.color = Color.parseColor("#3AC199")
        lineDataSet.setCircleColor(Color.parseColor("#3AC199"))
        lineDataSet.circleRadius = 3f
        lineDataSet.lineWidth = 2f
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        return LineData(lineDataSet)
    }

    private fun updateSignalLineChart(signal: Pair<Float, String>) {
        // For example, an emission of (-55f, "20") adds a line point (1, -55) and a bar (1, 20),
        // then count becomes 2 and the x maximum becomes 2.5. A second value that is not numeric
        // makes toFloat throw NumberFormatException.
        val entry = Entry(count.toFloat(), signal.first)
        lineDataSet.addEntry(entry)
        val barEntry = BarEntry(count.toFloat(), signal.second.toFloat())
        barDataSet.addEntry(barEntry)
        count++
        val x: XAxis = bindingView.pingLc.xAxis
        x.axisMaximum = count + 0.5f
        x.setLabelCount(8, true)
        (bindingView.pingLc.data as CombinedData).notifyDataChanged()
        bindingView.pingLc.notifyDataSetChanged()
        bindingView.pingLc.invalidate()
        // entryCount counts bar and line entries together, so after n samples this scrolls toward
        // x = 2n.
        bindingView.pingLc.moveViewToX((bindingView.pingLc.data as CombinedData).entryCount.toFloat())
    }

    private fun onStopClick(view: View) {
        // Saving runs before the ping stops, and hiding the control buttons keeps stop from being
        // pressed a second time.
        viewModel.saveData()
        ikActionBar.hideControlButtons()
        viewModel.stopPing()
    }


    @Deprecated("Deprecated in Java", ReplaceWith("showPromptDialog()"))
    override fun onBackPressed() {
        showPromptDialog()
    }

    /**
     * Consuming the back key here sends it through the same prompt as onBackPressed, instead of
     * finishing the activity directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理返回逻辑
            showPromptDialog()
            return true // 表示事件已被处理
        }
        return super.onKeyDown(keyCode, event) // 继续处理其他按键事件
    }

    private fun showPromptDialog() {
        // The != true check treats a null isEnd as not ended. Outside edit mode, leaving then
        // needs confirmation, and the confirm listener performs the ordinary back navigation.
        if (viewModel.isEnd.get() != true && !viewModel.isEdit) {
            IKDialog.Builder(this).setContentText(
                IKBaseApplication.context.getString(R.string.string_未点击停止按钮不会保留测试记录_)
            ).setOnConfirmListener { view, options -> super.onBackPressed() }.show()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, data: String, wifiName: String, edit: Boolean): Intent {
            // The intent built here is the one initView hands to viewModel.setIntent, and wifiName
            // travels under the "title" key.
            val intent = Intent(context, RoamingActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("title", wifiName)
            intent.putExtra("edit", edit)
            return intent
        }
    }
}
