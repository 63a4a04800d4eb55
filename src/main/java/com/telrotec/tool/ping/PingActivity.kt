/*
 * Runs a ping session and shows each result as a bar in a live chart. The intent from
 * getStartIntent goes to viewModel.setIntent. In non-edit mode, initView styles the chart and
 * seeds it with a placeholder bar. initData then reads the target from the "data" extra, starts
 * pinging and observes pingData, and each emission appends a one-bar data set in
 * renewAAChartModel. maxCount, maxIndex, minCount and minIndex carry the highest and lowest delays
 * across updates and are reset on restart. Lifecycle callbacks stop pinging on pause and may
 * resume it on restart, and back presses may ask for confirmation first.
 */
package com.telrotec.tool.ping

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.constant.ToolConstant
import com.telrotec.tool.data.PingNetworkData
import com.telrotec.tool.databinding.ActivityPingBinding
import com.telrotec.tool.widget.RoundedBarChartRenderer
import com.telrotec.tool.wrapper.PingTracertHistoryEditWrapper

public class PingActivity : IKUIActivity<PingViewModel, ActivityPingBinding>(), LifecycleOwner {

    /**
     * Ping target, filled from the "data" extra in initData and passed to every startPing and
     * restartPing call.
     */
    private var ip=""
    /**
     * Mirrors viewModel.isShop; decides which way the stop button acts and whether pinging resumes
     * in onRestart.
     */
    private var shop=false

    /**
     * Highest delay seen so far; starting at 0 means the first sample always lands in the maximum
     * branch.
     */
    private var maxCount=0f
    /**
     * Index in the chart data of the data set holding the highest bar, used to grey it out when a
     * new maximum arrives.
     */
    private var maxIndex=0
    /**
     * Starts at Float.MAX_VALUE so any sample that is not a new maximum becomes the first minimum.
     */
    private var minCount=Float.MAX_VALUE
    private var minIndex=0
    /**
     * Written in onPause and read in onRestart, so it only carries state across a stop and restart
     * of the activity.
     */
    private var resumeOnRestart=false


    override fun getLayoutResId(): Int {
       return R.layout.activity_ping
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText("Ping")
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {
        super.initView()

        ikActionBar.setTitleColor(R.color.color_666666)
       viewModel.setIntent(intent)

        if (!viewModel.isEdit){
            ikActionBar.setActionControl(ActionBarControlButton(
                resources.getString(R.string.history_records),
                "#666666"
            ) { view ->
                onManagerClick(view)
            })
        }


        // Lets the data-binding layout observe LiveData from the view model with this activity's
        // lifecycle.
        bindingView.lifecycleOwner=this
        bindingView.viewModel=viewModel
        // The activity itself is the listener for all three buttons, and onIKClick tells them
        // apart by view id.
        bindingView.pingTvStart.setOnClickListener(this)
        bindingView.pingTvStop.setOnClickListener(this)
        bindingView.pingTvRestart.setOnClickListener(this)

        if (!viewModel.isEdit){
            bindingView.pingImageSvg.startAnimation()

            initAAChartModel()
        }
    }

    /**
     * One-time chart setup, run only in non-edit mode; renewAAChartModel later relies on the
     * placeholder data it installs.
     */
    private fun initAAChartModel() {

        setDesc()
        setLegend()
        setYAxis()
        setXAxis()

        // Replaces the default bar renderer and reuses the chart's own animator and viewport
        // handler.
        bindingView.pingLc.renderer = RoundedBarChartRenderer(
            bindingView.pingLc,
            bindingView.pingLc.animator, bindingView.pingLc.viewPortHandler
        )
        bindingView.pingLc.setExtraOffsets(0f, 0f, 0f, 0f);
        bindingView.pingLc.animateXY(1000, 1000);

        // The placeholder set holds one entry at (0, 0), so entryCount starts at 1 and the first
        // real data set gets index 1.
        val pair = pair()
        pair.first.addDataSet(pair.second)
        pair.first.setBarWidth(0.4f)
        bindingView.pingLc.data=pair.first

        bindingView.pingLc.setHighlightPerTapEnabled(false)
        bindingView.pingLc.setHighlightPerDragEnabled(false)
        bindingView.pingLc.setDragEnabled(true)
        bindingView.pingLc.setScaleEnabled(true)
        // A horizontal scale of 1.1 starts the chart slightly zoomed on X. Passing false to
        // refresh applies the matrix without invalidating.
        val matrix = Matrix()
       matrix.postScale(1.1f, 1.0f)
        bindingView.pingLc.viewPortHandler.refresh(matrix, bindingView.pingLc, false)

       // 调用以更新图表
        bindingView.pingLc.animateX(1000);


    }

    /**
     * Builds the initial BarData around a single grey placeholder entry and returns both, so the
     * caller can set the bar width.
     */
    private fun pair(): Pair<BarData, BarDataSet> {
        val redBarEntries = ArrayList<BarEntry>()
        val redDataSet = BarDataSet(
            redBarEntries,
            IKBaseApplication.context.getString(R.string.string_数据1)
        )
        redDataSet.addEntry(BarEntry(0f, 0f))
        val data = BarData(redDataSet)
        redDataSet.color= Color.parseColor("#ECECEC")
        // Values are not drawn, so the formatter below only takes effect if drawing is switched
        // on.
        redDataSet.setDrawValues(false)
        redDataSet.valueTextColor=Color.RED
        redDataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(
                value: Float,
                entry: Entry,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler
            ): String? {
                val yValue = entry.data as Float
                return String.format("%.1f%%", yValue)
            }
        }
        return Pair(data, redDataSet)
    }

