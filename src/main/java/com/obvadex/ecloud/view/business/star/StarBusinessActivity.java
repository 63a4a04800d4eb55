/*
 * Hosts two tabs for a gateway: a device list and a revenue list, plus a help button that opens a
 * web page. Every start overload funnels into the four-argument version, which passes the gateway
 * id and the initial tab index. init builds both fragments with that id and wraps them in the
 * adapter. setUpView then attaches that adapter to the pager and tab strip and selects the
 * requested tab.
 */
package com.obvadex.ecloud.view.business.star;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.web.WebPageActivity;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class StarBusinessActivity extends TitleActivity {
    @BindView(R.id.tab) SmartTabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewpager;
    private int position;
    private String gwid;
    private List<BaseFragment> fragments;
    private BaseFragmentAdapter adapter;

    /**
     * Defaults to the first tab and a null gateway id.
     */
    public static void start(Activity activity) {
        start(activity,0);
    }

    public static void start(Activity activity,int position) {
        start(activity,position,null);
    }

    public static void start(Activity activity,String gwid) {
        start(activity,0,gwid);
    }

    /**
     * Launched with startActivity, so no result comes back to the caller.
     */
    public static void start(Activity activity, int position,String gwid) {
        Intent intent = new Intent(activity,StarBusinessActivity.class);
        intent.putExtra("gwid",gwid);
        intent.putExtra("position",position);
        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        // Defaults to 0. ViewPager.setCurrentItem clamps an index outside 0..1 to the nearest
        // valid tab.
        position = getIntent().getIntExtra("position",0);
        // Titles follow the order of the fragments added below, so the first title labels the
        // device list and the second labels the revenue list.
        String[] titles = {"设备列表","收益列表"};
        fragments = new ArrayList<>();
        fragments.add(StarDeviceListFragment.newInstance(gwid));
        fragments.add(StarRevenueListFragment.newInstance(gwid));
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(),fragments,titles);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("繁星");
        getRightView().setText("帮助");
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebPageActivity.getStartIntent(StarBusinessActivity.this, "帮助说明",
                        "https://docs.example/help/star_help.html"));
            }
        });

        viewpager.setAdapter(adapter);
        // The tab strip is bound to the pager after the adapter is set, so it can read the page
        // count and titles.
        tabLayout.setViewPager(viewpager);
        // Selected last, after the pager has its adapter and tab strip, so the requested tab is
        // shown and highlighted when the screen opens.
        viewpager.setCurrentItem(position);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_star_business;
    }
}
