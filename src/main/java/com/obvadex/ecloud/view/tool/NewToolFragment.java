/*
 * Hosts the tools tab: tool shortcuts that open other screens, a live panel describing the current
 * Wi-Fi connection with a rolling signal chart, and a button that runs a Wi-Fi detection.
 * Connection state comes from checkWIFI() on setup and resume, and from EventBus events. Each path
 * ends in connectedWifi() or noConnectionWiFi(), which start or stop the presenter's timer and
 * enable or disable tools to match. The presenter posts periodic readings to mHandler, which
 * refreshes the labels and appends to the chart. A test run hides the info panels and adds the
 * detection view through two delayed handler messages, and complete() puts everything back.
 */
package com.obvadex.ecloud.view.tool;

import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.telrotec.tool.data.NewToolBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.IpUtil;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.view.tool.apLocation.ApLocationActivity;
import com.obvadex.ecloud.view.tool.channel.ChannelGraphActivity;
import com.obvadex.ecloud.view.tool.debugging.DebuggingActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.PingAndTracertActivity;
import com.obvadex.ecloud.view.tool.query_terminal.QueryTerminalActivity;
import com.obvadex.ecloud.view.tool.roam.RoamTestActivity;
import com.obvadex.ecloud.view.tool.subnet.SubnetConvertActivity;
import com.obvadex.ecloud.view.tool.telnet.HostListActivity;
import com.obvadex.ecloud.view.tool.test_speed.SpeedTestActivity;
import com.obvadex.ecloud.view.tool.testing.DetectionResultActivity;
import com.obvadex.ecloud.view.tool.testing.util.WiFiDetectionUtil;
import com.obvadex.ecloud.view.tool.testing.util.WiFiTestResult;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.view.web.WebPageActivity;
import com.obvadex.ecloud.weight.ToolTestButton;
import com.obvadex.ecloud.weight.WiFiTestLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * Acts as its own click listener for the tool shortcuts, as the NewToolView the presenter reports
 * failures to, and as the DetectionComplete callback handed to each WiFiDetectionUtil.
 */
public class NewToolFragment extends BaseFragment implements View.OnClickListener, NewToolView, WiFiDetectionUtil.DetectionComplete {
    /**
     * Preference key that reads true until the first location-permission request has finished with
     * either outcome; once false, setUpView() no longer asks.
     */
    public static final String PERMISSION_FIRST_LOCATION = "file_location";
    /**
     * Only fine location is requested, both at first setup and each time a test run begins.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Local message codes for mHandler: STOP_ANIM adds the detection view, and START_DETECTION
     * then starts the run.
     */
    private static final int START_DETECTION = 1, STOP_ANIM = 2;

    @BindView(R.id.tool_find_terminal)
    TextView toolFindTerminal;
    @BindView(R.id.tool_network_speed)
    TextView toolNetworkSpeed;
    @BindView(R.id.tool_network_ap_location)
    TextView toolNetworkApLocation;
    @BindView(R.id.tool_channel)
    TextView toolChannel;
    @BindView(R.id.tool_roam)
    TextView toolRoam;
    @BindView(R.id.tool_cloth_point)
    TextView toolClothPoint;
    @BindView(R.id.tool_programme)
    TextView toolProgramme;
    @BindView(R.id.tool_poe)
    TextView toolPoe;
    @BindView(R.id.tool_ping)
    TextView toolPing;
    @BindView(R.id.tool_subnet_convert)
    TextView toolSubnetConvert;
    @BindView(R.id.tool_remote_connection)
    TextView toolRemoteConnection;
    @BindView(R.id.tool_product_lib)
    TextView tool_product_lib;

