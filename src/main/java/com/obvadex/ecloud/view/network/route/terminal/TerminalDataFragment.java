/*
 * Shows one terminal's traffic and online-time data in three views: a ring chart with a ranked
 * per-protocol traffic list, a bar chart of online time, and a scrolling line chart of live upload
 * and download speed. init reads the terminal and router beans and attaches the presenter,
 * setUpView wires the tag labels, chart and click listeners, and setUpData issues the two requests
 * whose results arrive through the view callbacks. Toggling traffic direction recomputes from the
 * cached protocol list, while toggling day/week requests online time again. Each setTerminalBean
 * call appends one sample, growing countList, downloadList, uploadList and both line data sets in
 * step.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.OnlineTimeBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.ChartMarkView;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.view.network.route.system_backup.TotalFlowDetailAdapter;
import com.obvadex.ecloud.weight.AnnularChartView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @function: 终端管理-详情-数据
 */
public class TerminalDataFragment extends BaseFragment implements TotalFlowDetailView, View.OnClickListener {

    @BindView(R.id.flow_change)
    View flowChange;


    @BindView(R.id.layout_open_log)
    View layout_open_log;
    @BindView(R.id.open_log)
    View open_log;

    @BindView(R.id.flow_change_text)
    TextView flowChangeText;

    /**
     * Only the value 1 means upload; changeFlow and FlowComparator treat any other value as
     * download, and onClick flips it between 0 and 1.
     */
    private int flowType = 0;//0:下载流量 1：上传流量

