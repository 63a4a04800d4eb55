/*
 * Shows monthly bandwidth figures for a chosen year and month, either for all devices or, when a
 * gwid is passed, for one router. setUpView reads the intent extras, sets up the title bar for the
 * mode, builds the year and month wheels and registers with EventBus. setUpData then asks the
 * presenter for the selected month, using the router request when a gwid is present. Each wheel
 * selection updates currentYear or currentMonth and calls setUpData again, and the presenter
 * answers through onLoadSuccess or onFailed. onDestroy detaches the presenter and unregisters,
 * undoing setUpView.
 */
package com.obvadex.ecloud.view.user.business;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.TwinkleBandWidthProfitResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.main.more_than_enough.ProActivity;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.obvadex.pickerview.adapter.NumericWheelAdapter;
import com.obvadex.pickerview.utils.ChinaDate;
import com.obvadex.wheelview.listener.OnItemSelectedListener;
import com.obvadex.wheelview.view.WheelView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Date;

/**
 * 恒星带宽收益
 */
public class TwinkleBandWidthProfitActivity extends TitleActivity implements TwinkleBandWidthProfitView {

    /**
     * Created and attached in setUpView and detached in onDestroy; every data load goes through
     * it.
     */
    private TwinkleBandWidthProfitPresenter presenter;

