/*
 * Shows DNS defense statistics for one gateway: a line chart of request and block counts per time
 * bucket, a pie chart with a matching list of domain access shares, and a list of top domains. The
 * activity is the view half of DNSDefensePresenter. init attaches the presenter and reads the
 * RouteBean, whose gwid keys every request, and the presenter answers through the onLoad...Success
 * and onFailed callbacks. The segment control and the three type labels change presenter state and
 * reload, showing the loading dialog that each callback dismisses. The statistic list and pieTotal
 * are shared fields that the chart builders and the pie value formatter read after a callback
 * stores them.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.DnsConfigBean;
import com.obvadex.ecloud.model.DomainAccessBean;
import com.obvadex.ecloud.model.DomainTopBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.StatisticBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.weight.ChartParantView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SegmentControlView;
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

public class DNSDefenseDetailsActivity extends TitleActivity implements DNSDefenseView {

    /**
     * Shown before reloads started by the segment control or a dimension tap; every success
     * callback and onFailed dismiss it only if it is still showing.
     */
    private LoadingDialog dialog;
    private DNSDefensePresenter presenter;
    /**
     * Read from the "route_bean" extra in init; onStart and setUpData call getGwid on it, so
     * callers must go through start with a non-null bean.
     */
    private RouteBean routeBean;

    private CombinedData data;
    /**
     * One element per time bucket, replaced by onLoadStatisticSuccess; getBan, getResolve and
     * setAxisXBottom all index it with the same i, so point i and label i describe the same
     * bucket.
     */
    private List<StatisticBean> statistic;

    private List<DomainAccessBean> domainAccessList;

    /**
     * Sum of all slice values, recomputed in setPieData before the chart draws. The value
     * formatter divides by it: slices of 30 and 10 give a total of 40 and labels of 75.00% and
     * 25.00%.
     */
    private float pieTotal;

    /**
     * Visible only when the router business entry for DNS defense reports dns_status 0.
     */
    @BindView(R.id.tips)
    TextView tipTv;
    @BindView(R.id.scv)
    SegmentControlView segmentControlView;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.chart)
    ChartParantView dataChart;

    @BindView(R.id.no_data_domain)
    View noDataDomain;

    @BindView(R.id.pie_rlv)
    RecyclerView pieRlv;

    private DomainAccessAdapter domainAccessAdapter;

    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;

    @BindView(R.id.text_one)
    TextView textOne;

    @BindView(R.id.text_two)
    TextView textTwo;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private DomainTopAdapter domainTopAdapter;

    @BindView(R.id.no_data_domain_top)
    View no_data_domain_top;

    @BindView(R.id.loading_statistic)
    View loadingStatistic;

    @BindView(R.id.loading_domain)
    View loadingDomain;

    @BindView(R.id.domain_top_data)
    View domainTopData;

    @BindView(R.id.domainContainer)
    View domainContainer;

    @BindView(R.id.tag_statistic)
    View tagStatistic;

    /**
     * The tips extra is added only when non-empty, so a null and an empty string both leave the
     * extra absent.
     */
    public static void start(Activity activity, RouteBean bean, String tips) {
        Intent intent = new Intent(activity, DNSDefenseDetailsActivity.class);
        if (!TextUtils.isEmpty(tips)) {
            intent.putExtra("tips", tips);
        }
        intent.putExtra("route_bean", bean);
        activity.startActivity(intent);
    }

    /**
     * The presenter must be attached and routeBean read here, before onStart and setUpData issue
     * their first loads.
     */
    @Override
    protected void init() {
        super.init();
        dialog = new LoadingDialog(this);
        presenter = new DNSDefensePresenter();
        presenter.attachView(this);
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_dns_defense_details;
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Runs on every return to the foreground, so the tip visibility is refreshed after coming back
     * from the settings screen opened by the right title button.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.loadRouterBusiness(routeBean.getGwid());
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("DNS防御");
        getRightView().setText("设置");
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);
        // The segment position becomes the presenter's type before the reload; setAxisXBottom
        // later passes that type to the axis formatter.
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int position) {
                presenter.setType(position);
                dialog.show();
                setUpData();
            }
        });

        type1.setOnClickListener(onTypeClick);
        type2.setOnClickListener(onTypeClick);
        type3.setOnClickListener(onTypeClick);
    }

    /**
     * Also called from the segment listener, so one presenter call serves both the first load and
     * every reload.
     */
    @Override
    protected void setUpData() {
        presenter.loadData(routeBean.getGwid());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right title text is handled here; every other click is left to the base class
        // through super.onClick.
        switch (v.getId()) {
            case R.id.right_text:
                DNSDefenseSettingActivity.start(this, routeBean);
                break;
        }
    }

    /**
     * Builds a fresh CombinedData on each call. A null list clears the chart so its no-data text
     * shows; an empty but non-null list still goes through the axis setup with zero entries.
     */
    private void showDataOnChart() {
        data = new CombinedData();
        dataChart.setNoDataText("暂无数据");
        if (statistic == null) {
            dataChart.clear();
            return;
        }
        data.setData(getLineData());

        dataChart.setData(data);
        setAxisXBottom();
        setAxisYLeft();
        dataChart.getDescription().setEnabled(false);
        dataChart.animateX(500);
        dataChart.setScaleEnabled(false);
        dataChart.setDoubleTapToZoomEnabled(false);
        Legend legend = dataChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setEnabled(false);
    }

    /**
     * Adds the block series first and the request series second.
     */
    public LineData getLineData() {
        LineData lineData = new LineData();
        lineData.addDataSet(getBan());
        lineData.addDataSet(getResolve());
        return lineData;
    }

    /**
     * Each x value is i + 0.5, which puts point i in the middle of the unit-wide slot [i, i+1].
     * For 24 buckets the points run from 0.5 to 23.5 on the 0 to 24 axis set in setAxisXBottom.
     */
    public LineDataSet getBan() {

        List<Entry> yVals1 = new ArrayList<>();

        for (int i = 0; i < statistic.size(); i++) {
            // The third argument is the entry's data tag, stored alongside the point.
            yVals1.add(new Entry(i + 0.5f, statistic.get(i).ban, ChartActivity.ChartType.CPU));
        }
        LineDataSet set1 = new LineDataSet(yVals1, "拦截次数");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#EC525E"));
        set1.setCircleColor(Color.parseColor("#EC525E"));
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setLineWidth(2f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setValueTextColor(Color.parseColor("#EC525E"));
        return set1;
    }

    /**
     * Uses the same x positions as getBan so the two lines line up bucket for bucket.
     */
    public LineDataSet getResolve() {
        List<Entry> yVals1 = new ArrayList<>();

        for (int i = 0; i < statistic.size(); i++) {
            yVals1.add(new Entry(i + 0.5f, statistic.get(i).resolve, ChartActivity.ChartType.MEMORY));
        }

        LineDataSet set1 = new LineDataSet(yVals1, "请求次数");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(getResources().getColor(R.color.colorPrimary));
        set1.setCircleColor(getResources().getColor(R.color.colorPrimary));
        set1.setLineWidth(2f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setValueTextColor(getResources().getColor(R.color.colorPrimary));
        return set1;
    }

    /**
     * Builds one label per bucket through presenter.getTime. The same formatter instance goes to
     * the marker view, so the tapped-point marker and the axis show the same label.
     */
    private void setAxisXBottom() {
        List<String> xVals = new ArrayList<>();
        for (int i = 0; i < statistic.size(); i++) {
            xVals.add(presenter.getTime(statistic.get(i).time));
        }
        XAxis xAxis = dataChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.help_button_view));
        // Centered labels together with the 0 to size range put each label under the middle of its
        // bucket, where the points sit.
        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(statistic.size() / 3, false);
        StringValueFormatter formatter = new StringValueFormatter(xVals, presenter.getType());
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(statistic.size());
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(Color.TRANSPARENT);
        // This later call sets one label per bucket and replaces the earlier setLabelCount value.
        xAxis.setLabelCount(statistic.size());
        ChartMarkView markView = new ChartMarkView(this, formatter);
        markView.setChartView(dataChart);
        dataChart.setMarker(markView);
    }

    /**
     * Hides the right axis labels and pins the left axis at zero so the count lines never start
     * below the baseline.
     */
    private void setAxisYLeft() {
        YAxis axisRight = dataChart.getAxisRight();
        axisRight.setDrawLabels(false);
        YAxis yAxis = dataChart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0f); // the axis minimum is 0
    }

    /**
     * Highlights the tapped label, then returns before showing the dialog when that dimension is
     * already selected, so a repeat tap sends nothing to the presenter. Otherwise the dialog is
     * shown first and the gwid and new dimension string go to the presenter.
     */
    private View.OnClickListener onTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.type1:
                    type1.setTextColor(Color.parseColor("#00A7FF"));
                    type2.setTextColor(Color.parseColor("#333333"));
                    type3.setTextColor(Color.parseColor("#333333"));
                    if (presenter.getDimension().equals("domain_resolve")) return;
                    dialog.show();
                    presenter.setDimension(routeBean.getGwid(), "domain_resolve");
                    break;
                case R.id.type2:
                    type1.setTextColor(Color.parseColor("#333333"));
                    type2.setTextColor(Color.parseColor("#00A7FF"));
                    type3.setTextColor(Color.parseColor("#333333"));
                    if (presenter.getDimension().equals("domain_ban")) return;
                    dialog.show();
                    presenter.setDimension(routeBean.getGwid(), "domain_ban");
                    break;
                case R.id.type3:
                    type1.setTextColor(Color.parseColor("#333333"));
                    type2.setTextColor(Color.parseColor("#333333"));
                    type3.setTextColor(Color.parseColor("#00A7FF"));
                    if (presenter.getDimension().equals("domain_class")) return;
                    dialog.show();
                    presenter.setDimension(routeBean.getGwid(), "domain_class");
                    break;
            }
        }
    };

    /**
     * Turns off the hole, rotation, entry labels and legend, then fills the data. The list under
     * the chart takes the place of the legend.
     */
    private void initPieChart() {
        pieChart.animateXY(500, 500);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawEntryLabels(false);
        setPieLegend();
        setPieData();
    }

    /**
     * Each DomainAccessBean gives one slice and its own color. The same list feeds the adapter, so
     * each row matches its slice. pieTotal is reset to zero first so that an earlier load does not
     * add to the total.
     */
    private void setPieData() {
        pieTotal = 0;
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < domainAccessList.size(); i++) {
            entries.add(new PieEntry(domainAccessList.get(i).value));
            pieTotal += domainAccessList.get(i).value;
            colors.add(domainAccessList.get(i).getColor());
        }
        PieDataSet entry = new PieDataSet(entries, "");
        entry.setColors(colors);
        entry.setSliceSpace(1f);
        entry.setValueTextColor(Color.WHITE);
        PieData pieData = new PieData(entry);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The "#.00" pattern always shows two decimals but no leading zero: a value of 5
                // out of 20 shows "25.00%", and 1 out of 400 shows ".25%".
                return new DecimalFormat("#.00").format(value / pieTotal * 100) + "%";
            }
        });
        pieData.setValueTextSize(12f);
        pieChart.setData(pieData);

        // A new adapter and layout manager are created on every load instead of updating the old
        // adapter.
        domainAccessAdapter = new DomainAccessAdapter();
        domainAccessAdapter.setList(domainAccessList);

        pieRlv.setLayoutManager(new LinearLayoutManager(this));
        pieRlv.setAdapter(domainAccessAdapter);
    }

    private void setPieLegend() {
        pieChart.getLegend().setEnabled(false);
    }

    /**
     * The view is detached before super.onDestroy so the presenter stops calling back into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Stops at the first entry whose name matches the screen title. If no entry matches, the tip
     * keeps whatever visibility it had.
     */
    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals("DNS防御")) {
                if (list.get(i).dns_status == 0) {
                    tipTv.setVisibility(View.VISIBLE);
                } else {
                    tipTv.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    private int allDomainCount;

    /**
     * A null or empty list shows the no-data view and makes the container INVISIBLE, which keeps
     * its layout space. Otherwise the old pie is cleared before initPieChart rebuilds it from the
     * new list.
     */
    @Override
    public void onLoadDomainClassSuccess(List<DomainAccessBean> list) {
        if (dialog.isShowing()) dialog.dismiss();
        loadingDomain.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            noDataDomain.setVisibility(View.VISIBLE);
            domainContainer.setVisibility(View.INVISIBLE);
            return;
        } else {
            domainAccessList = list;
            for (int i = 0; i < domainAccessList.size(); i++) {
                allDomainCount += domainAccessList.get(i).value;
            }
            if (pieChart != null) pieChart.clear();
            initPieChart();
            noDataDomain.setVisibility(View.INVISIBLE);
            domainContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The totals text is set from the two counts even when list is null. In that case
     * showDataOnChart only clears the chart, and the chart is still made visible, showing its
     * no-data text.
     */
    @Override
    public void onLoadStatisticSuccess(int request, int ban, List<StatisticBean> list) {
        textTwo.setText("请求次数：" + request);
        textOne.setText("拦截次数：" + ban);
        if (dialog.isShowing()) dialog.dismiss();
        statistic = list;
        showDataOnChart();
        loadingStatistic.setVisibility(View.GONE);
        tagStatistic.setVisibility(View.VISIBLE);
        dataChart.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list swaps in the no-data view and returns without touching the adapter. The
     * layout manager refuses vertical scrolling, so the rows do not scroll on their own and move
     * with the page.
     */
    @Override
    public void onLoadDomainTopSuccess(List<DomainTopBean> list) {
        if (dialog.isShowing()) dialog.dismiss();
        if (list == null || list.isEmpty()) {
            domainTopData.setVisibility(View.GONE);
            no_data_domain_top.setVisibility(View.VISIBLE);
            return;
        } else {
            domainTopData.setVisibility(View.VISIBLE);
            no_data_domain_top.setVisibility(View.GONE);
        }
        domainTopAdapter = new DomainTopAdapter();
        domainTopAdapter.setList(list);
        rlv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv.setAdapter(domainTopAdapter);
    }

    /**
     * Dismisses the loading dialog and shows the presenter's message as an error alert.
     */
    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) dialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    /**
     * The remaining DNSDefenseView callbacks have empty bodies, so this screen does nothing for
     * them.
     */
    @Override
    public void onColDnsSuccess(int status) {

    }

    @Override
    public void onLoadBlackListSuccess(List<String> list) {

    }

    @Override
    public void onSetDnsListSuccess() {

    }

    @Override
    public void onSetDnsListFailed(String message) {

    }

    @Override
    public void onLoadConfig(List<DnsConfigBean> list) {

    }

    @Override
    public void onUpdateConfigSuccess() {

    }
}
