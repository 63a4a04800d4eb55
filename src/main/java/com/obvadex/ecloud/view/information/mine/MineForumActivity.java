/*
 * Shows the user's own posts as three MineForumFragment tabs (posted, replied, collected) in a
 * ViewPager joined to a SmartTabLayout strip. init builds each fragment with an int "type"
 * argument and then the adapter; setUpView gives the adapter to the pager and the pager to the tab
 * strip. start opens this screen from any activity.
 */
package com.obvadex.ecloud.view.information.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
public class MineForumActivity extends TitleActivity {

    @BindView(R.id.tab)
    SmartTabLayout tab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseFragmentAdapter adapter;
    private List<BaseFragment> fragments;
    private String [] TITLES;

    public static void start(Activity activity) {
        // Starts the screen with the calling activity as the Intent's context.
        activity.startActivity(new Intent(activity, MineForumActivity.class));

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_mine_forum;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        TITLES = new String[]{"发布", "回复", "收藏"};
        fragments = new ArrayList<>();

        MineForumFragment frg0 = new MineForumFragment();
        Bundle bundle0 = new Bundle();
        // The values 3, 1 and 2 are the same numbers as MessageFragment's RELEASE, REPLY and
        // FABULOUS constants.
        bundle0.putInt("type", 3);  //发布
        frg0.setArguments(bundle0);
        fragments.add(frg0);

        MineForumFragment frg1 = new MineForumFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);  //回复
        frg1.setArguments(bundle1);
        fragments.add(frg1);

        MineForumFragment frg2 = new MineForumFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);  //收藏
        frg2.setArguments(bundle2);
        fragments.add(frg2);

        // fragments and TITLES share one index order: posted, replied, collected.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("我的帖子");
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);
    }

    @Override
    protected void setUpData() {

    }

}