    @BindView(R.id.layout_flow)
    LinearLayout layoutFlow;
    @BindView(R.id.pie_chart)
    AnnularChartView pieChart;
    @BindView(R.id.total_flow)
    TextView totalFlow;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.no_data_flow)
    View noDataFlow;

    @BindView(R.id.loading_flow)
    View loadingFlow;

    private TotalFlowDetailAdapter adapter;

    //请求接口需要使用
    private TerminalBean bean;
    private RouteBean routeBean;

    //在线时长
    @BindView(R.id.online_time_change)
    View online_time_change;
    @BindView(R.id.online_time_text)
    TextView online_time_text;
    @BindView(R.id.layout_online)
    View layout_online;
    @BindView(R.id.online_content)
    View onlineContent;

    @BindView(R.id.lineChart)
    LineChart lineChart;
    private LineDataSet uploadLineSet;
    private LineDataSet downloadLineSet;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;

    /**
     * One time label per addEntry call, indexed by the x value of the matching line entries; the
     * x-axis formatter and the line chart marker both read it.
     */
    final ArrayList<String> countList = new ArrayList<>();
    /**
     * Raw speeds in the same order as the line entries, handed to the line chart marker so it can
     * show the exact values for a point.
     */
    private List<Long> downloadList = new ArrayList<>();
    private List<Long> uploadList = new ArrayList<>();
    private LineData lineData;

    @BindView(R.id.no_data_online)
    View noDataOnline;

    @BindView(R.id.loading_online)
    View loadingOnline;

    @BindView(R.id.online_tag1)
    TextView online_tag1;
    @BindView(R.id.online_tag2)
    TextView online_tag2;
    @BindView(R.id.online_tag3)
    TextView online_tag3;
    @BindView(R.id.online_tag4)
    TextView online_tag4;

    /**
     * Filled in setUpView before any data arrives; initLineChart writes the four scale labels into
     * it from top to bottom.
     */
    private TextView[] onlineTags;

    /**
     * onClick switches between the two values and requests the data again with the new one.
     */
    private String onlineType = "day";//在线时长类型(“day”按天/”week”按周)
    private TotalFlowDetailPresenter presenter;

    private LoadingDialog dialog;

    /**
     * The bundle keys must match the ones init reads back; both beans travel as Serializable.
     */
    public static TerminalDataFragment newInstance(TerminalBean bean, RouteBean routeBean) {

        Bundle args = new Bundle();
        args.putSerializable("terminal", bean);
        args.putSerializable("route_bean", routeBean);
        TerminalDataFragment fragment = new TerminalDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If no arguments were set, bean and routeBean stay null, and setUpData and the online-time
     * toggle would then fail when they read the gateway id, MAC and IP.
     */
    @Override
    protected void init() {
        dialog = new LoadingDialog(getContext());
        presenter = new TotalFlowDetailPresenter();
        presenter.attachView(this);
        Bundle args = getArguments();

        if (args != null) {
            bean = (TerminalBean) args.getSerializable("terminal");
            routeBean = (RouteBean) args.getSerializable("route_bean");
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_terminal_data;
    }

    /**
     * onlineTags must be populated here, because the online-time callback writes scale labels
     * through it; initChart also has to run before any addEntry call.
     */
    @Override
    protected void setUpView() {
        onlineTags = new TextView[4];
        onlineTags[0] = online_tag1;
        onlineTags[1] = online_tag2;
        onlineTags[2] = online_tag3;
        onlineTags[3] = online_tag4;
        initChart();

        open_log.setOnClickListener(this);
        flowChange.setOnClickListener(this);
        online_time_change.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // The two requests are independent; each success callback hides only its own loading view.
        presenter.loadProtocolList(routeBean.getGwid(), bean.getIp_addr());
        presenter.loadTerminalOnlineTime(routeBean.getGwid(), bean.getMac(), onlineType);
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * The upload and download values are plotted as the current speed sample; note that addEntry
     * takes download first.
     */
    public void setTerminalBean(TerminalBean bean) {
        long uploadSpeed = bean.getUpload();
        long downloadSpeed = bean.getDownload();
        addEntry(downloadSpeed, uploadSpeed);
    }

    /**
     * The empty LineData set here is later replaced by initLineDataSet, which puts the two real
     * data sets on the chart; the axes are set up first.
     */
    private void initChart() {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        lineChart.setData(data);

        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setScaleEnabled(false);

        initXAxis();
        initLineDataSet();
    }

    /**
     * Configures the bar chart, not the line chart: it picks a y scale from the largest time value
     * and labels the four tags to match. Times are compared against seconds-based limits, e.g. a
     * maximum of 5000 is at least 3600 but below 7200, so the 2-hour scale with max 7200 is used;
     * a maximum of 9000 picks the 4-hour scale with max 14400.
     */
    private void initLineChart(List<OnlineTimeBean> onlineTimeList) {
        long maxTime = 0;
        for (int i = 0; i < onlineTimeList.size(); i++) {
            if (maxTime < onlineTimeList.get(i).time)
                maxTime = onlineTimeList.get(i).time;
        }
        float max;

        ArrayList<String> valueList = new ArrayList<>();
        if (maxTime >= 2 * 60 * 60) {
            valueList.add("4小时");
            valueList.add("3小时");
            valueList.add("2小时");
            valueList.add("1小时");
            max = 4 * 60 * 60;
        } else if (maxTime >= 60 * 60) {
            valueList.add("2小时");
            valueList.add("1.5小时");
            valueList.add("1小时");
            valueList.add("0.5小时");
            max = 2 * 60 * 60;
        } else {
            valueList.add("60分钟");
            valueList.add("45分钟");
            valueList.add("30分钟");
            valueList.add("15分钟");
            max = 60 * 60;
        }
        // valueList always holds exactly four labels, in descending order, so tag 1 gets the top
        // of the scale.
        for (int i = 0; i < onlineTags.length; i++) {
            onlineTags[i].setText(valueList.get(i));
        }
        mBarChart.animateY(300);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setBorderColor(Color.parseColor("#ff0000"));
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDragDecelerationEnabled(true);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.setDrawBorders(false);
        mBarChart.getDescription().setEnabled(false);
        Legend legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        // y轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        // The fixed maximum keeps the bars in proportion to the printed tag labels rather than to
        // the data's own peak.
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        // x轴
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        // Each bar sits at x equal to its list index, so the index maps straight back to the
        // bean's value label; positions outside the list get no label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index < 0) return "";
                if (index >= onlineTimeList.size())
                    return "";
                else
                    return onlineTimeList.get(index).value;
            }
        });
        // times and dataValues are parallel, index-aligned lists that give the marker both the
        // height and the label of the touched bar.
        List<String> times = new ArrayList<>();
        for (int i = 0; i < onlineTimeList.size(); i++) {
            times.add(String.valueOf(onlineTimeList.get(i).time));
        }
        List<String> dataValues = new ArrayList<>();
        for (int i = 0; i < onlineTimeList.size(); i++) {
            dataValues.add(String.valueOf(onlineTimeList.get(i).value));
        }
        StringValueFormatter formatter = new StringValueFormatter(times, dataValues, ChartActivity.Date.ONLINE);
        ChartMarkView mv = new ChartMarkView(getContext(), formatter);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
    }

    /**
     * Replaces any previous bar data on each call; a bar width of 0.6 leaves gaps between bars
     * spaced one x unit apart.
     */
    public void showBarChart(List<BarEntry> entries) {
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(Color.parseColor("#00A7FF"));
        dataSet.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.6f);
        mBarChart.setData(data);
    }


    /**
     * The x-axis minimum is fixed at 0 and the maximum set very high so the axis is not clipped to
     * current data; together with the visible-range limit of 12, the chart shows a sliding window
     * that addEntry moves.
     */
    private void initXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6, true);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(Integer.MAX_VALUE);
        lineChart.setVisibleXRangeMaximum(12);

        // x values are entry indices, so each label is the capture time stored in countList at
        // that index; positions past the end stay blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= countList.size())
                    return "";
                else
                    return countList.get(index);
            }
        });

        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();

        axisLeft.setDrawAxisLine(false);
        axisLeft.setLabelCount(6);
        axisLeft.setAxisMinimum(0);
        // Negative y values are shown as 0, and the others are scaled to a unit, e.g. 1536 becomes
        // "1.5KB/s".
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long speed = (long) value;
                if (speed <= 0) {
                    speed = 0;
                }
                String[] strings = getRouteSpeed(speed);
                return strings[0] + strings[1];
            }
        });
        axisRight.setEnabled(false);

        StringValueFormatter formatter = new StringValueFormatter(countList, ChartActivity.Date.ONLINE);
        ChartMarkView mv = new ChartMarkView(getContext(), downloadList, uploadList, formatter);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
    }

    /**
     * Picks the largest binary unit the value reaches and returns the number and unit separately.
     * For 1536: 1536 >= 1024, 1536 / 1024 = 1.5, giving {"1.5", "KB/s"}; values below 1024 keep
     * the plain integer, e.g. 500 gives {"500", "B/s"}.
     */
    public static String[] getRouteSpeed(long length) {
        String[] strings = new String[2];
        double d = (double) length;
        if (d >= 1073741824) {
            strings[0] = formatSpeedValue(d / (double) 1073741824);
            strings[1] = "GB/s";
        } else if (d >= 1048576) {
            strings[0] = formatSpeedValue(d / (double) 1048576);
            strings[1] = "MB/s";
        } else if (d >= 1024) {
            strings[0] = formatSpeedValue(d / (double) 1024);
            strings[1] = "KB/s";
        } else {
            strings[0] = String.valueOf(length);
            strings[1] = "B/s";
        }
        return strings;
    }


    /**
     * Rounds half-up to one decimal, working on the exact binary value of the double. A result of
     * seven or more characters, e.g. "12345.6", loses its decimal by truncation and becomes
     * "12345"; shorter results such as "1.5" are returned as they are.
     */
    public static String formatSpeedValue(double d) {
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        String num = bigDecimal.toString();
        if (num.length() >= 7) {
            return String.valueOf((long) Float.parseFloat(num));
        } else {
            return num;
        }
    }

    /**
     * Download is added first, so it is data set 0 and upload is data set 1; the lineData field
     * keeps this object so addEntry can notify it after appending.
     */
    private void initLineDataSet() {
        uploadLineSet = new LineDataSet(null, "");
        uploadLineSet.setLineWidth(3f);
        uploadLineSet.setValueTextColor(Color.WHITE);
        uploadLineSet.setColor(getResources().getColor(R.color.line_red));
        uploadLineSet.setDrawCircles(true);
        uploadLineSet.setCircleColor(getResources().getColor(R.color.line_red));
        uploadLineSet.setCircleHoleColor(Color.WHITE);
        uploadLineSet.setDrawCircleHole(true);
        uploadLineSet.setCircleRadius(4f);
        uploadLineSet.setDrawValues(false);

        downloadLineSet = new LineDataSet(null, "");
        downloadLineSet.setLineWidth(3f);
        downloadLineSet.setValueTextColor(Color.WHITE);
        downloadLineSet.setColor(getResources().getColor(R.color.line_green));
        downloadLineSet.setDrawCircles(true);
        downloadLineSet.setCircleColor(getResources().getColor(R.color.line_green));
        downloadLineSet.setCircleHoleColor(Color.WHITE);
        downloadLineSet.setDrawCircleHole(true);
        downloadLineSet.setCircleRadius(4f);
        downloadLineSet.setDrawValues(false);

        lineData = new LineData();
        lineData.addDataSet(downloadLineSet);
        lineData.addDataSet(uploadLineSet);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Each entry's x value is the set's entry count before the add, so it always equals the index
     * of the label and raw value added in the same call; all four collections grow by exactly one.
     * After 20 calls the count is 20 and the view moves to x = 8, showing points 8 to 19. The data
     * object is notified before the chart so the chart recalculates from current data.
     */
    public void addEntry(long traffic, long upload) {

        // The label is the wall-clock time of this call, not a time supplied with the sample.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        countList.add(str);
        Entry downloadSpeedEntry = new Entry(downloadLineSet.getEntryCount(), traffic, ChartActivity.ChartType.SSSL);
        downloadLineSet.addEntry(downloadSpeedEntry);
        downloadList.add(traffic);

        Entry uploadLineSpeedEntry = new Entry(uploadLineSet.getEntryCount(), upload, ChartActivity.ChartType.SSSL);
        uploadLineSet.addEntry(uploadLineSpeedEntry);
        uploadList.add(upload);

        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.moveViewToX(downloadLineSet.getEntryCount() - 12);
    }

    /**
     * A null or empty list shows the no-data view; otherwise the list is kept in flowList and
     * rendered for the current direction.
     */
    @Override
    public void onLoadProtocolSuccess(List<ProtocolControlBean> list) {
        loadingFlow.setVisibility(View.GONE);
        if (list == null || list.size() == 0) {
            pieChart.setVisibility(View.GONE);
            totalFlow.setVisibility(View.GONE);
            noDataFlow.setVisibility(View.VISIBLE);
            return;
        }
        pieChart.setVisibility(View.VISIBLE);
        totalFlow.setVisibility(View.VISIBLE);
        flowList = list;
        changeFlow();

    }

    /**
     * Dismisses the dialog shown by the day/week toggle. Each bar is placed at x = i with height
     * equal to the entry's time; initLineChart runs before showBarChart so the axis range and
     * labels are set before the data.
     */
    @Override
    public void onLoadOnlineTimeSuccess(List<OnlineTimeBean> onlineTimeList, int total, int onlineTime) {
        if (dialog.isShowing()) dialog.dismiss();
        loadingOnline.setVisibility(View.GONE);
        if (onlineTimeList == null || onlineTimeList.size() == 0) {
            noDataOnline.setVisibility(View.VISIBLE);
            onlineContent.setVisibility(View.GONE);
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < onlineTimeList.size(); i++) {
            entries.add(new BarEntry(i, onlineTimeList.get(i).time, ChartActivity.ChartType.ONLINE));
        }
        initLineChart(onlineTimeList);
        showBarChart(entries);
        noDataOnline.setVisibility(View.GONE);
        onlineContent.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the toggle dialog; the loading and no-data views are left unchanged.
     */
    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) dialog.dismiss();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The list from the last non-empty protocol response; changeFlow sorts it in place and writes
     * each item's display flow, share and color onto it.
     */
    private List<ProtocolControlBean> flowList;

    /**
     * Totals the chosen direction, sorts items largest first, then gives each a display amount and
     * a percentage share and feeds the raw values to the ring chart. With downloads of 3000 and
     * 1000, the total is 4000, the order stays 3000 then 1000, and the shares come from 75 and 25.
     * The unit string from CommentUtils.getRouteSpeed must contain "/", since the text before it
     * is kept as the unit.
     */
    private void changeFlow() {
        if (flowList == null) return;
        long total = 0;
        for (int i = 0; i < flowList.size(); i++) {
            if (flowType == 1) {
                total += flowList.get(i).getTotal_up(); // 上行总流量
            } else {
                total += flowList.get(i).getTotal_down(); // 下行总流量
            }
        }

        Collections.sort(flowList, new FlowComparator());
        if (flowList.size() == 0) {
            pieChart.setVisibility(View.GONE);
            totalFlow.setVisibility(View.GONE);
            noDataFlow.setVisibility(View.VISIBLE);
            return;
        }
        float[] values = new float[flowList.size()];
        long[] flow = new long[flowList.size()];
        for (int i = 0; i < flowList.size(); i++) {
            long currentFlow = 0;
            if (flowType == 1) {
                currentFlow = flowList.get(i).getTotal_up(); // 上行流量
            } else {
                currentFlow = flowList.get(i).getTotal_down(); // 下行流量
            }

            flow[i] = currentFlow;
            values[i] = (float) currentFlow;

            String[] speed = CommentUtils.getRouteSpeed(flow[i]);
            String end;
            if (speed[1].contains("K") || speed[1].contains("M") || speed[1].contains("G")) {
                end = speed[1].substring(0, speed[1].indexOf("/"));
            } else {
                end = speed[1].substring(0, speed[1].indexOf("/"));
            }
            flowList.get(i).setCurrentFlow(speed[0] + end); // 封装当前流量的Model

            // A zero total, e.g. when every item has zero traffic, gives every item a share of 0
            // instead of dividing by zero.
            float so = total == 0 ? 0 : (values[i] / total) * 100;
            String s = CommentUtils.roundStr(so) + "%";
            flowList.get(i).setProportion(s);
        }
        pieChart.setData(values);

        // Colors are copied by index so each list row matches its ring segment; the color array
        // needs at least one entry per item.
        int[] color = pieChart.getColor();
        for (int i = 0; i < flowList.size(); i++) {
            flowList.get(i).setColor(color[i]);
        }
        // A new adapter is built on each recompute so its heading matches the current direction.
        adapter = new TotalFlowDetailAdapter(flowType == 1 ? "累计上行" : "累计下行");
        adapter.setList(flowList);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
        String[] total2 = CommentUtils.getRouteSpeed(total); // 总流量显示
        String end = total2[1].substring(0, total2[1].indexOf("/"));
        totalFlow.setText(MessageFormat.format("{0}{1}", total2[0], end));
    }

    public void setLogStatus(int status) {
    }

    /**
     * Detaches the view from the presenter and closes any open dialog before the base class
     * teardown.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Switching traffic direction uses only the cached list, with no request, while switching the
     * online period shows the dialog and fetches again; the callbacks dismiss the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flow_change:
                flowType = flowType == 1 ? 0 : 1;
                flowChangeText.setText(flowType == 1 ? "上行流量" : "下行流量");
                changeFlow();
                break;
            case R.id.online_time_change:
                onlineType = onlineType.equals("day") ? "week" : "day";
                online_time_text.setText(onlineType.equals("day") ? "近1天" : "近7天");
                dialog.show();
                presenter.loadTerminalOnlineTime(routeBean.getGwid(), bean.getMac(), onlineType);
                break;
            case R.id.open_log:
                ((TerminalNewDetailsActivity) (getActivity())).changeToLog();
                break;
        }
    }

    /**
     * Sorts in descending order by the direction selected at compare time, reading flowType from
     * the enclosing fragment, so the ranking follows the current toggle.
     */
    class FlowComparator implements Comparator<ProtocolControlBean> {
        @Override
        public int compare(ProtocolControlBean o1, ProtocolControlBean o2) {
            if (flowType == 1) {
                return Long.compare(o2.getTotal_up(), o1.getTotal_up());
            } else {
                return Long.compare(o2.getTotal_down(), o1.getTotal_down());
            }

        }
    }

}
