/*
 * Runs and displays a Wi-Fi roaming test in one of two modes, chosen by the "type" extra. With
 * type 4 it pings an address from a chain of background threads, one ping at a time. mHandler, on
 * the main thread, parses each result and detects a roam when the MAC value from NetworkUtil
 * changes while the Wi-Fi name stays the same. It then updates both lists, the two-line chart and
 * the loss figures before starting the next ping. A TIME message advances the run time once per
 * second until isEnd is set. Stopping, or losing the MAC value, saves the displayed figures as a
 * RoamResult; any other type shows a saved RoamResult passed in the DATA extra.
 */
package com.obvadex.ecloud.view.tool.roam;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.db.DbManger;
import com.telrotec.tool.data.RoamDetail;
import com.obvadex.ecloud.model.RoamResult;
import com.obvadex.ecloud.recyclerview.FadeItemAnimator;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.ChannelUtil;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.util.PingUtil;
import com.obvadex.ecloud.view.tool.ping_tracert.ping.PingAdapter;
import com.obvadex.ecloud.weight.LineCircleChart;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.MyWaveView;
import com.obvadex.ecloud.weight.SegmentControlView;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RoamingActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.time_length)
    TextView time_length;

    @BindView(R.id.my_wave_view)
    MyWaveView myWaveView;

    @BindView(R.id.mine_name)
    TextView mine_name;

    @BindView(R.id.after)
    TextView after;

    @BindView(R.id.address_ip)
    TextView address_ip;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.done)
    TextView done;

    @BindView(R.id.scv)
    SegmentControlView segmentControlView;

    @BindView(R.id.roamRlv)
    RecyclerView roamRlv;

    @BindView(R.id.roam_result)
    TextView roamResult;

    @BindView(R.id.start_time)
    TextView start_time;

    @BindView(R.id.packet_loss_roam)
    TextView packet_loss_roam;

    @BindView(R.id.packet_loss_ping)
    TextView packet_loss_ping;

    @BindView(R.id.lineChart)
    LineCircleChart lineChart;
    public static final String DATA = "data";
    public static final String WIFI_NAME = "wifi_name";
    /**
     * Delay of the latest ping, as text in milliseconds, or "0" after a timeout; updateData parses
     * it and adds it to allDelay.
     */
    private String delay = "";
    private boolean hasReply;
    private String toAddress;
    /**
     * Number of timed-out pings; it is divided by the ping row count to get the ping loss
     * percentage.
     */
    private int timeOut;
    /**
     * Sum of the ping delays, each truncated to whole milliseconds by updateData.
     */
    private int allDelay;
    private NetworkUtil networkUtil;
    private DbManger dbManger;
    private RoamAdapter roamAdapter;
    /**
     * MAC value seen on the previous ping; a change while the Wi-Fi name is unchanged counts as a
     * roam.
     */
    private String macAddress;
    /**
     * Holds a timestamp after each successful ping or recorded roam, but the handler turns it into
     * an elapsed duration just before getRoam formats it.
     */
    private long roamTime;
    public static final int MESSAGE_START = 200;
    private MineDialog messageDialog;
    /**
     * Roams whose triggering ping timed out.
     */
    private int packet_loss_roam_count;
    private String wifiName;
    private PingAdapter pingAdapter;
    private int type;
    /**
     * Seconds since the test started, advanced by the TIME message.
     */
    private int timeLength;
    public static final int TIME = 100;
    /**
     * Set when the test stops or the activity is destroyed; both handler cases drop their message
     * once it is true, which ends the ping chain and the clock.
     */
    private boolean isEnd;
    /**
     * Static, so init resets it to 0 each time the activity starts.
     */
    public static int roamCount;
    @BindView(R.id.legend)
    LinearLayout legend;
    private LineData lineData;
    private LineDataSet lineDataSet;

    private LineDataSet lineDataSet2;

    private LineData lineData2;

    /**
     * 获取启动Intent
     *
     * @param context Context
     * @param address 地址
     * @return intent
     */
    public static Intent getStartIntent(Context context, String address, String wifiName, int type) {
        Intent intent = new Intent(context, RoamingActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("type", type);
        intent.putExtra("wifi_name", wifiName);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        // Keeps the display on for as long as the activity is shown, so it stays lit during a
        // running test.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.activity_roam_testing;
    }

    @Override
    protected void init() {
        roamCount = 0;
        // A missing type falls back to 4, the live test mode.
        type = getIntent().getIntExtra("type", 4);

        toAddress = getIntent().getStringExtra("address");
        wifiName = getIntent().getStringExtra("wifi_name");
        pingAdapter = new PingAdapter(true, true);
        networkUtil = new NetworkUtil(this);
        macAddress = networkUtil.getPhoneMac();
        dbManger = DbManger.getInstance(this);
        roamAdapter = new RoamAdapter();
    }

    /**
     * 初始化表格
     */
    private void initChart() {
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        lineChart.setData(data);
        // no description text
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);// 取消底部说明

        lineChart.setScaleEnabled(false);//禁用缩放
        initXAxis();
        initLineDataSet();
        initLineDataSet2();

        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();

    }

    /**
     * 初始化X轴
     */
    private void initXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示在底部
        xAxis.setGridColor(Color.TRANSPARENT); //禁用网格线
        //设置axis没有网格线
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
//设置X轴的刻度数量，第二个参数为true,将会画出explicit number
// of (axis.mEntryCount) but not spaced equally.
// 否则是精确的计算出mEntryCount个坐标轴坐标
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.parseColor("#FFB7B7B7"));
//自定义的最小值
        xAxis.setAxisMinimum(0);
        // The X range is effectively unbounded so new points never fall outside it; only the last
        // 20 are shown at a time.
        xAxis.setAxisMaximum((float) Integer.MAX_VALUE);
