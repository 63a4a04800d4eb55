/*
 * Hosts one InformationHallFragment per title passed in the start intent, in a ViewPager driven by
 * a tab strip, under the shared title bar with search and personal-center icons. Each fragment
 * receives its title and its index as arguments, and it later uses the index to ignore events
 * meant for other tabs. On every start, a dialog asks the user to choose a forum account when none
 * is cached but bound accounts are known. The personal-center icon leads to login, to account
 * binding or to the forum personal center, depending on login and bound-account state. Stay time
 * and EventBus registration both span init to onDestroy.
 */
package com.obvadex.ecloud.view.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.information.mine.ForumUserMineActivity;
import com.obvadex.ecloud.view.information.search.ForumSearchActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.SmartTabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class InformationHallActivity extends TitleActivity {
    /**
     * These are argument and extra keys shared with InformationHallFragment: TITLE carries the
     * whole String array, and TITLE_TAG carries one entry of it.
     */
    public static final String FID = "fid";
    public static final String TITLE_TAG = "tag";
    public static final String TITLE = "title";

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    SmartTabLayout tabLayout;

    private List<BaseFragment> fragments;
    private BaseFragmentAdapter adapter;
    private String[] title;
    private long runTime;

    /**
     * Builds the launch intent; init reads the length of this array, so the array must be present.
     */
    public static Intent getStartIntent(Context context, String[] title) {
        Intent intent = new Intent(context, InformationHallActivity.class);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so this subscriber stays active for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        runTime = System.currentTimeMillis();
        title = getIntent().getStringArrayExtra(TITLE);
        fragments = new ArrayList<>();
        // Index i is stored as "position" so that each fragment can match the position carried by
        // update events.
        for (int i = 0; i < title.length; i++) {
            InformationHallFragment fragment = new InformationHallFragment();
            Bundle bundle = new Bundle();
            bundle.putString(TITLE_TAG, title[i]);
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The same title array names both the fragments and the tab labels, so their counts always
        // match.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, title);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }


    @Override
    protected void setUpView() {
        getTitleView().setText("资讯大厅");
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.mine_white);
        getSearchIcon().setVisibility(View.VISIBLE);
        getSearchIcon().setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check runs on every onStart, so coming back from another screen can show the dialog
        // again while no forum account is cached.
        ForumBean forum = CachePreferences.getForum();
        List<ForumBean> forumUsers = InitNetworkInterface.getInstance().getForumUsers();
        // The dialog appears only when a bound-account list exists but no chosen forum account is
        // cached.
        if (forum == null && forumUsers != null) {
            new MineDialog.Builder(InformationHallActivity.this)
                    .setTitle("请选择已绑定的论坛账号")
                    .setFoce(false)
                    .createRecyclerView()
                    .show();
        }
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_information_hall;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_icon:
                startActivity(new Intent(InformationHallActivity.this, ForumSearchActivity.class));
                break;
            case R.id.right_icon:
                //判断是否登录
                if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                    startActivity(LoginActivity.getStartIntent(this, 5));
                } else {
                    //判断是否有论坛账号
                    List<ForumBean> users = InitNetworkInterface.getInstance().getForumUsers();
                    // A null bound-account list leads to binding through the login screen with
                    // argument 3; any non-null list, even an empty one, opens the personal center.
                    if (users == null) {
                        //去绑定
                        startActivity(LoginActivity.getStartIntent(this, 3));
                    } else {
                        //去论坛个人中心
                        startActivity(new Intent(InformationHallActivity.this, ForumUserMineActivity.class));
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        // Every event id reaches the empty default branch, so received events change nothing in
        // this activity.
        switch (bean.id) {
            default:

                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        // Stay time in milliseconds as a string, recorded under this screen's label before the
        // EventBus registration is removed.
        String unit = System.currentTimeMillis() - runTime + "";
        ECloudClient.getInstance().recordTime("资讯大厅", unit);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
