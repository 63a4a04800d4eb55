/*
 * Shows the black list and white list of one route as two swipeable tabs, each backed by its own
 * DNSBlackListFragment. start puts the RouteBean into the intent under "route_bean", init reads it
 * back, and setUpView passes it to both fragments, so init must have run before setUpView. The two
 * fragments differ only in their type argument (0 and 1), and their order must match TITLES so
 * that each tab label sits over the matching list.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BlackAndWhiteActivity extends TitleActivity {

    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private RouteBean routeBean;
    /**
     * Tab labels by index: index 0 is the black list and index 1 is the white list, matching the
     * type passed to each fragment below.
     */
    private final String[] TITLES = {"黑名单","白名单"};
    private List<BaseFragment> fragments;
    private BaseFragmentAdapter adapter;

    /**
     * The extra key "route_bean" must stay identical to the one read in init, or routeBean ends up
     * null.
     */
    public static void start(Activity context , RouteBean routeBean){
        Intent i = new Intent(context , BlackAndWhiteActivity.class);
        i.putExtra("route_bean" , routeBean);
        context.startActivity(i);
    }

    @Override
    protected void init() {
        this.routeBean= (RouteBean) getIntent().getSerializableExtra("route_bean");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("黑白名单");
        fragments = new ArrayList<>();
        // Type 0 makes the fragment load and edit the black list, and type 1 the white list.
        fragments.add(DNSBlackListFragment.newInstance(0,routeBean));
        fragments.add(DNSBlackListFragment.newInstance(1,routeBean));
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(),fragments ,TITLES);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_black_and_white;
    }

    @Override
    protected void noNetWork() {

    }
}
