/*
 * Runs a network speed test screen: it checks a test server, drives a SpeedTestWorker, and shows
 * the worker's ping, download and upload callbacks in text fields, a gauge and two scrolling line
 * charts. Server addresses, coordinates and the chosen server come from the SpeedTestServerManager
 * singleton. They are read at once in setUpData when already loaded, or later through the
 * LOAD_SERVER_SUCCESS event. One TestSpeedBean gathers WiFi name, location, start time and results
 * across these steps, and onTestComplete writes it to the database.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.model.TestSpeedBean;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.util.SpeedTestUtils;
import com.obvadex.ecloud.view.tool.test_speed.core.CheckServerListener;
import com.obvadex.ecloud.view.tool.test_speed.core.CheckServerManager;
import com.obvadex.ecloud.view.tool.test_speed.core.SpeedTestResultListener;
import com.obvadex.ecloud.view.tool.test_speed.core.SpeedTestWorker;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;
import com.obvadex.ecloud.weight.SpeedScoreView;
import com.obvadex.ecloud.weight.SpeedTestView;
import com.obvadex.ecloud.weight.SpeedView;
import com.obvadex.ecloud.weight.TestStartView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements SpeedTestResultListener so that the worker created in startTest reports ping,
 * download, upload and completion back to this activity's views.
 */
public class SpeedTestActivity extends TitleActivity implements SpeedTestResultListener {


