/*
 * Runs a Wi-Fi speed test in three phases, a ping/connect check, a download run and an upload run,
 * and shows the results on gauges, text fields and two line charts. The three phases are Runnables
 * queued on one single-thread executor, so they run one after another in that order. Their
 * callbacks arrive off the UI thread and pass each change to the UI through the Handler or
 * runOnUiThread. The isTest flag gates every callback, and the volatile testIndex counts chart
 * points in each phase. When upload finishes, the displayed figures are copied into a
 * TestSpeedBean and stored through DbManger; EventBus events keep the Wi-Fi and server details up
 * to date.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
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
import com.obvadex.ecloud.util.TestNetworkUtil;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the click listener for the title's history icon, the server selector and the retest
 * button; the start view has its own listener set in initTestView.
 */
public class TestSpeedActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.img_wifi)
    ImageView img_wifi;
    @BindView(R.id.wifiName)
    TextView wifiName;
    @BindView(R.id.longitude)
    TextView longitude;
    @BindView(R.id.latitude)
    TextView latitude;
    /**
     * Current speed test server, read from SpeedTestServerManager in setUpData, on
     * LOAD_SERVER_SUCCESS and after the server picker returns; its sponsor and name go into the
     * saved record.
     */
    private SpeedTestBean speedTestBean;
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.select_server)
    TextView select_server;
    @BindView(R.id.down_load)
    TextView down_load;
    @BindView(R.id.upload)
    TextView upload;
    /**
     * True from startTest until the test fails, finishes or the activity is destroyed; every phase
     * callback returns early once it is false.
     */
    private boolean isTest = false;
    @BindView(R.id.speed_score_view)
    SpeedScoreView speedScoreView;
    @BindView(R.id.test_result)
    LinearLayout testResult;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.retest)
    TextView retest;
    @BindView(R.id.test_start)
    TestStartView testStart;
    private Animation mShowAction;
    private Animation mHideAction;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.down_load_unit)
    TextView down_load_unit;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.test_bottom)
    LinearLayout test_bottom;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.ping_text)
    TextView ping_text;
    @BindView(R.id.delay_text)
    TextView delay_text;
    @BindView(R.id.packet_loss)
    TextView packet_loss;
    private Handler handler;
    /**
     * Ping times of the running test, replaced with an empty list by each startTest and filled by
     * onPingResult; the connect callback turns them into the delay spread.
     */
    private List<Double> pingRateList;
    private int packet_loss_number;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    private LineData lineData;
    private LineDataSet lineDataSet;
    @BindView(R.id.uploadChart)
    LineChart uploadChart;
    private LineDataSet uploadDataSet;
    private LineData uploadLineData;
    /**
     * Number of points on the download curve; once download ends, the fill loop pads the curve up
     * to this count, and it is also the chart's visible range.
     */
    public static final int MAX_NUMBER=74;
    /**
     * Upload counterpart of MAX_NUMBER, used for the upload curve's padding and its visible range.
     */
    public static final int UPLOAD_MAX_NUMBER=72;
    static int lastPosition;
    static int position;
    private DbManger dbManger;
    /**
     * One record object per activity instance; its fields are overwritten on each test and on
     * Wi-Fi and server events, and then it is inserted when upload completes.
     */
    private TestSpeedBean bean;
    private NetworkUtil networkUtil;
    @BindView(R.id.speed_test_view)
    SpeedTestView speedTestView;
    @BindView(R.id.viewSpeed)
    SpeedView viewSpeed;
    private boolean isStop;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_test_speed;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; onWifiEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);
        dbManger = DbManger.getInstance(this);
        bean = new TestSpeedBean();
        networkUtil = new NetworkUtil(this);
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_hide);
        // Bound to the looper of the thread that runs init, so ConnectServer callbacks can post
        // view changes through it.
        handler = new Handler();
    }
    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.tool_speed_test);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.history);
        updateUnit();
        checkWIFI();
        getRightIcon().setOnClickListener(this);
        select_server.setOnClickListener(this);
        retest.setOnClickListener(this);
        initTestView();
        getContentLayout().setBackgroundColor(Color.parseColor("#000F1B"));
    }

    /**
     * Prepares the start view; tapping it resets the charts and result fields, hides the server
     * selector, shows the bottom panel and starts a test.
     */
    private void initTestView() {
        testStart.setColor(Color.WHITE);
        testStart.setStyle(Paint.Style.STROKE);
        testStart.start();
        testStart.setOnClickListener(new TestStartView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A test needs Wi-Fi; without it only an error alert shows and nothing is reset.
                if (!isWifi()) {
                    Alerter.createError(TestSpeedActivity.this).setText(R.string.please_link_to_wifi).show();
                    return;
                }
                // New data sets are made here so each test draws its curves from an empty chart.
                initLineDataSet();
                upload.setText("0.0");
                down_load.setText("0.0");
                ping_text.setText("0");
                delay_text.setText("0");
                packet_loss.setText("0");
                select_server.startAnimation(mHideAction);
                select_server.setVisibility(View.GONE);
                // The bottom panel is faded in only when it is hidden, which avoids replaying the
                // animation on a retest.
                if (test_bottom.getVisibility() == View.GONE) {
                    test_bottom.startAnimation(mShowAction);
                    test_bottom.setVisibility(View.VISIBLE);
                }
                // Stores the start time of the test in the pattern year/month/day
                // hour:minute:second.
                bean.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                startTest();
            }
        });
    }
    /**
     * Queues the connect, download and upload tasks on a single-thread executor, which runs them
     * in submission order, and wires their callbacks to the UI.
     */
    private void startTest() {
        isTest = true;
        pingRateList = new ArrayList<>();
        // Both the download and upload tasks get the current server's URL plus the five-server
        // list from SpeedTestServerManager.
        SpeedTestBean currentTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean();
        List<SpeedTestBean> fiveTestBean = SpeedTestServerManager.getInstance().getFiveTestBean();
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        testExecutor = executorService;
        // The ping task gets the host with any ":8080" text removed.
        executorService.execute(new ConnectServer(currentTestBean.getHost().replace(":8080", ""), new ConnectServer.OnConnectListener() {
            @Override
            public void onComplete(int packet_loss_number) {
                if (!isTest) {
                    return;
                }
                // A count of 5 is treated as a total failure; integer math gives 5 / 5 * 100 = 100
                // percent loss, and the test is ended here.
                if (packet_loss_number == 5) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            packet_loss.setText(String.valueOf((packet_loss_number / 5) * 100));
                            testStart.stopConnAnim();
                            select_server.startAnimation(mShowAction);
                            select_server.setVisibility(View.VISIBLE);
                            Alerter.createError(TestSpeedActivity.this)
                                    .setText("连接服务器失败")
                                    .show();
                            // With isTest false, the download and upload tasks still in the queue
                            // run, but their callbacks return without touching the UI.
                            isTest = false;
                            executorService.shutdown();
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each ping time is cut to its whole part; for example, 23.7 becomes
                            // "23.7" and then 23.
                            int[] rates = new int[pingRateList.size()];
                            for (int i = 0; i < pingRateList.size(); i++) {
                                rates[i] = stringToInt("" + String.valueOf(pingRateList.get(i)));
                            }
                            // Multiplying before dividing keeps small losses visible: 2 lost gives
                            // 2 * 100 / 5 = 40, whereas 2 / 5 * 100 would be 0 in integer math.
                            packet_loss.setText(String.valueOf(packet_loss_number * 100 / 5));
                            // The standard deviation of the whole-number ping times is shown as
                            // the delay figure.
                            delay_text.setText("" + TestNetworkUtil.calculationStandardDeviation(rates));
                            testStart.setVisibility(View.GONE);
                            testStart.stopConnAnim();
                            speedTestView.setVisibility(View.VISIBLE);
                            speedTestView.showView();
                        }
                    });
                    try {
                        // Holds the callback's thread for 800 ms after posting the switch from the
                        // start view to the speed gauge.
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onPingResult(String result) {
                if (!isTest) {
                    return;
                }
                // Runs on the callback's thread; result must parse as a double, or parseDouble
                // throws NumberFormatException.
                pingRateList.add(Double.parseDouble(result));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ping_text.setText(result);
                    }
                });
            }}));
        TestDownloadSpeed testDownloadSpeed = new TestDownloadSpeed(currentTestBean.getUrl(), fiveTestBean);
        // Download callbacks plot each reported speed, then pad the curve to MAX_NUMBER points
        // with the running average.
        testDownloadSpeed.setTestSpeedListener(new TestDownloadSpeed.OnTestSpeedListener() {
            @Override
            public void onUpdateDownloadSpeed(double percent) {
                TestSpeedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTest) {
                            return;
                        }
                        // The first update of a phase is plotted as 0 so the curve starts from the
                        // baseline; later updates plot the reported value.
                        if (testIndex == 0) {
                            addEntry(0);
                        } else {
                            addEntry((float) percent);
                        }
                        testIndex++;
                        LogUtils.i("第几次 =  " + testIndex);
                        speedTestView.setProgress(percent);
                    }
                });
            }
            @Override
            public void onComplete() {
                if (!isTest) {
                    return;
                }
                // Fill the rest of the chart with the average speed
                int filled = testIndex;
                // Each pass posts one padding point; the posted block checks testIndex again, so
                // the curve never passes MAX_NUMBER even if live updates arrive meanwhile.
                while (filled < MAX_NUMBER) {
                    TestSpeedActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isTest && testIndex < MAX_NUMBER) {
                                // The padding value is downloaded bytes divided by elapsed time,
                                // computed fresh for each point.
                                addEntry((float) (testDownloadSpeed.getDownloadedByte() / testDownloadSpeed.getDownloadElapsedTime()));
                                testIndex++;
                            }
                        }
                    });
                    try {
                        final int SLEEP = 300;
                        // The pause grows as the curve fills. At filled 0 it is 300 / 74 = 4
                        // ms, and at 73 it is 300 / 1 = 300 ms. The loop condition keeps the
                        // divisor above zero.
                        Thread.sleep(SLEEP / (MAX_NUMBER - filled));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    filled++;
                }
                // Clears the gauge and shows the final download figure once padding is done.
                TestSpeedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speedTestView.setProgress(0.0);
                        down_load.setText(testDownloadSpeed.getFinalDownloadedByte());
                    }
                });
                try {
                    // Keeps the final download figure on screen with the gauge at zero for 500 ms
                    // before the gauge switches.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TestSpeedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting testIndex lets the upload curve begin with its own zero point.
                        testIndex=0;
                        speedTestView.setTestType(2);

                    }
                });
            }});
        executorService.execute(testDownloadSpeed);
        TestUploadSpeed testUploadSpeed = new TestUploadSpeed(currentTestBean.getUrl(), fiveTestBean);
        // Upload callbacks mirror the download ones on the upload chart and then finish the test
        // and save the record.
        testUploadSpeed.setLoadListener(new TestUploadSpeed.onTestUpLoadListener() {
            @Override
            public void onUpdateSpeed(float percent) {
                // Unlike the download path, isTest is checked on the callback's thread before
                // anything is posted.
                if (!isTest) {
                    return;
                }
                TestSpeedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (testIndex == 0) {
                            addUploadEntry(0);
                        } else {
                            addUploadEntry(percent);
                        }
                        testIndex++;
                        LogUtils.i("upload  第几次 =  " + testIndex);
                        speedTestView.setProgress(percent);
                    }
                });
            }
            @Override
            public void onComplete() {
                if (!isTest) {
                    return;
                }
                // Fill the rest of the chart with the average speed
                int filled = testIndex;
                // Pads the upload curve to UPLOAD_MAX_NUMBER points; the pause runs from 300 / 72
                // = 4 ms at filled 0 up to 300 / 1 = 300 ms at filled 71.
                while (filled < UPLOAD_MAX_NUMBER) {
                    TestSpeedActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isTest && testIndex < UPLOAD_MAX_NUMBER) {
                                addUploadEntry((float) (testUploadSpeed.getUploadedKByte() / testUploadSpeed.getUploadElapsedTime()));
                                testIndex++;
                            }
                        }
                    });
                    try {
                        final int SLEEP = 300;
                        Thread.sleep(SLEEP / (UPLOAD_MAX_NUMBER - filled));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    filled++;
                }
                TestSpeedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isFinish is set in onDestroy, so no views are touched and nothing is
                        // saved after the activity is gone.
                        if (isFinish) {
                            return;
                        }
                        // Marks the test as over before the gauge is hidden, so any late callbacks
                        // are ignored.
                        isTest = false;
                        testIndex=0;
                        upload.setText(testUploadSpeed.getFinalDownloadedByte());
                        // Once the gauge is hidden, the server selector and the result panel fade
                        // in and the start view is made invisible.
                        speedTestView.hideView(new SpeedTestView.HideView() {
                            @Override
                            public void onHideView(boolean isHide) {
                                if (isHide) {
                                    select_server.startAnimation(mShowAction);
                                    select_server.setVisibility(View.VISIBLE);
                                    testStart.setVisibility(View.INVISIBLE);
                                    testResult.startAnimation(mShowAction);
                                    testResult.setVisibility(View.VISIBLE);
                                    speedTestView.setVisibility(View.GONE);
                                    speedTestView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, 500);
                                }
                            }
                        });
                        // This is called from the UI thread, so runOnUiThread runs the block at
                        // once instead of queuing it.
                        TestSpeedActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The saved figures are read from the TextViews, so the record
                                // holds the displayed strings and not raw numbers.
                                bean.setDownLoadSpeed(getText(down_load));
                                bean.setUploadSpeed(getText(upload));
                                bean.setAverageDelay(getText(delay_text));
                                bean.setPacketLoss(getText(packet_loss));
                                bean.setSpeed(getText(ping_text));
                                // Operator and server name come from speedTestBean. That field is
                                // set in setUpData, when the server-list event arrives and when
                                // the server picker returns.
                                bean.setOperator(speedTestBean.getSponsor());
                                bean.setName(speedTestBean.getName());
                                // Stores the device's local IP; the external IP was set earlier
                                // from SpeedTestServerManager.
                                bean.setIntranet_ip(networkUtil.getIPAddress());
                                bean.setUnit(Setting.getInstance().getSpeedUnit());
                                // Unit comes from the same Setting that labels the result fields,
                                // so stored values keep their unit.
                                dbManger.insertSpeedTest(bean);
                            }
                        });
                    }
                });
            }
        });
        executorService.execute(testUploadSpeed);
        // shutdown only stops new submissions; the three queued tasks still run to the end, and
        // the worker thread then exits.
        executorService.shutdown();
    }
    /**
     * Labels both result fields with the speed unit chosen in Setting.
     */
    private void updateUnit() {
        upload_unit.setText(Setting.getInstance().getSpeedUnit());
        down_load_unit.setText(Setting.getInstance().getSpeedUnit());
    }
    @Override
    protected void setUpData() {
        viewSpeed.setTestType(1);
        // When the server list is already loaded, location, external IP and operator are filled in
        // at once; otherwise a load is started, and the LOAD_SERVER_SUCCESS event fills the same
        // fields later.
        if (SpeedTestServerManager.getInstance().getAddressList() != null &&
                !SpeedTestServerManager.getInstance().getAddressList().isEmpty()) {
            longitude.setText(SpeedTestServerManager.getInstance().getLongitude());
            latitude.setText(SpeedTestServerManager.getInstance().getLatitude());
            bean.setLongitude(SpeedTestServerManager.getInstance().getLongitude());
            bean.setLatitude(SpeedTestServerManager.getInstance().getLatitude());
            bean.setExtranet_ip(SpeedTestServerManager.getInstance().getIp());
            speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean();
            operator.setText(speedTestBean.getSponsor());
            loading_layout.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        } else {
            SpeedTestServerManager.getInstance().loadSpeedTestServer();
        }
        // The charts are set up whether or not servers are loaded yet.
        initChart();
    }

    /**
     * Shows the Wi-Fi name and icon for the current connection, and records the name in the bean
     * only when Wi-Fi is up.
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
    @Override
    protected void noNetWork() {
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            // Wi-Fi connected
            case EventBusConstant.WIFI_CONNECT_ON: {
                wifiName.setText(networkUtil.getWiFiName());
                TestSpeedActivity.this.bean.setWifiName(networkUtil.getWiFiName());
                img_wifi.setImageResource(R.drawable.wifi_no);
                testStart.start();
                isStop =false;
                break;
            }
            // Wi-Fi disconnected
            case EventBusConstant.WIFI_CONNECT_OFF: {
                wifiName.setText(getString(R.string.wifi_is_not_connected));
                img_wifi.setImageResource(R.drawable.wifi_off);
                // On losing Wi-Fi, the bottom panel and gauge are hidden and the gauge is set back
                // to zero.
                test_bottom.setVisibility(View.GONE);
                viewSpeed.setVisibility(View.GONE);
                viewSpeed.setProgress(0L);
                testStart.noWiFi();
                isStop =true;
                break;
            }
            // Speed test servers loaded
            case EventBusConstant.LOAD_SERVER_SUCCESS: {
                testStart.start();
                longitude.setText(SpeedTestServerManager.getInstance().getLongitude());
                latitude.setText(SpeedTestServerManager.getInstance().getLatitude());
                TestSpeedActivity.this.bean.setLongitude(SpeedTestServerManager.getInstance().getLongitude());
                TestSpeedActivity.this.bean.setLatitude(SpeedTestServerManager.getInstance().getLatitude());
                TestSpeedActivity.this.bean.setExtranet_ip(SpeedTestServerManager.getInstance().getIp());
                // Same server setup as the loaded branch of setUpData, run once the list arrives.
                speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean();
                operator.setText(speedTestBean.getSponsor());
                loading_layout.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Clears isFinish and isTest before stopping the executor so callbacks from the interrupted
     * task skip their UI work.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isFinish=true;
        isTest = false;
        if (testExecutor != null) {
            // shutdownNow drops the phases still queued and interrupts the one running.
            testExecutor.shutdownNow();
        }
        super.onDestroy();

    }
    /**
     * Set only in onDestroy; the upload completion block checks it before touching views.
     */
    private boolean isFinish;
    /**
     * Volatile because the fill loops read it on the callback thread while the UI thread
     * increments and resets it.
     */
    private volatile int testIndex;
    /**
     * Keeps the executor of the latest test so onDestroy can stop it.
     */
    private ExecutorService testExecutor;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_icon:
                startActivity(new Intent(this, TestSpeedHistoryActivity.class));
                break;
            // Request code 100 is matched in onActivityResult.
            case R.id.select_server:
                startActivityForResult(SelectTestSpeedServerActivity.getStartIntent(this, speedTestBean), 100);
                break;
            // Retest needs Wi-Fi; it hides the results and brings the start view back, and the
            // test itself begins when that view is clicked.
            case R.id.retest:
                if (!isWifi()) {
                    Alerter.createError(TestSpeedActivity.this).setText(R.string.please_link_to_wifi).show();
                    return;
                }
                this.testResult.setVisibility(View.GONE);
                testStart.connect();
                testStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100){
            speedTestBean = SpeedTestServerManager.getInstance().getCurrentTestBean();
            operator.setText(speedTestBean.getSponsor());
        }
    }

    /**
     * Gives both charts an empty LineData and turns off touch, legend, description and borders
     * before any test runs.
     */
    private void initChart() {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        lineChart.setData(data);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(false);
        LineData data2 = new LineData();
        uploadChart.setData(data2);
        uploadChart.getDescription().setEnabled(false);
        uploadChart.setDrawBorders(false);
        uploadChart.getLegend().setEnabled(false);
        uploadChart.setTouchEnabled(false);
        XAxis x = lineChart.getXAxis();
        XAxis x2 = uploadChart.getXAxis();
        initXAxis(x,lineChart);
        initXAxis(x2,uploadChart);

    }

    /**
     * Hides the labels, grid and axis line of one chart, and disables both of its Y axes.
     */
    private void initXAxis(XAxis xAxis, LineChart lineChart) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setAxisMinimum(0f);
        // With an effectively unbounded maximum, the visible range set below decides how many
        // points show.
        xAxis.setAxisMaximum(Integer.MAX_VALUE);
        // The chart is picked by identity: the download chart shows 74 points and the upload chart
        // 72.
        int max_x = lineChart == this.lineChart ? MAX_NUMBER : UPLOAD_MAX_NUMBER;
        lineChart.setVisibleXRangeMaximum(max_x);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        lineChart.getAxisRight().setEnabled(false);
        leftAxis.setEnabled(false);
    }

    /**
     * Replaces both data sets and LineData objects so a new test starts with empty curves; the
     * data sets join their LineData on the first added point.
     */
    private void initLineDataSet() {

        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setColor(Color.parseColor("#3AC199"));
        lineDataSet.setHighLightColor(Color.WHITE);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();

        uploadDataSet = new LineDataSet(null, "");
        uploadDataSet.setLineWidth(3f);
        uploadDataSet.setValueTextColor(Color.WHITE);
        uploadDataSet.setColor(Color.parseColor("#8A322A"));
        uploadDataSet.setHighLightColor(Color.WHITE);
        uploadDataSet.setDrawCircles(false);
        uploadDataSet.setDrawValues(false);
        uploadDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        uploadLineData = new LineData();
        uploadChart.setData(uploadLineData);
        uploadChart.invalidate();
    }
    /**
     * Appends one download point at x equal to the current count, so x runs 0, 1, 2 and so on.
     */
    public void addEntry(float percent) {
        // The data set is attached only when it is still empty, that is, on the first point after
        // initLineDataSet.
        if (lineDataSet.getEntryCount()==0) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        Entry entry = new Entry(lineDataSet.getEntryCount(), percent);
        lineData.addEntry(entry, 0);
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        // Scrolls so the newest MAX_NUMBER points show; with fewer points the target is negative
        // and the view stays at the left edge.
        lineChart.moveViewToX(lineData.getEntryCount() - MAX_NUMBER);
    }
    /**
     * Upload counterpart of addEntry, drawing on uploadChart and scrolling by UPLOAD_MAX_NUMBER.
     */
    public void addUploadEntry(float percent) {
        if (uploadDataSet.getEntryCount()==0) {
            uploadLineData.addDataSet(uploadDataSet);
        }
        uploadChart.setData(uploadLineData);
        Entry entry = new Entry(uploadDataSet.getEntryCount(), percent);
        uploadLineData.addEntry(entry, 0);
        uploadLineData.notifyDataChanged();
        uploadChart.notifyDataSetChanged();
        uploadChart.moveViewToX(uploadLineData.getEntryCount() - UPLOAD_MAX_NUMBER);
    }
    /**
     * Returns the integer before the first "."; for example, "23.7" gives 23 and "-1.5" gives -1;
     * a string without "." makes substring throw.
     */
    public int stringToInt(String str) {
        int index = str.indexOf(".");
        String substring = str.substring(0, index);
        int i = Integer.parseInt(substring);
        LogUtils.i(i + "-----" + str);
        return i;
    }
    /**
     * Formats with at most one decimal digit, so 12.34 becomes "12.3".
     */
    final DecimalFormat dec = new DecimalFormat("#.#");
    /**
     * Maps a rate to a position along five linear bands; for example, rate 20 falls in the third
     * band and gives (20 - 10) * 3 + 90 = 120.
     */
    public int getPositionByRate(double rate) {
        if (rate <= 1) {
            // Rates up to 1, including negative ones, scale by 30, so 0.5 gives 15.
            return (int) ((rate) * 30);
        } else if (rate >1&& rate <= 10) {
            // Just above 1 this gives 36, and at 10 it gives 90.
            return (int) ((rate) * 6) + 30;
        } else if (rate > 10 && rate <= 30) {
            return (int) ((rate - 10) * 3) + 90;
        } else if (rate > 30 && rate <= 50) {
            // Covers 150 to 180, and the last band covers 180 to 240 at rate 100.
            return (int) ((rate - 30) * 1.5) + 90 + 60;
        } else if (rate > 50 && rate <= 100) {
            return (int) ((rate - 50) * 1.2) + 180;
        } else {
            // Rates above 100 and NaN fall through to 0.
            return 0;
        }
    }
}
