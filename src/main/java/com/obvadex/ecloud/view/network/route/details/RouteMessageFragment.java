/*
 * Shows three charts for one router: peak upload and download speed, CPU and memory use, and alarm
 * counts. init reads the RouteBean from the arguments and attaches a DetailsPresenter. setUpData
 * then requests all three series. Each segment control stores a new period and requests that chart
 * again. The presenter answers through the DetailsView callbacks, which hide the loading view and
 * either show a no-data view or draw the chart. The period fields are shared between the listeners
 * and the drawing code, and init must run before any load, because every request reads bean and
 * presenter.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.weight.MemoryChartMark;
import com.obvadex.ecloud.weight.SegmentControlView;
import com.obvadex.ecloud.weight.SpeedChartMark;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DetailsView for DetailsPresenter, so results come back through the load…Success and
 * onFailed callbacks rather than as return values.
 */
public class RouteMessageFragment extends BaseFragment implements DetailsView{
    @BindView(R.id.fragment_router)
    View fragmentRouter;
    @BindView(R.id.speed_line_chart)
    CombinedChart speedLineChart;
    @BindView(R.id.speed_chart_loading)
    View speedChartLoading; @BindView(R.id.speed_scv) SegmentControlView speedScv;

    @BindView(R.id.perf_line_chart)
    CombinedChart perfLineChart;
    @BindView(R.id.perf_chart_loading)
    View perfChartLoading;@BindView(R.id.perf_scv) SegmentControlView perfScv;

    @BindView(R.id.alarm_chart)
    BarChart alarmChart;
    @BindView(R.id.alarm_scv)SegmentControlView alarmScv;
    @BindView(R.id.alarm_chart_loading)
    View alarmChartLoading;
    @BindView(R.id.alarm_no_data) View alarmNoData;
    @BindView(R.id.layout_router_bottom) View layout_router_bottom;
    @BindView(R.id.layout_perf_bottom) View layout_perf_bottom;
    @BindView(R.id.layout_alarm_bottom) View layout_alarm_bottom;
    @BindView(R.id.speed_no_data) View speed_no_data;@BindView(R.id.perf_no_data) View perf_no_data;

    /**
     * Created and attached in init, then detached in onDestroy, so it is only usable between those
     * two calls.
     */
    private DetailsPresenter presenter;

    /**
     * All three periods start at DAY. The listeners update them before reloading, and
     * showDataOnChart and the alarm label formatter read them when results arrive, so a chart is
     * drawn with the currently selected period.
     */
    private ChartActivity.Date speedDateType=ChartActivity.Date.DAY;
    private ChartActivity.Date perfDateType=ChartActivity.Date.DAY;
    private ChartActivity.Date alarmDateType=ChartActivity.Date.DAY;
    /**
     * Stays null when the fragment has no arguments; every load then fails at bean.getGwid().
     */
    private RouteBean bean;

    /**
     * Stores the bean under "route_bean", the same key init reads back, so the two keys must stay
     * in step; RouteBean has to be Serializable for putSerializable.
     */
    public static RouteMessageFragment newInstance(RouteBean bean){
        RouteMessageFragment fragment=new RouteMessageFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("route_bean",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_message_route;
    }

    @Override
    protected void init() {
        presenter=new DetailsPresenter();
        presenter.attachView(this);
        Bundle bundle=getArguments();
        if(bundle!=null){
            bean= (RouteBean) bundle.getSerializable("route_bean");
        }
    }

    @Override
    protected void setUpView() {
        initRouteFragment();
    }

    /**
     * Wires the three segment controls; only the listeners are set here, and the first data load
     * happens in setUpData.
     */
    private void initRouteFragment() {
        fragmentRouter.setVisibility(View.VISIBLE);
        speedScv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(final int position) {
                speedScv.setFocusable(false);
                // Positions 0, 1 and 2 map to DAY, WEEK and MONTH; any other position keeps the
                // previous period but still triggers a reload.
                switch (position){
                    case 0:
                        speedDateType=ChartActivity.Date.DAY;
                        break;
                    case 1:
                        speedDateType=ChartActivity.Date.WEEK;
                        break;
                    case 2:
                        speedDateType=ChartActivity.Date.MONTH;
                        break;
                }
                // The overlay is shown before the request so it covers the chart until
                // loadSpeedChartDataSuccess hides it.
                speedChartLoading.setVisibility(View.VISIBLE);
                loadChartData(speedDateType, RouterMessageActivityNew.ChartType.SPEED);
            }
        });