    @BindView(R.id.speed_test_view)
    SpeedTestView speedTestView;
    @BindView(R.id.test_start)
    TestStartView testStart;
    @BindView(R.id.test_result)
    LinearLayout testResult;
    @BindView(R.id.search_server)
    View searchServer;
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.img_wifi)
    ImageView img_wifi;
    @BindView(R.id.wifiName)
    TextView wifiName;
    @BindView(R.id.longitude)
    TextView longitude;
    @BindView(R.id.latitude)
    TextView latitude;
    @BindView(R.id.viewSpeed)
    SpeedView viewSpeed;
    @BindView(R.id.ping_text)
    TextView ping_text;
    @BindView(R.id.down_load)
    TextView down_load;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.down_load_unit)
    TextView down_load_unit;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.delay_text)
    TextView delay_text;
    @BindView(R.id.packet_loss)
    TextView packet_loss;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.uploadChart)
    LineChart uploadChart;
    @BindView(R.id.retest)
    TextView retest;
    @BindView(R.id.select_server)
    TextView select_server;
    @BindView(R.id.speed_score_view)
    SpeedScoreView speedScoreView;
    @BindView(R.id.test_bottom)
    LinearLayout test_bottom;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Result record filled by checkWIFI, onWifiEvent, setUpData, startTestView and onTestComplete.
     * It is created once in init and reused for every test run in this activity.
     */
    private TestSpeedBean bean;
    private NetworkUtil networkUtil;
    private DbManger dbManger;
    /**
     * Download series and its chart data. Both are replaced by initLineDataSet before each test,
     * so a new run starts with an empty curve.
     */
    private LineDataSet lineDataSet;
    private LineData lineData;
    /**
     * Upload counterparts of the two fields above, replaced at the same time.
     */
    private LineDataSet uploadDataSet;
    private LineData uploadLineData;
    /**
     * Server bean last read from SpeedTestServerManager. It stays null until onCheckComplete or
     * LOAD_SERVER_SUCCESS sets it, and the select_server click and onTestComplete both read it.
     */
    private SpeedTestBean speedTestBean;

    private Animation mShowAction;
    private Animation mHideAction;


    /**
     * Number of points visible at once on a chart. addEntry scrolls the view so the newest 75
     * samples stay on screen.
     */
    public static final int MAX_NUMBER = 75;
    public static final int UPLOAD_MAX_NUMBER = 75;

    /**
     * Null until startTest runs; each test start assigns a new worker here.
     */
    private SpeedTestWorker speedTestWorker;

    /**
     * Created in setUpData. startTestView dereferences it, so a start click depends on setUpData
     * having run.
     */
    private CheckServerManager checkServerManager;

    @Override
    protected void noNetWork() {

    }

    /**
     * Creates the objects that later setup uses; checkWIFI in setUpView needs networkUtil and
     * bean. The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        dbManger = DbManger.getInstance(this);
        bean = new TestSpeedBean();
        networkUtil = new NetworkUtil(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_hide);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.tool_speed_test);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.history);
        // Both unit labels show the same unit from Setting, and onTestComplete stores that unit
        // with the result.
        updateUnit();
        checkWIFI();
        getRightIcon().setOnClickListener(this);
        select_server.setOnClickListener(this);
        retest.setOnClickListener(this);
        // initTestView assigns retest a new listener, replacing the one set just above.
        initTestView();
        getContentLayout().setBackgroundColor(Color.parseColor("#000F1B"));
    }

    private void updateUnit() {
        upload_unit.setText(Setting.getInstance().getSpeedUnit());
        down_load_unit.setText(Setting.getInstance().getSpeedUnit());
    }

    /**
     * 初始化测速
     */
    private void initTestView() {
        viewSpeed.setTestType(1);
        testStart.setColor(Color.WHITE);
        testStart.setStyle(Paint.Style.STROKE);
        testStart.start();
        // A click on the start view goes through startTestView, which checks WiFi before doing
        // anything else.
        testStart.setOnClickListener(new TestStartView.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断 网络
                startTestView();
            }
        });

        // Retest only resets the views: it hides the results, calls connect on the start view and
        // shows it again. It does not start the worker itself.
        retest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testResult.setVisibility(View.GONE);
                testStart.connect();
                testStart.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startTestView(){
        // Without WiFi, an alert is shown and the method returns before any chart, text or bean is
        // touched.
        if (!isWifi()) {
            Alerter.createError(SpeedTestActivity.this)
                    .setText(R.string.please_link_to_wifi)
                    .show();
            return;
        }
        // Fresh data sets each run; the first progress sample of the new test attaches them to the
        // charts through addEntry and addUploadEntry.
        initLineDataSet();
        // Zeroes the displayed results so that no values from a previous run remain.
        // onTestComplete reads these texts back into the bean.
        upload.setText("0.0");
        down_load.setText("0.0");
        ping_text.setText("0");
        delay_text.setText("0");
        packet_loss.setText("0");
        select_server.startAnimation(mHideAction);
        select_server.setVisibility(View.GONE);

        // Fades in only when hidden, so a repeated start does not replay the animation.
        if (test_bottom.getVisibility() == View.GONE){
            test_bottom.startAnimation(mShowAction);
            test_bottom.setVisibility(View.VISIBLE);
        }
        // Start time is stored as text in year/month/day hour:minute:second form with 24-hour
        // hours.
        bean.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        // startTest runs here only when isStopASAP returns true. Otherwise the server-check
        // callback in setUpData starts the test if testStart.isConn() is true.
        if (checkServerManager.isStopASAP()) {
            startTest();
        }
    }

    /**
     * 开始测速
     */
    private void startTest() {
        // Each call builds a new worker from the manager's current server list, with this activity
        // as the listener.
        List<SpeedTestModel> servers = SpeedTestServerManager.getInstance().getServers();
        speedTestWorker = new SpeedTestWorker(servers, this);
        speedTestWorker.start();
    }

    /**
     * Makes both charts empty, legend-free and non-interactive. initLineDataSet later swaps in the
     * data objects that the add methods fill.
     */
    private void initChart() {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        lineChart.setData(data);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(false);

        LineData uploadData = new LineData();
        uploadChart.setData(uploadData);
        uploadChart.getDescription().setEnabled(false);
        uploadChart.setDrawBorders(false);
        uploadChart.getLegend().setEnabled(false);
        uploadChart.setTouchEnabled(false);

        initXAxis(lineChart.getXAxis(), lineChart);
        initXAxis(uploadChart.getXAxis(), uploadChart);
    }

    /**
     * Hides the axis line, grid lines and labels so that only the curve is drawn.
     */
    private void initXAxis(XAxis xAxis, LineChart chart) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        //设置X轴标签数量
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setAxisMinimum(0f);
        // With an upper bound of Integer.MAX_VALUE, the growing entry index does not run past the
        // axis. setVisibleXRangeMaximum below limits what is on screen.
        xAxis.setAxisMaximum(Integer.MAX_VALUE);

        chart.setVisibleXRangeMaximum(MAX_NUMBER);//设置屏幕内最大显示值的数量

        // Empty label strings, together with the transparent text color, remove x values from
        // view.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        YAxis yAxisRight = chart.getAxisRight();
        // Both y axes are disabled, so the curve's height shows no scale.
        yAxisRight.setEnabled(false);
        yAxis.setEnabled(false);
    }


    /**
     * Builds new empty data sets and new LineData objects, binds the empty LineData to each chart
     * and redraws, which clears the curves from the previous run. The data sets are not attached
     * yet; that happens on the first point in addEntry and addUploadEntry.
     */
    private void initLineDataSet() {
        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setLineWidth(3f);//设置线的宽度
        lineDataSet.setValueTextColor(Color.WHITE);  // 设置字体颜色
        lineDataSet.setColor(Color.parseColor("#3AC199"));  //设置线的颜色
        lineDataSet.setHighLightColor(Color.WHITE);
        lineDataSet.setDrawCircles(false);//是否绘制拐点
        lineDataSet.setDrawValues(false);
        // Cubic Bezier mode smooths the line between samples.
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();

        uploadDataSet = new LineDataSet(null, "");
        uploadDataSet.setLineWidth(3f);//设置线的宽度
        uploadDataSet.setValueTextColor(Color.WHITE);  // 设置字体颜色
        uploadDataSet.setColor(Color.parseColor("#8A322A"));  //设置线的颜色
        uploadDataSet.setHighLightColor(Color.WHITE);
        uploadDataSet.setDrawCircles(false);//是否绘制拐点
        uploadDataSet.setDrawValues(false);
        uploadDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        uploadLineData = new LineData();
        uploadChart.setData(uploadLineData);
        uploadChart.invalidate();
    }

    @Override
    protected void setUpData() {
        // If the manager already holds addresses, location and content are shown now. Otherwise a
        // load is started, and the LOAD_SERVER_SUCCESS event fills the same fields.
        if (SpeedTestServerManager.getInstance().getAddressList() == null ||
                SpeedTestServerManager.getInstance().getAddressList().isEmpty()) {
            SpeedTestServerManager.getInstance().loadSpeedTestServer();
        } else {
            longitude.setText(SpeedTestServerManager.getInstance().getLongitude());
            latitude.setText(SpeedTestServerManager.getInstance().getLatitude());
            bean.setLongitude(SpeedTestServerManager.getInstance().getLongitude());
            bean.setLatitude(SpeedTestServerManager.getInstance().getLatitude());
            bean.setExtranet_ip(SpeedTestServerManager.getInstance().getIp());
            loading_layout.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
        initChart();
        searchServer.setVisibility(View.VISIBLE);
        operator.setText("查找服务器中...");
        select_server.setVisibility(View.GONE);
        // The check result touches views, so the work is posted with runOnUiThread.
        checkServerManager = new CheckServerManager(new CheckServerListener() {
            @Override
            public void onCheckComplete(SpeedTestModel serverModel, long elapsSeconds) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<SpeedTestModel> servers = SpeedTestServerManager.getInstance().getServers();
                        for (int i = 0; i < servers.size(); i++) {
                            LogUtils.i("测速服务器 " + (i + 1) + " id = " + servers.get(i).getId());
                        }
                        searchServer.setVisibility(View.INVISIBLE);
                        // speedTestBean is first set here, and the operator label shows its
                        // sponsor.
                        speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean();
                        operator.setText(speedTestBean.getSponsor());
                        // If the start view is already in its connected state, the test starts
                        // right away; otherwise server selection is offered.
                        if (testStart.isConn()) {
                            startTest();
                        }else{
                            select_server.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        checkServerManager.checkServer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_icon:
                startActivity(new Intent(this, TestSpeedHistoryActivity.class));
                break;
            case R.id.select_server:
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(SelectTestSpeedServerActivity.getStartIntent(this, speedTestBean), 100);
                break;
            case R.id.retest:
                // WiFi is checked before the views are reset.
                if (!isWifi()) {
                    Alerter.createError(SpeedTestActivity.this)
                            .setText(R.string.please_link_to_wifi)
                            .show();
                    return;
                }
                testResult.setVisibility(View.GONE);
                testStart.connect();
                testStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. resultCode and data are not read, so the label is
        // refreshed from the manager's current bean whether or not a server was picked.
        if (requestCode == 100) {
            operator.setText(SpeedTestServerManager.getInstance().getCurrentTestBean().getSponsor());
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_test_speed;
    }

    /**
     * The Subscribe annotation puts this handler on the main thread, so views are updated
     * directly. The parameter shadows the field, hence this.bean for the result record.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            // 网络已连接
            case EventBusConstant.WIFI_CONNECT_ON:
                wifiName.setText(networkUtil.getWiFiName());
                this.bean.setWifiName(networkUtil.getWiFiName());
                img_wifi.setImageResource(R.drawable.wifi_no);
                testStart.start();
                break;
            // 网络已断开
            case EventBusConstant.WIFI_CONNECT_OFF:
                // WiFi lost: the bottom bar and gauge are hidden and the gauge is reset to zero.
                wifiName.setText(getString(R.string.wifi_is_not_connected));
                img_wifi.setImageResource(R.drawable.wifi_off);
                test_bottom.setVisibility(View.GONE);
                viewSpeed.setVisibility(View.GONE);
                viewSpeed.setProgress(0L);
                testStart.noWiFi();
                break;
            // 测速服务器地址已就绪
            case EventBusConstant.LOAD_SERVER_SUCCESS:
                // Mirrors the loaded branch of setUpData and also sets speedTestBean, which the
                // select_server click and onTestComplete read.
                testStart.start();
                longitude.setText(SpeedTestServerManager.getInstance().getLongitude());
                latitude.setText(SpeedTestServerManager.getInstance().getLatitude());
                this.bean.setLongitude(SpeedTestServerManager.getInstance().getLongitude());
                this.bean.setLatitude(SpeedTestServerManager.getInstance().getLatitude());
                this.bean.setExtranet_ip(SpeedTestServerManager.getInstance().getIp());
                speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean();
                operator.setText(speedTestBean.getSponsor());
                loading_layout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Without WiFi, the bean's WiFi name is left unchanged.
     */
    private void checkWIFI() {
        if (isWifi()) {
            img_wifi.setImageResource(R.drawable.wifi_no);
            wifiName.setText(networkUtil.getWiFiName());
            bean.setWifiName(networkUtil.getWiFiName());
        } else {
            img_wifi.setImageResource(R.drawable.wifi_off);
            wifiName.setText(getString(R.string.wifi_is_not_connected));
        }
    }


    /**
     * 添加波形点
     */
    public void addEntry(float speed) {
        int size = lineDataSet.getEntryCount();
        if (size == 0) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        Entry entry = new Entry(lineDataSet.getEntryCount(), speed);
        // Index 0 is the only data set in lineData.
        lineData.addEntry(entry, 0);
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.moveViewToX(lineData.getEntryCount() - MAX_NUMBER);
    }

    /**
     * 添加波形点
     */
    public void addUploadEntry(float speed) {
        int size = uploadDataSet.getEntryCount();
        if (size == 0) {
            uploadLineData.addDataSet(uploadDataSet);
        }
        uploadChart.setData(uploadLineData);
        Entry entry = new Entry(uploadDataSet.getEntryCount(), speed);
        uploadLineData.addEntry(entry, 0);
        uploadLineData.notifyDataChanged();
        uploadChart.notifyDataSetChanged();
        uploadChart.moveViewToX(uploadLineData.getEntryCount() - UPLOAD_MAX_NUMBER);
    }

    @Override
    protected void onDestroy() {
        // speedTestWorker is null if no test was ever started.
        if (speedTestWorker != null)
            speedTestWorker.abort();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onTestError(String error) {

    }

    @Override
    public void onPingProgress(String ping) {
        LogUtils.i("ping 结果 ： " + ping);
        ping_text.setText(ping);
    }

    /**
     * On ping failure, packet loss is shown as 100, the connecting animation stops, and server
     * selection returns so that another server can be chosen.
     */
    @Override
    public void onPingError(String error) {
        packet_loss.setText("100");
        testStart.stopConnAnim();
        select_server.startAnimation(mShowAction);
        select_server.setVisibility(View.VISIBLE);
        Alerter.createError(SpeedTestActivity.this)
                .setText("连接服务器失败")
                .show();
    }

    /**
     * Switches from the start view to the gauge view for the transfer phases.
     */
    @Override
    public void onPingComplete(String packetLoss, String delay) {
        packet_loss.setText(packetLoss);
        delay_text.setText(delay);
        testStart.setVisibility(View.GONE);
        testStart.stopConnAnim();
        speedTestView.setVisibility(View.VISIBLE);
        speedTestView.showView();
    }

    @Override
    public void onUlProgress(double speed) {
        LogUtils.i("上行速率 = " + speed);
        // Each upload sample goes to both the gauge and the upload chart.
        speedTestView.setProgress(speed);
        addUploadEntry((float)speed);
    }

    @Override
    public void onUlComplete() {


    }

    @Override
    public void onDlProgress(double speed) {
        LogUtils.i("下行速率 = " + speed);
        // Each download sample goes to both the gauge and the download chart.
        speedTestView.setProgress(speed);
        addEntry((float)speed);
    }

    @Override
    public void onDlComplete(String speed) {
        LogUtils.i("下行速率测试完成 = " + speed);
        speedTestView.changeTestTypeToUploader();
        down_load.setText(speed);
    }

    @Override
    public void onTestComplete(final String speed) {
        speedTestView.hideView(new SpeedTestView.HideView() {
            @Override
            public void onHideView(boolean isFinished) {
                if (isFinished) {

                    select_server.startAnimation(mShowAction);
                    select_server.setVisibility(View.VISIBLE);
                    testStart.setVisibility(View.INVISIBLE);
                    testResult.startAnimation(mShowAction);
                    testResult.setVisibility(View.VISIBLE);
                    speedTestView.setVisibility(View.GONE);

                    speedTestView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The score is set 500 after the results view fades in. It uses
                            // getDlLastSpeed times 8 divided by 1,000,000, so a last speed of
                            // 2,500,000 gives 20.0.
                            float mbps = (float) (speedTestWorker.getDlLastSpeed() * 8.0 / 1000000.0);
                            LogUtils.i("-------  mbps = " + mbps);
                            speedScoreView.setMbps(mbps, Setting.getInstance().getSpeedUnit());
                        }
                    }, 500);
                    float mbps = (float) (speedTestWorker.getDlLastSpeed() * 8.0 / 1000000.0);
                    // The hint uses the same conversion without the delay.
                    hint.setText("网速相当于 " + SpeedTestUtils.convertSpeedResult(mbps) + " 带宽");
                }
            }
        });

        upload.setText(speed);
        // Results are read back from the TextViews, so the saved values are the displayed strings.
        // A step that never reported keeps the zero set in startTestView.
        bean.setDownLoadSpeed(getText(down_load));
        bean.setUploadSpeed(getText(upload));
        bean.setAverageDelay(getText(delay_text));
        bean.setPacketLoss(getText(packet_loss));
        bean.setSpeed(getText(ping_text));
        // Needs speedTestBean to have been set by the server check or the load event.
        bean.setOperator(speedTestBean.getSponsor());
        bean.setName(speedTestBean.getName());
        bean.setIntranet_ip(networkUtil.getIPAddress());
        bean.setUnit(Setting.getInstance().getSpeedUnit());
        dbManger.insertSpeedTest(bean);
    }

    /**
     * Starts this screen with no extras; everything it shows comes from singletons and the
     * activity's own setup.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SpeedTestActivity.class);
        activity.startActivity(intent);
    }

}
