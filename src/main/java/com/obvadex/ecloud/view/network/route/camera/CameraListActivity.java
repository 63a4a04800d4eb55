/*
 * Hosts the camera list for one gateway as two tabs, each a CameraFragment. start passes the
 * gateway id, init gives it to a presenter used only to ask about availability, and setUpData
 * sends that request. onLoadAvailability then builds both tabs from the answer, so nothing is
 * shown until it arrives. A failure leaves the pager empty because onFailed does nothing.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CameraBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraListActivity extends TitleActivity implements CameraListView {

    private String gwid;
    private CameraListPresenter presenter;

    @BindView(R.id.tab)
    SmartTabLayout tab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] TITLES;
    private List<BaseFragment> fragments;
    private BaseFragmentAdapter adapter;
    private int isOpen;

    public static void start(Activity activity, String gwid) {
        Intent intent = new Intent(activity, CameraListActivity.class);
        intent.putExtra("gwid", gwid);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        // The no-argument constructor leaves flag at 0; only gwid is needed for the availability
        // request.
        presenter = new CameraListPresenter();
        presenter.setGwid(gwid);
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("摄像头列表");
    }

    @Override
    protected void setUpData() {
        presenter.loadAvailability();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_camera_list;
    }

    @Override
    public void onLoadCameraListSuccess(List<CameraBean> list) {

    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Tab 0, titled NVR, uses flag 2 and tab 1 uses flag 1. Both are told whether availability
     * equals 1, so any other value, such as 0 or 2, builds them in closed mode.
     */
    @Override
    public void onLoadAvailability(int availability) {
        isOpen = availability;
        TITLES = new String[]{"NVR", "摄像头"};
        fragments = new ArrayList<>();
        CameraFragment fragment = CameraFragment.newInstance(gwid, 2, availability == 1);
        fragments.add(fragment);
        CameraFragment fragment1 = CameraFragment.newInstance(gwid, 1, availability == 1);
        fragments.add(fragment1);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);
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
        tab.setViewPager(viewpager);
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

}
