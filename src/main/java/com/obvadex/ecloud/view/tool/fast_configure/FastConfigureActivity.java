/*
 * Runs a fast-configuration wizard of six fragments in a NoScrollViewPager, with back, next and
 * save buttons and a page counter in a bottom bar. Next and save both hand control to the current
 * fragment's next(), while back moves the pager one page left. The enabled state of the next
 * button follows Wi-Fi events received through EventBus, and a FINISH_FAST event closes the
 * activity. setUpView attaches the adapter that init creates, so init must run first. gwid and
 * routeModel are static, so values set through the instance accessors are shared by every
 * instance.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 快速配置
 */

public class FastConfigureActivity extends TitleActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;//viewPager
    @BindView(R.id.back)
    ImageView back;//返回
    @BindView(R.id.save)
    TextView save;//完成
    @BindView(R.id.next)
    ImageView next;//下一步
    @BindView(R.id.bottom_tab)
    LinearLayout bottomTab;
    @BindView(R.id.center_view)
    View centerView;
    @BindView(R.id.tab)
    TextView tab;//tab

    /**
     * Pages in pager order, so the pager's current item index selects the matching fragment in
     * onClick.
     */
    private List<BaseFragment> fragments;
    private FirstFragment firstFragment;
    public SecondFragment secondFragment;
    public ThirdFragment thirdFragment;
    public FourthFragment fourthFragment;
    private FiveFragment fiveFragment;
    private SixFragment sixFragment;
    /**
     * Static, so a value set by any instance stays after that activity is destroyed.
     */
    public static String gwid;
    public static String routeModel;
    private BaseFragmentAdapter adapter;

    public String getRouteModel() {
        return routeModel;
    }

    public void setRouteModel(String routeModel) {
        FastConfigureActivity.routeModel = routeModel;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        FastConfigureActivity.gwid = gwid;
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_fast_configure));
        // The adapter is created in init, so this line depends on init having run already.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter uses a fixed total, e.g. position 2 shows "3 / 4".
                tab.setText(position + 1 + " / 4");
                // Position 0 hides back and the center view, position 3 replaces next with save,
                // and every other position shows back and next and hides save.
                if (position == 0) {
                    back.setVisibility(View.GONE);
                    centerView.setVisibility(View.GONE);
                } else if (position == 3) {
                    next.setVisibility(View.GONE);
                    save.setVisibility(View.VISIBLE);
                } else {
                    save.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    centerView.setVisibility(View.VISIBLE);
                }
            }
        });
        next.setOnClickListener(this);
        save.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next://下一页
            case R.id.save://完成
                ((FastConfigureBaseFragment) fragments.get(viewPager.getCurrentItem())).next();
                break;
            case R.id.back://上一页
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
        }
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onWifiEvent receives events only while
        // the activity is alive.
        EventBus.getDefault().register(this);//注册EventBus
        fragments = new ArrayList<>();
        firstFragment = new FirstFragment();
        fragments.add(firstFragment);
        secondFragment = new SecondFragment();
        fragments.add(secondFragment);
        thirdFragment = new ThirdFragment();
        fragments.add(thirdFragment);
        fourthFragment = new FourthFragment();
        fragments.add(fourthFragment);
        fiveFragment = new FiveFragment();
        fragments.add(fiveFragment);
        sixFragment = new SixFragment();
        fragments.add(sixFragment);

        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, null);
    }

    //获取wifi连接状态
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean msg) {
        switch (msg.id) {
            case EventBusConstant.WIFI_CONNECT_ON://连接wifi
                LogUtils.i("----- 连接wifi");
                // Only a connect event enables next; disconnect and Wi-Fi-on events both disable
                // it and turn it gray.
                next.setEnabled(true);
                next.setImageResource(R.drawable.arrow_right_green);
                next.setBackgroundResource(R.drawable.border_green);
                break;
            case EventBusConstant.WIFI_CONNECT_OFF://断开wifi
                LogUtils.i("----- 断开wifi");
                next.setEnabled(false);
                next.setImageResource(R.drawable.arrow_right_gray);
                next.setBackgroundResource(R.drawable.border_gray);
                break;
            case EventBusConstant.WIFI_OPEN://打开wifi
                LogUtils.i("----- 打开wifi");
                next.setEnabled(false);
                next.setImageResource(R.drawable.arrow_right_gray);
                next.setBackgroundResource(R.drawable.border_gray);
                break;
            case EventBusConstant.FINISH_FAST://关闭此页面
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏底部导航栏
     */
    public void hideNext() {
        // Hides the whole bottom bar, including the page counter and the back, next and save
        // buttons.
        bottomTab.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no further event reaches the activity while
        // it is being torn down.
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fast_configure;
    }

    @Override
    protected void noNetWork() {

    }

}
