/*
 * Shows an income screen for one gateway id: three money totals, a bar chart of history income,
 * and a paged, sortable list of routers. init creates the presenter and reads the id, setUpView
 * wires the list and the sort toggle, and setUpData asks the presenter for the summary and the
 * first page. The presenter answers through the StarBusinessView callbacks: onLoadStarIncome fills
 * the totals and chart, onLoadDataSuccess fills the list, and onFailed reports errors. The fields
 * page, sort and isLoadMore are shared by the sort toggle, the load-more listener and those
 * callbacks, so each request must be read with their current values in mind.
 */
package com.obvadex.ecloud.view.business.star;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.model.StarIncomeModel;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.ChartMarkView;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class StarRevenueListFragment extends BaseFragment implements StarBusinessView {

    @BindView(R.id.totalIncome)
    TextView totalIncome;
    @BindView(R.id.totalIncome_type)
    TextView totalIncome_type;
    @BindView(R.id.yesterdayIncome)
    TextView yesterdayIncome;
    @BindView(R.id.yesterdayIncome_type)
    TextView yesterdayIncome_type;
    @BindView(R.id.userMoney)
    TextView userMoney;
    @BindView(R.id.userMoney_type)
    TextView userMoney_type;

    @BindView(R.id.bar_chart)
    BarChart mBarChart;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.downstreamRateImage)
    ImageView downstreamRateImage;
    @BindView(R.id.layout_sort)
    View layout_sort;

    @BindView(R.id.layout_no_message)
    View layoutNoMessage;
    @BindView(R.id.loading_layout)
    View layoutLoading;

    private LoadingDialog loadingDialog;

    private StarBusinessPresenter presenter;

    /**
     * Id read from the "gwid" argument in init and sent with every list request.
     */
    private String gwid;
    /**
     * Zero-based index of the next page to request; reset to 0 on a sort change and incremented
     * after each non-empty page.
     */
    private int page;
    /**
     * Either "desc" or "asc"; the sort toggle flips it and every list request sends it.
     */
    private String sort = "desc";

    /**
     * True while a load-more request is pending, so repeated onLoadMore triggers send only one
     * request; cleared by onLoadDataSuccess and onFailed.
     */
    private boolean isLoadMore;

    private StarIncomeAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * History entries from the last income summary; the x-axis formatter and the marker built in
     * initChart read it, so it must be assigned before initChart runs.
     */
    private List<StarIncomeModel.Income> historyIncome;

    /**
     * Stores the id under the "gwid" key, which init reads back through getArguments.
     */
    public static StarRevenueListFragment newInstance(String gwid) {
        StarRevenueListFragment fragment = new StarRevenueListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gwid", gwid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_star_revenue_list;
    }

    @Override
    protected void init() {
        presenter = new StarBusinessPresenter();
        presenter.attachView(this);
        gwid = getArguments().getString("gwid");
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    protected void setUpView() {
        adapter = new StarIncomeAdapter();
        // Tapping a row opens the details screen for that router; the open-star callback does
        // nothing on this screen.
        adapter.setOnStarClickListener(new StarRouterAdapter.OnStarClickListener() {
            @Override
            public void onItemClick(StarBusinessModel item, int position) {
                StarBusinessDetailsActivity.start(getActivity(), item.gwid, item.online_status, item.remark);
            }

            @Override
            public void openStar(StarBusinessModel item, int position) {

            }
        });
        // The RecyclerView gets the wrapper rather than the inner adapter, so list refreshes go
        // through mLoadMoreWrapper.notifyDataSetChanged.
        mLoadMoreWrapper = new LoadMoreWrapper(getActivity(), adapter);
        mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(mLoadMoreWrapper);

        layout_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the order and turns the arrow: 180 degrees for ascending, 0 for
                // descending.
                if (sort.equals("desc")) {
                    sort = "asc";
                    downstreamRateImage.animate().rotation(180);
                } else {
                    sort = "desc";
                    downstreamRateImage.animate().rotation(0);
                }
                // Restarting at page 0 makes onLoadDataSuccess replace the list instead of
                // appending rows in the new order to rows in the old one.
                page = 0;
                loadingDialog.show();
                presenter.loadIncomeList(page, gwid, sort);
            }
        });
    }

    /**
     * Configures the chart for dragging with all zooming off, a hidden right axis and an
     * unlabelled left axis starting at 0, then installs a marker view. It reads historyIncome, so
     * it is only called after onLoadStarIncome has assigned that field.
     */
    private void initChart() {
        mBarChart.animateY(300);
        BarChart chart = mBarChart;

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setBorderColor(Color.parseColor("#ff0000"));

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragDecelerationEnabled(true);

        //隐藏右侧 Y 轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.setDrawBorders(false);

        chart.getDescription().setEnabled(false);
        chart.getLegend().setForm(Legend.LegendForm.NONE);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indices, matching the bar x values 0, 1, 2 and so
        // on built in onLoadStarIncome.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setLabelCount(7);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is truncated to an index into historyIncome; anything below 0
                // or past the end gets an empty label, e.g. with 5 entries, 5.0 gives "".
                int index = (int) value;
                if (index < 0) return "";
                if (index >= historyIncome.size()) return "";
                return historyIncome.get(index).date;
            }
        });

        // The first list holds each entry's value as text and the second its date, both in history
        // order, and they reach StringValueFormatter in that order for the marker.
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < historyIncome.size(); i++) {
            xValues.add(String.valueOf(historyIncome.get(i).value));
        }
        List<String> yValues = new ArrayList<>();
        for (int i = 0; i < historyIncome.size(); i++) {
            yValues.add(String.valueOf(historyIncome.get(i).date));
        }
        StringValueFormatter stringValueFormatter = new StringValueFormatter(xValues, yValues, ChartActivity.Date.STAR);

        ChartMarkView mv = new ChartMarkView(getActivity(), stringValueFormatter);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
    }

    private final LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // Ignores repeat triggers until the pending page is answered.
            if (!isLoadMore) {
                isLoadMore = true;
                presenter.loadIncomeList(page, gwid, sort);
            }
        }

        @Override
        public void onRetry() {

        }
    };

    /**
     * Wraps the entries in one blue data set with no value labels and puts it on the chart. Bar
     * width 0.6 is in x units, so with entries one unit apart each bar leaves a 0.4 gap before the
     * next.
     */
    public void showBarChart(List<BarEntry> list) {
        BarDataSet set1 = new BarDataSet(list, "");
        set1.setColor(Color.parseColor("#00A7FF"));
        set1.setDrawValues(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.6f);
        mBarChart.setData(data);
    }

    @Override
    protected void setUpData() {
        // Requests the income summary and page 0 of the list; both results arrive through the view
        // callbacks.
        presenter.loadStarIncome();
        presenter.loadIncomeList(page, gwid, sort);
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Handles one page of routers. A total of 0 hides the list and the sort control and shows the
     * empty view, and an empty first page also shows the empty view. Otherwise page 0 replaces the
     * adapter list and later pages append to it, and then page advances.
     */
    @Override
    public void onLoadDataSuccess(int total, int viewCount, List<StarBusinessModel> list) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoadMore = false;
        layoutLoading.setVisibility(View.GONE);
        if (total == 0) {
            rlv.setVisibility(View.GONE);
            layout_sort.setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        if (page == 0 && (list == null || list.isEmpty())) {
            mLoadMoreWrapper.notifyDataSetChanged();
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }
        layoutNoMessage.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        if (list != null && !list.isEmpty()) {
            if (page == 0) {
                adapter.setRouteList(list);
            } else {
                adapter.addRouteList(list);
            }
            // A page shorter than 15 is taken as the last one: load-more is switched off and the
            // footer reports the loaded count. Example: pages of 15 then 7 leave page at 2 and
            // report 22 routers.
            if (list.size() < 15) {
                mLoadMoreWrapper.setOnLoadListener(null);
                mLoadMoreWrapper.showLoadComplete();
                mLoadMoreWrapper.setNoMoreMessage("当前共有" + adapter.getRouteList().size() + "台路由");
            } else {
                // A full page re-attaches the listener, because an earlier short or empty reply
                // may have removed it.
                mLoadMoreWrapper.showLoadMore();
                mLoadMoreWrapper.setOnLoadListener(onLoadListener);
                mLoadMoreWrapper.initNoMoreMessage();
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
        } else {
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setNoMoreMessage("当前共有" + adapter.getRouteList().size() + "台路由");
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void openStarSuccess(boolean status) {

    }

    @Override
    public void closeSuccess() {

    }

    /**
     * Fills the three totals and the chart from the summary.
     */
    @Override
    public void onLoadStarIncome(StarIncomeModel model) {
        // formatMoney returns the amount and its unit as two strings; any parse or format failure
        // sets all three totals to 0.0 with the 元 unit.
        try {
            String[] yToday = CommentUtils.formatMoney(Double.parseDouble(model.yesterdayIncome));
            String[] t = CommentUtils.formatMoney(Double.parseDouble(model.totalIncome));
            String[] u = CommentUtils.formatMoney(Double.parseDouble(model.user_money));
            yesterdayIncome.setText(yToday[0]);
            yesterdayIncome_type.setText(yToday[1]);
            totalIncome.setText(t[0]);
            totalIncome_type.setText(t[1]);
            userMoney.setText(u[0]);
            userMoney_type.setText(u[1]);
        } catch (Exception e) {
            yesterdayIncome.setText("0.0");
            yesterdayIncome_type.setText("元");
            totalIncome.setText("0.0");
            totalIncome_type.setText("元");
            userMoney.setText("0.0");
            userMoney_type.setText("元");
        }

        // Each history entry becomes a bar at x equal to its index, with a height equal to its
        // parsed value, tagged ChartActivity.ChartType.STAR.
        historyIncome = model.historyIncome;
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < model.historyIncome.size(); i++) {
            BarEntry bar = new BarEntry(i, Float.parseFloat(model.historyIncome.get(i).value), ChartActivity.ChartType.STAR);
            entries.add(bar);
        }
        // initChart has to follow the historyIncome assignment because its formatters read that
        // field.
        initChart();
        showBarChart(entries);
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onLoadRouterStarIncome(RouterStarIncomeResult.Data data) {

    }

    /**
     * Clearing isLoadMore lets the next scroll retry the failed page, since page was not advanced.
     */
    @Override
    public void onFailed(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoadMore = false;
        Alerter.createError(getActivity())
                .setText(message)
                .show();
    }

    @Override
    public void onLoadLineSuccess(int total, int viewCount, List<StarRouterLineBean> data) {

    }

    @Override
    public void onSetLineSuccess() {

    }
}
