/*
 * Shows a router's AC switch and, when AC is on, three charts: a radar of WiFi check values, a
 * two-line network quality chart and a bar chart of today's terminal connections. The fragment
 * asks RouterAcPresenter to load data for the gateway id of the RouteBean given to newInstance.
 * The presenter answers through loadAcDataSuccess, onCloseAcSuccess or onFailed. Flipping the
 * switch shows the loading dialog and sends a change request. Turning AC on leads to a full
 * reload, turning it off hides the chart container, and a failure puts the switch back to acOn.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.RouterAcResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.weight.AcTerminalMarkView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.NetworkChartMark;
import com.obvadex.ecloud.weight.RadarView;
import com.obvadex.ecloud.weight.WiFiScoreWindow;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RouterAcFragment extends BaseFragment implements RouterAcView {
    @BindView(R.id.layout_loading)
    View layout_loading;
    @BindView(R.id.box_switch)
    ShSwitchView box;
    @BindView(R.id.container)
    View container;
    //质量
    @BindView(R.id.speed_no_data)
    View speedNoData;
    @BindView(R.id.layout_speed_bottom)
    View layout_speed_bottom;
    @BindView(R.id.speed_line_chart)
    CombinedChart qualityChart;
    //wifi 体检
    @BindView(R.id.radar_no_data)
    View radarNoData;
    //wifi 评分
    @BindView(R.id.score_window)
    View scoreWindow;
    /**
     * Created on the first tap of the score area and reused for every later tap.
     */
    private WiFiScoreWindow window;
    @BindView(R.id.radar_view)
    RadarView radarView;
    //今日终端
    @BindView(R.id.today_chart)
    BarChart todayChart;
    @BindView(R.id.today_data_layout)
    View today_data_layout;
    @BindView(R.id.today_no_data)
    View today_no_data;

    private LoadingDialog loadingDialog;
    private RouterAcPresenter presenter;
    /**
     * Read from the "route_bean" argument in init; its gwid keys every load and change request.
     */
    private RouteBean bean;
    // Last AC state confirmed by the server; a failed change puts the switch back to it.
    private boolean acOn;

    /**
     * Packs the bean into the arguments under "route_bean", the key init reads back; setUpData
     * needs that bean, so the fragment is meant to be created here.
     */
    public static RouterAcFragment newInstance(RouteBean bean) {
        RouterAcFragment fragment = new RouterAcFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("route_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_ac_router;
    }

    /**
     * Four fixed colors set in init; showTodayChart colors its bars from a local array of the same
     * name instead.
     */
    private int[] todayChartColor;

    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(getContext());
        presenter = new RouterAcPresenter();
        // Attach before any request so the presenter's replies reach this fragment; onDestroy
        // detaches it again.
        presenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (RouteBean) bundle.getSerializable("route_bean");
        }

        //今日终端图表颜色
        todayChartColor = new int[4];
        todayChartColor[0] = Color.parseColor("#00D5A5");
        todayChartColor[1] = Color.parseColor("#00B6EE");
        todayChartColor[2] = Color.parseColor("#FFA134");
        todayChartColor[3] = Color.parseColor("#FF4A6F");
    }

    @Override
    protected void setUpView() {
        scoreWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window == null) {
                    window = new WiFiScoreWindow(getActivity());
                }
                window.show();
            }
        });
    }

    @Override
    protected void setUpData() {
        // Relies on presenter and bean from init; the data comes back in loadAcDataSuccess or
        // onFailed.
        presenter.loadAcData(bean.getGwid());
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void loadAcDataSuccess(int ac_status, RouterAcResult.Quality quality, List<RouterAcResult.WiFiMap> wifiMaps, RouterAcResult.Terminal terminal) {
        // The dialog is only up when this load follows a switch change, because the presenter
        // reloads after AC is turned on; the first load uses layout_loading instead.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
        layout_loading.setVisibility(View.GONE);

        // Record the server's state before setting the switch, so onFailed can restore it.
        acOn = ac_status == 1;
        box.setOn(ac_status == 1);
        // Set again on every successful load; each flip sends 1 or 0, and the outcome returns
        // through loadAcDataSuccess (on), onCloseAcSuccess (off) or onFailed.
        box.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View switchView, boolean isOn) {
                loadingDialog.show();
                presenter.changeAcStatus(bean.getGwid(), isOn ? 1 : 0);
            }
        });

        // Only 0 stops here; a status other than 0 or 1 leaves the switch off but still fills the
        // charts.
        if (ac_status == 0) {
            return;
        }

        // Made visible here and hidden again only by onCloseAcSuccess.
        container.setVisibility(View.VISIBLE);

        //终端体验
        if ((wifiMaps == null) || (wifiMaps.size() == 0)) {
            radarNoData.setVisibility(View.VISIBLE);
            radarView.setVisibility(View.GONE);
        } else {
            // The radar is drawn only if at least one entry is above 0; an all-zero list gets the
            // no-data view, just like an empty one.
            boolean isNoData = true;
            for (int i = 0; i < wifiMaps.size(); i++) {
                if (wifiMaps.get(i).value > 0) {
                    isNoData = false;
                    break;
                }
            }

            if (isNoData) {
                radarNoData.setVisibility(View.VISIBLE);
                radarView.setVisibility(View.GONE);
            } else {
                radarNoData.setVisibility(View.GONE);
                radarView.setVisibility(View.VISIBLE);
                initWifiChart(wifiMaps);
            }
        }

        //网络质量
        if (quality == null
                || quality.data == null
                || quality.data.size() != 2
                || quality.data.get(0).value == null
                || quality.data.get(0).value.isEmpty()
                || quality.data.get(1).value == null
                || quality.data.get(1).value.isEmpty()) {
            // The chart needs exactly two non-empty series, used as G2_4 and G5 in
            // initNetworkChart; one or three series, or either one null or empty, lands here.
            speedNoData.setVisibility(View.VISIBLE);
            layout_speed_bottom.setVisibility(View.GONE);
            qualityChart.setVisibility(View.GONE);
        } else {
            speedNoData.setVisibility(View.GONE);
            layout_speed_bottom.setVisibility(View.VISIBLE);
            qualityChart.setVisibility(View.VISIBLE);
            initNetworkChart(quality);
        }

        //今日终端
        if (terminal == null
                || terminal.score == null || terminal.score.isEmpty()
                || terminal.data == null || terminal.data.isEmpty()) {
            // Shown when terminal, its score thresholds or its data list is null or empty.
            today_data_layout.setVisibility(View.GONE);
            today_no_data.setVisibility(View.VISIBLE);
        } else {
            // Bars are drawn only if some item has a connection count or a success count above 0.
            boolean isAllEmpty = true;
            for (int i = 0; i < terminal.data.size(); i++) {
                if (terminal.data.get(i).connCount > 0 || terminal.data.get(i).connSuccessCount > 0) {
                    isAllEmpty = false;
                    break;
                }
            }

            if (isAllEmpty) {
                today_data_layout.setVisibility(View.GONE);
                today_no_data.setVisibility(View.VISIBLE);
            } else {
                today_data_layout.setVisibility(View.VISIBLE);
                today_no_data.setVisibility(View.GONE);
                showTodayChart(terminal);
            }
        }
    }

    /**
     * * 绘制雷达图
     *
     * @see RadarView
     */
    private void initWifiChart(List<RouterAcResult.WiFiMap> wiFiMaps) {
        // Each label is the key plus the value cut to an int, and each ratio is value / 100; e.g.
        // 73.6 gives label "key：73" and ratio 0.736.
        List<RadarView.RadarItem> list = new ArrayList<>();
        for (int i = 0; i < wiFiMaps.size(); i++) {
            list.add(new RadarView.RadarItem(wiFiMaps.get(i).key + "：" + (int) wiFiMaps.get(i).value, wiFiMaps.get(i).value / 100f));
        }
        radarView.setRadarItemList(list);
    }

    /**
     * 绘制网络质量图
     */
    private void initNetworkChart(final RouterAcResult.Quality quality) {
        Legend l = qualityChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setEnabled(false);
        CombinedData data = new CombinedData();
        qualityChart.setNoDataText("暂无数据");
        if (quality == null) return;

        LineData lineData = new LineData();
        // Series order fixes each line's ChartType and color: index 0 with colorPrimary, index 1
        // with line_green.
        lineData.addDataSet(getData(quality.data.get(0).value, ChartActivity.ChartType.G2_4, quality.data.get(0).key, getResources().getColor(R.color.colorPrimary)));
        lineData.addDataSet(getData(quality.data.get(1).value, ChartActivity.ChartType.G5, quality.data.get(1).key, getResources().getColor(R.color.line_green)));
        data.setData(lineData);

        // The marker is handed both series and the timestamps, the same lists the chart plots.
        NetworkChartMark mark = new NetworkChartMark(getContext(), quality.data.get(0).value, quality.data.get(1).value, quality.timestamp);
        mark.setChartView(qualityChart);
        qualityChart.setMarker(mark);

        qualityChart.setData(data);
        // X labels come from quality.timestamp, one label slot per plotted point.
        setAxisXBottom(quality.timestamp, qualityChart);
        qualityChart.getAxisRight().setDrawLabels(false);

        YAxis left = qualityChart.getAxisLeft();
        left.setDrawGridLines(false);
        // Start the left axis at 0 rather than at the lowest value.
        left.setAxisMinimum(0);

        qualityChart.getDescription().setEnabled(false);//设置描述
        qualityChart.animateX(1000);//从X轴进入的动画
        qualityChart.setScaleEnabled(false);
        qualityChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Builds one smooth line series on the left axis from a list of values, with dots and value
     * text turned off.
     */
    public LineDataSet getData(List<Float> lineData, ChartActivity.ChartType lineType, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < lineData.size(); i++) {
            // Points sit at i + 0.5, the middle of each unit slot; with 24 values they run from
            // 0.5 to 23.5 inside the 0 to 24 axis from setAxisXBottom, under the centered labels.
            entries.add(new Entry(i + 0.5f, lineData.get(i), lineType));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, name);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(color);    //折线颜色
        lineDataSet.setCircleColor(color);
        lineDataSet.setDrawCircles(false);  //是否绘制点
        lineDataSet.setDrawValues(false); //是否绘制显示数据
        lineDataSet.setLineWidth(2f);   //曲线宽度
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setValueTextColor(color);  //数据显示颜色
        return lineDataSet;
    }

    /**
     * Copies the timestamps to strings for StringValueFormatter and sizes the axis to the number
     * of labels.
     */
    private void setAxisXBottom(List<String> result, CombinedChart cChart) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            list.add(String.valueOf(result.get(i)));
        }

        XAxis xAxisLow = cChart.getXAxis();
        xAxisLow.setPosition(XAxis.XAxisPosition.BOTTOM);   //设置X轴的位置
        xAxisLow.setGridColor(getResources().getColor(R.color.help_button_view));//竖线颜色
        xAxisLow.setCenterAxisLabels(true);
        xAxisLow.setLabelCount(result.size() / 3, false);
        xAxisLow.setValueFormatter(new StringValueFormatter(list, ChartActivity.Date.DAY));
        xAxisLow.setAxisMinimum(0f);
        // The axis spans 0 to size, so each label slot is one unit wide and the line points fall
        // on its half units.
        xAxisLow.setAxisMaximum(result.size());
        xAxisLow.setDrawGridLines(false);
        xAxisLow.setDrawAxisLine(true);
        xAxisLow.setDrawLabels(true);
        xAxisLow.setGridColor(Color.TRANSPARENT);
        xAxisLow.setLabelCount(result.size());
    }

    /**
     * Builds one bar per terminal item, with connCount as its height and a color and level picked
     * from its success score.
     */
    private void showTodayChart(final RouterAcResult.Terminal terminal) {
        todayChart.animateY(300);
        todayChart.setDrawGridBackground(false);
        todayChart.setDrawBarShadow(false);
        todayChart.setBorderColor(Color.parseColor("#ff0000"));
        todayChart.setTouchEnabled(true);
        todayChart.setDragEnabled(true);
        todayChart.setScaleEnabled(false);
        todayChart.setScaleXEnabled(false);
        todayChart.setScaleYEnabled(false);
        todayChart.setPinchZoom(false);
        todayChart.setDoubleTapToZoomEnabled(false);

        todayChart.setDragDecelerationEnabled(true); //拖拽滚动时，手放开是否会持续滚动，默认是true（false是拖到哪是哪，true不能拖到哪是哪）

        todayChart.getAxisRight().setEnabled(false);
        todayChart.setDrawBorders(false); //是否显示边框

        todayChart.getDescription().setEnabled(false);//设置描述
        todayChart.getLegend().setForm(Legend.LegendForm.NONE);//不显示图例

        YAxis left = todayChart.getAxisLeft();
        left.setAxisMinimum(0);
        left.setDrawGridLines(true);

        XAxis xAxisLow = todayChart.getXAxis();
        xAxisLow.setPosition(XAxis.XAxisPosition.BOTTOM);   //设置X轴的位置
        // Granularity 1 keeps axis values whole, so the formatter's cast to int lands on a bar
        // index.
        xAxisLow.setGranularity(1);
        xAxisLow.setTextColor(Color.parseColor("#333333"));
        xAxisLow.setDrawGridLines(false);
        xAxisLow.setDrawAxisLine(true);
        xAxisLow.setDrawLabels(true);
        xAxisLow.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                // Only even indices get a label, e.g. bars 0, 2 and 4, which thins out the axis
                // text.
                return index % 2 == 0 ? terminal.data.get(index).timestamp : "";
            }
        });

        List<BarEntry> values = new ArrayList<>();
        // One color per bar, filled in the loop and handed to the data set, so bar i takes color
        // i.
        int[] todayChartColor = new int[terminal.data.size()];
        for (int i = 0; i < terminal.data.size(); i++) {
            RouterAcResult.TerminalData data = terminal.data.get(i);
            String level = "";

            // Bar height is connCount; the ONLINE type rides on each entry as its data.
            values.add(new BarEntry(i, data.connCount, ChartActivity.ChartType.ONLINE));

            float score = 0f;
            if (data.connCount > 0) {
                // score stays 0 when connCount is 0, and a score of 0 shows as "暂无" in grey.
                score = data.connSuccessCount / data.connCount * 100f;
            }

            if (score == 0) {
                level = "暂无";
                todayChartColor[i] = Color.parseColor("#cccccc");
            } else {
                // Thresholds are checked in list order and the first one the score reaches wins,
                // so they must run from highest to lowest; with 90, 60, 0, a score of 75 takes the
                // second. If none matches, the color stays 0 and the level stays empty.
                for (int j = 0; j < terminal.score.size(); j++) {
                    if (score >= terminal.score.get(j).score) {
                        todayChartColor[i] = Color.parseColor(terminal.score.get(j).color);
                        level = terminal.score.get(j).level;
                        break;
                    }
                }
            }

            // Written back onto the item, which is in the same list passed to AcTerminalMarkView
            // below.
            data.color = todayChartColor[i];
            data.level = level;
        }


        AcTerminalMarkView mark = new AcTerminalMarkView(getContext(), terminal.data);
        mark.setChartView(todayChart);
        todayChart.setMarker(mark);

        BarDataSet set = new BarDataSet(values, "");
        set.setColors(todayChartColor);
        set.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        // Each bar fills 0.6 of its one-unit slot, which leaves gaps between bars.
        data.setBarWidth(0.6f);
        todayChart.setData(data);

        //隐藏图例
        Legend l = todayChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setEnabled(false);
    }

    @Override
    public void onCloseAcSuccess() {
        // Turning off needs no reload: hide the charts and leave the switch where the user put it.
        loadingDialog.dismiss();
        acOn = false;

        container.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String message) {
        // The revert only runs while the dialog from a switch change is up; a failed first load
        // leaves the screen as it is.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // setOn changes the switch quietly, so no new change request is sent.
            box.setOn(acOn);
        }
    }

    @Override
    public void onDestroy() {
        // Detach before the base teardown, pairing with attachView in init.
        presenter.detachView();
        super.onDestroy();
    }
}
