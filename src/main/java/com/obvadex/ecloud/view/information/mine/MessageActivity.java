/*
 * Hosts two MessageFragment pages, received replies and received likes, in a ViewPager joined to a
 * SmartTabLayout strip. init builds the fragments, each told its kind through an int "type"
 * argument, and the adapter; setUpView attaches the adapter to the pager and the pager to the tab
 * strip. updateMessageCount lets other code switch a red dot on a tab.
 */
package com.obvadex.ecloud.view.information.mine;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends TitleActivity {

    @BindView(R.id.tab)
    SmartTabLayout tab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseFragmentAdapter adapter;
    private List<BaseFragment> fragments;
    private String [] TITLES;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        TITLES = new String[]{"收到的回复", "收到的赞"};
        fragments = new ArrayList<>();

        MessageFragment frg1 = new MessageFragment();
        Bundle bundle1 = new Bundle();
        // The fragment reads this "type" key in its init.
        bundle1.putInt("type", MessageFragment.REPLY);  //收到的回复
        frg1.setArguments(bundle1);
        fragments.add(frg1);

        MessageFragment frg2 = new MessageFragment();
        Bundle bundle2 = new Bundle();
        // FABULOUS marks this page as the likes list; both MessageFragment and MessageAdapter
        // branch on this value.
        bundle2.putInt("type", MessageFragment.FABULOUS);  //收到的赞
        frg2.setArguments(bundle2);
        fragments.add(frg2);

        // fragments and TITLES are matched by index: 0 is replies, 1 is likes.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("我的消息");
        // Every method of this listener is empty, so changing pages triggers no extra work here.
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The tab strip is joined to the pager only after the pager has its adapter.
        tab.setViewPager(viewpager);
    }

    @Override
    protected void setUpData() {

    }


    /**
     * Logs the request and passes it straight to the tab strip; the log labels type as the
     * position and count as whether the dot is shown.
     */
    public void updateMessageCount(int type, boolean count) {
        LogUtils.i("position = " + type + "       isShow = " + count);
        tab.updateRedView(type, count);
    }
}