    /**
     * Shows the average delay as a dashed blue line on the left axis. For 23.5 the label ends in
     * "23.5ms".
     */
    private fun addAverageLineToBarChart(averageDelay: Float) {
        val line = LimitLine(averageDelay,IKBaseApplication.context.getString(R.string.string_平均时延)+averageDelay + "ms")
        line.lineWidth = 2f
        line.lineColor = Color.parseColor("#2595FF")  // Set Averge Line color
        line.textColor= Color.parseColor("#2595FF")
        line.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        line.enableDashedLine(10f, 10f, 0f)

        val xAxis = bindingView.pingLc.xAxis
        val yAxisLeft = bindingView.pingLc.axisLeft
        // Clearing both axes first keeps exactly one average line on the chart across repeated
        // updates.
        xAxis.removeAllLimitLines()
        yAxisLeft.removeAllLimitLines()
       yAxisLeft.addLimitLine(line)
    }

    /**
     * The description gets empty text, so the chart draws no description label.
     */
    private fun setDesc() {
        val description = bindingView.pingLc.description
        val windowManager =
            getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val marginStart = screenWidth / 2
        description.setPosition(0f, 0f)
        description.text = ""
        description.textSize = 16f
        description.textColor = Color.BLACK
        bindingView.pingLc.description = description
    }

    override fun initData() {
        super.initData()
        if (viewModel.isEdit){
            // In edit mode the data only fills the binding, and no chart or ping is started.
            viewModel.pingData.observe(this){
                bindingView.data=it
            }
        }else{
            ip=getIntent().getStringExtra("data").toString()
            viewModel.pingData.observe(this){
                bindingView.data=it
                renewAAChartModel(it)
            }

            viewModel.isShop.observe(this){
                shop=it
            }

            // Called after the observers are registered, so the first emitted result already
            // reaches the chart.
            viewModel.startPing(ip)
        }
    }

