/*
 * Two-tab screen for a router's backups: tab 0 is SystemBackupFragment (local) and tab 1 is
 * CloudBackupFragment, and both get the same RouteBean argument bundle. The title bar is rebuilt
 * for each tab and mode. flag records whether the local tab is in multi-select delete mode; the
 * right icon turns it on, and the left text or back turns it off. The right text button serves as
 * select-all on tab 0 and as "设置" (settings) on tab 1, and its current label decides which.
 * CloudBackupFragment reaches into the viewpager field to jump back to tab 0.
 */
package com.obvadex.ecloud.view.network.route.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.cloud_backup.CloudBackupSettingActivity;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RouteBackupActivity extends TitleActivity {

    /**
     * The extra key must match the "route_bean" read in init.
     */
    public static Intent getStartIntent(Context mContext, RouteBean bean) {
        Intent intent = new Intent(mContext, RouteBackupActivity.class);
        intent.putExtra("route_bean", bean);
        return intent;
    }

    /**
     * Left package-visible so CloudBackupFragment can switch to the local tab.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    SmartTabLayout tab;

    private BaseFragmentAdapter adapter;
    /**
     * Order must match the fragments list built in init: local first, then cloud.
     */
    private final String[] TITLES = {"本地备份", "云备份"};
    private List<BaseFragment> fragments;
    /**
     * True while the local tab is in selection mode. It is kept when switching to the cloud tab,
     * so coming back restores the selection title bar.
     */
    private boolean flag;
    private SystemBackupFragment systemBackupFragment;
    private CloudBackupFragment cloudBackupFragment;

    private RouteBean bean;


    @Override
    public TextView getRightView() {
        return super.getRightView();
    }

    @Override
    public TextView getTitleView() {
        return super.getTitleView();
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_route_backup;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        fragments = new ArrayList<>();
        systemBackupFragment = new SystemBackupFragment();
        Bundle bundle = new Bundle();
        // One bundle object is shared by both fragments; each reads only route_bean from it.
        bundle.putSerializable("route_bean", bean);
        systemBackupFragment.setArguments(bundle);
        fragments.add(systemBackupFragment);
        cloudBackupFragment = new CloudBackupFragment();
        cloudBackupFragment.setArguments(bundle);
        fragments.add(cloudBackupFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On tab 0 in selection mode the title bar is rebuilt from the fragment's state.
                // For example, 3 selected items show "已选3项" and 0 show "选择项目". The right text
                // flips between select-all and cancel-all labels.
                if (position == 0) {
                    if (flag) {
                        boolean select = systemBackupFragment.getAllSelect();
                        getRightView().setText(select ? "取消全选" : "全选");
                        int num = systemBackupFragment.getSelNum();
                        getTitleView().setText(num == 0 ? "选择项目" : "已选" + systemBackupFragment.getSelNum() + "项");

                        getRightIcon().setVisibility(View.GONE);
                        getBackView().setVisibility(View.GONE);
                        getRightView().setVisibility(View.VISIBLE);
                        getLeftText().setVisibility(View.VISIBLE);
                    } else {
                        getTitleView().setText(R.string.title_route_backup);
                        getRightIcon().setVisibility(View.VISIBLE);
                        getBackView().setVisibility(View.VISIBLE);
                        getRightView().setVisibility(View.GONE);
                        getLeftText().setVisibility(View.GONE);
                    }
                } else {
                    // Setting this label is what lets onClick route the right text to settings.
                    // The current flag is re-applied to the local fragment's delete layout.
                    getRightView().setText("设置");
                    getTitleView().setText(R.string.title_route_backup);
                    getBackView().setVisibility(View.VISIBLE);
                    getRightIcon().setVisibility(View.GONE);
                    getRightView().setVisibility(View.VISIBLE);
                    getLeftText().setVisibility(View.GONE);
                    systemBackupFragment.showDeleteLayout(flag);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void doOnBackPressed() {
        // The back view is hidden only in selection mode, so back first leaves selection mode
        // instead of closing the screen.
        if (getBackView().getVisibility() == View.GONE) {
            flag = false;
            getTitleView().setText(R.string.title_route_backup);
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            systemBackupFragment.showDeleteLayout(flag);
        } else {
            super.doOnBackPressed();
        }
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_route_backup);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightView().setText(R.string.setting_);

        // The activity handles these three title controls; super.onClick runs first for any
        // handling of its own.
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        getLeftText().setOnClickListener(this);


        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);
    }

    @Override
    protected void setUpData() {

    }

    /**
     * Restores the default title bar but leaves flag and the local fragment's delete layout as
     * they are.
     */
    public void reset() {
        getTitleView().setText(R.string.title_route_backup);
        getRightIcon().setVisibility(View.VISIBLE);
        getBackView().setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.GONE);
        getLeftText().setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.right_icon:
                // Entering selection mode needs the remote permission to be exactly 1.
                if (bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                flag = true;
                getTitleView().setText("选择项目");
                getRightIcon().setVisibility(View.GONE);
                getBackView().setVisibility(View.GONE);
                getRightView().setVisibility(View.VISIBLE);
                getLeftText().setVisibility(View.VISIBLE);
                getRightView().setText("全选");
                getLeftText().setText("取消");
                systemBackupFragment.showDeleteLayout(flag);

                break;
            case R.id.left_text:
                flag = false;
                getTitleView().setText(R.string.title_route_backup);
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                systemBackupFragment.showDeleteLayout(flag);
                break;
            case R.id.right_text:
                // Branches on the button's label, not on the current tab. "设置" leads to settings
                // behind the cloud_backup_setting permission, and any other label selects all on
                // the local tab.
                if (getText(getRightView()).equals("设置")) {
                    if (bean.getRouter_manage().getCloud_backup_setting() != 1) {
                        Alerter.createError(this).setText("托管权限不足").show();
                        return;
                    }
                    // Passes the cloud fragment's open value, which stays 0 until that fragment's
                    // list has loaded.
                    startActivity(CloudBackupSettingActivity.getStartIntent(this, bean, cloudBackupFragment.getOpen()));
                } else {
                    systemBackupFragment.setAllSelect();
                }
                break;
        }
    }

}
