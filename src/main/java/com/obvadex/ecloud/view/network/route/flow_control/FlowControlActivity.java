/*
 * Shows a line chart of a route's maximum upload and download speeds for a chosen period, and
 * links to the smart QoS and terminal speed limit screens. init reads the RouteBean from the
 * launching Intent and attaches a ChartPresenter. setUpData asks that presenter for monitor data
 * by the route's gwid and the current dateType. The presenter answers through loadMonitorSystem or
 * onFailed, which close the loading UI and then either rebuild the chart from the result or show
 * an error. Each switch of the segment control changes dateType, shows the dialog and sends a
 * fresh request.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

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
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.ChartMarkView;
import com.obvadex.ecloud.view.network.route.chart.ChartPresenter;
import com.obvadex.ecloud.view.network.route.chart.ChartView;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.view.network.route.terminal.TerminalSpeedLimitActivity;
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class FlowControlActivity extends TitleActivity implements ChartView {

    @BindView(R.id.scv)
    SegmentControlView segmentControlView;
    @BindView(R.id.chart)
    CombinedChart dataChart;
    @BindView(R.id.layout_smart_qo_sll)
    LinearLayout layoutSmartQoSll;
    @BindView(R.id.layout_terminal_speed_limit)
    LinearLayout layoutTerminalSpeedLimit;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    /**
     * Route whose gwid keys every load; it is also forwarded whole to TerminalSpeedLimitActivity.
     */
    private RouteBean bean;
    /**
     * Period sent with each request and passed to StringValueFormatter for labels; it starts at
     * HOUR, matching segment 0, which setUpView selects.
     */
    private ChartActivity.Date dateType;
    /**
     * Shown on each segment switch; dismissed when a result or failure arrives, or when the
     * activity is destroyed.
     */
    private AlertDialog dialog;
    private ChartPresenter presenter;
    /**
     * Latest response; showDataOnChart, the axis setup and both data-set builders all read it, so
     * it must be stored before they run.
     */
    private MonitorSystemResult result;
    private CombinedData data;

    @Override
    public void loadMonitorSystem(MonitorSystemResult result) {
        // Both the segment-switch dialog and the base loading view are closed before the result is
        // stored and drawn.
        dialog.dismiss();
        closeLoadingView();
        this.result = result;
        showDataOnChart();
        // The legend is reached only after showDataOnChart has set the data, and is then hidden;
        // textOne and textTwo carry the same series names.
        Legend legend = dataChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setEnabled(false);
    }

    @Override
    public void onFailed(String message) {
        // Guarded because the dialog is shown only on segment switches, so a failure can arrive
        // while it is hidden.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        closeLoadingView();
        Alerter.createError(this).setText(message).show();
    }

    /**
     * The "route_bean" key must match the one init reads back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, RouteBean bean) {
        Intent intent = new Intent(context, FlowControlActivity.class);
        intent.putExtra("route_bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        dateType = ChartActivity.Date.HOUR;
        bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new ChartPresenter();
        // Attaching here lets the presenter call loadMonitorSystem and onFailed on this activity.
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("流量趋势");
        textOne.setText("上行最大速率");
        textTwo.setText("下行最大速率");
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                // Indexes 0, 1 and 2 map to HOUR, DAY and MONTH; any other index keeps the
                // previous dateType but still reloads.
                switch (index) {
                    case 0:
                        dateType = ChartActivity.Date.HOUR;
                        break;
                    case 1:
                        dateType = ChartActivity.Date.DAY;
                        break;
                    case 2:
                        dateType = ChartActivity.Date.MONTH;
                        break;
                    default:
                        break;
                }
                dialog.show();
                setUpData();
            }
        });
        segmentControlView.setTextColor(Color.parseColor("#00A8FF"), Color.WHITE);
        segmentControlView.setBackgroundColor(Color.WHITE, Color.parseColor("#00A8FF"));
        segmentControlView.setSelectedIndex(0);
        layoutSmartQoSll.setOnClickListener(this);
        layoutTerminalSpeedLimit.setOnClickListener(this);

    }

    @Override
    protected void setUpData() {
        // Depends on init having set bean and presenter; the answer comes back through
        // loadMonitorSystem or onFailed.
        presenter.loadMonitorSystem(bean.getGwid(), dateType);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The smart QoS screen gets only the gateway id, while the terminal speed limit screen
        // gets the whole RouteBean.
        switch (view.getId()) {
            case R.id.layout_smart_qo_sll:
                startActivity(SmartQoSIIActivity.getStartIntent(this,
                        bean.getGwid()));
                break;
            case R.id.layout_terminal_speed_limit:
                startActivity(TerminalSpeedLimitActivity.getStartIntent(this,
                        bean));
                break;
        }
    }

    /**
     * A new CombinedData is built on every load. When the result has no data, the chart is cleared
     * before returning, so it shows the no-data text.
     */
    private void showDataOnChart() {
        data = new CombinedData();
        dataChart.setNoDataText("暂无数据");
        if (result.getData() == null) {
            dataChart.clear();
            return;
        }
        data.setData(getLineData());
        dataChart.setData(data);
        // setAxisXBottom reads the timestamp list directly; this is reached only when the result
        // data is not null.
        setAxisXBottom();
        setAxisYLeft();
        dataChart.getDescription().setEnabled(false);
        dataChart.animateX(1000);
        dataChart.setScaleEnabled(false);
        dataChart.setDoubleTapToZoomEnabled(false);

    }

    /**
     * Gives the x axis one unit per timestamp. For 24 timestamps it spans 0 to 24, and the entries
     * at x = i + 0.5 sit in the middle of each unit, which is why the labels are centred. The
     * touch marker uses the same formatter as the axis, so its popup shows the same time text as
     * the axis label.
     */
    private void setAxisXBottom() {
        List<String> list = new ArrayList<>();
        for(int i = 0 ;  i < result.getData().getTimestamp().size();i++){
            list.add(String.valueOf(result.getData().getTimestamp().get(i)));
        }
        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.help_button_view));
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(result.getData().getTimestamp().size() / 3, false);
        StringValueFormatter formatter = new StringValueFormatter(list, dateType);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(result.getData().getTimestamp().size());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setLabelCount(result.getData().getTimestamp().size());
        ChartMarkView markView = new ChartMarkView(this, formatter);
        markView.setChartView(dataChart);
        dataChart.setMarker(markView);
    }

    private void setAxisYLeft() {
        dataChart.getAxisRight().setDrawLabels(false);
        YAxis leftAxis = dataChart.getAxisLeft();
        leftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to a long, and the first two strings returned by
                // CommentUtils.getRouteSpeed are joined to form the label.
                String[] str = CommentUtils.getRouteSpeed((long) value);
                return str[0] + str[1];
            }
        });
        // Both data sets depend on this axis; the right axis keeps no labels, and the left one has
        // its floor fixed at 0.
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
    }

    /**
     * Upload is added first and download second, so they become data sets 0 and 1.
     */
    public LineData getLineData() {
        LineData d = new LineData();
        d.addDataSet(getUpload());
        d.addDataSet(getDownloadData());
        return d;
    }

    public LineDataSet getUpload() {
        List<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < result.getData().getMax_upload().size(); i++) {
            // Each point sits in the middle of unit i; for example, i = 3 gives x = 3.5. The
            // ChartType passed as the entry's data tags the point as upload.
            values1.add(new Entry(0 + i + 0.5f, result.getData().getMax_upload().get(i), ChartActivity.ChartType.MAX_UPLOAD));
        }
        LineDataSet uploadSet = new LineDataSet(values1, "上行最大速率");
        uploadSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        uploadSet.setColor(getResources().getColor(R.color.line_red));
        uploadSet.setCircleColor(getResources().getColor(R.color.line_red));
        uploadSet.setDrawCircles(false);
        uploadSet.setDrawValues(false);
        uploadSet.setLineWidth(2f);
        uploadSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        uploadSet.setValueTextColor(getResources().getColor(R.color.line_red));
        return uploadSet;
    }

    public LineDataSet getDownloadData() {
        List<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < result.getData().getMax_download().size(); i++) {
            // Same placement as the upload series; the MAX_DOWNLOAD tag marks these points as
            // download.
            values1.add(new Entry(0 + i + 0.5f, result.getData().getMax_download().get(i), ChartActivity.ChartType.MAX_DOWNLOAD));
        }
        LineDataSet downloadSet = new LineDataSet(values1, "下行最大速率");
        downloadSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        downloadSet.setColor(getResources().getColor(R.color.line_green));
        downloadSet.setCircleColor(getResources().getColor(R.color.line_green));
        downloadSet.setLineWidth(2f);
        downloadSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        downloadSet.setDrawCircles(false);
        downloadSet.setDrawValues(false);
        downloadSet.setValueTextColor(getResources().getColor(R.color.line_green));
        return downloadSet;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_flow_control;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before teardown, and a dialog that is still showing is
        // dismissed before super.onDestroy.
        presenter.detachView();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
