/*
 * Draws one gateway's monitoring history as a line chart: either CPU and memory use, or the online
 * terminal count, depending on the Chart value in the start Intent. init reads the extras and
 * creates the presenter and the progress dialog. setUpView sets the titles and series labels and
 * wires the segment control: each tap sets dateType, shows the dialog and calls setUpData, which
 * asks the presenter for data. The presenter answers through loadMonitorSystem or onFailed. On
 * success, the response is kept in result and showDataOnChart rebuilds the data sets, axes and
 * marker from it, so every chart-building method depends on a response having arrived first.
 */
package com.obvadex.ecloud.view.network.route.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SegmentControlView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartActivity extends TitleActivity implements ChartView {

    @BindView(R.id.chart)
    CombinedChart dataChart;
    @BindView(R.id.scv)
    SegmentControlView segmentControlView;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.circle)
    View circle;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    /**
     * Time range sent with each request and handed to StringValueFormatter, where it decides label
     * spacing; it starts as HOUR in init and is changed only by the segment control.
     */
    private Date dateType;
    private CombinedData data;
    private ChartPresenter presenter;
    private String gwid;
    /**
     * Last successful response; the axis and data-set builders all read their lists from it.
     */
    private MonitorSystemResult result;
    private Chart chart;
    /**
     * Progress dialog shown on each segment change; success, failure and onDestroy each dismiss
     * it.
     */
    private AlertDialog dialog;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_chart;
    }

    @Override
    public void loadMonitorSystem(MonitorSystemResult result) {
        // The dialog and loading view close before drawing, so the screen is not left blocked; the
        // legend is turned off because textOne, textTwo and circle, set in setUpView, name the
        // series instead.
        dialog.dismiss();
        closeLoadingView();
        this.result = result;
        showDataOnChart();

        Legend legend = dataChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setEnabled(false);

    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }


    @Override
    public void onFailed(String message) {
        // Unlike the success path, the dismiss is guarded because the first load may fail without
        // the dialog ever having been shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        closeLoadingView();
        Alerter.createError(this).setText(message).show();
    }

    /**
     * The extra keys "chart" and "gwid" must match the ones init reads back; Chart is an enum and
     * so can travel as a Serializable extra.
     */
    public static Intent getStartIntent(Context context, String gwid, Chart chart) {
        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtra("chart", chart);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        // HOUR matches the segment selected by default in setUpView, so the first request and the
        // selected tab agree.
        dateType = Date.HOUR;
        presenter = new ChartPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        chart = (Chart) getIntent().getSerializableExtra("chart");
        dialog = CustomProgressDialog.createLoadingDialog(this);

    }

    @Override
    protected void setUpView() {

        // Any value other than PERFORMANCE_LOAD is treated as the online-terminal chart, which has
        // one series, so the second label row is hidden and the first takes the gray series
        // colour.
        if (chart == Chart.PERFORMANCE_LOAD) {
            getTitleView().setText("性能负载趋势");
            textOne.setText("CPU使用");
            textTwo.setText("内存使用");
        } else {
            getTitleView().setText("在线终端趋势");
            textOne.setText(getString(R.string.online_terminal));
            layoutTwo.setVisibility(View.GONE);
            circle.setBackgroundResource(R.drawable.circle_gary);
            textOne.setTextColor(getResources().getColor(R.color.line_gray));
        }
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int segmentIndex) {
                // Index 0 is hour, 1 is day and 2 is month; any other index leaves dateType
                // unchanged but still reloads.
                switch (segmentIndex) {
                    case 0:
                        dateType = Date.HOUR;
                        break;
                    case 1:
                        dateType = Date.DAY;
                        break;
                    case 2:
                        dateType = Date.MONTH;
                        break;
                }
                dialog.show();
                setUpData();
            }
        });
        segmentControlView.setTextColor(Color.parseColor("#00A8FF"), Color.WHITE);//设置文字颜色
        segmentControlView.setBackgroundColor(Color.WHITE, Color.parseColor("#00A8FF"));//设置背景颜色
        segmentControlView.setSelectedIndex(0);
    }

    @Override
    protected void setUpData() {

        presenter.loadMonitorSystem(gwid, dateType);
    }

    /**
     * A new CombinedData is built on every response. When getData() is null the chart is cleared
     * and shows the no-data text, and the axes and marker are left untouched.
     */
    private void showDataOnChart() {

        data = new CombinedData();

        dataChart.setNoDataText("暂无数据");
        if (result.getData() == null) {
            dataChart.clear();
            return;
        }
        LineData lineData = getLineData();

        data.setData(lineData);
        dataChart.setData(data);

        setAxisXBottom();
        setAxisYLeft();

        dataChart.getDescription().setEnabled(false);
        dataChart.animateX(1000);
        dataChart.setScaleEnabled(false);//设置不允许缩放
        dataChart.setDoubleTapToZoomEnabled(false);//防止双击放大
    }

    private void setAxisXBottom() {

        List<String> times = new ArrayList<>();

        // Entry i of times is the label for x slot i; StringValueFormatter looks labels up by that
        // index.
        for (int i = 0; i < result.getData().getTimestamp().size(); i++) {
            times.add(String.valueOf(result.getData().getTimestamp().get(i)));
        }
        XAxis xAxis = dataChart.getXAxis();//设置X轴数据
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴数据在底部显示
        xAxis.setGridColor(getResources().getColor(R.color.help_button_view));

        xAxis.setCenterAxisLabels(true);//设置标签居中
        xAxis.setLabelCount((result.getData().getTimestamp().size()) / 3, false);

        StringValueFormatter stringValueFormatter = new StringValueFormatter(times, dateType);
        xAxis.setValueFormatter(stringValueFormatter);
        // The x range runs from 0 to the number of timestamps, while points sit at i + 0.5, so
        // each point lies in the middle of its slot; with 24 timestamps the points run from 0.5 to
        // 23.5 inside a range of 0 to 24.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(result.getData().getTimestamp().size());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);


        xAxis.setGridColor(Color.TRANSPARENT);
        // One label per timestamp is requested; StringValueFormatter then blanks most of them
        // according to dateType.
        xAxis.setLabelCount(result.getData().getTimestamp().size());


        // The marker shares this formatter, so the date in the popup matches the axis label for
        // the same slot.
        ChartMarkView mv = new ChartMarkView(this, stringValueFormatter);
        mv.setChartView(dataChart); // For bounds control
        dataChart.setMarker(mv); // Set the marker to the chart

    }


    private void setAxisYLeft() {
        // Every data set depends on the left axis, so the right axis labels are hidden.
        dataChart.getAxisRight().setDrawLabels(false);
        YAxis yAxis = dataChart.getAxisLeft();

        yAxis.setDrawGridLines(true);//网格线
        yAxis.enableGridDashedLine(10f, 10f, 0f);//设置网格虚线
        yAxis.setDrawGridLines(false);

        // Usage and counts are never negative, so the Y axis is pinned at zero rather than fitted
        // to the data minimum.
        yAxis.setAxisMinimum(0f);

    }


    /**
     * PERFORMANCE_LOAD yields two sets (CPU, then memory); any other chart yields only the
     * online-terminal set.
     */
    public LineData getLineData() {
        LineData lineData = new LineData();
        if (chart == Chart.PERFORMANCE_LOAD) {
            LineDataSet cpuDataSet = getCPU();
            lineData.addDataSet(cpuDataSet);
            LineDataSet memoryDataSet = getMemoryData();
            lineData.addDataSet(memoryDataSet);
        } else {

            LineDataSet onlineDataSet = getOnlineData();
            lineData.addDataSet(onlineDataSet);
        }

        return lineData;
    }

    /**
     * Each entry carries ChartType.CPU as its data so that ChartMarkView can choose the popup
     * text; x is i + 0.5 to centre the point in slot i.
     */
    public LineDataSet getCPU() {
        List<Entry> memoryValues = new ArrayList<>();

        for (int i = 0; i < result.getData().getCpu().size(); i++) {
            // 设置每个表点的对应数据
            memoryValues.add(new Entry((float) i + 0.5f, (float) result.getData().getCpu().get(i), ChartType.CPU));
        }

        LineDataSet memoryDataSet = new LineDataSet(memoryValues, "CPU");
        memoryDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        memoryDataSet.setColor(getResources().getColor(R.color.line_red));
        memoryDataSet.setCircleColor(getResources().getColor(R.color.line_red));
        memoryDataSet.setDrawCircles(false);

        memoryDataSet.setDrawValues(false);

        memoryDataSet.setLineWidth(2f);


        memoryDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 贝塞尔曲线
        memoryDataSet.setValueTextColor(getResources().getColor(R.color.line_red));




        return memoryDataSet;
    }

    /**
     * Same layout as getCPU, built from getMemory_use() and tagged MEMORY, drawn in green.
     */
    public LineDataSet getMemoryData() {
        List<Entry> cpuValues = new ArrayList<>();
        for (int i = 0; i < result.getData().getMemory_use().size(); i++) {
            // 设置每个表点的对应数据
            cpuValues.add(new Entry((float) i + 0.5f, (float) result.getData().getMemory_use().get(i), ChartType.MEMORY));
        }


        LineDataSet CPUDataSet = new LineDataSet(cpuValues, "内存");
        CPUDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        //设置线条和圆点颜色
        CPUDataSet.setColor(getResources().getColor(R.color.line_green));
        CPUDataSet.setCircleColor(getResources().getColor(R.color.line_green));

        CPUDataSet.setLineWidth(2f);
        CPUDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 贝塞尔曲线


        CPUDataSet.setDrawCircles(false);
        CPUDataSet.setDrawValues(false);
        CPUDataSet.setValueTextColor(getResources().getColor(R.color.line_green));
        return CPUDataSet;
    }

    /**
     * Built from getOn_terminal() and tagged ON_TERMINAL, so the marker shows the value as a whole
     * number.
     */
    public LineDataSet getOnlineData() {
        List<Entry> cpuValues = new ArrayList<>();

        for (int i = 0; i < result.getData().getOn_terminal().size(); i++) {
            // 设置每个表点的对应数据
            cpuValues.add(new Entry((float) i + 0.5f, (float) result.getData().getOn_terminal().get(i), ChartType.ON_TERMINAL));
        }

        LineDataSet CPUDataSet = new LineDataSet(cpuValues, "在线终端");
        CPUDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置线条和圆点颜色
        CPUDataSet.setColor(getResources().getColor(R.color.line_gray));
        CPUDataSet.setCircleColor(getResources().getColor(R.color.line_gray));

        CPUDataSet.setLineWidth(2f);
        CPUDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 贝塞尔曲线

        CPUDataSet.setDrawCircles(false);
        CPUDataSet.setDrawValues(false);
        CPUDataSet.setValueTextColor(getResources().getColor(R.color.line_gray));
        return CPUDataSet;
    }

    @Override
    protected void onDestroy() {
        // The presenter supplies ChartView.NULL as its null object, so detaching here keeps late
        // network callbacks from reaching a destroyed activity.
        presenter.detachView();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each constant carries a lowercase type string, passed along with gwid in the request.
     */
    public enum Date {
        HOUR("hour"), WEEK("week"), DAY("day"), MONTH("month"), ALL("all"), STAR("star"), ONLINE("online");

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        Date(String type) {
            this.type = type;
        }
    }

    public enum Chart {
        PERFORMANCE_LOAD, ONLINE_TERMINAL
    }

    /**
     * Stored as the data of each chart Entry; ChartMarkView switches on it to pick the popup
     * format.
     */
    public enum ChartType {
        CPU, MEMORY, ON_TERMINAL, MAX_UPLOAD, MAX_DOWNLOAD, ONLINE, STAR, SSSL, G2_4, G5
    }


}