    /**
     * Appends one data set with a single bar per result. Because every set holds one entry,
     * entryCount before the append equals the new set's index.
     */
    private fun renewAAChartModel(it: PingNetworkData) {


        addAverageLineToBarChart(it.averageDelayCount.toFloat())

        val redDataSet: BarDataSet = BarDataSet(
            ArrayList(),
            IKBaseApplication.context.getString(R.string.string_实时数据)
        )
        // X is the send count and Y is the measured delay.
        val entry = BarEntry(it.sendingCount.toFloat(), it.delayCount)
        redDataSet.addEntry(entry);
        // Trace: with only the placeholder, a delay of 30 beats maxCount 0 and becomes red at
        // index 1. Then 20 is the first minimum, turning green at index 2, with nothing to grey
        // out. Then 50 greys index 1 and is red at index 3.
        if (maxCount<it.delayCount) {
            if (bindingView.pingLc.data.entryCount>0) {
                val dataSetByIndex = bindingView.pingLc.data.getDataSetByIndex(maxIndex)
                (dataSetByIndex as BarDataSet).color=Color.parseColor("#ECECEC")
            }
            maxCount=it.delayCount
            maxIndex=bindingView.pingLc.data.entryCount;

            redDataSet.color=Color.parseColor("#E44954")
        }else if (minCount>it.delayCount){
            // The MAX_VALUE check skips recolouring on the first minimum, when minIndex does not
            // yet point at a real minimum bar.
            if (bindingView.pingLc.data.entryCount>0 && minCount<Float.MAX_VALUE) {
                val dataSetByIndex = bindingView.pingLc.data.getDataSetByIndex(minIndex)
                (dataSetByIndex as BarDataSet).color=Color.parseColor("#ECECEC")
            }
            minCount=it.delayCount
            minIndex=bindingView.pingLc.data.entryCount;

            redDataSet.color=Color.parseColor("#55C9A7")
        }else{
            redDataSet.color=Color.parseColor("#ECECEC")
        }
        redDataSet.setDrawValues(false)
        redDataSet.valueTextColor=Color.RED
        redDataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(
                value: Float,
                entry: Entry,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler
            ): String? {
                // 返回一个自定义格式的标签
                val yValue = entry.data as Float
                return String.format("%.1f%%", yValue)
            }
        }


        val xAxis = bindingView.pingLc.xAxis
        // Leaves one empty slot right of the newest bar; for send count 12 the axis ends at 13.
        xAxis.axisMaximum=it.sendingCount.toFloat()+1f
        // Passing true forces exactly eight evenly spaced labels, whatever the range.
        xAxis.setLabelCount(8, true)

        bindingView.pingLc.data.addDataSet(redDataSet)

