/*
 * Shows live details for one access point passed in by intent and helps the user find it by
 * signal. The presenter pushes readings into updateSignal, which refreshes the text, the half-dial
 * gauge and a scrolling line chart. It also stores the value that paces the looping beep run by
 * handler and switched by the sound icon. Tapping the find button asks the presenter to search for
 * the AP by MAC and band. searchSuccess or onFailed then stops the spinner and shows either the
 * matching router row or a no-data message. onDestroy detaches the presenter, stops the beep loop
 * and releases the sound pool.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.FactoryDBHelper;
import com.obvadex.ecloud.model.ApListBean;
import com.obvadex.ecloud.model.ApLocationBean;
import com.telrotec.tool.widget.DashboradBean;
import com.telrotec.tool.widget.HighlightCR;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.result.SearchApResult;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.ap.ApDetails;
import com.obvadex.ecloud.view.network.route.network_topology.NetworkTopologyActivity;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.telrotec.ikui.widget.loading.MaterialProgressDrawable;
import com.telrotec.tool.widget.NewDashboardView;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ApLocationView so the presenter can call back into updateSignal, searchSuccess and
 * onFailed.
 */
public class ApLocationDetailsActivity extends TitleActivity implements ApLocationView{

    @BindView(R.id.loading_img)
    ImageView loadingImg;
    @BindView(R.id.wifi_name)
    TextView wifiName;
    @BindView(R.id.conn)
    ImageView conn;
    @BindView(R.id.company_image)
    SimpleDraweeView companyImage;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.factory)
    TextView factory;
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.frequency)
    TextView frequency;
    @BindView(R.id.signal)
    TextView signal;
    @BindView(R.id.newDashboardView)
    NewDashboardView newDashboardView;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.close_introduce)
    ImageView close_introduce;
    @BindView(R.id.introduce_layout)
    View introduce_layout;
    @BindView(R.id.layout_find_ap)
    TextView layout_find_ap;
    @BindView(R.id.layout_search_ap)
    View layout_search_ap;
    @BindView(R.id.layout_ap)
    View layout_ap;
    @BindView(R.id.route_name)
    TextView route_name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.route_firmware)
    TextView route_firmware;
    @BindView(R.id.search_no_data)
    TextView search_no_data;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.sounl)
    ImageView sounl;

    /**
     * Spinner drawn inside loadingImg; started by the find click and stopped by searchSuccess or
     * onFailed.
     */
    private MaterialProgressDrawable mProgress;
    private ApLocationBean bean;
    private ApLocationPresenter presenter;

    /**
     * Assigned only in searchSuccess and read by the layout_ap click handler; that same callback
     * is also where layout_ap is made visible.
     */
    RouteBean routeBean;
    String apMac;

    /**
     * Stores the bean as a Serializable extra under the "bean" key; init reads it back with the
     * same key, so the two must change together.
     */
    public static Intent getStartIntent(Context context,ApLocationBean bean) {
        Intent intent = new Intent(context, ApLocationDetailsActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        // Attached before any request so presenter callbacks reach this activity; onDestroy
        // detaches it.
        presenter = new ApLocationPresenter(this);
        presenter.attachView(this);

        // setUpView and the click handlers read bean and mProgress, so both need to exist before
        // they run.
        bean = (ApLocationBean) getIntent().getSerializableExtra("bean");
        mProgress = new MaterialProgressDrawable(layout_search_ap);
        mProgress.setBackgroundColor(Color.TRANSPARENT);
        mProgress.setColorSchemeColors(getResources()
                .getColor( R.color.colorPrimary));
        mProgress.setAlpha(255);

        initMediaPlayer();
    }

    /*** 初始化音频流信息类，提供音频属性和功能*/
    SoundPool mSoundPool;
    private int soundId;

    /**
     * Builds a pool with a single stream, using the builder on API 21 and later and the legacy
     * constructor before that. An IOException from opening the asset is only logged, which leaves
     * soundId at 0 while the pool itself still exists.
     */
    public void initMediaPlayer(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                mSoundPool = new SoundPool.Builder()
                        .setMaxStreams(1)
                        .setAudioAttributes(attributes)
                        .build();
            }else {
                mSoundPool = new SoundPool(1,AudioManager.STREAM_SYSTEM,0);
            }
            AssetFileDescriptor fd = getAssets().openFd("wifi.mp3");
            // The returned id is what handler passes to play; SoundPool loads the sample in the
            // background.
            soundId = mSoundPool.load(fd, 1);
            fd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_ap_location));

        loadingImg.setImageDrawable(mProgress);

        // getCompanyImage is an index into FactoryDBHelper.LOGO, and that entry becomes the path
        // of a local-resource URI for Fresco to load.
        companyImage.setImageURI(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(FactoryDBHelper.LOGO[bean.getCompanyImage()]))
                .build());
        wifiName.setText(bean.getWifiName());
        conn.setVisibility(bean.isConnected()?View.VISIBLE:View.GONE);
        mac.setText(bean.getMac());
        factory.setText(bean.getCompany());
        channel.setText(""+bean.getChannel());
        frequency.setText(""+bean.getFrequency());
        signal.setText("信号强度："+bean.getSingal()+" dBm");

        // Three coloured highlight arcs for the dial, handed over with the dashboard settings
        // below.
        List<HighlightCR> CRList = new ArrayList<>();
        CRList.add(new HighlightCR(180, 40, Color.parseColor("#F44336")));
        CRList.add(new HighlightCR(220, 50, Color.parseColor("#EEC900")));
        CRList.add(new HighlightCR(270, 90, Color.parseColor("#4CAF50")));

        DashboradBean dashboradBean = new DashboradBean();
        dashboradBean.setHighlightCRList(CRList);
        dashboradBean.setAllAngle(180);
        dashboradBean.setStartAngle(180);
        dashboradBean.setBigSliceCount(4);
        dashboradBean.setSmallSliceCount(5);
        dashboradBean.setPointerColor(Color.parseColor("#556478"));
        // The dial spans -100 to 0, the same dBm scale updateSignal writes, and it rests at -100
        // until the first reading arrives.
        dashboradBean.setMaxValue(0);
        dashboradBean.setMinValue(-100);
        dashboradBean.setIsHalf(true);
        newDashboardView.setDashboradBean(dashboradBean);
        newDashboardView.setRealTimeValue(-100F);

        initChart();

        close_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                introduce_layout.setVisibility(View.GONE);
            }
        });

        // Without a cached client id the user is sent to login and no search is made. Otherwise
        // the no-data text and the button are hidden and the spinner is shown. The band is then
        // sent as 2 for 5G and 1 for anything else.
        layout_find_ap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String clientId = CachePreferences.getClientId();

                if (clientId == null){
                    startActivity(LoginActivity.getStartIntent(ApLocationDetailsActivity.this,1));
                    return;
                }

                search_no_data.setVisibility(View.GONE);
                mProgress.start();
                layout_find_ap.setVisibility(View.GONE);
                loadingImg.setVisibility(View.VISIBLE);
                presenter.searchAp(bean.getMac(),bean.isIs5G() ? 2:1);
            }
        });

        // Depends on routeBean and apMac, which are set by searchSuccess.
        layout_ap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ApDetails.getStartIntent(ApLocationDetailsActivity.this, routeBean.getGwid(), NetworkTopologyActivity.class.getName(), routeBean, apMac));
            }
        });

        sounl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning sound on posts message 1 at once to start the self-repeating loop in
                // handler. Turning it off removes the pending message 1, and because each beep
                // only reschedules itself when handled, the loop ends there.
                isPlay = !isPlay;
                if (isPlay){
                    sounl.setImageResource(R.drawable.sound_open);
                    handler.sendEmptyMessage(1);
                }else{
                    sounl.setImageResource(R.drawable.sound_close);
                    handler.removeMessages(1);
                }
            }
        });
    }

    private boolean isPlay;

    // plays the beep repeatedly; a weaker signal gives a longer pause
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.i("------- 接到");
            mSoundPool.play(soundId,1,1,0,0,1);
            // With TIME at 1000 the delay is 1000 × |singal| / 100 ms: a reading of -60 gives 600
            // ms and the starting -100 gives 1000 ms. Each handled message schedules the next one,
            // so a single posted message keeps the loop going until removeMessages(1).
            sendEmptyMessageDelayed(1, (long) (TIME*(Math.abs(singal)/100f)));
        }
    };

    /**
     * Latest reading, kept by updateSignal; the handler reads it for every delay, so a loop
     * started before any reading beeps once per second.
     */
    private int singal = -100;
    public static final long TIME = 1000;

    @Override
    protected void setUpData() {
        // Hides the base loading view and asks the presenter for readings of this MAC, which come
        // back through updateSignal.
        closeLoadingView();
        presenter.updateSignal(bean.getMac());
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_location_details;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Starts with an empty LineData so addEntry can create the data set on its first call. Touch
     * is off, the x labels are hidden, the right axis is disabled, and the left axis is fixed to
     * -100…-20 with a grid line every 20.
     */
    private void initChart() {
        // disable description text
        mChart.getDescription().setEnabled(false);

        // disable touch gestures
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.animateX(1000);

        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        mChart.setData(data);

        // get the legend (only possible after setting data)
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        // modify the legend ...
        l.setTextColor(Color.WHITE);
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f,10f,0);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setGranularity(20);
        leftAxis.setTextColor(Color.parseColor("#A2A2A2"));
        // Readings above -20 fall outside this fixed range.
        leftAxis.setAxisMaximum(-20f);
        leftAxis.setAxisMinimum(-100f);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f,10f,0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Counts every entry ever added; once the window is full it also sets the x position of new
     * points.
     */
    private int i=0;

    private void addEntry(int singal) {

        LineData data = mChart.getData();

        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(0);

            // The first reading creates data set 0, and later calls reuse it.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }

            // after 50 entries drop the oldest one and keep x increasing
            if (i > 50){
                // Entries for i 0…50 fill x 0…50, which is 51 points. At i=51 the oldest is
                // removed, leaving 50, and the new point gets x 50+1=51; at i=52 it gets 50+2=52.
                // The set therefore stays at 51 points while x keeps rising by one.
                set.removeFirst();
                data.addEntry(new Entry(set.getEntryCount()+(i-50),singal),0);
            }else{
                data.addEntry(new Entry(set.getEntryCount(), singal), 0);
            }
            i++;


            // Data and chart are both notified so the axis range and drawing reflect the new
            // point.
            data.notifyDataChanged();

            // let the chart know it's data has changed
            mChart.notifyDataSetChanged();

            // limit the number of visible entries
            mChart.setVisibleXRangeMaximum(120);

            // move to the latest entry
            mChart.moveViewToX(data.getEntryCount());
        }
    }

    /**
     * Smooth cubic line without circles or value labels, with a fill drawable beneath the curve.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setDrawFilled(true);
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill stops at the left axis minimum, -100, rather than at zero, so the
                // shaded area sits under the curve at the bottom of the chart.
                return mChart.getAxisLeft().getAxisMinimum();
            }
        });
        set.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.fade_blue));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#00A7FF"));
        set.setCircleColor(Color.WHITE);
        set.setLineWidth(1f);
        set.setCircleRadius(3f);
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setFillAlpha(65);
        set.setFillColor(ColorTemplate.getHoloBlue());
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        return set;
    }

    @Override
    public void updateApList(List<Company> beans) {

    }

    /*** 补充的离线几次*/
    private int count = 3;

    @Override
    @SuppressLint("SetTextI18n")
    public void updateSignal(int signal) {

        // Only a reading of exactly -100 counts as lost. With count at 3, the first such reading
        // shows the alert and drops count to 2. The next -100 takes the else branch and resets
        // count to 3, so a run of -100 readings alerts on every other one; any other value also
        // resets count to 3.
        if (signal==-100 && count>=3){
            count--;
            if (count == 0){
                count = 3;
            }
            Alerter.createError(ApLocationDetailsActivity.this).setText("信号丢失").show();
        }else{
            count = 3;
        }

        // this.signal is the TextView, while the int field singal feeds the beep delay.
        this.signal.setText("信号强度："+signal+" dBm");
        this.singal = signal;
        // The gauge animates to the reading, and the chart then appends it as a new point.
        newDashboardView.setRealTimeValueAnim(signal);
        addEntry(signal);
    }

    @Override
    public void searchSuccess(SearchApResult result) {
        // Brings the find button back so the search can be repeated, and reveals the router row.
        mProgress.stop();
        loadingImg.setVisibility(View.GONE);
        layout_find_ap.setVisibility(View.VISIBLE);
        layout_ap.setVisibility(View.VISIBLE);
        routeBean = result.getRouter_data();
        // apMac and the status fields below come from result.getData().getInfo(), while routeBean
        // comes from the router part of the result.
        apMac = result.getData().getInfo().getMac();

        ApListBean bean = result.getData().getInfo();
        // A connected value of 0 gives the offline label and any other value gives online; the
        // selected state follows it.
        if (bean.getConnected() == 0) {
            status.setSelected(false);
            status.setText(CommentUtils.getString(R.string.offline));
        } else {
            status.setSelected(true);
            status.setText(CommentUtils.getString(R.string.online));
        }

        // A null or empty comment shows the unnamed label instead.
        if (bean.getComment() == null || bean.getComment().isEmpty()) {
            route_name.setText(CommentUtils.getString(R.string.unnamed));
        } else {
            route_name.setText(bean.getComment());
        }
        route_firmware.setText(bean.getAp_model());

        // Posted so the scroll happens after layout has measured the newly shown row.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });
    }

    @Override
    public void onFailed(String message) {
        // The message is not used, and layout_ap keeps whatever visibility it had.
        mProgress.stop();
        loadingImg.setVisibility(View.GONE);
        layout_find_ap.setVisibility(View.VISIBLE);
        search_no_data.setVisibility(View.VISIBLE);

        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Pending beeps are removed before the pool is released and set to null, so handler does
        // not play on it afterwards.
        handler.removeMessages(1);

        if (mSoundPool!=null){
            mSoundPool.autoPause();
            mSoundPool.release();
            mSoundPool = null;
        }
        super.onDestroy();
    }
}