    @BindView(R.id.demand_view)
    TextView demandView;
    @BindView(R.id.select_time)
    TextView select_time;
    @BindView(R.id.timepicker)
    LinearLayout timepicker;
    @BindView(R.id.year)
    WheelView wv_year;
    @BindView(R.id.month)
    WheelView wv_month;
    @BindView(R.id.mobile_revenue)
    TextView mobile_revenue;
    @BindView(R.id.not_mobile_revenue)
    TextView not_mobile_revenue;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_no_message)
    View layoutNoMessage;
    @BindView(R.id.close_status)
    TextView closeStatus;
    @BindView(R.id.layout_hint)
    View layout_hint;
    @BindView(R.id.mobile_icon)
    TextView mobile_icon;
    @BindView(R.id.not_mobile_icon)
    TextView not_mobile_icon;
    @BindView(R.id.mobile_text)
    TextView mobile_text;
    @BindView(R.id.not_mobile_text)
    TextView not_mobile_text;

    private BandWidthInfoAdapter adapter;
    /**
     * A non-empty route name switches the screen to single-router mode: router title, close button
     * and average-bandwidth labels.
     */
    private String routeName;
    /**
     * Chooses the request in setUpData and is passed to the close screen; empty means the
     * all-devices request.
     */
    private String gwid;
    /**
     * Router state from the caller; 3 keeps the close button hidden, and it defaults to 1 when
     * absent.
     */
    private int status;
    /**
     * First year on the year wheel; setUpView replaces it from the intent and uses 2021 when no
     * year extra is set.
     */
    private int startYear = 2020;
    /**
     * Selected year and 1-based month sent with every request; initWheelView seeds them with
     * today's date and the wheel listeners change them.
     */
    private int currentYear;
    private int currentMonth;

    /**
     * Opens the all-devices view, which shows the product icon instead of a close button.
     */
    public static void start(Activity context, int createYear) {
        Intent intent = new Intent(context, TwinkleBandWidthProfitActivity.class);
        intent.putExtra("year", createYear);
        context.startActivity(intent);
    }
    public static void start(Activity context, int createYear,String routeName,String gwid,int status){
        Intent intent = new Intent(context, TwinkleBandWidthProfitActivity.class);
        intent.putExtra("year", createYear);
        intent.putExtra("route_name", routeName);
        intent.putExtra("gwid", gwid);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_twinkle_band_width_profit;
    }

    @Override
    protected void setUpView() {
        EventBus.getDefault().register(TwinkleBandWidthProfitActivity.this);
        presenter = new TwinkleBandWidthProfitPresenter();
        presenter.attachView(this);
        adapter = new BandWidthInfoAdapter();

        startYear = getIntent().getIntExtra("year", 2021);
        routeName = getIntent().getStringExtra("route_name");
        gwid = getIntent().getStringExtra("gwid");
        status = getIntent().getIntExtra("status", 1);
        if (TextUtils.isEmpty(routeName)) {
            getTitleView().setText("恒星");
            getRightIcon().setVisibility(View.VISIBLE);
            getRightIcon().setImageResource(R.drawable.business_right_icon);
            getRightIcon().setOnClickListener(this);
        } else {
            //单个路由器的详情
            getTitleView().setText(routeName);
            if (status != 3) {
                getRightView().setVisibility(View.VISIBLE);
                getRightView().setText("关闭");
                getRightView().setOnClickListener(this);
            }
            // Single-router mode hides the hint and icons and relabels both figures as monthly
            // average bandwidth, matching the G-suffixed totals in onLoadSuccess.
            layout_hint.setVisibility(View.GONE);
            mobile_icon.setVisibility(View.GONE);
            not_mobile_icon.setVisibility(View.GONE);
            mobile_text.setText("移动月平均带宽");
            not_mobile_text.setText("非移动月平均带宽");
        }
        // Must run before setUpData reads currentYear and currentMonth, since it fills them with
        // today's date.
        initWheelView();
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        select_time.setOnClickListener(this);
        demandView.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        if (TextUtils.isEmpty(gwid)) {
            presenter.loadTwinkleBandWidth(currentYear,currentMonth);
        } else {
            presenter.loadTwinkleBandWidth(gwid, currentYear, currentMonth);
        }
    }

    @Override
    protected void noNetWork() {

    }


    /**
     * The year wheel spans startYear to the current year with index 0 as startYear; for example
     * startYear 2021 in 2024 gives four items with index 3 selected.
     */
    private void initWheelView() {
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        // Date.getYear counts from 1900 and getMonth from 0, so the offsets give a calendar year
        // and a 1-based month, e.g. May gives 5.
        int nowYear = (date.getYear() + 1900);
        currentYear = nowYear;
        int nowMonth = (date.getMonth() + 1);
        currentMonth = nowMonth;
        wv_year.setCyclic(false);
        wv_year.setAdapter(new NumericWheelAdapter(startYear, nowYear));
        wv_year.setCurrentItem(nowYear - startYear);

        wv_month.setCyclic(false);
        // When the earliest year is this year, only months up to now can be picked, so the wheel
        // holds 1 to nowMonth.
        if (startYear == nowYear) {//当前年
            wv_month.setAdapter(new NumericWheelAdapter(1, nowMonth));
            wv_month.setCurrentItem(nowMonth + 1 - 1);
        } else {
            if (nowYear == startYear) {
                wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                wv_month.setCurrentItem(nowMonth + 1 - 1);
            } else if (nowYear == nowYear) {
                wv_month.setAdapter(new NumericWheelAdapter(1, nowMonth));//最大月份为现在的月份
                wv_month.setCurrentItem(nowMonth);
            } else {
                wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                wv_month.setCurrentItem(nowMonth);
            }
        }
        // Both branches select index nowMonth - 1, so the month wheel opens on the current month,
        // e.g. index 4 for May.
        int leapMonth = ChinaDate.leapMonth(nowYear);
        if (leapMonth != 0 && nowMonth > leapMonth - 1) {
            wv_month.setCurrentItem(nowMonth - 1);
        } else {
            wv_month.setCurrentItem(nowMonth - 1);
        }

        wv_year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index counts from startYear: index 2 with startYear 2021 means 2023.
                int year = index + startYear;
                currentYear = year;
                // The month index carries over between years and is only clamped when the new
                // adapter has fewer items; e.g. index 10 (November) becomes index 4 when switching
                // to the current year in May.
                int currentItem = wv_month.getCurrentItem();
                if (startYear == nowYear) {
                    wv_month.setAdapter(new NumericWheelAdapter(1, nowMonth));
                    if (currentItem > wv_month.getAdapter().getItemsCount() - 1) {
                        currentItem = wv_month.getAdapter().getItemsCount() - 1;
                        wv_month.setCurrentItem(currentItem);
                    }
                } else if (year == startYear) {
                    wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                    if (currentItem > wv_month.getAdapter().getItemsCount() - 1) {
                        currentItem = wv_month.getAdapter().getItemsCount() - 1;
                        wv_month.setCurrentItem(currentItem);
                    }
                } else if (year == nowYear) {
                    wv_month.setAdapter(new NumericWheelAdapter(1, nowMonth));
                    if (currentItem > wv_month.getAdapter().getItemsCount() - 1) {
                        currentItem = wv_month.getAdapter().getItemsCount() - 1;
                        wv_month.setCurrentItem(currentItem);
                        // Here currentMonth follows the clamped index, so the request below asks
                        // for the month now shown.
                        currentMonth = currentItem + 1;
                    }
                } else {
                    wv_month.setAdapter(new NumericWheelAdapter(1, 12));
                }
                // Refreshes the label and reloads with the new year.
                select_time.setText(currentYear + " 年 " + getMonthStr() + " 月");
                setUpData();
            }
        });
        wv_month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel items start at month 1, so index 0 is January.
                int month = index + 1;
                currentMonth = month;
                select_time.setText(currentYear + " 年 " + getMonthStr() + " 月");
                setUpData();
            }
        });
        select_time.setText(currentYear + " 年 " + getMonthStr() + " 月");
    }

    /**
     * Zero-pads to two digits for the label: 3 becomes "03", 11 stays "11".
     */
    private String getMonthStr() {
        if (currentMonth < 10)
            return "0" + currentMonth;
        return currentMonth + "";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.demand_view:
                //需求申请
                DemandListActivity.start(this);
                break;
            case R.id.select_time:
                // Each tap on the date label toggles the year/month picker.
                timepicker.setVisibility(timepicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.right_icon:
                startActivity(ProActivity.getStartIntent(this, ProViewHolder.Pro.TWINKLE));
                break;
            case R.id.right_text:
                //关闭
                CloseBandWidthActivity.start(this, gwid);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. Id 40 marks the router as closed:
     * single-router mode shows the closed status and hides the close button, while all-devices
     * mode ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bus) {
        if (bus.id == 40) {
            if (TextUtils.isEmpty(routeName)) {
                return;
            }
            closeStatus.setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailed(String error) {
        // Shows either the network error or the server's message for a non-zero code.
        Alerter.createError(this)
                .setText(error)
                .show();
    }

    @Override
    public void onLoadSuccess(TwinkleBandWidthProfitResult result) {
        // Without data both figures show 0 and the empty layout replaces the list.
        if (result.getData() == null) {
            mobile_revenue.setText("0");
            not_mobile_revenue.setText("0");
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        } else {
            // Router mode shows bandwidth totals with a G unit and the closed status when
            // close_status is 1; all-devices mode shows the expected amounts without a unit.
            if (!TextUtils.isEmpty(gwid)) {
                if (result.getData().getClose_status() == 1){
                    closeStatus.setVisibility(View.VISIBLE);
                }
                mobile_revenue.setText(result.getData().getTotal().getMobile() + "G");
                not_mobile_revenue.setText(result.getData().getTotal().getNot_mobile() + "G");
            } else {
                mobile_revenue.setText(result.getData().getExpectmoney().getMobile() + "");
                not_mobile_revenue.setText(result.getData().getExpectmoney().getNot_mobile() + "");
            }

            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            // A null bandwidth list leaves the adapter's previous rows in place while the list
            // stays visible.
            if (result.getData().getBandwidth() != null) {
                adapter.setList(result.getData().getBandwidth());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in setUpView.
        presenter.detachView();
        EventBus.getDefault().unregister(TwinkleBandWidthProfitActivity.this);
        super.onDestroy();
    }
}