        // The data and the chart both need notifying before the redraw picks up the new set.
        // Scrolling to entryCount keeps the newest bar in view.
        bindingView.pingLc.data!!.notifyDataChanged()
        bindingView.pingLc.notifyDataSetChanged()
        bindingView.pingLc.invalidate()
        bindingView.pingLc.moveViewToX(bindingView.pingLc.data.entryCount.toFloat());

    }



    /**
     * Only the left axis is shown, from 0 with four labels; it also carries the average line.
     */
    private fun setYAxis() {
        val rightAxis = bindingView.pingLc.axisRight
        rightAxis.isEnabled=false
        val axisLeft = bindingView.pingLc.axisLeft
        axisLeft.textSize=8f
        axisLeft.textColor=Color.parseColor("#999999")
        axisLeft.xOffset=5f
        axisLeft.enableGridDashedLine(6f, 8f, 5f)
        axisLeft.axisMinimum=0f
        axisLeft.labelCount=4
        axisLeft.isInverted=false
        axisLeft.setDrawLabels(true)
    }

    /**
     * The legend is disabled, so the layout settings below only matter if it is re-enabled.
     */
    private fun setLegend() {
        val legend = bindingView.pingLc.legend;
        legend.isEnabled = false;
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM;
        legend.horizontalAlignment =
            Legend.LegendHorizontalAlignment.LEFT;
        legend.setDrawInside(true);
        legend.textSize=14f
        legend.typeface=Typeface.DEFAULT_BOLD
        legend.xOffset=30f;
        legend.orientation=Legend.LegendOrientation.VERTICAL;
    }
    private fun setXAxis() {
        val xAxis = bindingView.pingLc.xAxis
        xAxis.position=XAxis.XAxisPosition.BOTTOM
        xAxis.textSize=8f
        xAxis.textColor=Color.parseColor("#999999")
        xAxis.typeface=Typeface.DEFAULT_BOLD
       // 隐藏X轴格线罩
        xAxis.setDrawGridLines(false);
        // A granularity below 1 allows labels between whole send counts when zoomed in.
        xAxis.granularity=0.6f;
        // 隐藏X轴初始位置空隙
        xAxis.axisMinimum=0f;
        xAxis.yOffset=6f
    }


    /**
     * Opens the history editor for ping records.
     */
    private fun onManagerClick(view:View){
        PingTracertHistoryEditWrapper().start(this,ToolConstant.TYPE_PING)
    }

    override fun onIKClick(v: View) {
        super.onIKClick(v)
        if (v.id== R.id.ping_tv_stop){
            // When shop is true this button stops pinging; otherwise it resumes with the same
            // target.
            if (shop){
                viewModel.stopPing()
                bindingView.pingImageSvg.pauseAnimation()
            }else{
                bindingView.pingImageSvg.resumeAnimation()
                viewModel.startPing(ip)
            }
        }else if (v.id== R.id.ping_tv_start){
            // This branch, on the start-id button, ends the session, which changes how
            // showPromptDialog treats back presses.
            viewModel.endPing()
            bindingView.pingImageSvg.resetAnimation()
        }else if (v.id== R.id.ping_tv_restart){
            bindingView.pingImageSvg.startAnimation()
            viewModel.restartPing(ip)
            // Resets the extreme trackers to their initial values. clearValues removes every data
            // set, the placeholder included, so the next bar gets index 0.
            maxIndex=0
            minIndex=0
            maxCount=0f
            minCount=Float.MAX_VALUE
            bindingView.pingLc.data.clearValues()
        }
    }
    /**
     * Stops pinging and releases the animation view when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopPing()
        bindingView.pingImageSvg.release()
    }

    override fun onPause() {
        super.onPause()
        // Pinging stops whenever the screen is left. It starts again only in onRestart, when the
        // activity comes back from being stopped, and only if it was running when left.
        resumeOnRestart = shop && viewModel.isEnd.value!=true && !viewModel.isEdit
        viewModel.stopPing()
        bindingView.pingImageSvg.pauseAnimation()
    }

    /**
     * Resumes with the same target and restarts the animation only when onPause recorded that
     * pinging was active.
     */
    override fun onRestart() {
        super.onRestart()
        if (resumeOnRestart) {
            bindingView.pingImageSvg.resumeAnimation()
            viewModel.startPing(ip)
        }
    }

    /**
     * Both back paths go through showPromptDialog, and returning true from onKeyDown consumes the
     * back key.
     */
    override fun onBackPressed() {
        showPromptDialog()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPromptDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Asks for confirmation only while the session is neither ended nor in edit mode. Confirming
     * calls super.onBackPressed, which skips this class's override.
     */
    private fun showPromptDialog() {
        if (viewModel.isEnd.value!=true&&!viewModel.isEdit){
            IKDialog.Builder(this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_未点击结束按钮不会保留测试记录_))
                .setOnConfirmListener { view, options ->
                    super.onBackPressed()
                }
                .show()
        }else{
            super.onBackPressed()
        }
    }

    public companion object{
        @JvmStatic
        public fun getStartIntent(context:Context, data:String, edit:Boolean):Intent{
            val intent =Intent(context,PingActivity::class.java)
            intent.putExtra("data",data)
            intent.putExtra("edit",edit)
            return intent
        }

    }
}
