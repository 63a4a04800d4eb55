/*
 * Runs a repeated ping to one address and shows each result live, or shows a saved record from
 * history. In normal mode, setUpData starts a background thread that waits a second, pings, and
 * posts the reply text to mHandler. The handler parses it, adds a list row and a chart point,
 * updates the counters, and then starts the next thread, so only one ping is in flight at a time.
 * The loop stops once isEnd is set, by the stop button or onDestroy. The stop button also saves
 * the displayed statistics through DbManger.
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

public class PingActivity extends TitleActivity implements View.OnClickListener {
    public static final String ADDRESS = "address";
    public static final String BEAN = "bean";
    public static final String TYPE = "type";
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_NORMAL = 4;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.my_wave_view)
    MyWaveView myWaveView;
    @BindView(R.id.address)
    TextView tv_address;
    @BindView(R.id.send_number)
    TextView send_number;
    @BindView(R.id.receive_number)
    TextView receive_number;
    @BindView(R.id.packet_loss)
    TextView packet_loss;
    @BindView(R.id.max_delay)
    TextView max_delay;
    @BindView(R.id.min_delay)
    TextView min_delay;
    @BindView(R.id.average_delay)
    TextView average_delay;
    @BindView(R.id.address_ip)
    TextView address_ip;
    @BindView(R.id.lineChart)
    LineCircleChart lineChart;
    @BindView(R.id.layout_lineChart)
    FrameLayout layoutLineChart;
    @BindView(R.id.mine_name)
    TextView mine_name;

    private DbManger dbManger;
    //从上个界面获取的类型，判断是普通过来的还是点击了历史列表
    private int type;
    private String address;
    private PingBean pingBean;
    private PingAdapter pingAdapter;
    private boolean isEnd = false;
    private MineDialog messageDialog;
    private int sendNumber = 0;
    private int receiveNumber = 0;
    private double maxDelay;
    private double minDelay;
    private double allDelay;

    private LineData lineData;
    private LineDataSet lineDataSet;


    /**
     * Runs on a worker thread and gives its result back to the main thread through mHandler,
     * because the ping call blocks and the views may only be touched on the main thread.
     */
    private Runnable ping = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String res = PingUtil.Ping(address);
            Message msg = new Message();
            msg.what = MESSAGE_START;
            msg.obj = res;
            mHandler.sendMessage(msg);
        }
    };

    public static final int MESSAGE_START = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_START:
                    if (isEnd) {
                        return;
                    }
                    String result = (String) msg.obj;

                    // A reply line such as "... time=12.3 ms" is cut down to "12.3". A timeout
                    // keeps the time_out string, which later steps check for.
                    if (!result.equals(getString(R.string.time_out))) {
                        result = result.substring(result.indexOf("time=") + 5, result.indexOf(" ms"));

                        // maxDelay is still 0 until updateData records the first reply, so the
                        // target IP, taken from inside the first parentheses, and the wave
                        // animation are set up once. A reply of exactly 0 would keep this branch
                        // running again.
                        if (maxDelay == 0) {
                            String reply = (String) msg.obj;
                            String ip = reply.substring(reply.indexOf("(") + 1, reply.indexOf(")"));
                            address_ip.setText(ip + "");
                            myWaveView.startAnim();
                        }
                    }
                    pingAdapter.addMs(result);
                    // Timeouts are drawn as 100 so the line still gets a point.
                    addEntry(result.equals(getString(R.string.time_out)) ? 100 : Float.valueOf(result));
                    // Runs after addEntry, so the chart entry index already includes this result.
                    updateData(result);
                    pingAdapter.notifyItemInserted(pingAdapter.getItemCount() - 1);
                    // Refreshes the previous row and the new one. For example, with 3 items this
                    // covers rows 1 and 2; with 1 item the range is empty.
                    pingAdapter.notifyItemRangeChanged(pingAdapter.getItemCount() - 2, Math.min(2, pingAdapter.getItemCount() - 1));
                    recyclerView.scrollToPosition(pingAdapter.getItemCount() - 1);
                    new Thread(ping).start();
                    break;
            }
        }
    };

    /**
     * Sets only the address and type. A caller that opens TYPE_HISTORY must also add the BEAN
     * extra, because setUpView reads it without checking.
     */
    public static Intent getStartIntent(Context context, String address, int type) {
        Intent intent = new Intent(context, PingActivity.class);
        intent.putExtra(ADDRESS, address);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        // The screen stays on while the page is open, so a long test is not cut off by the display
        // sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_ping;
    }

    @Override
    protected void init() {
        // With no TYPE extra the page runs a live test.
        type = getIntent().getIntExtra(TYPE, TYPE_NORMAL);
        address = getIntent().getStringExtra(ADDRESS);
        pingBean = (PingBean) getIntent().getSerializableExtra(BEAN);
        pingAdapter = new PingAdapter(true, false);
        dbManger = DbManger.getInstance(this);
    }

    @Override
    protected void setUpView() {
        // History mode only shows the stored strings and hides the chart. It sets up no list
        // adapter and no stop button, and setUpData starts no pings.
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

    /**
     * The data set is not attached here. addEntry adds it when the first point arrives.
     */
    private void initChart() {
        LineData lineData = new LineData();
        lineData.setValueTextColor(Color.WHITE);
        lineChart.setData(lineData);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setScaleEnabled(false);
        initXAxis();
        initLineDataSet();
    }

    private void initXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(0);//X下面的竖杠颜色
        xAxis.setDrawGridLines(false);// X轴的网格线显示
        xAxis.setDrawAxisLine(true);//X轴那条线显示
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5, true);//设置x轴显示的个数
        xAxis.setTextColor(Color.parseColor("#FFB7B7B7"));//X轴显示颜色

        // With a very large axis maximum and a visible range of 20, the chart shows a sliding
        // window of recent points instead of squeezing them all in.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(0x7FFFFFFF);
        lineChart.setVisibleXRangeMaximum(20f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });


        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        leftAxis.setDrawAxisLine(false);//不显示Y轴那条线
        rightAxis.setEnabled(false);
    }

    private void initLineDataSet() {
        // Built with no entries, so getEntryCount() is 0 until the first addEntry.
        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setLineWidth(3.0f);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setColor(Color.parseColor("#FF7FD4FF"));
        lineDataSet.setHighLightColor(Color.WHITE);

        lineDataSet.setDrawCircles(true);//绘制数据点
        lineDataSet.setCircleColor(Color.parseColor("#FF0097FF"));
        lineDataSet.setCircleHoleColor(Color.parseColor("#FF0097FF"));
        lineDataSet.setCircleSize(5f);//点的大小

        lineDataSet.setDrawValues(false);// 不显示数值
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * Adds one point whose x is the number of points already present, so the x values run 0, 1, 2
     * in arrival order.
     */
    public void addEntry(float num) {
        // Attaches the data set only once, on the first point.
        if (lineDataSet.getEntryCount() == 0) {
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        Entry entry = new Entry(lineDataSet.getEntryCount(), num);
        lineData.addEntry(entry, 0);
        lineData.notifyDataChanged();// 通知LineData更新数据
        lineChart.notifyDataSetChanged();
        // Scrolls so the last 20 points show. For example, after 25 points the view starts at x =
        // 5. With fewer than 20 points the target is negative and the view stays at the start.
        lineChart.moveViewToX(lineData.getEntryCount() - 20);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void setUpData() {
        // History records are displayed in setUpView, so there is nothing to load or ping here.
        if (type == TYPE_HISTORY) {
            return;
        }
        send_number.setText(sendNumber + "");
        max_delay.setText(maxDelay + "");
        receive_number.setText(receiveNumber + "");
        min_delay.setText(minDelay + "");
        packet_loss.setText(0d + "");
        average_delay.setText("0");
        // Starts the first ping. Later ones are started by mHandler.
        new Thread(ping).start();
    }

    //实时更新数据
    @SuppressLint("SetTextI18n")
    private void updateData(String result) {
        // sendNumber counts every result, including timeouts, and is incremented first, so the
        // loss division below never divides by zero.
        send_number.setText(String.valueOf(++sendNumber));
        if (!result.equals(getString(R.string.time_out))) {
            receive_number.setText(String.valueOf(++receiveNumber));
            double delay = Double.valueOf(result);
            if (maxDelay == 0) {
                maxDelay = delay;
                minDelay = delay;
                // sendNumber - 1 matches the x value addEntry just gave this point, so the
                // renderer can mark the fastest and slowest points on the chart.
                LineChartCircleRenderer.maxPoint = sendNumber - 1;
                LineChartCircleRenderer.minPoint = sendNumber - 1;
            } else if (maxDelay < delay) {
                maxDelay = delay;
                LineChartCircleRenderer.maxPoint = sendNumber - 1;
            } else if (minDelay > delay) {
                minDelay = delay;
                LineChartCircleRenderer.minPoint = sendNumber - 1;
            }
            max_delay.setText(maxDelay + "");
            min_delay.setText(minDelay + "");
            allDelay += delay;
            // Divided by the number of replies, so timeout rows are not counted, and kept to three
            // decimals. For example, 45.5 over 2 replies shows "22.75".
            average_delay.setText(new DecimalFormat("#0.###").format(allDelay / receiveNumber));
        }
        // Loss is the share of results that got no reply. For example, 10 sent and 8 received
        // gives 2 / 10 * 100, which shows as "20.00".
        double number = (double) (sendNumber - receiveNumber) / sendNumber * 100f;
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String format = decimalFormat.format(number);
        packet_loss.setText(format + "");
    }

    @Override
    protected void doOnBackPressed() {
        // A visible stop button means a test is still running and unsaved. The dialog warns that
        // leaving now keeps no record.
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
                            // Confirming leaves without calling saveData, so the results of this
                            // run are dropped.
                            PingActivity.super.doOnBackPressed();
                        }
                    })
                    .createTwoButtonDialog();
            messageDialog.show();

        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // The wave animation is only used in live mode.
        if (type != TYPE_HISTORY) {
            myWaveView.stopAnim();
        }
        // Setting isEnd makes the next pending message return before it starts another ping
        // thread.
        isEnd = true;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.right_text:
                // isEnd is set first so that any result still in flight is ignored. Hiding the
                // button also makes the back key skip the confirm dialog afterwards.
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
        // The time is stored as a two-digit-year text stamp taken when the stop button is pressed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        pingBean.setTime(simpleDateFormat.format(new Date()));
        dbManger.insertPing(pingBean);
    }

}
