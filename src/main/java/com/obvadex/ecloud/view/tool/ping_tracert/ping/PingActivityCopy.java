/*
 * Runs a repeated ping against one address and shows running statistics, a list of replies and a
 * line chart; for TYPE_HISTORY it only shows the figures of a saved PingBean. Each round a worker
 * thread sleeps a second, calls PingUtil.Ping and posts the reply text to mHandler. On the main
 * thread the handler parses that text, feeds pingAdapter, addEntry and updateData in that order,
 * then starts the next thread, so only one ping is in flight at a time. The loop ends once isEnd
 * is set by the stop button or by onDestroy, and the stop button also stores the on-screen figures
 * through DbManger.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.ping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.model.PingBean;
import com.obvadex.ecloud.recyclerview.FadeItemAnimator;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.PingUtil;
import com.obvadex.ecloud.weight.LineChartCircleRenderer;
import com.obvadex.ecloud.weight.LineCircleChart;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.MyWaveView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PingActivityCopy extends TitleActivity implements View.OnClickListener {
    /**
     * Intent extra keys; getStartIntent fills ADDRESS and TYPE only, so a caller opening a saved
     * record must add BEAN itself.
     */
    public static final String BEAN = "bean";
    public static final String ADDRESS = "address";
    public static final String TYPE = "type";
    /**
     * Values for the TYPE extra; any value other than TYPE_HISTORY takes the live-ping path in
     * setUpView, setUpData and onDestroy.
     */
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_NORMAL = 4;
    private MineDialog messageDialog;

    @BindView(R.id.address_ip)
    TextView address_ip;
    /**
     * 成功收到次数
     */
    @BindView(R.id.receive_number)
    TextView receive_number;
    /**
     * 单次最大延迟
     */
    @BindView(R.id.max_delay)
    TextView max_delay;
    /**
     * 丢包率
     */
    @BindView(R.id.packet_loss)
    TextView packet_loss;
    /**
     * 平均延迟
     */
    @BindView(R.id.average_delay)
    TextView average_delay;
    @BindView(R.id.send_number)
    TextView send_number;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.min_delay)
    TextView min_delay;

    @BindView(R.id.lineChart)
    LineCircleChart lineChart;
    @BindView(R.id.layout_lineChart)
    FrameLayout layoutLineChart;
    /**
     * 目标地址
     */
    @BindView(R.id.address)
    TextView tv_address;
    @BindView(R.id.my_wave_view)
    MyWaveView myWaveView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Host passed to PingUtil.Ping on every round; the history path never reads it.
     */
    private String address;
    /**
     * 判断是从哪个页面跳转过来类型
     */
    private int type;
    /**
     * 单次延迟加起来的值
     */
    private double allDelay;
    /**
     * 最大延迟
     */
    private double maxDelay;

    /**
     * Saved record to display; it is read only on the TYPE_HISTORY path.
     */
    private PingBean pingBean;

    private PingAdapter pingAdapter;
    //线程是否结束的标志
    private boolean isEnd = false;
    //最小延时
    private double minDelay;
    //已发包的个数
    private int sendNumber = 0;

    //重写增加屏幕常亮属性
    @Override
    protected int getResLayoutId() {
        // Keeps the screen on for as long as this window is visible, whichever type is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_ping;
    }

    //收包数
    private int receiveNumber = 0;
    /**
     * The chart's only data set; once addEntry attaches it to lineData, it sits at index 0.
     */
    private LineDataSet lineDataSet;
    private LineData lineData;


    public static Intent getStartIntent(Context context, String address, int type) {
        Intent intent = new Intent(context, PingActivityCopy.class);
        intent.putExtra(ADDRESS, address);
        intent.putExtra(TYPE, type);
        return intent;
    }

    protected void init() {
        // A missing TYPE extra falls back to TYPE_NORMAL, the live path.
        type = getIntent().getIntExtra(TYPE, TYPE_NORMAL);
        address = getIntent().getStringExtra(ADDRESS);
        // This is null unless the caller added a BEAN extra, and setUpView dereferences it for
        // TYPE_HISTORY, so that type needs one.
        pingBean = (PingBean) getIntent().getSerializableExtra(BEAN);
        pingAdapter = new PingAdapter(true, false);
        dbManger = DbManger.getInstance(this);
    }

    private DbManger dbManger;

    protected void setUpView() {
        // A saved record only shows its stored strings: the chart is hidden, and the recycler view
        // gets neither a layout manager nor an adapter.
        if (type == TYPE_HISTORY) {
            tv_address.setText(pingBean.getToAddress());
            send_number.setText(pingBean.getSend_number());
            max_delay.setText(pingBean.getMax_delay());
            receive_number.setText(pingBean.getReceive_number());
            min_delay.setText(pingBean.getMin_delay());
            packet_loss.setText(pingBean.getPacket_loss());
            average_delay.setText(pingBean.getAverage_delay());
            address_ip.setText(pingBean.getToIp());
            layoutLineChart.setVisibility(View.GONE);
        } else {
            // The right title view acts as the stop button, and its visibility also tells
            // doOnBackPressed whether a run is still unsaved.
            getRightView().setText(getString(R.string.stop));
            tv_address.setText(address);
            getRightView().setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(pingAdapter);
            recyclerView.setItemAnimator(new FadeItemAnimator());
            getRightView().setOnClickListener(this);
            initChart();
        }
        getTitleView().setText(R.string.ping);

        mine_name.setText(CommentUtils.getSystemModel());
    }

    private void initChart() {

        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        lineChart.setData(data);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);

        lineChart.getLegend().setEnabled(false);

        // 禁止缩放
        lineChart.setScaleEnabled(false);

        initXAxis();
        initLineDataSet();
    }

    //初始化表X坐标
    private void initXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        /**
         * 设置X轴的显示位置
         * TOP：顶部显示
         * BOTTOM：底部显示
         * BOTH_SIDED：两边显示
         */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.TRANSPARENT);
        //不显示网格
        xAxis.setDrawGridLines(false);
        //显示X轴线
        xAxis.setDrawAxisLine(true);
        //设置坐标间隔
        xAxis.setGranularity(1f);
        //显示的label数量
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(Color.parseColor("#FFB7B7B7"));
        //设置起点值
        xAxis.setAxisMinimum(0);
        //最大值
        xAxis.setAxisMaximum(Integer.MAX_VALUE);
        // At most 20 x units are visible at a time on an axis that runs from 0 to
        // Integer.MAX_VALUE, so every new x index stays inside the axis; addEntry scrolls this
        // window along.
        lineChart.setVisibleXRangeMaximum(20);
        //设置横坐标的数据
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Every x label is blank, so the axis line is drawn without sample numbers.
                return "";
            }
        });
        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        // 不显示经线
        axisLeft.setDrawAxisLine(false);
        //轴不可见
        axisRight.setEnabled(false);
    }

    //初始数据
    private void initLineDataSet() {
        // Created without entries; addEntry adds it to lineData only when the first point arrives.
        lineDataSet = new LineDataSet(null, "");
        //设置曲线的宽度
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextColor(Color.WHITE);
        //设置数据集1颜色
        lineDataSet.setColor(Color.parseColor("#FF7FD4FF"));
        lineDataSet.setHighLightColor(Color.WHITE);
        //绘制坐标点
        lineDataSet.setDrawCircles(true);
        // 设置坐标点的颜色
        lineDataSet.setCircleColor(Color.parseColor("#FF0097FF"));
        //设置圆心的颜色
        lineDataSet.setCircleHoleColor(Color.parseColor("#FF0097FF"));
        //设置坐标大小
        lineDataSet.setCircleSize(5);
        lineDataSet.setDrawValues(false);


        //设置曲线的数据集合
        lineData = new LineData();
        //将数据加入到图表中
        lineChart.setData(lineData);
        //更新数据
        lineChart.invalidate();
    }

    /**
     * Appends one point whose x is the number of points already in the set, so x runs 0, 1, 2 in
     * arrival order and equals sendNumber before updateData increments it.
     */
    public void addEntry(float entryValue) {
        // The set is attached on the first point only, because calling addDataSet again would add
        // a second set, while the entry below is always written to index 0.
        if (lineDataSet.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        //设置数据集的Y值
        Entry entry = new Entry(lineDataSet.getEntryCount(), entryValue);
        //往曲线中添加坐标值
        lineData.addEntry(entry, 0);

        //更新数据
        lineData.notifyDataChanged();

        //刷新图表显示
        lineChart.notifyDataSetChanged();
        // Scrolls so the newest 20 points are shown; with 25 points the view starts at x 5, and
        // with 8 points the value passed is -12.
        lineChart.moveViewToX(((lineData.getEntryCount() - 20)));
    }

    @SuppressLint("SetTextI18n")
    protected void setUpData() {
        // A saved record has no live run, so no thread is started.
        if (type == TYPE_HISTORY) return;
        send_number.setText("" + sendNumber);
        max_delay.setText("" + maxDelay);
        receive_number.setText("" + receiveNumber);
        min_delay.setText("" + minDelay);
        // Initial figures before the first reply, while maxDelay and minDelay are still 0.
        packet_loss.setText(0.0 + "");
        average_delay.setText("0");
        // Starts the first round; mHandler starts every later one after handling the previous
        // reply.
        new Thread(ping).start();
    }

    /**
     * One round: wait, ping once, and hand the raw reply text to mHandler, so the views are only
     * touched from the handler.
     */
    private Runnable ping = new Runnable() {
        @Override
        public void run() {
            try {
                // The sleep paces the rounds, because the next thread starts as soon as the
                // previous reply is handled.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String msg = PingUtil.Ping(address);

            Message message = new Message();
            message.what = MESSAGE_START;
            message.obj = msg;
            // mHandler was created with the activity on the main thread, so the message is handled
            // there.
            mHandler.sendMessage(message);
        }
    };

    /**
     * 刷新数据
     */
    @SuppressLint("SetTextI18n")
    private void updateData(String ping) {
        sendNumber++;

        send_number.setText(String.valueOf(sendNumber));
        LogUtils.i("--------- -  ping = " + ping);
        if (!ping.equals(getString(R.string.time_out))) {

            //成功次数
            receiveNumber++;
            receive_number.setText(String.valueOf(receiveNumber));
            double delay = Double.valueOf(ping);
            // While maxDelay is still 0, no reply has been counted, so this sample sets both
            // extremes and marks both chart points.
            if (maxDelay == 0) {
                maxDelay = delay;
                minDelay = delay;
                LineChartCircleRenderer.maxPoint = sendNumber - 1;
                LineChartCircleRenderer.minPoint = sendNumber - 1;

            } else {
                if (maxDelay < delay) {
                    maxDelay = delay;
                    // sendNumber - 1 is the x index of this sample's chart point, because addEntry
                    // ran before this call. With else-if, a later sample never becomes both max
                    // and min.
                    LineChartCircleRenderer.maxPoint = sendNumber - 1;
                } else if (minDelay > delay) {
                    minDelay = delay;
                    LineChartCircleRenderer.minPoint = sendNumber - 1;
                }
            }
            max_delay.setText("" + maxDelay);
            min_delay.setText("" + minDelay);
            // The average divides by the replies, timeouts left out, and keeps up to three
            // decimals. For example, 10.6 ms followed by a timeout gives 10.6.
            allDelay += delay;
            average_delay.setText(new DecimalFormat("#0.###").format(allDelay / receiveNumber));
        }
        //丢包率
        double packet = (double) (sendNumber - receiveNumber) / (double) sendNumber * 100;
        // Loss is (sent - received) / sent * 100, shown with two decimals; 3 sent and 2 received
        // gives 33.33. sendNumber was just incremented, so it never divides by zero.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String packetLoss = decimalFormat.format(packet);
        packet_loss.setText(packetLoss + "");
    }


    //处理线程发送的消息
    public static final int MESSAGE_START = 1;
    /**
     * Drives the loop: each MESSAGE_START is one finished round.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_START:
                    //如果线程结束则不接受发来的消息了
                    if (isEnd) return;
                    // The raw text is either the time_out string or a reply line holding the IP in
                    // parentheses and a part such as "time=10.6 ms".
                    String s_msg = (String) msg.obj;
                    if (!s_msg.equals(getString(R.string.time_out))) {
                        // Cuts the delay out of the line, so "... time=10.6 ms" yields "10.6"; a
                        // line that lacks either marker makes substring throw.
                        s_msg = s_msg.substring(s_msg.indexOf("time=") + 5, s_msg.indexOf(" ms"));
                        // Before the first counted reply, the IP is read from the first
                        // parenthesised part of the raw line and the wave animation starts.
                        if (maxDelay == 0) {
                            String ip = (String) msg.obj;
                            ip = ip.substring(ip.indexOf("(") + 1, ip.indexOf(")"));
                            address_ip.setText("" + ip);
                            myWaveView.startAnim();
                        }
                    }
                    pingAdapter.addMs(s_msg);
                    // A timeout is plotted at 100 so it still takes an x slot, which keeps chart x
                    // equal to the count of rounds before updateData runs next.
                    addEntry(s_msg.equals(getString(R.string.time_out)) ? 100 : Float.valueOf(s_msg));
                    updateData(s_msg);
                    pingAdapter.notifyItemInserted(pingAdapter.getItemCount() - 1);
                    // Rebinds the previous last row and the new one; with 5 rows it refreshes
                    // positions 3 and 4.
                    pingAdapter.notifyItemRangeChanged(pingAdapter.getItemCount() - 2, Math.min(2, pingAdapter.getItemCount() - 1));
                    recyclerView.scrollToPosition(pingAdapter.getItemCount() - 1);
                    //发送消息之后，在进行下一轮的ping
                    new Thread(ping).start();
                    break;
            }
        }
    };

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void doOnBackPressed() {
        // A visible stop button means a live run has not been saved, and only the stop button
        // writes the record, so leaving first asks for confirmation.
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
                            // Goes straight to the base back handling, so this override and its
                            // dialog are not run again.
                            PingActivityCopy.super.doOnBackPressed();
                        }
                    })
                    .createTwoButtonDialog();
            messageDialog.show();
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the live path can have started the wave animation.
        if (type != TYPE_HISTORY) {
            myWaveView.stopAnim();
        }
        // Makes mHandler drop the reply of any round still running, which ends the loop because no
        // new thread is started.
        isEnd = true;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes directly, without the confirmation dialog of doOnBackPressed.
            case R.id.backView:
                finish();
                break;
            case R.id.right_text:
                // Stops the loop as onDestroy does, and hides the stop button so a later back
                // press leaves without a dialog, then saves the figures.
                isEnd = true;
                myWaveView.stopAnim();
                getRightView().setVisibility(View.GONE);
                saveData();
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void saveData() {
        PingBean pingBean = new PingBean();
        pingBean.setToAddress(getText(tv_address));
        pingBean.setToIp(getText(address_ip));
        pingBean.setSend_number(getText(send_number));
        pingBean.setReceive_number(getText(receive_number));
        pingBean.setPacket_loss(getText(packet_loss));
        pingBean.setMax_delay(getText(max_delay));
        pingBean.setMin_delay(getText(min_delay));
        pingBean.setAverage_delay(getText(average_delay));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        pingBean.setTime(simpleDateFormat.format(new Date()));
        // Adds a new row on each call; the stop button is hidden right before this, so one run is
        // stored once through the button.
        dbManger.insertPing(pingBean);
    }

}
