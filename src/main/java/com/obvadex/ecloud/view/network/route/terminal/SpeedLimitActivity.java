/*
 * Screen for a terminal's bandwidth limit, shown as two tabs of TerminalSpeedLimitFragmentNew: one
 * keyed by the terminal's MAC and one by its IP, both for the router's gwid. init reads the
 * terminal and router beans from the intent and creates the loading dialog and presenter.
 * setUpData fetches the current MAC limit only when the terminal reports one. Tapping right_text
 * requires remote management equal to 1 before submit. Set and edit success both dismiss the
 * dialog, show an alert and close the screen; failure dismisses it and stays.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SpeedLimitActivity extends TitleActivity implements View.OnClickListener, SpeedLimitView {

    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseFragmentAdapter adapter;
    private List<BaseFragment> list;
    private AlertDialog dialog;// 弹窗
    private SpeedLimitPresenter presenter;// 逻辑处理者
    /**
     * speed, SPEED and speedUnit are parallel 15-entry tables read by index. SPEED holds KB/s, so
     * index 5 ("2", "MB/s") is 1024 * 2 = 2048, and index 14 pairs "不限速" with 0 and an empty unit.
     */
    private final String[] speed = {"10", "20", "50", "100", "1", "2", "5", "10", "20", "30", "50", "70", "90", "100", "不限速"};// 带宽速度
    private final long[] SPEED = {10, 20, 50, 100, 1024, 1024 * 2, 1024 * 5, 1024 * 10, 1024 * 20, 1024 * 30, 1024 * 50, 1024 * 70, 1024 * 90, 1024 * 100, 0};
    private final String[] speedUnit = {"KB/s", "KB/s", "KB/s", "KB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", ""};
    /**
     * Both positions start at 14, the unlimited entry of those tables.
     */
    private int uploadPosition = 14;// 上行带宽
    private int downLoadPosition = 14;// 下行带宽
    private RouteBean routeBean;// 当前路由器
    private SpeedLimitBean speedLimitBean;// 当前设备的限速
    private TerminalBean bean;// 当前设备

    public static Intent getStartIntent(Context context, TerminalBean terminalBean, RouteBean routeBean) {
        Intent intent = new Intent(context, SpeedLimitActivity.class);
        intent.putExtra("terminal", terminalBean);
        intent.putExtra("route_bean", routeBean);
        return intent;
    }

    @Override
    protected void init() {
        // Both extras must be present, because setUpView dereferences bean and routeBean without
        // checks.
        bean = (TerminalBean) getIntent().getSerializableExtra("terminal");
        dialog = CustomProgressDialog.createLoadingDialog(this);
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        presenter = new SpeedLimitPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        String[] titles = {"MAC限速", "IP限速"};
        list = new ArrayList<>();
        TerminalSpeedLimitFragmentNew terminalSpeedLimitFragment = new TerminalSpeedLimitFragmentNew();
        // Tab order must match titles. The first fragment gets the MAC type and bean.getMac(); the
        // one named macSpeedLimitFragment gets the IP type and bean.getIp_addr().
        terminalSpeedLimitFragment.setArguments(TerminalSpeedLimitFragmentNew.getStartBundle(routeBean.getGwid(), SpeedLimitType.MAC.getContent(), bean.getMac()));
        list.add(terminalSpeedLimitFragment);

        TerminalSpeedLimitFragmentNew macSpeedLimitFragment = new TerminalSpeedLimitFragmentNew();
        macSpeedLimitFragment.setArguments(TerminalSpeedLimitFragmentNew.getStartBundle(routeBean.getGwid(), SpeedLimitType.IP.getContent(), bean.getIp_addr()));
        list.add(macSpeedLimitFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list, titles);
        getTitleView().setText(bean.getComment());

        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);
    }

    @Override
    protected void setUpData() {
        // Without the MAC limit flag no request is made, and speedLimitBean stays null.
        if (bean.isMac_speed()) {
            presenter.showSpeedLimit(routeBean.getGwid(), bean.getMac());
        }
    }

    @Override
    public void onLoadGroupSuccess(List<String> list) {

    }

    @Override
    public void onLoadWanListSuccess(List<String> list) {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {
            // Any remote value other than 1 shows the insufficient-permission error and returns
            // before submit.
            if (routeBean.getRouter_manage().getRemote() != 1) {
                Alerter.createError(SpeedLimitActivity.this).setText("托管权限不足").show();
                return;
            }
            submit();
        }
    }


    private void submit() {
        dialog.show();


    }


    @Override
    public void onLoadSpeedLimitSuccess(List<SpeedLimitBean> list) {
        // Keeps only the first entry and expects the list to hold at least one.
        speedLimitBean = list.get(0);
    }

    @Override
    public void onSetSpeedLimitSuccess() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Set success shows successfully_modified, while edit success below shows
        // added_successfully; both then finish the activity.
        Alerter.createSuccess(this).setText(getString(R.string.successfully_modified)).show();
        finish();
    }

    @Override
    public void onEditSpeedLimitSuccess() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createSuccess(this).setText(getString(R.string.added_successfully)).show();
        finish();
    }


    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // The dialog is dismissed if still showing, so its window does not outlive the activity.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_speed_limit;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void noNetWork() {

    }
}