    @BindView(R.id.cdl)
    CoordinatorLayout cdl;
    @BindView(R.id.image_wifi)
    ImageView imageWifi;
    @BindView(R.id.wifi_name)
    TextView wifiName;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.signal_level)
    TextView signalLevel;
    @BindView(R.id.rate)
    TextView signal;
    @BindView(R.id.signal)
    TextView rate;
    @BindView(R.id.frequency)
    TextView frequency;
    @BindView(R.id.bandwidth)
    TextView bandwidth;
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.intranet_ip)
    TextView intranetIp;
    @BindView(R.id.dns)
    TextView dns;
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.location)
    TextView location;


    @BindView(R.id.layout_rate)
    LinearLayout layoutRate;

    @BindView(R.id.wifi_test)
    WiFiTestLayout wifiTest;

    @BindView(R.id.layout_testing)
    LinearLayout layoutTesting;

    @BindView(R.id.tool_test_button)
    ToolTestButton toolTestButton;

    /**
     * Inflated once in setUpView() without a parent, then added to and removed from layoutTesting
     * for each run and passed to every WiFiDetectionUtil.
     */
    private View layoutToolDetection;

    private NewToolPresenter presenter;
    private NetworkUtil networkUtil;
    /**
     * Rebuilt in the START_DETECTION case for each run and null before the first one, which is why
     * complete() and onDestroy() check it.
     */
    private WiFiDetectionUtil testUtil;

    private WifiManager wifiManager;

    /**
     * Alpha animations reused for every fade of the panels in and out.
     */
    private Animation show, hide;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_new_tool;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // mHandler is an instance field initialised at construction, so it already exists here;
        // the presenter sends its periodic readings to it.
        presenter = new NewToolPresenter(mHandler, getMContext());
        presenter.attachView(this);
        wifiManager = (WifiManager) getMContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        show = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_show);
        hide = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_hide);
        // A private preferences file named after this class; it only holds the first-location
        // flag.
        preferences = getActivity().getSharedPreferences(NewToolFragment.class.getName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    protected void setUpView() {

        // These five tools do not depend on Wi-Fi and are selected once here; the others are
        // switched by connectedWifi() and noConnectionWiFi().
        toolProgramme.setSelected(true);
        toolPoe.setSelected(true);
        toolPing.setSelected(true);
        toolSubnetConvert.setSelected(true);
        toolRemoteConnection.setSelected(true);

        toolFindTerminal.setOnClickListener(this);
        toolNetworkSpeed.setOnClickListener(this);
        toolPing.setOnClickListener(this);
        toolNetworkApLocation.setOnClickListener(this);
        toolChannel.setOnClickListener(this);
        toolRoam.setOnClickListener(this);
        toolClothPoint.setOnClickListener(this);
        toolProgramme.setOnClickListener(this);
        toolPoe.setOnClickListener(this);
        toolSubnetConvert.setOnClickListener(this);
        toolRemoteConnection.setOnClickListener(this);
        tool_product_lib.setOnClickListener(this);


        // Below API 23 runtime permissions do not apply, so checkWIFI() runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isLocation = preferences.getBoolean(PERMISSION_FIRST_LOCATION, true);
            if (isLocation) {
                ((TitleActivity) getActivity()).requestRuntimePermissions(PERMISSIONS_STORAGE, new TitleActivity.PermissionListener() {
                    @Override
                    public void granted() {
                        checkWIFI();
                        // The flag is cleared in both callbacks, so a denial is not asked again on
                        // later setups; only the test button asks again.
                        editor.putBoolean(PERMISSION_FIRST_LOCATION, false);
                        editor.apply();
                    }

                    @Override
                    public void denied(List<String> permissions) {
                        checkWIFI();
                        editor.putBoolean(PERMISSION_FIRST_LOCATION, false);
                        editor.apply();
                    }
                });
            } else {
                checkWIFI();
            }
        } else {
            checkWIFI();
        }

        initChart();
        toolTestButton.start();
        toolTestButton.setOnClickListener(new ToolTestButton.OnClickListener() {
            @Override
            public void onClick(View v, boolean isStart) {
                // Without Wi-Fi both enabled and connected, a click neither starts nor cancels a
                // run; it only shows an error alert.
                if (!wifiManager.isWifiEnabled() || !isWifi()) {
                    Alerter.createError(getActivity())
                            .setText("请连接Wi-Fi")
                            .show();
                } else if (isStart) {
                    // Passing null cancels the run: complete() restores the panels at once and
                    // opens no result screen.
                    complete(null);
                } else {
                    int permission = Build.VERSION.SDK_INT;
                    ((TitleActivity) getActivity()).requestRuntimePermissions(PERMISSIONS_STORAGE, new TitleActivity.PermissionListener() {
                        @Override
                        public void granted() {

                        }

                        @Override
                        public void denied(List<String> permissions) {
                            Alerter.createError(getActivity())
                                    .setText("请给权限")
                                    .show();
                        }
                    });
                    // Begins a run by swapping the info panels for layoutTesting and asking the
                    // main screen to hide its bottom bar. The detection view is added 400 ms later
                    // in STOP_ANIM, and detection starts 300 ms after that.
                    toolTestButton.stop();
                    wifiTest.setText("准备中");
                    cdl.startAnimation(hide);
                    cdl.setVisibility(View.GONE);
                    layoutRate.startAnimation(hide);
                    layoutRate.setVisibility(View.GONE);
                    layoutTesting.startAnimation(show);
                    layoutTesting.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.HIDE_BOTTOM_MAIN, true));
                    mHandler.sendEmptyMessageDelayed(STOP_ANIM, 400);
                }
            }
        });

        layoutToolDetection = LayoutInflater.from(getContext()).inflate(R.layout.layout_test_details, null);

        // 创建动画effect
        LayoutTransition transition = new LayoutTransition();
        // Views added to or removed from layoutTesting, such as layoutToolDetection, animate with
        // the animators set in setTransition().
        layoutTesting.setLayoutTransition(transition);
        // 添加
        setTransition(transition);

    }

    /**
     * An added child slides up from 200 dp below into place, and a removed one rises 22 dp and
     * returns. LayoutTransition swaps each animator's target for the child it animates, so the
     * null and this targets given here are replaced.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private void setTransition(LayoutTransition transition) {

        // 出现动画
        transition.setAnimator(
                LayoutTransition.APPEARING,
                ObjectAnimator.ofFloat(null, "translationY",
                        new float[]{CommentUtils.dp2px(ECloudApplication.context, 200), 0})
                        .setDuration(transition.getDuration(LayoutTransition.APPEARING)));

        transition.setAnimator(
                LayoutTransition.DISAPPEARING,
                ObjectAnimator.ofFloat(null, "translationY",
                        new float[]{0, -CommentUtils.dp2px(ECloudApplication.context, 22), 0}
                ).setDuration(transition.getDuration(LayoutTransition.DISAPPEARING)));


        // The left and bottom holders with 0, 0 only name bounds properties; LayoutTransition
        // fills their start and end values from each sibling's old and new layout.
        PropertyValuesHolder pvhLeft =
                PropertyValuesHolder.ofInt("left", 0, 0);
        PropertyValuesHolder pvhBottom =
                PropertyValuesHolder.ofInt("bottom", 0, 0);
        // Siblings moved by an added view start 125 dp lower, overshoot 25 dp upward, then settle
        // at 0.
        PropertyValuesHolder pvhTransY =
                PropertyValuesHolder.ofFloat("translationY", CommentUtils.dp2px(ECloudApplication.context, 125), -CommentUtils.dp2px(ECloudApplication.context, 25), 0);
        PropertyValuesHolder pvhAlpha =
                PropertyValuesHolder.ofFloat("translationY", 1f, 1.5f, 1f);
        // 改变owner view的bounds的动画
        transition.setAnimator(
                LayoutTransition.CHANGE_APPEARING,
                ObjectAnimator.ofPropertyValuesHolder(this,
                        pvhLeft, pvhBottom, pvhTransY
                ).setDuration(transition.getDuration(LayoutTransition.CHANGE_APPEARING)));

        // 改变owner view的bounds的动画
        transition.setAnimator(
                LayoutTransition.CHANGE_DISAPPEARING,
                ObjectAnimator.ofPropertyValuesHolder(this,
                        pvhLeft, pvhBottom, pvhAlpha
                ).setDuration(transition.getDuration(LayoutTransition.CHANGE_DISAPPEARING)));

    }

    /**
     * Handles three message kinds on the looper of the thread that built the fragment: presenter
     * readings, and the two delayed steps that start a test run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reading from the presenter's timer. It relies on networkUtil having been set by
            // connectedWifi(), the same method that starts that timer.
            if (msg.what == NewToolPresenter.NET_SPEED_TIMER_DEFAULT) {
                NewToolBean bean = (NewToolBean) msg.obj;
                LogUtils.i(networkUtil.getWiFiName() + "-------" + wifiName.getText().toString().trim() + "========" + (!networkUtil.getWiFiName().equals(wifiName.getText().toString().trim())));
                // Name and MAC are read again from networkUtil and written only when they differ
                // from what is shown.
                if (!networkUtil.getWiFiName().equals(wifiName.getText().toString().trim())) {
                    wifiName.setText(networkUtil.getWiFiName());
                }
                if (!networkUtil.getPhoneMac().equals(mac.getText().toString().trim())) {
                    mac.setText(networkUtil.getPhoneMac());
                }
                rate.setText(bean.getRate());
                signal.setText(bean.getSignal());
                // bean.getSignal() must be an integer string, or Integer.parseInt throws. For
                // example, -63 is below -50 but at least -70, which gives the middle label;
                // connectedWifi() uses the same thresholds.
                if (Integer.parseInt(bean.getSignal()) >= -50) {
                    signalLevel.setText("强");
                } else if (Integer.parseInt(bean.getSignal()) >= -70) {
                    signalLevel.setText("中");
                } else {
                    signalLevel.setText("弱");
                }
                // The chart plots the magnitude, so -63 is stored as 63; the y-axis formatter adds
                // the minus sign back.
                addEntry(Math.abs(Float.valueOf(bean.getSignal())));
                frequency.setText(bean.getFrequency());
                bandwidth.setText(bean.getBandwidth());
                channel.setText(bean.getChannel());
                LogUtils.i("------- 更新啦");
            } else if (msg.what == START_DETECTION) {
                // Runs 300 ms after STOP_ANIM; each run gets a fresh WiFiDetectionUtil, which
                // reports back through complete().
                wifiTest.startValueAnim();
                testUtil = new WiFiDetectionUtil(layoutToolDetection, NewToolFragment.this);
                testUtil.start();
            } else if (msg.what == STOP_ANIM) {
                // Returns when layoutTesting already holds two or more children, so a repeated
                // STOP_ANIM cannot add layoutToolDetection again while it still has a parent.
                if (layoutTesting.getChildCount() >= 2) return;
                layoutTesting.addView(layoutToolDetection);
                sendEmptyMessageDelayed(START_DETECTION, 300);
            }
        }
    };

    @Override
    protected void noNetWork() {

    }


    @Override
    protected void setUpData() {

    }

    @BindView(R.id.lineChart)
    LineChart lineChart;
    /**
     * The only dataset, holding the signal history; addEntry() adds it to lineData when the first
     * sample arrives.
     */
    private LineDataSet lineDataSet;
    private LineData lineData;

    private void initChart() {

        // This local LineData is later replaced on the chart by the field that initLineDataSet()
        // creates, and addEntry() works on that field.
        LineData lineData = new LineData();
        lineData.setValueTextColor(Color.WHITE);
        lineChart.setData(lineData);
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.animateX(1000);
        lineChart.setDrawBorders(false);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // With touch off, the visible window moves only through moveViewToX() in addEntry().
        lineChart.setTouchEnabled(false);
        initXAxis();
        initLineDataSet();
    }

    private void initXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisMinimum(0);
        // Integer.MAX_VALUE keeps the ever-growing x index inside the axis; with at most 15 units
        // visible only the latest samples show, and the x labels are blank.
        xAxis.setAxisMaximum(Integer.MAX_VALUE);
        lineChart.setVisibleXRangeMaximum(15);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        YAxis yAxis = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setGridColor(Color.WHITE);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(-100f);
        yAxis.setLabelCount(5, true);
        // Plotted values are magnitudes, so each label gets its minus sign back: 70 is shown as
        // -70.
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "-" + (int) value;
            }
        });

    }

    private void initLineDataSet() {
        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setLineWidth(0f);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setColor(Color.WHITE);
        lineDataSet.setHighLightColor(Color.WHITE);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        // The gradient drawable fills the area under the smoothed cubic curve.
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.line_gradient_bg_shape));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Starts empty; lineDataSet joins it on the first addEntry() call.
        lineData = new LineData();
        lineChart.setData(lineData);

        lineChart.invalidate();
    }

    /**
     * Appends one sample at an x equal to the count before adding, so samples sit at 0, 1, 2 and
     * so on. After the 20th sample the count is 20 and the view moves to x 4, so samples 4 to 19
     * fill the visible window.
     */
    public void addEntry(float value) {
        // The dataset is added only while it is empty, so it is never added to lineData twice.
        if (lineDataSet.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        Entry entry = new Entry(lineDataSet.getEntryCount(), value);
        // Index 0 is lineDataSet, the only dataset in lineData.
        lineData.addEntry(entry, 0);
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.moveViewToX(lineData.getEntryCount() - 16);
    }


    /**
     * Maps the Wi-Fi state to one of three outcomes: connected fills the panel; enabled but not
     * connected passes true, so the channel and AP tools stay usable; disabled passes false.
     */
    private void checkWIFI() {
        if (wifiManager.isWifiEnabled()) {
            // 已经打开WIFI
            if (isWifi()) {
                // 已连接
                connectedWifi();
            } else {
                // 未连接
                noConnectionWiFi(true);
            }
        } else {
            noConnectionWiFi(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    @SuppressLint("SetTextI18n")
    public void onWifiEvent(EventBusMsgBean bean) {
        // WIFI_OPEN and WIFI_CLOSE both take the disconnected path with the channel and AP tools
        // enabled, while WIFI_CONNECT_OFF disables them; a later WIFI_CONNECT_ON, or checkWIFI()
        // on resume, brings back the full panel.
        switch (bean.id) {
            case EventBusConstant.WIFI_CONNECT_ON:
                // 已连接wifi
                connectedWifi();
                break;
            case EventBusConstant.WIFI_CONNECT_OFF:
                noConnectionWiFi(false);
                break;
            case EventBusConstant.WIFI_OPEN:
            case EventBusConstant.WIFI_CLOSE:
                noConnectionWiFi(true);
                break;
            // Public IP, carrier and region come from the IpUtil singleton's bean; connectedWifi()
            // reads the same bean when a connection is made.
            case EventBusConstant.UPDATE_IP:
                // 获取到IP
                this.intranetIp.setText(IpUtil.getInstance().getIpBean().getIp());
                this.operator.setText(IpUtil.getInstance().getIpBean().getCountry() + IpUtil.getInstance().getIpBean().getIsp());
                this.location.setText(IpUtil.getInstance().getIpBean().getProvince());
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void connectedWifi() {
        // This starts the periodic refresh that ends in the 101010 messages. onPause() and
        // noConnectionWiFi() stop it, and onResume() restarts it through checkWIFI().
        presenter.startSpeedTimer();
        // A new NetworkUtil is created on each connect, and mHandler reads this instance for every
        // timer reading.
        networkUtil = new NetworkUtil(getMContext());
        wifiName.setText(networkUtil.getWiFiName());
        imageWifi.setImageResource(R.drawable.wifi_no);
        LogUtils.i("----- 当没有开启定位的时候 mac = " + networkUtil.getPhoneMac());
        mac.setText(networkUtil.getPhoneMac());
        signal.setText(networkUtil.getRssi() + "");
        signalLevel.setVisibility(View.VISIBLE);
        if (networkUtil.getRssi() >= -50) {
            signalLevel.setText("强");
        } else if (networkUtil.getRssi() >= -70) {
            signalLevel.setText("中");
        } else {
            signalLevel.setText("弱");
        }
        ip.setText(networkUtil.getIPAddress());
        gateway.setText(networkUtil.getWayIpS());
        dns.setText(networkUtil.getDNS());
        // Indexes 0, 1 and 2 hold frequency, bandwidth and channel, so the array needs at least
        // three entries.
        String[] wifiMessage = networkUtil.getWiFiMessage();
        frequency.setText(wifiMessage[0]);
        bandwidth.setText(wifiMessage[1]);
        channel.setText(wifiMessage[2]);
        intranetIp.setText(IpUtil.getInstance().getIpBean().getIp());
        operator.setText(IpUtil.getInstance().getIpBean().getCountry() + IpUtil.getInstance().getIpBean().getIsp());
        location.setText(IpUtil.getInstance().getIpBean().getProvince());

        // When connected, every Wi-Fi-dependent tool is selected and enabled; noConnectionWiFi()
        // turns them back off.
        toolFindTerminal.setSelected(true);
        toolNetworkSpeed.setSelected(true);
        toolRoam.setSelected(true);
        toolClothPoint.setSelected(true);
        toolChannel.setSelected(true);
        toolNetworkApLocation.setSelected(true);

        toolFindTerminal.setEnabled(true);
        toolNetworkSpeed.setEnabled(true);
        toolRoam.setEnabled(true);
        tool_product_lib.setEnabled(true);
        toolClothPoint.setEnabled(true);
        toolChannel.setEnabled(true);
        toolNetworkApLocation.setEnabled(true);

    }

    private void noConnectionWiFi(boolean isWifiOpen) {
        // Stops the presenter's timer, then resets every connection field to a dash and hides the
        // signal label.
        presenter.stopSpeedTimer();
        wifiName.setText("未连接到网络");
        imageWifi.setImageResource(R.drawable.no_conn_wifi);
        mac.setText("-");
        signal.setText("-");
        rate.setText("-");
        frequency.setText("-");
        bandwidth.setText("-");
        channel.setText("-");
        ip.setText("-");
        gateway.setText("-");
        intranetIp.setText("-");
        dns.setText("-");
        operator.setText("-");
        location.setText("-");
        signalLevel.setVisibility(View.GONE);

        // Network speed and the product library stay available without a connection; the channel
        // graph and AP list follow isWifiOpen, and the rest are off.
        toolFindTerminal.setSelected(false);
        toolNetworkSpeed.setSelected(true);
        toolRoam.setSelected(false);
        toolClothPoint.setSelected(false);
        toolChannel.setSelected(isWifiOpen);
        toolNetworkApLocation.setSelected(isWifiOpen);

        toolFindTerminal.setEnabled(false);
        toolNetworkSpeed.setEnabled(true);
        tool_product_lib.setEnabled(true);
        toolRoam.setEnabled(false);
        toolClothPoint.setEnabled(false);
        toolChannel.setEnabled(isWifiOpen);
        toolNetworkApLocation.setEnabled(isWifiOpen);
    }

    @Override
    public void onDestroy() {
        // testUtil is null before the first run. A run still active when the fragment is destroyed
        // is stopped here, together with the wifiTest animation.
        if (testUtil != null && testUtil.isStart())
            testUtil.stop();
        if (wifiTest.isStart()) {
            wifiTest.stop();
        }
        // Pairs with the register call in init(); after this, onWifiEvent() receives no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_find_terminal:       //查找终端
                startActivity(QueryTerminalActivity.getStartIntent(getMContext()));
                break;
            case R.id.tool_network_speed:       //网络测速
                SpeedTestActivity.start(getActivity());
                break;
            case R.id.tool_channel:       //信道图
                startActivity(new Intent(getMContext(), ChannelGraphActivity.class));
                break;
            case R.id.tool_network_ap_location:      //ap列表
                startActivity(new Intent(getMContext(), ApLocationActivity.class));
                break;
            case R.id.tool_roam:      //漫游
                startActivity(new Intent(getMContext(), RoamTestActivity.class));
                break;
            case R.id.tool_cloth_point:       //布点
                startActivity(new Intent(getMContext(), DebuggingActivity.class));
                break;
            case R.id.tool_programme:       //方案
                // The plan page needs a login: without a client id the login screen opens instead,
                // passing the same trailing 1.
                if (CachePreferences.getClientId() == null) {
                    startActivity(LoginActivity.getStartIntent(getMContext(), 1));
                } else {
                    startActivity(WebPageActivity.getStartIntent(getMContext(), getString(R.string.programme), "https://www.vendor.example/projectDesign/plan/design/index.html", 1));
                }
                break;
            case R.id.tool_poe:       //POE计算器
                startActivity(WebPageActivity.getStartIntent(getMContext(), getString(R.string.tool_poe), "https://mini.vendor.example/poe/cacl"));
                break;
            case R.id.tool_ping:       //Ping && Tracert
                startActivity(new Intent(getMContext(), PingAndTracertActivity.class));
                break;
            case R.id.tool_subnet_convert:       //子网转换
                startActivity(new Intent(getMContext(), SubnetConvertActivity.class));
                break;
            case R.id.tool_remote_connection:       //远程连接
                startActivity(new Intent(getMContext(), HostListActivity.class));
                break;
            case R.id.tool_product_lib:
                startActivity(WebPageActivity.getStartIntent(getMContext(), getString(R.string.title_product_lib), "https://www.vendor.example/projectDesign/plan/product/index.html", 1));
                break;
        }
    }

    /**
     * Progress scores are ignored here; only the final complete() call changes this screen.
     */
    @Override
    public void updateScore(int score, long delay) {
    }

    /**
     * Ends a run, whether it finished with a result or was cancelled with null. The restore runs
     * after 300 ms when there is a result and at once for null. It stops detection and the
     * animation, opens the result screen only when there is a result, removes layoutToolDetection
     * so the next STOP_ANIM can add it again, swaps the panels back and shows the bottom bar.
     */
    @Override
    public void complete(WiFiTestResult result) {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toolTestButton.start();
                if (testUtil != null && testUtil.isStart())
                    testUtil.stop();
                wifiTest.stop();
                if (result != null) {
                    startActivity(DetectionResultActivity.getStartIntent(getActivity(), result));
                }
                layoutTesting.removeView(layoutToolDetection);
                cdl.startAnimation(show);
                cdl.setVisibility(View.VISIBLE);
                layoutRate.startAnimation(show);
                layoutRate.setVisibility(View.VISIBLE);
                layoutTesting.startAnimation(hide);
                layoutTesting.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.HIDE_BOTTOM_MAIN, false));
            }
        }, result == null ? 0 : 300);
    }

    @Override
    public void onFailed(String msg) {
        // Errors the presenter reports through NewToolView appear as an error alert.
        Alerter.createError(getActivity())
                .setText(msg)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The refresh stops while paused; onResume() calls checkWIFI(), which restarts it if Wi-Fi
        // is connected.
        presenter.stopSpeedTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the panel from the current Wi-Fi state on every return, so it matches any
        // change that happened while the fragment was paused.
        checkWIFI();
    }
}
