/*
 * Shows three terminal panels for one router: a line chart of online terminals, a pie chart of app
 * usage by category, and a list of top apps. Each panel has its own segment control that picks a
 * date range. Picking a range shows that panel's loading view and asks RouterTerminalPresenter to
 * reload it, while setUpData fires all three loads with the default ranges. The presenter answers
 * through loadTerminalSuccess, loadAppDataSuccess and loadAppTopSuccess, or through onFailed,
 * which hides all three loading views. pieTotal is shared between setPieData and the pie value
 * formatter, which turns each slice into a percentage of it.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.AppTopBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.AppChartResult;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.weight.OnlineChartMark;
import com.obvadex.ecloud.weight.SegmentControlView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RouterTerminalFragment extends BaseFragment implements TerminalView{
    @BindView(R.id.online_line_chart)
    CombinedChart onlineLineChart;
    @BindView(R.id.online_scv)
    SegmentControlView onlineScv;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.pie_scv)
    SegmentControlView pieScv;
    @BindView(R.id.app_rlv)
    RecyclerView appRlv;
    @BindView(R.id.app_scv)
    SegmentControlView appScv;
    @BindView(R.id.online_chart_loading)
    View onlineChartLoading;
    @BindView(R.id.pie_chart_loading)
    View pieChartLoading;
    @BindView(R.id.app_rlv_loading)
    View appRlvLoading;
    @BindView(R.id.layout_pie_bottom)
    View layout_pie_bottom;
    @BindView(R.id.app_rlv_no_data)
    View app_rlv_no_data;
    @BindView(R.id.online_no_data)
    View online_no_data;
    @BindView(R.id.pie_no_data)
    View pie_no_data;
    /**
     * Attached in init and detached in onDestroy.
     */
    private RouterTerminalPresenter presenter;
    /**
     * Stays null when there are no arguments; the segment listeners and setUpData dereference it
     * without a check.
     */
    private RouteBean bean;

    /**
     * Default ranges used by the first load in setUpData. The segment listeners overwrite them,
     * and each later reload reads the current value.
     */
    private ChartActivity.Date onlineTerminalDate = ChartActivity.Date.DAY;
    private ChartActivity.Date appDate = ChartActivity.Date.MONTH;
    private ChartActivity.Date appRlvDate = ChartActivity.Date.MONTH;
    /**
     * Sum of the slice values actually added; the pie value formatter divides each slice by it.
     */
    private float pieTotal;
    private TerminalTop5Adapter adapter;

    /**
     * The bean is kept in the arguments Bundle, so it comes back through getArguments in init even
     * after the fragment is recreated.
     */
    public static RouterTerminalFragment newInstance(RouteBean routeBean) {
        RouterTerminalFragment fragment=new RouterTerminalFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("route_bean",routeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        presenter=new RouterTerminalPresenter();
        presenter.attachView(this);
        Bundle arguments = getArguments();
        if(arguments!=null)
            bean= (RouteBean) arguments.getSerializable("route_bean");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_terminal_rouuter;
    }

    @Override
    protected void setUpView() {
        onlineScv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                onlineScv.setFocusable(false);
                // Index 0, 1 and 2 map to DAY, WEEK and MONTH. Any other index keeps the previous
                // range but still reloads.
                switch (index){
                    case 0:
                        onlineTerminalDate = ChartActivity.Date.DAY;
                        break;
                    case 1:
                        onlineTerminalDate = ChartActivity.Date.WEEK;
                        break;
                    case 2:
                        onlineTerminalDate = ChartActivity.Date.MONTH;
                        break;
                }
                // Made visible before the request; loadTerminalSuccess or onFailed hides it again.
                onlineChartLoading.setVisibility(View.VISIBLE);
                presenter.loadMonitorSystem(bean.getGwid(),onlineTerminalDate);
            }
        });
        pieScv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                pieScv.setFocusable(false);
                // Index 0 maps to MONTH and index 1 to ALL. The list panel below uses the same
                // mapping.
                switch (index){
                    case 0:
                        appDate = ChartActivity.Date.MONTH;
                        break;
                    case 1:
                        appDate = ChartActivity.Date.ALL;
                        break;
                }
                pieChartLoading.setVisibility(View.VISIBLE);
                presenter.loadAppData(bean.getGwid(),appDate);
            }
        });
        appScv.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                appScv.setFocusable(false);
                switch (index){
                    case 0:
                        appRlvDate = ChartActivity.Date.MONTH;
                        break;
                    case 1:
                        appRlvDate = ChartActivity.Date.ALL;
                        break;
                }
                appRlvLoading.setVisibility(View.VISIBLE);
                presenter.loadAppItemData(bean.getGwid(),appRlvDate);
            }
        });
        // Created once here; loadAppTopSuccess replaces its data on every successful response.
        adapter=new TerminalTop5Adapter(getContext());
        appRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        appRlv.setAdapter(adapter);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {
        // Three independent requests. Each success callback hides only its own panel's loading
        // view.
        presenter.loadMonitorSystem(bean.getGwid(),onlineTerminalDate);
        presenter.loadAppData(bean.getGwid(),appDate);
        presenter.loadAppItemData(bean.getGwid(),appRlvDate);
    }

    @Override
    public void onFailed(String message) {
        // onFailed cannot tell which request failed, so it hides all three loading views. The
        // no-data views and segment controls keep their current state.
        onlineChartLoading.setVisibility(View.GONE);
        pieChartLoading.setVisibility(View.GONE);
        appRlvLoading.setVisibility(View.GONE);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化饼状图
     *
     * @param userLabel
     */
    private void initPieChart(AppChartResult.UserLabel userLabel) {
        pieChart.animateXY(500, 500);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setRotationEnabled(false);
        // 将各个分类的数据label 隐藏
        pieChart.setDrawEntryLabels(false);
        pieChart.getLegend().setEnabled(false);
        // Data is set after the chart is styled, and replaces any earlier pie data.
        setPieData(userLabel);

    }

    /**
     * 添加PieEntry 数据，并将颜色添加到集合当中
     */
    private void addData(List<PieEntry> list, List<Integer> data, float value, String color) {
        // Values of zero or less are skipped, so they get no slice and no colour. list and data
        // therefore always grow together, and colour i belongs to entry i.
        if (value > 0F) {
            // For example, movie 30, IM 10 and all others 0 give two entries, two colours and a
            // pieTotal of 40.
            pieTotal += value;
            list.add(new PieEntry(value));
            data.add(Color.parseColor(color));
        }
    }

    /**
     * 显示数据
     */
    private void setPieData(AppChartResult.UserLabel users) {
        // Reset so that a reload for a new range does not add onto the previous range's total.
        pieTotal = 0F;
        ArrayList<PieEntry> list = new ArrayList<>();
        ArrayList<Integer> data = new ArrayList<>();
        // Each category has a fixed colour, and the colours follow the category order below.
        addData(list, data, users.movie, "#00B6EE");
        addData(list, data, users.shopping, "#00D5A5");
        addData(list, data, users.IM, "#FFA134");
        addData(list, data, users.game, "#FF4A6F");
        addData(list, data, users.travel, "#9A60B4");
        addData(list, data, users.sport, "#ea7ccc");
        PieDataSet pieDataSet = new PieDataSet(list, "");
        pieDataSet.setColors(data);
        // 设置扇区之间的间隔
        pieDataSet.setSliceSpace(1f);
        pieDataSet.setValueTextColor(Color.WHITE);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        // Shows each slice as its share of pieTotal with two decimals. With a total of 40, a slice
        // of 30 shows as "75.00%".
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat df = new DecimalFormat("0.00");
                LogUtils.i("-----" + df.format((value / pieTotal) * 100F) + "%");
                return df.format((value / pieTotal) * 100F) + "%";
            }
        });
        pieData.setValueTextSize(12);
        pieChart.setData(pieData);
    }

    @Override
    public void loadTerminalSuccess(MonitorSystemResult.Data data) {
        onlineChartLoading.setVisibility(View.GONE);
        // With no data, the no-data view replaces the segment control. The chart's own visibility
        // is not changed on this path.
        if(data==null){
            online_no_data.setVisibility(View.VISIBLE);
            onlineScv.setVisibility(View.GONE);
            return;
        }
        onlineScv.setVisibility(View.VISIBLE);
        online_no_data.setVisibility(View.GONE);
        onlineLineChart.setVisibility(View.VISIBLE);
        Legend l = onlineLineChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setEnabled(false);
        CombinedData combinedData=new CombinedData();
        onlineLineChart.setNoDataText("暂无数据");
        if(data==null)
            return;
        LineData lineData=new LineData();
        List<Entry> lineEntries = new ArrayList<>();
        // Point i is placed at x = i + 0.5, so it sits in the middle of slot i. The axis below
        // runs from 0 to the timestamp count, so 24 points run from 0.5 to 23.5 on an axis from 0
        // to 24.
        for(int i=0;i<data.getOn_terminal().size();i++){
            // Each entry carries ChartType.ON_TERMINAL as its data.
            lineEntries.add(new Entry(i+0.5f,data.getOn_terminal().get(i), ChartActivity.ChartType.ON_TERMINAL));
        }
        LineDataSet lineDataSet=new LineDataSet(lineEntries,"在线终端趋势");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setCircleColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setDrawCircles(false);//折点处是否画小圆圈
        lineDataSet.setDrawValues(false); // 折点处是否显示数字
        lineDataSet.setLineWidth(2);//线宽
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); //平滑曲线
        lineDataSet.setValueTextColor(getResources().getColor(R.color.colorPrimary)); //设置数值文字的颜色
        lineData.addDataSet(lineDataSet);
        combinedData.setData(lineData);
        onlineLineChart.setData(combinedData);
        // The X axis and marker are set after setData, using the same timestamps and the range
        // that was selected for this load.
        setAxisXBottom(data.getTimestamp(),data.getOn_terminal(),onlineLineChart,onlineTerminalDate);
        onlineLineChart.getAxisRight().setDrawLabels(false);
        YAxis yAxis = onlineLineChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        // The Y axis always starts at 0, whatever the data.
        yAxis.setAxisMinimum(0f);
        onlineLineChart.getDescription().setEnabled(false);
        onlineLineChart.animateX(1000);
        // Zoom and double-tap zoom are turned off, so the chart always shows the full range.
        onlineLineChart.setScaleEnabled(false);
        onlineLineChart.setDoubleTapToZoomEnabled(false);

    }

    @Override
    public void loadAppDataSuccess(AppChartResult.UserLabel userLabel) {
        pieChartLoading.setVisibility(View.GONE);
        // Null or empty data hides the pie, its bottom layout and its segment control, and shows
        // the no-data view.
        if(userLabel==null||userLabel.isEmpty()) {
            pie_no_data.setVisibility(View.VISIBLE);
            layout_pie_bottom.setVisibility(View.GONE);
            pieScv.setVisibility(View.GONE);
        }
        else {
            pieScv.setVisibility(View.VISIBLE);
            pie_no_data.setVisibility(View.GONE);
            layout_pie_bottom.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.VISIBLE);
            initPieChart(userLabel);
        }
    }

    @Override
    public void loadAppTopSuccess(List<AppTopBean> list, int total, int max) {
        // On an empty list the adapter keeps whatever it showed before, and only the views switch
        // to no-data.
        if(list==null||list.isEmpty()) {
            appRlvLoading.setVisibility(View.GONE);
            app_rlv_no_data.setVisibility(View.VISIBLE);
            appScv.setVisibility(View.GONE);
        }
        else {
            appScv.setVisibility(View.VISIBLE);
            // total and max go to the adapter unchanged; notifyDataSetChanged then redraws the
            // rows.
            adapter.setData(list,total,max);
            adapter.notifyDataSetChanged();
            appRlvLoading.setVisibility(View.GONE);
            app_rlv_no_data.setVisibility(View.GONE);
            appRlv.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 底部X轴及纵向标注线
     */
    private void setAxisXBottom(List<String> timeList,List<Float> data, CombinedChart chart, ChartActivity.Date date) {
        // Both lists are string copies of timeList, one entry per timestamp. StringValueFormatter
        // receives both lists along with the date range.
        List<String> showLabelList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++)
            showLabelList.add(String.valueOf(timeList.get(i)));
        List<String> markLabelList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            markLabelList.add(String.valueOf(timeList.get(i)));
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.help_button_view));
        // With centred labels, each label sits between grid positions, which matches the points
        // placed at i + 0.5.
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(timeList.size() / 3, false);
        xAxis.setValueFormatter(new StringValueFormatter(showLabelList, markLabelList, date));
        xAxis.setAxisMinimum(0f);
        // A maximum equal to the timestamp count leaves room for the last slot, whose point is
        // drawn at size - 0.5.
        xAxis.setAxisMaximum(timeList.size());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        // MPAndroidChart clamps this count to the range 2 to 25.
        xAxis.setLabelCount(timeList.size());
        // The marker gets the raw values and timestamps, so it can show the matching point's text
        // when a point is touched.
        OnlineChartMark mv = new OnlineChartMark(getActivity(), data, timeList);
        mv.setChartView(chart);
        chart.setMarker(mv);
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy so no presenter callback reaches views that are being
        // destroyed.
        presenter.detachView();
        super.onDestroy();
    }
}