        perfScv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {

            @Override
            public void onSegmentChanged(final int position) {
                // Disables the control while the request runs; loadPerfChartDataSuccess or
                // onFailed turns it back on, which stops the user from stacking requests.
                perfScv.setEnabled(false);

                switch (position){
                    case 0:
                        perfDateType=ChartActivity.Date.DAY;
                        break;
                    case 1:
                        perfDateType=ChartActivity.Date.WEEK;
                        break;
                    case 2:
                        perfDateType=ChartActivity.Date.MONTH;
                        break;
                }
                perfChartLoading.setVisibility(View.VISIBLE);
                loadChartData(perfDateType, RouterMessageActivityNew.ChartType.PERF);
            }
        });

        alarmScv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(final int position) {
                alarmScv.setEnabled(false);
                alarmChartLoading.setVisibility(View.VISIBLE);
                // Only position 1 selects WEEK; position 0, and also position 2, falls back to
                // DAY, so the alarm chart has no MONTH view.
                alarmDateType=position==1? ChartActivity.Date.WEEK:ChartActivity.Date.DAY;
                presenter.loadAlarmData(bean.getGwid(),alarmDateType);
            }
        });

    }


    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        initRouterData();
    }

    /**
     * Fires three independent requests whose answers may arrive in any order. The alarm request
     * passes DAY directly, which matches alarmDateType's starting value.
     */
    private void initRouterData() {
        loadChartData(speedDateType, RouterMessageActivityNew.ChartType.SPEED);
        loadChartData(perfDateType, RouterMessageActivityNew.ChartType.PERF);
        presenter.loadAlarmData(bean.getGwid(), ChartActivity.Date.DAY);
    }

    /**
     * Speed and performance both go through loadMonitorSystem and differ only by the type
     * argument.
     */
    private void loadChartData(ChartActivity.Date date,RouterMessageActivityNew.ChartType type) {
        presenter.loadMonitorSystem(bean.getGwid(),date,type);
    }
    /**
     * Rebuilds the bar chart each time: styling, a label formatter, a marker, then one bar per
     * AlarmChartBean at x = index. Zoom is off while dragging stays on, so a long series is
     * scrolled rather than scaled.
     */
    private void showAlarmChart(final List<AlarmChartBean> data){
        alarmChart.animateY(300);
        alarmChart.setDrawGridBackground(false);
        alarmChart.setDrawBarShadow(false);
        alarmChart.setBorderColor(Color.parseColor("#ff0000"));
        alarmChart.setTouchEnabled(true);
        alarmChart.setDragEnabled(true);
        alarmChart.setScaleEnabled(false);
        alarmChart.setScaleXEnabled(false);
        alarmChart.setScaleYEnabled(false);
        alarmChart.setPinchZoom(false);
        alarmChart.setDoubleTapToZoomEnabled(false);
        alarmChart.setDragDecelerationEnabled(true);
        alarmChart.getAxisRight().setEnabled(false);
        alarmChart.setDrawBorders(false);
        alarmChart.getDescription().setEnabled(false);
        Legend legend=alarmChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        YAxis leftAxis = alarmChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);

        //设置X轴
        XAxis xAxis = alarmChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps the axis values on whole numbers, so the formatter's int cast lands
        // on real list indices.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float value is truncated to an index into data. For WEEK every bar shows its
                // time; otherwise only indices 0, 4, 8 and so on are labelled and 1 to 3 stay
                // blank, which thins out the longer DAY series.
                int position= (int) value;
                if(alarmDateType== ChartActivity.Date.WEEK||position%4==0){
                    return data.get(position).time;
                }else{
                    return "";
                }
            }
        });
        // The marker gets the same list, so tapping bar i can show data.get(i).
        AlarmChartMarkView markView=new AlarmChartMarkView(getContext(),data);
        markView.setChartView(alarmChart);
        alarmChart.setMarker(markView);
        List<BarEntry> entries = new ArrayList<>();
        for (int i=0;i<data.size();i++){
                // x is the list index and y is the count; the ONLINE chart type rides along as the
                // entry's data object.
                entries.add(new BarEntry(i, data.get(i).data, ChartActivity.ChartType.ONLINE));
        }
        BarDataSet set = new BarDataSet(entries, "");
        // The three colours repeat in order across the bars: bars 0, 3 and 6 share the first
        // colour, and bars 1, 4 and 7 share the second.
        set.setColors(Color.parseColor("#00D5A5"),Color.parseColor("#FFA134"),Color.parseColor("#FF4A6F"));
        set.setDrawValues(false);
        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(set);
        BarData barData = new BarData(sets);
        // A width of 0.6 of one x unit leaves a gap of 0.4 between neighbouring bars.
        barData.setBarWidth(0.6f);
        alarmChart.setData(barData);
        legend=alarmChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setEnabled(false);

    }

    // 显示设备终端折线图
    private void showDataOnChart(ChartActivity.Date date, CombinedChart combinedChart, RouterMessageActivityNew.ChartType type,MonitorSystemResult.Data data) {
        // The legend and the no-data text are set before the null check, so even an empty answer
        // leaves the chart configured.
        Legend mLegend = combinedChart.getLegend();
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setEnabled(false);
        CombinedData combinedData = new CombinedData();
        combinedChart.setNoDataText("暂无数据");


        // Returns without calling setData, so the chart keeps whatever it showed before.
        if (data==null){
            return;
        }
        LineData lineData = getLineData(data, type);

        combinedData.setData(lineData);
        combinedChart.setData(combinedData);
        // Both axes are set after setData, because the x axis range and the marker depend on the
        // list sizes in data.
        setAxisXBottom(data.getTimestamp(), type, combinedChart, date,data);
        setAxisYLeft(combinedChart, type);
        // 将canvas所绘制的图表的描述隐藏
        combinedChart.getDescription().setEnabled(false);
        // 设置动画时长
        combinedChart.animateX(1000);
        //禁止缩放
        combinedChart.setScaleEnabled(false);
        combinedChart.setDoubleTapToZoomEnabled(false);


    }

    /**
     * Builds two line sets for the given chart type, both on the left axis: the upload and
     * download peaks for SPEED, and CPU and memory for PERF. Any other type returns an empty
     * LineData.
     */
    public LineData getLineData(MonitorSystemResult.Data data, RouterMessageActivityNew.ChartType type) {
        LineData d = new LineData();
        switch (type) {
            case SPEED:
                d.addDataSet(getData(data.getMax_upload(), ChartActivity.ChartType.SSSL, "上行最大速率", getResources().getColor(R.color.line_red)));
                d.addDataSet(getData(data.getMax_download(), ChartActivity.ChartType.SSSL, "下行最大速率", getResources().getColor(R.color.line_green)));
                break;
            case PERF:
                d.addDataSet(getData(data.getCpu(), ChartActivity.ChartType.CPU, "CPU", getResources().getColor(R.color.colorPrimary)));
                d.addDataSet(getData(data.getMemory_use(), ChartActivity.ChartType.MEMORY, "内存", getResources().getColor(R.color.line_green)));
                break;
        }
        return d;
    }

    /**
     * Points go at x = i + 0.5 so each value sits in the middle of slot i. With 24 values the
     * points run from 0.5 to 23.5, inside the axis range of 0 to 24 that setAxisXBottom sets. A
     * null list throws at datas.size().
     */
    public LineDataSet getData(List<Float> datas, ChartActivity.ChartType chartType, String label, int color) {
        List<Entry> lineEntries = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            Entry lineEntry = new Entry(i + 0.5f, datas.get(i), chartType);
            lineEntries.add(lineEntry);
        }

        LineDataSet lineDataSet = new LineDataSet(lineEntries, label);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(2f);
        // Cubic Bézier mode draws a smoothed curve through the points, with no circles or value
        // text.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueTextColor(color);

        return lineDataSet;
    }

    /**
     * The right axis keeps its line but loses its labels. Only SPEED gets a custom left formatter;
     * PERF keeps the default numeric labels.
     */
    private void setAxisYLeft(CombinedChart combinedChart, final RouterMessageActivityNew.ChartType type) {
        //设置右侧Y轴不显示标签
        combinedChart.getAxisRight().setDrawLabels(false);
        YAxis yAxis = combinedChart.getAxisLeft();

        //设置具体内容
        if (type == RouterMessageActivityNew.ChartType.SPEED) {
            yAxis.setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The value is truncated to a long before conversion, and the label is the
                    // first two elements of the returned array joined together with no separator.
                    String[] speed = CommentUtils.getRouteSpeed((long)value);
                    return speed[0]+speed[1];
                }
            });
        }
        yAxis.setDrawGridLines(false);
        //设置Y轴上的最小值
        yAxis.setAxisMinimum(0);
    }


    /**
     * Labels come from the timestamp list passed in, copied as strings into StringValueFormatter
     * together with the period. Centred labels match the half-unit offset that getData gives the
     * points.
     */
    private void setAxisXBottom(List<String> xList, RouterMessageActivityNew.ChartType type, CombinedChart combinedChart, ChartActivity.Date date,MonitorSystemResult.Data data) {
        List<String> weekDate = new ArrayList<>();
        for (int i = 0; i < xList.size(); i++) {
            weekDate.add(String.valueOf(xList.get(i)));
        }
        XAxis xAxis = combinedChart.getXAxis();
        //设置对应显示内容的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置网格线颜色
        xAxis.setGridColor(getResources().getColor(R.color.help_button_view));
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(xList.size() / 3, false);
        xAxis.setValueFormatter(new StringValueFormatter(weekDate,date));
        xAxis.setAxisMinimum(0);
        // The maximum equals the number of timestamps, so n slots fill the range from 0 to n.
        xAxis.setAxisMaximum(xList.size());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        //setGridColor为0代表不显示网格线
        xAxis.setGridColor(0);
        xAxis.setLabelCount(xList.size());
        // SPEED gets a marker over the upload and download lists, while every other type, PERF
        // included, gets the CPU and memory marker. The same xList is passed so the marker and the
        // axis index the same timestamps.
        if (type == RouterMessageActivityNew.ChartType.SPEED) {
            SpeedChartMark speedChartMark=new SpeedChartMark(getContext(),data.getMax_upload(),data.getMax_download(),xList);
            speedChartMark.setChartView(combinedChart);
            combinedChart.setMarker(speedChartMark);
        }else{
            MemoryChartMark memoryChartMark=new MemoryChartMark(getContext(),data.getCpu(),data.getMemory_use(),xList);
            memoryChartMark.setChartView(combinedChart);
            combinedChart.setMarker(memoryChartMark);
        }
    }


    /**
     * Always hides the loading overlay first. With null data it hides the segment control and the
     * bottom layout and shows the no-data view; otherwise it reveals the chart and draws it with
     * the current speedDateType.
     */
    @Override
    public void loadSpeedChartDataSuccess(MonitorSystemResult.Data data) {
        speedChartLoading.setVisibility(View.GONE);
        if (data==null){
            speedScv.setVisibility(View.GONE);
            layout_router_bottom.setVisibility(View.GONE);
            speed_no_data.setVisibility(View.VISIBLE);
            return;
        }
        speedScv.setVisibility(View.VISIBLE);
        speedLineChart.setVisibility(View.VISIBLE);
        showDataOnChart(speedDateType, speedLineChart, RouterMessageActivityNew.ChartType.SPEED,data);
    }

    @Override
    public void loadPerfChartDataSuccess(MonitorSystemResult.Data data) {
        perfChartLoading.setVisibility(View.GONE);
        // Re-enabled before the null check, so the control is usable again whether or not data
        // came back.
        perfScv.setEnabled(true);
        if (data==null){
            perfScv.setVisibility(View.GONE);
            layout_perf_bottom.setVisibility(View.GONE);
            perf_no_data.setVisibility(View.VISIBLE);
            return;
        }
        perfScv.setVisibility(View.VISIBLE);
        perfLineChart.setVisibility(View.VISIBLE);
        showDataOnChart(perfDateType, perfLineChart, RouterMessageActivityNew.ChartType.PERF,data);
    }

    @Override
    public void loadAlarmDataSuccess(int status, List<AlarmChartBean> data) {
        alarmChartLoading.setVisibility(View.GONE);
        alarmScv.setEnabled(true);
        // Any status other than 1 is treated as "no data". The list itself is only used when the
        // status is 1, and it is passed on without a null or empty check.
        if (status!=1){
            alarmNoData.setVisibility(View.VISIBLE);
            alarmScv.setVisibility(View.GONE);
            layout_alarm_bottom.setVisibility(View.GONE);
            return;
        }
        alarmScv.setVisibility(View.VISIBLE);
        alarmChart.setVisibility(View.VISIBLE);
        showAlarmChart(data);
    }

    @Override
    public void loadMonitorSystem(MonitorSystemResult data) {

    }

    @Override
    public void onLoadDetails(DetailsBean bean, List<WanListBean> beans, int iptv) {

    }

    /**
     * Re-enables the performance and alarm controls so a failed request does not leave them stuck;
     * loading overlays and visibility are left unchanged.
     */
    @Override
    public void onFailed(String message) {
        perfScv.setEnabled(true);
        alarmScv.setEnabled(true);

    }

    @Override
    public void onEditSuccess() {

    }

    @Override
    public void onDestroy() {
        // The view is detached before super.onDestroy so that later presenter callbacks no longer
        // reach this fragment.
        presenter.detachView();
        super.onDestroy();
    }
}
