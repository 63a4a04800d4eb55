/*
 * Shows the details of one router, taken from a RouteBean and a few strings passed in the start
 * Intent. In init the extras are read, a DetailsPresenter is attached and three fragments are
 * built with their tab titles. setUpView puts these in a ViewPager and wires the header clicks,
 * then setUpData asks the presenter for details by gwid. When onLoadDetails arrives, the header
 * text is filled and stream_ctl is stored for later WAN/LAN navigation. Every click except route
 * backup only goes ahead when the router's remote flag equals 1.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.backup.RouteBackupActivity;
import com.obvadex.ecloud.view.network.route.details.network_line.NetWorkLineActivity;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;
import com.obvadex.ecloud.view.network.route.remoteSetup.RemoteSetupActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RouterMessageActivityNew extends TitleActivity implements DetailsView {
    /**
     * Attached in init and detached in onDestroy, so callbacks only reach this view between those
     * two points.
     */
    private DetailsPresenter presenter;

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.gwid)
    TextView gwid;
    @BindView(R.id.verison)
    TextView verison;
    @BindView(R.id.route_ip)
    TextView route_ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.layout_wan)
    TextView layoutWan;
    @BindView(R.id.layout_lan)
    TextView layoutLan;
    @BindView(R.id.route_backup)
    TextView routeBackup;
    @BindView(R.id.remote_setup)
    TextView remoteSetup;
    @BindView(R.id.loading_layout)
    View loading_layout;
    @BindView(R.id.edit_name)
    ImageView editName;

    /**
     * Indexed in step with fragments: each position gives the tab label for the fragment at that
     * index.
     */
    private String[] TITLES;
    private List<BaseFragment> fragments;
    private BaseFragmentAdapter adapter;
    private RouteMessageFragment routeMessageFragment;
    private RouterAcFragment routerAcFragment;
    private RouterTerminalFragment routerTerminalFragment;
    private RouteBean bean;
    private String wan;
    private String lan;
    private String cpu;
    private String memory;
    private String temperature;
    private String version;
    private AlertDialog dialog;
    private DetailsBean detailsBean;
    private List<WanListBean> list;
    /**
     * Holds 0 until onLoadDetails stores the server value; it is passed to NetWorkLineActivity on
     * WAN/LAN clicks.
     */
    private int stream_ctl;

    /**
     * Every key written here must match a key read back in init. The bean is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static Intent getStartIntent(Context context, RouteBean bean, String wan, String lan, String cpu, String memory, String temperature, String version) {
        Intent intent=new Intent(context, RouterMessageActivityNew.class);
        intent.putExtra("route_bean",bean);
        intent.putExtra("wan",wan);
        intent.putExtra("lan",lan);
        intent.putExtra("cpu",cpu);
        intent.putExtra("memory",memory);
        intent.putExtra("temperature",temperature);
        intent.putExtra("version",version);
        return intent;
    }

    @Override
    protected boolean showTitleBar() {
        // The layout has its own titleView, which setUpView fills with the router remark.
        return false;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_router_message_new;
    }

    /**
     * These values are the same as the extra keys used by getStartIntent, but init reads its
     * extras with string literals.
     */
    public static final String CPU = "cpu";
    public static final String MEMORY = "memory";
    public static final String WAN = "wan";
    public static final String TEMPERATURE = "temperature";
    public static final String LAN = "lan";


    @Override
    protected void init() {
        version = getIntent().getStringExtra("version");
        wan = getIntent().getStringExtra("wan");
        lan=getIntent().getStringExtra("lan");
        cpu = getIntent().getStringExtra("cpu");
        memory = getIntent().getStringExtra("memory");
        temperature = getIntent().getStringExtra("temperature");
        // Callers must supply this extra, because setUpView, setUpData and onClick all dereference
        // bean without a null check.
        this.bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new DetailsPresenter();
        // The view is attached before setUpData calls loadDetails, so the results can reach
        // onLoadDetails or onFailed.
        presenter.attachView(this);
        // The order here must stay in step with the order the fragments are added below. Each
        // fragment is built from the same bean.
        TITLES = new String[]{"路由", "AC", "终端"};
        fragments = new ArrayList<>();
        routeMessageFragment = RouteMessageFragment.newInstance(bean);
        fragments.add(routeMessageFragment);
        routerAcFragment = RouterAcFragment.newInstance(bean);
        fragments.add(routerAcFragment);
        routerTerminalFragment = RouterTerminalFragment.newInstance(bean);
        fragments.add(routerTerminalFragment);
        // Only built here; setUpView later gives it to the ViewPager.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);
    }

    @Override
    protected void setUpView() {
        titleView.setText(bean.getRemark());
        // A colour value of 0 is fully transparent ARGB.
        tab.setBackgroundColor(0);
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(adapter);
        // Binds the tabs to the pager once the pager has its adapter.
        tab.setViewPager(viewPager);
        // The activity is the click listener for every one of these views, and onClick tells them
        // apart by id.
        editName.setOnClickListener(this);
        routeBackup.setOnClickListener(this);
        remoteSetup.setOnClickListener(this);
        layoutWan.setOnClickListener(this);
        layoutLan.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // The result comes back through onLoadDetails, or through onFailed if the load does not
        // succeed.
        presenter.loadDetails(bean.getGwid());
    }


    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then this switch handles the ids that belong
        // to this screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.edit_name:
                // Any remote value other than 1 shows an error alert and returns before starting
                // an activity. The same check guards WAN, LAN and remote setup.
                if (bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                startActivity(EditNameActivity.getStartIntent(this, "修改路由备注", "路由备注", bean.getRemark(), bean.getGwid()));
                break;
            case R.id.layout_wan:
                if (bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                // stream_ctl is still 0 if details have not loaded yet. The version comes from the
                // Intent extra, not from detailsBean.
                startActivity(NetWorkLineActivity.getStartIntent(this, bean.getGwid(), NetWorkLineActivity.Line.WAN,stream_ctl,version,bean.getFirmware()));
                break;
            case R.id.layout_lan:
                if (bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                startActivity(NetWorkLineActivity.getStartIntent(this, bean.getGwid(), NetWorkLineActivity.Line.LAN,stream_ctl,version,bean.getFirmware()));
                break;
            case R.id.remote_setup:
                if (bean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this)
                            .setText("托管权限不足")
                            .show();
                    return;
                }
                startActivity(RemoteSetupActivity.getStartIntent(this, bean.getGwid()));
                break;
            case R.id.route_backup:
                // This case has no remote-permission check, unlike the other cases.
                startActivity(RouteBackupActivity.getStartIntent(this, bean));
                break;
        }
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onLoadDetails(DetailsBean detailsBean, List<WanListBean> list, int stream_ctl) {
        // If detailsBean is null, the header fields keep their old text and editName stays as it
        // was. The loading layout is still hidden below.
        if (detailsBean != null) {
            // The edit icon only becomes visible once details have loaded.
            editName.setVisibility(View.VISIBLE);
            this.detailsBean = detailsBean;
            this.stream_ctl=stream_ctl;
            gwid.setText(detailsBean.getGwid());
            verison.setText(detailsBean.getSystem_version());
            route_ip.setText(detailsBean.getRouter_ip());
            mac.setText(detailsBean.getMac());
            // The runtime comes from the route bean passed in, not from detailsBean.
            runtime.setText(CommentUtils.formatDateTime(bean.getRuntime()));
        }
        // Runs on both paths, so the loading layout never stays visible after a response.
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void onEditSuccess() {

    }

    public enum ChartType {
        SPEED, PERF
    }

    @Override
    protected void noNetWork() {

    }


    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling into views that are being
        // torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void loadMonitorSystem(MonitorSystemResult result) {

    }

    @Override
    public void loadPerfChartDataSuccess(MonitorSystemResult.Data data) {

    }

    @Override
    public void loadSpeedChartDataSuccess(MonitorSystemResult.Data data) {

    }

    @Override
    public void loadAlarmDataSuccess(int total, List<AlarmChartBean> list) {

    }
}