//设置最多能显示的数量范围
        lineChart.setVisibleXRangeMaximum(20);
        // Labels are blank because the X value is only the point's sequence number.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
// 获取左侧y轴
        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        axisLeft.setDrawAxisLine(true);
//        set max value for axis
        axisLeft.setAxisMaximum(100f);
        axisLeft.setAxisMinimum(0f);
        // 启用右侧y坐标轴
        axisRight.setEnabled(true);
// set max value for axis
        axisRight.setAxisMaximum(0f);
        axisRight.setAxisMinimum(-100f);
    }

    /**
     * 初始化LineDataSet
     */
    private void initLineDataSet() {
        // Delay line, plotted against the left 0 to 100 axis.
        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setLineWidth(3f);//设置线宽
        lineDataSet.setValueTextColor(Color.WHITE);//Value字体颜色
        lineDataSet.setColor(Color.parseColor("#FF7FD4FF"));//显示线（折线）的颜色
        lineDataSet.setHighLightColor(Color.WHITE);//选中时指示线的颜色
        //设置绘制圆点
        lineDataSet.setDrawCircles(true);
        //设置圆点的颜色
        lineDataSet.setCircleColor(Color.TRANSPARENT);
        //设置圆点中间的圈的颜色
        lineDataSet.setCircleHoleColor(Color.TRANSPARENT);
        //设置圆点的大小
        lineDataSet.setCircleSize(5);

        lineDataSet.setDrawValues(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//默认靠左
    }

    /**
     * 初始化LineDataSet2
     */
    private void initLineDataSet2() {
        // Signal line, plotted against the right -100 to 0 axis.
        lineDataSet2 = new LineDataSet(null, "");
        lineDataSet2.setLineWidth(3f);//设置线宽
        lineDataSet2.setValueTextColor(Color.WHITE);//Value字体颜色
        lineDataSet2.setColor(Color.parseColor("#5ACBAA"));//显示线（折线）的颜色
        lineDataSet2.setHighLightColor(Color.WHITE);//选中时指示线的颜色
        //设置绘制圆点
        lineDataSet2.setDrawCircles(true);
        //设置圆点的颜色
        lineDataSet2.setCircleColor(Color.TRANSPARENT);
        //设置圆点中间的圈的颜色
        lineDataSet2.setCircleHoleColor(Color.TRANSPARENT);
        //设置圆点的大小
        lineDataSet2.setCircleSize(5);

        lineDataSet2.setDrawValues(false);
        lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);//靠右
    }

    /**
     * 新增一点
     *
     * @param yValue
     */
    public void addEntry(float yValue) {
        if (lineDataSet.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        Entry entry = new Entry(lineDataSet.getEntryCount(), yValue);
        lineDataSet.addEntry(entry);
        lineDataSet.notifyDataSetChanged();
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.moveViewToX(lineDataSet.getEntryCount() - 20);
    }

    /**
     * Same as addEntry for the signal line; both lines share lineData, so each ping adds one point
     * to each line at the same index.
     */
    public void addEntry2(float yValue) {
        if (lineDataSet2.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet2);
        }
        lineChart.setData(lineData);
        Entry entry = new Entry(lineDataSet2.getEntryCount(), yValue);
        lineDataSet2.addEntry(entry);
        lineDataSet2.notifyDataSetChanged();
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.moveViewToX(lineDataSet2.getEntryCount() - 20);

    }

    @Override
    protected void setUpView() {
        // Type 4 is the live test; every other value reviews a saved result.
        if (type == 4) {
            initChart();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
            start_time.setText(dateFormat.format(new Date()));
            getRightView().setText(getString(R.string.stop));
            getRightView().setVisibility(View.VISIBLE);
            address.setText("Ping地址: " + toAddress);
            // Starts the one-second clock; each TIME message reschedules itself.
            mHandler.sendEmptyMessageDelayed(TIME, 1000);
            getTitleView().setText(wifiName);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(pingAdapter);
            recyclerView.setItemAnimator(new FadeItemAnimator());
            roamRlv.setLayoutManager(new LinearLayoutManager(this));
            // The first roam row is built with packet loss -1, so getRoam records only the MAC,
            // band, channel and signal of the starting connection.
            roamAdapter.addRoam(getRoam(-1));
            roamRlv.setAdapter(roamAdapter);
            roamRlv.setItemAnimator(new FadeItemAnimator());
            getRightView().setOnClickListener(this);
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int segmentIndex) {
                    // Index 0 shows the ping list and index 1 the roam list; reselecting the list
                    // already shown does nothing.
                    switch (segmentIndex) {
                        case 0:
                            if (recyclerView.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            roamRlv.setVisibility(View.GONE);
                            break;
                        case 1:
                            if (recyclerView.getVisibility() == View.GONE) {
                                return;
                            }
                            recyclerView.setVisibility(View.GONE);
                            roamRlv.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });


            segmentControlView.setTextColor(Color.parseColor("#00A8FF"), Color.WHITE);
            segmentControlView.setBackgroundColor(Color.WHITE, Color.parseColor("#00A8FF"));
            segmentControlView.setSelectedIndex(0);
        } else {
            lineChart.setVisibility(View.GONE);
            legend.setVisibility(View.GONE);
            // This local shadows the roamResult TextView, hence this.roamResult below.
            final RoamResult roamResult = (RoamResult) getIntent().getSerializableExtra(DATA);
            myWaveView.setVisibility(View.GONE);
            segmentControlView.setVisibility(View.GONE);
            this.roamResult.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            roamRlv.setVisibility(View.VISIBLE);
            roamRlv.setLayoutManager(new LinearLayoutManager(this));
            Gson gson = new Gson();
            // roamDetails holds the JSON that saveData wrote from the roam list, read back here as
            // a list of RoamDetail.
            List<RoamDetail> roamDetailList = gson.fromJson(roamResult.getRoamDetails(),
                    new TypeToken<List<RoamDetail>>() {
                    }.getType());
            roamAdapter.setList(roamDetailList);
            roamRlv.setAdapter(roamAdapter);
            roamRlv.setItemAnimator(new FadeItemAnimator());
            getTitleView().setText(roamResult.getWifi_name());
            after.setText(roamResult.getRoam_count() + "");
            address_ip.setText(roamResult.getTo_ip());
            address.setText(roamResult.getTo_address());
            packet_loss_ping.setText(roamResult.getPacket_loss_ping() + "");
            packet_loss_roam.setText(roamResult.getPacket_loss_roam() + "");
            start_time.setText(roamResult.getStart_time());
            time_length.setText(roamResult.getRun_time());

        }
        // The device model name is shown in both modes.
        mine_name.setText(CommentUtils.getSystemModel());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private synchronized RoamDetail getRoam(int packet_loss) {
        RoamDetail roam = new RoamDetail();
        roam.setMac(networkUtil.getPhoneMac());
        LogUtils.i("-------===== 当前的 " +
                "Frequency = " + networkUtil.getFrequency());
        int fr_quency = -1;
        // 重复读取频率，直到取得有效值
        do {
            fr_quency = networkUtil.getFrequency();
            if (ChannelUtil.is24GHzWifi(fr_quency)) {
                roam.setFrequency("2.4G");
                roam.setChannel("CH: " + ChannelUtil.getHZ_2_4Channel(fr_quency));
            } else if (ChannelUtil.is5_64GHzWifi(fr_quency)) {
                roam.setFrequency("5G");
                roam.setChannel("CH: " + getHZ_5_64Channel(fr_quency));
            } else if (ChannelUtil.is5_165GHzWifi(fr_quency)) {
                roam.setFrequency("5G");
                roam.setChannel("CH: " + getHZ_5_165Channel(fr_quency));
            }
        } while (fr_quency == -1);

        roam.setSignal(networkUtil.getRssi() + "dBm");
        if (packet_loss == -1) {
            return roam;
        }
        roam.setTime(timeLength + "");
        // getRoamTime reads roamTime, which the handler has just turned into the time since the
        // last successful ping or roam.
        roam.setDelayed("耗时: " + getRoamTime());
        // Restarted so the next roam's duration is measured from this roam.
        roamTime = System.currentTimeMillis();
        roam.setPacketLoss("丢包: " + packet_loss);
        return roam;
    }

    /**
     * Formats roamTime as a duration using integer division: 90000 gives "1m", 2500 gives "2s",
     * and 1500 gives "1500ms" because 1500/1000 is 1, which is not above 1.
     */
    private String getRoamTime() {
        if (roamTime / 1000 >= 60) {
            return (roamTime / 1000 / 60) + "m";
        } else if (roamTime / 1000 > 1) {
            return (roamTime / 1000) + "s";
        } else {
            return roamTime + "ms";
        }
    }

    /**
     * Finds the frequency's index in ChannelUtil.HZ_5_64 and returns channel 36 + 4 × index, so
     * index 2 gives 44; a frequency not in the table gives 1.
     */
    private int getHZ_5_64Channel(int fr_quency) {
        int length = ChannelUtil.HZ_5_64.length;
        for (int i = 0; i < length; i++) {
            if (fr_quency == ChannelUtil.HZ_5_64[i]) {
                return 36 + (i * 4);
            }
        }
        return 1;
    }

    /**
     * Same mapping for ChannelUtil.HZ_5_165, counting from channel 149, so index 4 gives 165; no
     * match gives 1.
     */
    private int getHZ_5_165Channel(int fr_quency) {
        int length = ChannelUtil.HZ_5_165.length;
        for (int i = 0; i < length; i++) {
            if (fr_quency == ChannelUtil.HZ_5_165[i]) {
                return 149 + (i * 4);
            }
        }
        return 1;
    }

    @Override
    protected void setUpData() {
        if (type == 4) {
            // Starts the ping chain once; every later ping thread is started by the handler after
            // the previous result is handled.
            new Thread(ping).start();
        }
    }

    @Override
    protected void noNetWork() {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_START: //Ping的时候
                    if (isEnd) {
                        return;
                    }
                    String msg_result = (String) msg.obj;
                    // A timeout counts toward timeOut and enters the delay sum as 0 ms; msg_result
                    // keeps the timeout text, which later steps test for.
                    if (msg_result.equals(getString(R.string.time_out))) {
                        timeOut++;
                        delay = "0";
                    } else {
                        // Keeps the text between "time=" and " ms", so a reply containing
                        // "time=23.4 ms" yields "23.4".
                        msg_result = msg_result.substring(msg_result.indexOf("time=") + 5,
                                msg_result.indexOf(" ms"));
                        // hasReply stays false until a successful reply is handled. Only the first
                        // successful reply fills the IP from the text in parentheses and starts
                        // the wave.
                        if (!hasReply) {
                            hasReply = true;
                            String msg1 = (String) msg.obj;
                            String ip = msg1.substring(msg1.indexOf("(") + 1,
                                    msg1.indexOf(")"));
                            address_ip.setText(ip);
                            myWaveView.startAnim();
                        }
                        LogUtils.i(msg_result);
                        delay = msg_result;
                    }

                    // A missing MAC value, stored or current, ends the test the same way the stop
                    // button does, averaging and saving what was collected.
                    if (macAddress == null || networkUtil.getPhoneMac() == null) {
                        myWaveView.stopAnim();
                        myWaveView.setVisibility(View.GONE);
                        done.setVisibility(View.VISIBLE);
                        getRightView().setVisibility(View.GONE);
                        isEnd = true;
                        if (allDelay != 0) {
                            // Integer average of the summed delays per ping row; for example, 950
                            // over 40 rows gives 23.
                            delay = (allDelay / (pingAdapter.getItemCount()) + "");
                        }
                        saveData();
                        return;
                    }
                    if (!macAddress.equals(networkUtil.getPhoneMac())) { //漫游了
                        // A new MAC under the same Wi-Fi name is a roam; under a different name,
                        // the new network and MAC are adopted without counting a roam.
                        if (networkUtil.getWiFiName().equals(wifiName)) { //漫游的是同一个Wifi
                            // Converts the stored timestamp into the time since the last
                            // successful ping or roam; getRoam formats it and then resets the
                            // timestamp.
                            roamTime = System.currentTimeMillis() - roamTime;
                            int tmp_packetLoss_roam_count = 0;
                            if (msg_result.equals(getString(R.string.time_out))) {
                                packet_loss_roam_count++;
                                // Flags this roam as lossy when its own ping timed out;
                                // packet_loss_roam_count keeps the total used for the roam loss
                                // percentage.
                                tmp_packetLoss_roam_count = 1;
                            }
                            roamCount++;
                            macAddress = networkUtil.getPhoneMac();
                            // The ping row is tagged so the ping list shows where the roam
                            // happened.
                            pingAdapter.addMs(msg_result + "漫游");
                            roamAdapter.addRoam(getRoam(tmp_packetLoss_roam_count));
                            roamAdapter.notifyItemInserted(roamAdapter.getItemCount() - 1);
                            // Also redraws the previous row next to the new one.
                            roamAdapter.notifyItemRangeChanged(roamAdapter.getItemCount() - 2, Math.min(2, roamAdapter.getItemCount() - 1));
                            roamRlv.scrollToPosition(roamAdapter.getItemCount() - 1);
                            // Marks the roam on the chart at the index of the last delay point,
                            // which belongs to the previous ping because this ping's point is
                            // added further down.
                            LimitLine marker = new LimitLine(lineDataSet.getEntryCount() - 1);
                            marker.setLineWidth(1f);
                            marker.enableDashedLine(10f, 0f, 0f);
                            marker.setTextSize(10f);
                            lineChart.getXAxis().addLimitLine(marker);
                        } else {
                            wifiName = networkUtil.getWiFiName();
                            macAddress = networkUtil.getPhoneMac();
                            pingAdapter.addMs(msg_result);
                        }
                    } else {
                        pingAdapter.addMs(msg_result);
                    }
                    if (!msg_result.equals(getString(R.string.time_out))) {
                        // Only a successful ping restarts the roam timer, so timeouts lengthen the
                        // measured roam duration.
                        roamTime = System.currentTimeMillis();
                    }
                    pingAdapter.addSignal(networkUtil.getRssi() + "dBm");
                    pingAdapter.notifyItemInserted(pingAdapter.getItemCount() - 1);
                    pingAdapter.notifyItemRangeChanged(pingAdapter.getItemCount() - 2, Math.min(2, pingAdapter.getItemCount() - 1));
                    recyclerView.scrollToPosition(pingAdapter.getItemCount() - 1);
                    // Delays are capped at 100 to fit the left axis, and text equal to "超时" is
                    // plotted at that cap; for example, 230.5 ms is drawn as 100.
                    addEntry(Float.valueOf(msg_result.equals("超时") || Double.parseDouble(msg_result) > 100 ? "100" : msg_result));
                    // The raw RSSI goes to the right axis.
                    addEntry2(networkUtil.getRssi());
                    updateData();
                    // Chains the next ping; the early returns taken once isEnd is set are what
                    // stop this loop.
                    new Thread(ping).start();
                    break;
                case TIME:
                    if (isEnd) {
                        return;
                    }
                    timeLength++;
                    time_length.setText(timeLength + "");
                    // Reschedules itself, so the clock runs until isEnd makes the handler return
                    // first.
                    mHandler.sendEmptyMessageDelayed(TIME, 1000);
                    break;
            }

        }
    };

    private Runnable ping = new Runnable() {
        @Override
        public void run() {
            // Waits one second between pings; PingUtil.Ping runs here, off the main thread, and
            // its result text is handed to mHandler for parsing.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String result = PingUtil.Ping(toAddress);
            Message message = new Message();
            message.what = MESSAGE_START;
            message.obj = result;
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Stop button: it ends the test the same way as the lost-MAC case in the handler and
            // is the only user action that saves the result.
            case R.id.right_text:
                myWaveView.stopAnim();
                myWaveView.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                isEnd = true;
                if (allDelay != 0) {
                    delay = (allDelay / (pingAdapter.getItemCount()) + "");
                }
                saveData();
                break;
            case R.id.backView:
                finish();
                break;
        }
    }


    /**
     * Refreshes the counters after each ping. Ping loss is timeouts over ping rows, so 3 of 40
     * shows 7.50. Roam loss is lossy roams over roamCount, so 1 of 4 shows 25.00; it stays
     * unchanged until a lossy roam occurs, so roamCount is at least 1 when it is divided by.
     */
    private void updateData() {
        after.setText(roamCount + "");
        // Truncates the delay, so 23.9 ms adds 23 to allDelay.
        int delayMs = (int) Double.parseDouble(delay);
        allDelay += delayMs;
        double pingLossPercent = (double) timeOut / pingAdapter.getItemCount() * 100;
        DecimalFormat format = new DecimalFormat("#0.00");
        String ping_l = format.format(pingLossPercent);
        packet_loss_ping.setText(ping_l + "");
        if (packet_loss_roam_count != 0) {
            double roamLossPercent = (double) packet_loss_roam_count / roamCount * 100;

            String roam_l = format.format(roamLossPercent);
            packet_loss_roam.setText(roam_l);
        }
    }

    /**
     * Copies the figures as currently displayed in the text views into a RoamResult, plus the roam
     * list as JSON, and inserts it through GreenDao; the review branch of setUpView reads these
     * same fields back.
     */
    private void saveData() {
        RoamResult roam = new RoamResult();
        roam.setTo_address(getText(address));
        roam.setTo_ip(getText(address_ip));
        roam.setStart_time(getText(start_time));
        roam.setWifi_name(getText(getTitleView()));

        roam.setPacket_loss_ping(getText(packet_loss_ping));
        roam.setPacket_loss_roam(getText(packet_loss_roam));

        roam.setRun_time(getText(time_length));
        roam.setRoam_count(getText(after));
        Gson gson = new Gson();
        roam.setRoamDetails(gson.toJson(roamAdapter.getList()));
        GreenDaoManager.getInstance().getDaoSession().getRoamResultDao().insert(roam);
    }

    @Override
    protected void doOnBackPressed() {
        // While the stop text is visible, leaving asks for confirmation; confirming goes back
        // without calling saveData, so that run's record is not kept.
        if (getRightView().getVisibility() == View.VISIBLE) {
            messageDialog = new MineDialog.Builder(this)
                    .setMessage(getString(R.string.test_record_is_not_retained_without_clicking_the_end_button))
                    .setFoce(true)
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                            RoamingActivity.super.doOnBackPressed();
                        }
                    }).createTwoButtonDialog();
            messageDialog.show();
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        myWaveView.stopAnim();
        isEnd = true;
        mHandler.removeMessages(MESSAGE_START);
        mHandler.removeMessages(TIME);
        super.onDestroy();
    }
}
