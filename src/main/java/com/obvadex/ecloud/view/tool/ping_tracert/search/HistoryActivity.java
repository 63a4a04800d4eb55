/*
 * Hosts a two-page tabbed history screen, one PingHistoryFragment for ping records and one for
 * tracert records, and drives their selection mode from the title bar's right icon. init builds
 * the pages, the adapter and the tab listener, and setUpView attaches that adapter, so init has to
 * run first. The flag field records whether selection mode is on. The right icon, a tab change, a
 * finished delete and the Back key each update it together with the icon image and the fragment's
 * showDeleteLayout, so the icon stays in step with the page's checkbox bar.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.search;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseFragmentAdapter adapter;
    private List<BaseFragment> list;
    /**
     * Index of the page last toggled; onPageSelected reads it to leave selection mode on the page
     * that entered it rather than on the newly shown one.
     */
    private int position;
    /**
     * True while a page is in selection mode; the icon shows write when true and update_nol when
     * false.
     */
    private boolean flag;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void init() {

        // Tab titles, in the same order as the fragments added to list below.
        String[] ss = new String[]{getString(R.string.ping),
                getString(R.string.tracert)};
        list = new ArrayList<>();

        PingHistoryFragment fragment = new PingHistoryFragment();
        Bundle b = new Bundle();
        b.putString(PingHistoryFragment.FROM,PingHistoryFragment.PING);
        fragment.setArguments(b);
        list.add(fragment);

        PingHistoryFragment fragment1 = new PingHistoryFragment();
        Bundle b1 = new Bundle();
        b1.putString(PingHistoryFragment.FROM,PingHistoryFragment.TRACERT);
        fragment1.setArguments(b1);
        list.add(fragment1);

        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list, ss);

        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // Switching tabs ends selection mode on the page that had it, so a hidden page is
                // not left with its checkbox bar showing.
                if (flag){
                    flag=false;
                    getRightIcon().setImageResource(R.drawable.update_nol);
                    ((PingHistoryFragment) list.get(position)).showDeleteLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.tool_ping_tracert);

        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);

        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.right_icon:
                position=viewpager.getCurrentItem();
               // The fragment returns false when it has no entries; flag and the icon then stay as
               // they are.
               if (!((PingHistoryFragment) list.get(position)).showDeleteLayout()) return;
                flag=!flag;
                if (flag)getRightIcon().setImageResource(R.drawable.write);
                else getRightIcon().setImageResource(R.drawable.update_nol);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the fragment after a delete: flips flag and the icon, then toggles the current
     * page through showDeleteLayout, which leaves selection mode even when the delete emptied the
     * list.
     */
    public void deleteSuccess(){
        flag=!flag;
        if (flag)getRightIcon().setImageResource(R.drawable.write);
        else getRightIcon().setImageResource(R.drawable.update_nol);
        position=viewpager.getCurrentItem();
        ((PingHistoryFragment) list.get(position)).showDeleteLayout();
    }

    @Override
    protected void doOnBackPressed() {
        // While selecting, Back leaves selection mode instead of closing the screen.
        if (flag){
            flag=false;
            getRightIcon().setImageResource(R.drawable.update_nol);
            position=viewpager.getCurrentItem();
            ((PingHistoryFragment) list.get(position)).showDeleteLayout();
        }else {
            super.doOnBackPressed();
        }
    }
}
