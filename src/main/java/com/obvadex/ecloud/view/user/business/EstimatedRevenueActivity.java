/*
 * Shows estimated earnings. The header first shows the previous day's totals from the
 * TotalMoneyBean passed in the intent, then a bar chart of daily totals loaded by the presenter.
 * init reads the bean and attaches the presenter, setUpView fills the header, and setUpData starts
 * the load. onLoadSuccess turns each daily record into a bar. Tapping a bar makes the marker write
 * that day's figures back into the same header views, and the marker reads them from the data
 * list.
 */
package com.obvadex.ecloud.view.user.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.EstimatedRevenueBean;
import com.obvadex.ecloud.model.TotalMoneyBean;
import com.obvadex.ecloud.util.BindView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class EstimatedRevenueActivity extends TitleActivity implements EstimatedRevenueView{

    @BindView(R.id.rstimated_revenue)
    TextView rstimatedRevenue;
    @BindView(R.id.wechat_money)
    TextView wechatMoney;
    @BindView(R.id.star_money)
    TextView starMoney;
    @BindView(R.id.red_money)
    TextView redMoney;
    @BindView(R.id.success_money)
    TextView successMoney;
    @BindView(R.id.bar_chart)
    BarChart mBarChart;

    private EstimatedRevenuePresenter presenter;
    /**
     * Read in init and used in setUpView, so init must run first; a missing extra would make
     * setUpView fail.
     */
    private TotalMoneyBean bean;
    /**
     * Kept so the chart marker can find the record behind a tapped bar by its index.
     */
    private List<EstimatedRevenueBean> data;

    @Override
    protected void setUpData() {
        presenter.totalMoneyDetail();
    }

    public static Intent getStartIntent(Context context,TotalMoneyBean bean){
        Intent intent = new Intent(context,EstimatedRevenueActivity.class);
        intent.putExtra("bean",bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_estimated_revenue;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        bean = (TotalMoneyBean) getIntent().getSerializableExtra("bean");
        presenter = new EstimatedRevenuePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("每日预期收益");
        // The header starts with yesterday's totals; the marker replaces them with a chosen day's
        // values later.
        rstimatedRevenue.setText("+"+bean.getYesterday());
        wechatMoney.setText(bean.getBusiness_detail().getWechat().getYesterday()+"");
        starMoney.setText(bean.getBusiness_detail().getStar().getYesterday()+"");
        redMoney.setText(bean.getBusiness_detail().getRed_packet().getYesterday()+"");
        successMoney.setText(bean.getBusiness_detail().getSuccess().getYesterday()+"");
        // This text shows only while the chart has no data, which stays true when the load returns
        // nothing.
        mBarChart.setNoDataText("暂无收益");
    }

    /**
     * 初始化柱状图
     */
    private void initLineChart() {
        mBarChart.setBackgroundColor(Color.WHITE);
        //不绘制网格背景
        mBarChart.setDrawGridBackground(false);
        //不绘制柱子背景阴影
        mBarChart.setDrawBarShadow(false);
        //设置边框颜色
        mBarChart.setBorderColor(Color.parseColor("#ff0000"));
        //设置图标是否可以触摸
        mBarChart.setTouchEnabled(true);
        //是否可以拖动
        mBarChart.setDragEnabled(true);
        //是否可以缩放
        mBarChart.setScaleEnabled(false);
        // Zoom is off on both axes, so the chart can only be dragged and tapped.
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);
        //设置双击放大
        mBarChart.setDoubleTapToZoomEnabled(false);
        //设置拖动惯性
        mBarChart.setDragDecelerationEnabled(true);
        //禁用右边Y轴
        mBarChart.getAxisRight().setEnabled(false);
        //不显示边框
        mBarChart.setDrawBorders(false);
        //不显示描述文本
        mBarChart.getDescription().setEnabled(false);
        //设置图表中图例的显示类型
        Legend l = mBarChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        // The left axis keeps its line but shows no numbers; exact amounts appear in the header
        // when a bar is tapped.
        mBarChart.getAxisLeft().setDrawLabels(false);

        //设置X轴展示的数据信息
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 0.2 lets the axis place steps between the half-unit bar positions.
        xAxis.setGranularity(0.2f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
        //设置居中显示
        xAxis.setCenterAxisLabels(true);
        // X labels are switched off entirely, so setCenterAxisLabels has no visible effect while
        // they stay hidden.
        xAxis.setDrawLabels(false);

        // The marker must be attached to the chart so it can lay itself out against it when a bar
        // is highlighted.
        EstimatedRevenueMarkerView mv = new EstimatedRevenueMarkerView();
        // Set the marker to the chart
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
    }

    /**
     * 设置柱状图属性以及柱状图中的数据
     *
     * @param dataList 数据源
     */
    public void showBarChart(List<BarEntry> dataList) {
        //开始初始化图表
        initLineChart();
        //获得图表的数据
        BarDataSet set;
        // The empty label, together with the NONE legend form, keeps the legend from showing any
        // text or symbol.
        set = new BarDataSet(dataList, "");//展示的信息
        set.setColor(Color.parseColor("#8000A7FF"));
        set.setDrawValues(false);//不展示数据信息
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        // A width of 0.3 x-units at positions i+0.5 leaves 0.7 units between bars, so they never
        // overlap.
        data.setBarWidth(0.3f);
        //设置图表的数据
        mBarChart.setData(data);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLoadSuccess(List<EstimatedRevenueBean> data) {
        this.data = data;
        // With no data the chart is never built, so it keeps showing the no-data text.
        if(data == null || data.isEmpty()){
            closeLoadingView();
            return;
        }
        List<BarEntry> dataList = new ArrayList<>();
        for(int i = 0;i < data.size();i++){
            // Each bar sits at its index plus 0.5, so the third record (index 2) is drawn at
            // x=2.5.
            dataList.add(new BarEntry(i+0.5f,(float) data.get(i).getTotal_money()));
        }

        showBarChart(dataList);
        closeLoadingView();
    }

    public class EstimatedRevenueMarkerView extends MarkerView {
        private TextView tvDate;
        public EstimatedRevenueMarkerView() {
            super(EstimatedRevenueActivity.this,R.layout.layout_estimated_revenue);
            tvDate = (TextView) findViewById(R.id.tv_date);
        }

        // refresh view when data is changed
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Casting x to int drops the 0.5 offset and recovers the list index: a bar at 2.5 maps
            // to data.get(2).
            rstimatedRevenue.setText("+"+data.get((int) e.getX()).getTotal_money());
            tvDate.setText(data.get((int) e.getX()).getCreatetime());
            wechatMoney.setText(data.get((int) e.getX()).getWechat()+"");
            starMoney.setText(data.get((int) e.getX()).getStar()+"");
            redMoney.setText(data.get((int) e.getX()).getRed_packet()+"");
            successMoney.setText(data.get((int) e.getX()).getSuccess()+"");

            // this will perform necessary layouting
            super.refreshContent(e, highlight);
        }
    }

    @Override
    public void onFailed(String s) {

    }
}
