/*
 * Shows one gateway's details: income figures, memory, CPU and disk information, a bar chart of
 * past income, and the list of enabled lines. setUpData asks the presenter for income data, and
 * onLoadRouterStarIncome fills the text views and the chart from it. Line state is read from the
 * StarRouterLineManager singleton. updateLine redraws the count, the add button and the list from
 * it whenever onLoadLineSuccess, onSetLineSuccess or a result code of 200 arrives. Removing a line
 * goes through a confirm dialog, then presenter.setRouterLine, then onSetLineSuccess or onFailed.
 * The presenter is attached in init and detached in onDestroy.
 */
package com.obvadex.ecloud.view.business.star;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.StarBusinessModel;
import com.obvadex.ecloud.model.StarIncomeModel;
import com.obvadex.ecloud.model.StarRouterLineBean;
import com.obvadex.ecloud.model.result.RouterStarIncomeResult;
import com.obvadex.ecloud.repository.StarRouterLineManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.chart.ChartMarkView;
import com.obvadex.ecloud.view.network.route.chart.StringValueFormatter;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class StarBusinessDetailsActivity extends TitleActivity implements StarBusinessView {
    private String gwid;
    /**
     * Read from the intent with a default of 0. Only the value 1 shows the two top layouts in
     * setUpView.
     */
    private int online;
    private String title;
    @BindView(R.id.yesterdayIncome) TextView yesterdayIncome;
    @BindView(R.id.yesterdayIncome_type) TextView yesterdayIncome_type;
    @BindView(R.id.userMoney) TextView userMoney;
    @BindView(R.id.userMoney_type) TextView userMoney_type;
    @BindView(R.id.totalIncome) TextView totalIncome;
    @BindView(R.id.totalIncome_type) TextView totalIncome_type;
    @BindView(R.id.memory) TextView memory;
    @BindView(R.id.thread_count) TextView threadCount;
    @BindView(R.id.disk_size) TextView disk_size;
    @BindView(R.id.disk_progressBar) ProgressBar disk_progressBar;
    @BindView(R.id.loading_layout) View loading_layout;
    @BindView(R.id.line_count) TextView line_count;
    @BindView(R.id.rlv) RecyclerView rlv;
    @BindView(R.id.add_line) TextView add_line;
    @BindView(R.id.scroll_view) NestedScrollView scroll_view;
    @BindView(R.id.bar_chart) BarChart mBarChart;
    @BindView(R.id.layout_top) View layout_top;
    @BindView(R.id.layout_top_hint) View layout_top_hint;

    private StarRouterLineAdapter adapter;
    private LoadingDialog loadingDialog;
    private MineDialog messageDialog;
    private StarBusinessPresenter presenter;
    /**
     * Kept in a field because the x-axis formatter and the marker read it after
     * onLoadRouterStarIncome has stored it, not at the time the chart is set up.
     */
    private List<RouterStarIncomeResult.Income> historyIncome;

    public static void start(Activity activity, String gwid,int online,String title) {
        Intent intent = new Intent(activity,StarBusinessDetailsActivity.class);
        intent.putExtra("gwid",gwid);
        intent.putExtra("online",online);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        online = getIntent().getIntExtra("online",0);
        title = getIntent().getStringExtra("title");
        loadingDialog = new LoadingDialog(this);
        presenter = new StarBusinessPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(title);

        // Any online value other than 1 hides both top sections.
        if (online == 1) {
            layout_top_hint.setVisibility(View.VISIBLE);
            layout_top.setVisibility(View.VISIBLE);
        } else {
            layout_top_hint.setVisibility(View.GONE);
            layout_top.setVisibility(View.GONE);
        }
        adapter = new StarRouterLineAdapter();
        adapter.setListener(new StarRouterLineAdapter.OnRemoveListener() {
            @Override
            public void onRemove(final StarRouterLineBean bean, int pos) {
                // The count comes from the manager, not the adapter. When one line is left,
                // removal is refused before any dialog opens.
                if (StarRouterLineManager.getInstance().getCurrentLines().size() == 1) {
                    Alerter.createError(StarBusinessDetailsActivity.this).setText("至少开启一条线路").show();
                    return;
                }
                // Held in a field so both button listeners can dismiss it. A new dialog is built
                // for each removal attempt.
                messageDialog = new MineDialog.Builder(StarBusinessDetailsActivity.this)
                        .setTitle("移除线路")
                        .setMessage("确认移除线路" + bean.ifname + "？")
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                messageDialog.dismiss();
                                // The loading dialog shown here is dismissed by onSetLineSuccess
                                // or onFailed.
                                loadingDialog.show();
                                presenter.setRouterLine(gwid,bean,0);
                            }
                        })
                        .createTwoButtonDialog();
                messageDialog.show();
            }
        });
        // The list never scrolls by touch on its own; it shows every line the adapter gives it.
        rlv.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv.setAdapter(adapter);

        add_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a result code of 200 comes back from this screen, onActivityResult reloads
                // the line display from the manager.
                StarBusinessSetLineActivity.start(StarBusinessDetailsActivity.this,gwid);
            }
        });
    }

    @Override
    protected void setUpData() {
        // The reply arrives in onLoadRouterStarIncome, or in onFailed on error.
        presenter.loadRouterStarIncome(gwid);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_star_details;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

        }
    }

    @Override
    public void onLoadDataSuccess(int pageNumber, int pageSize, List<StarBusinessModel> data) {

    }

    @Override
    public void onLoadStarIncome(StarIncomeModel income) {

    }

    @Override
    public void openStarSuccess(boolean isSuccess) {

    }

    @Override
    public void onLoadRouterStarIncome(RouterStarIncomeResult.Data data) {
        // Memory and thread count are set before the try, so they still show when the income
        // parsing fails.
        memory.setText("内存：" + CommentUtils.getMeySize(data.mem_kb));
        threadCount.setText("CPU线程数：" + data.nr_cpus);
        // Any parse failure lands in the catch and shows zero values instead. A null dayIncrease
        // shows "+0.00" while keeping the parsed income figures.
        try {
            // formatMoney returns a pair: index 0 is shown as the amount, and index 1 goes in the
            // matching unit view.
            String yesterday[] = CommentUtils.formatMoney(Double.parseDouble(data.yesIncome));
            String total[] = CommentUtils.formatMoney(Double.parseDouble(data.totalIncome));
            yesterdayIncome.setText(yesterday[0]);
            yesterdayIncome_type.setText(yesterday[1]);
            totalIncome.setText(total[0]);
            totalIncome_type.setText(total[1]);
            if (data.dayIncrease == null) {
                userMoney.setText("+0.00");
                userMoney_type.setTextColor(Color.parseColor("#F35A5A"));
            } else if (data.dayIncrease.contains("-")) {
                userMoney.setTextColor(Color.parseColor("#3AC199"));
                userMoney_type.setTextColor(Color.parseColor("#3AC199"));
                userMoney.setText(MessageFormat.format("{0}",data.dayIncrease));
            } else {
                userMoney.setTextColor(Color.parseColor("#F35A5A"));
                userMoney_type.setTextColor(Color.parseColor("#F35A5A"));
                userMoney.setText(MessageFormat.format("+{0}",data.dayIncrease));
            }
        }catch (Exception e){
            yesterdayIncome.setText("0.0");
            yesterdayIncome_type.setText("元");
            totalIncome.setText("0.0");
            totalIncome_type.setText("元");
            userMoney.setText("+0.00");
            userMoney_type.setTextColor(Color.parseColor("#F35A5A"));
        }

        // Stored before initChart runs, because the axis formatter and the marker lists built
        // there read this field.
        historyIncome = data.historyIncome;
        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < data.historyIncome.size(); i++) {
            // Entry x is the list index i, so bar i lines up with the label the axis formatter
            // returns for index i, which is historyIncome.get(i).date. ChartType.STAR travels with
            // each entry as its data object.
            barEntries.add(new BarEntry(i, Float.parseFloat(data.historyIncome.get(i).value), ChartActivity.ChartType.STAR));
        }
        // The axes, formatter and marker are configured before the data is set by showBarChart.
        initChart();
        showBarChart(barEntries);

        disk_size.setText(MessageFormat.format("{0} / {1}",CommentUtils.getDiskSize(data.disk.avail_mb),CommentUtils.getDiskSize(data.disk.size_mb)));
        // Shows available space as a percentage, truncated toward zero: 256 of 1024 MB gives 25.
        disk_progressBar.setProgress((int) (((double) data.disk.avail_mb/ (double) data.disk.size_mb)*100));
    }

    private void initChart() {
        mBarChart.animateY(300);
        mBarChart.setDrawGridBackground(false);
        //背景阴影
        mBarChart.setDrawBarShadow(false);
        mBarChart.setBorderColor(Color.parseColor("#ff0000"));

        //触摸事件
        mBarChart.setTouchEnabled(true);
        // 设置是否可以拖动
        mBarChart.setDragEnabled(true);
        //设置是否可以缩放
        mBarChart.setScaleEnabled(false);
        //设置是否可以缩放
        mBarChart.setScaleXEnabled(false);
        //设置是否可以缩放
        mBarChart.setScaleYEnabled(false);
        //设置是否可以缩放
        mBarChart.setPinchZoom(false);
        // 设置双击
        mBarChart.setDoubleTapToZoomEnabled(false);
        // 使能拖拽减速
        mBarChart.setDragDecelerationEnabled(true);

        //隐藏右边Y轴
        mBarChart.getAxisRight().setEnabled(false);
        //隐藏边界
        mBarChart.setDrawBorders(false);
        //关闭右下描述显示
        mBarChart.getDescription().setEnabled(false);
        //隐藏图例
        Legend mLegend = mBarChart.getLegend();
        mLegend.setForm(Legend.LegendForm.NONE);

        //设置Y轴
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLabels(false);
        // 设置 X轴的位置为下
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole x positions, which match the integer bar
        // indexes.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setLabelCount(7);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // "value" represents the position of the label on the axis (x or y)
                int index = (int) value;
                // Labels outside the list, whether negative or past the last entry, are drawn
                // blank instead of failing the lookup.
                if (index < 0) {
                    return "";
                }
                if (index >= historyIncome.size()) {
                    return "";
                }
                return historyIncome.get(index).date;
            }
        });

        // The value and date lists are built in the same order as the bars, so the marker can
        // match bar i to entry i.
        List<String> incomes = new ArrayList<>();
        for (int i = 0; i < historyIncome.size(); i++) {
            incomes.add(String.valueOf(historyIncome.get(i).value));
        }
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < historyIncome.size(); i++) {
            dates.add(String.valueOf(historyIncome.get(i).date));
        }
        StringValueFormatter xFormatter=new StringValueFormatter(incomes,dates,ChartActivity.Date.STAR);
        ChartMarkView mv = new ChartMarkView(this, xFormatter);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // Set the marker to the chart
    }

    public void showBarChart(List<BarEntry> entries) {

        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setColor(Color.parseColor("#00A7FF"));
        barDataSet.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data = new BarData(dataSets);
        // A width of 0.6 out of the 1.0 spacing between x positions leaves a gap between bars.
        data.setBarWidth(0.6f);
        mBarChart.setData(data);
    }

    @Override
    public void onLoadLineSuccess(int totalCount, int onlineCount, List<StarRouterLineBean> data) {
        // The line parameters are not used; the display is rebuilt from the manager's current
        // state. The content view then replaces the loading layout.
        updateLine();
        scroll_view.setVisibility(View.VISIBLE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void onSetLineSuccess() {
        // Closes the dialog opened by the remove confirmation and redraws the list from the
        // manager, so the removed line disappears.
        loadingDialog.dismiss();
        updateLine();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 200 triggers a refresh; any other result leaves the list as it is.
        if (resultCode == 200) {
            updateLine();
            adapter.setList(StarRouterLineManager.getInstance().getCurrentLines());
        }
    }

    private void updateLine() {
        // All three figures come from the shared manager, so this view always matches the
        // manager's state rather than the callback arguments.
        int currentCount = StarRouterLineManager.getInstance().getCurrentLines().size();
        int allLines = StarRouterLineManager.getInstance().getAllLines().size();
        int maxCount = StarRouterLineManager.getInstance().getMaxCount();
        line_count.setText(MessageFormat.format("已开启线路：{0}/{1}",currentCount,maxCount));
        // The add button is hidden once the enabled count reaches the maximum or every line is
        // already on. For example, with a maximum of 3 and 5 lines, 3 enabled hides it. With 2
        // lines total, 2 enabled also hides it.
        add_line.setVisibility(currentCount == maxCount || currentCount == allLines ? View.GONE : View.VISIBLE);
        adapter.setList(StarRouterLineManager.getInstance().getCurrentLines());
    }

    @Override
    public void closeSuccess() {

    }

    @Override
    public void onFailed(String failMsg) {
        // Checked first, because the failure may come from the income load, when no dialog was
        // opened.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(this).setText(failMsg).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void showCloseDialog() {

    }
}
