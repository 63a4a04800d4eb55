/*
 * Shows a router's detail screen and routes the user to its sub-screens. getStartIntent packs a
 * RouteBean and preformatted wan, lan, cpu, memory, temperature and version strings, and init
 * unpacks them and registers for EventBus. setUpData shows the passed strings and then branches on
 * the router's status. With status 0 it fills the rest from the RouteBean and makes no request.
 * Otherwise it wires the tiles and asks DetailsPresenter for details, and onLoadDetails then
 * stores detailsBean and stream_ctl for later clicks. Most destinations need remote permission,
 * rename events update the title, and onDestroy detaches the presenter and unregisters.
 */
package com.obvadex.ecloud.view.network.route.details;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.view.network.route.backup.RouteBackupActivity;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.obvadex.ecloud.view.network.route.details.network_line.NetWorkLineActivity;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;
import com.obvadex.ecloud.view.network.route.remoteSetup.RemoteSetupActivity;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class RouteMessageActivity extends TitleActivity implements DetailsView {
    @BindView(R.id.gwid)
    TextView gwid;
    @BindView(R.id.verison)
    TextView verison;
    @BindView(R.id.route_ip)
    TextView route_ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.client_count)
    TextView client_count;
    @BindView(R.id.lanSize)
    TextView lanSize;
    @BindView(R.id.cpu)
    TextView tvCpu;
    @BindView(R.id.memory)
    TextView tvMemory;
    @BindView(R.id.temperature)
    TextView tvTemperature;
    @BindView(R.id.wanSize)
    TextView wanSize;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.layout_lan)
    LinearLayout layoutLan;
    @BindView(R.id.layout_wan)
    LinearLayout layoutWan;
    @BindView(R.id.online_terminal)
    LinearLayout onlineTerminal;
    @BindView(R.id.performance_load_memory)
    LinearLayout performanceLoadMemory;
    @BindView(R.id.performance_load_cpu)
    LinearLayout performanceLoadCpu;
    @BindView(R.id.route_backup)
    LinearLayout routeBackup;
    @BindView(R.id.remote_setup)
    LinearLayout remoteSetup;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.layout_top)
    View layout_top;

    //个数传递
    public static final String WAN = "wan";
    /**
     * These constants are also the extra keys: getStartIntent writes the same literal strings that
     * init reads back through them.
     */
    public static final String LAN = "lan";

    //CPU使用率
    public static final String CPU = "cpu";

    //内存使用率
    public static final String MEMORY = "memory";

    //CPU温度
    public static final String TEMPERATURE = "temperature";
    /**
     * Values unpacked from the intent in init and displayed as given, without parsing.
     */
    private String wan;
    private String lan;
    private String cpu;
    private String memory;
    private String temperature;
    private String version;

    /**
     * version has no constant and travels under the literal "version". The RouteBean must be
     * Serializable because init reads it back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, RouteBean bean, String wan, String lan, String cpu, String memory, String temperature, String version) {
        Intent intent = new Intent(context, RouteMessageActivity.class);
        intent.putExtra("route_bean", bean);
        intent.putExtra("wan", wan);
        intent.putExtra("lan", lan);
        intent.putExtra("cpu", cpu);
        intent.putExtra("memory", memory);
        intent.putExtra("temperature", temperature);
        intent.putExtra("version", version);
        return intent;
    }

    private AlertDialog dialog;
    private DetailsPresenter presenter;
    private RouteBean bean;
    private List<WanListBean> list;
    /**
     * Stays 0 until onLoadDetails stores the server value; it is forwarded to NetWorkLineActivity
     * on WAN and LAN clicks.
     */
    private int stream_ctl;
    /**
     * Null until the first successful onLoadDetails; the touch handler reads it to restore text.
     */
    private DetailsBean detailsBean;
    /**
     * Set by the rename event and preferred over the RouteBean's remark when the edit screen is
     * opened.
     */
    private String remark;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_route_message;
    }

    @Override
    protected boolean isShowLoading() {
        // The loading view is closed again by the status-0 branch of setUpData, by onLoadDetails
        // or by onFailed.
        return true;
    }

    @Override
    protected void init() {
        // Registration lets onEvnet receive rename events; onDestroy unregisters to balance it.
        EventBus.getDefault().register(this);    //EventBus传递数据
        version = getIntent().getStringExtra("version");
        wan = getIntent().getStringExtra(WAN);
        lan = getIntent().getStringExtra(LAN);
        cpu = getIntent().getStringExtra(CPU);
        memory = getIntent().getStringExtra(MEMORY);
        temperature = getIntent().getStringExtra(TEMPERATURE);
        bean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new DetailsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        // The title starts from the RouteBean's remark and is replaced by onEvnet after a rename.
        getTitleView().setText(bean.getRemark());   /*设置跳转到详情页的备注*/
    }

    @Override
    protected void setUpData() {
        wanSize.setText(wan);
        lanSize.setText(lan);
        tvCpu.setText(cpu);
        tvMemory.setText(memory);
        tvTemperature.setText(temperature);
        // With status 0, no request is made: gwid, version and runtime come from the RouteBean,
        // route_ip, mac and client_count stay unset, and no tile gets a click listener, so the
        // tiles do nothing.
        if (bean.getStatus() == 0) {
            gwid.setText(bean.getGwid());
            verison.setText(bean.getSystem_version());
            layout_top.setVisibility(View.GONE);
            runtime.setText(CommentUtils.formatDateTime(bean.getRuntime()));
            closeLoadingView();
        } else {
            // In every other status, the edit icon is shown, every tile is wired to onClick, and
            // the loading view stays up until the presenter answers.
            getRightIcon().setVisibility(View.VISIBLE);
            layoutWan.setOnClickListener(this);
            layoutLan.setOnClickListener(this);
            onlineTerminal.setOnClickListener(this);
            performanceLoadMemory.setOnClickListener(this);
            performanceLoadCpu.setOnClickListener(this);
            routeBackup.setOnClickListener(this);
            remoteSetup.setOnClickListener(this);
            getRightIcon().setOnClickListener(this);     //跳转编辑备注页面
            presenter.loadDetails(bean.getGwid());
        }
    }

    /**
     * Only UPDATE_ROUTE_NAME is handled, and its body is cast to String, so a non-String body
     * would throw ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)   //EventBus线程
    public void onEvnet(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_ROUTE_NAME:  //更新标题
                remark = (String) bean.body;
                getTitleView().setText(remark);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {  /*点击文本外部时清除选中*/
        // A touch outside a text view that has a selection resets the same text, which drops the
        // selection, and returning true consumes that touch. The text source follows the same
        // status rule as setUpData.
        if (isShouldHideInput(gwid, ev) && gwid.hasSelection()) {
            if (bean.getStatus() == 0) {
                gwid.setText(bean.getGwid());
            } else {
                gwid.setText(detailsBean.getGwid());
            }
            return true;
        }
        if (isShouldHideInput(verison, ev) && verison.hasSelection()) {
            if (bean.getStatus() == 0) {
                verison.setText(bean.getSystem_version());
            } else {
                verison.setText(detailsBean.getSystem_version());
            }
            return true;
        }
        // mac is only ever filled from detailsBean, so its reset uses detailsBean regardless of
        // status.
        if (isShouldHideInput(mac, ev) && mac.hasSelection()) {
            mac.setText(detailsBean.getMac());
            return true;
        }
        if (bean.getStatus() != 0) {
            if (isShouldHideInput(mac, ev) && mac.hasSelection()) {
                superBackPressed();  //回退上一层
                return true;
            }
        }
        // Touches that clear no selection are dispatched normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the touch lies outside v's window-space bounds. The comparisons are
     * strict, so a touch exactly on an edge counts as outside. For example, with left 100 and
     * width 200, x=150 is inside (false), while x=300 equals right and is outside (true).
     */
    protected boolean isShouldHideInput(TextView v, MotionEvent event) {
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > left
                && event.getX() < right
                && event.getY() > top
                && event.getY() < bottom);
    }

    @Override
    public void onClick(View view) {
        // The click is passed to TitleActivity first, and then the ids handled here are checked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_wan: /*WAN端*/
                // Remote permission equal to 1 is required here; any other value shows the
                // "托管权限不足" error and starts nothing.
                if (bean.getRouter_manage().getRemote() == 1) {
                    startActivity(NetWorkLineActivity.getStartIntent(this, bean.getGwid(), NetWorkLineActivity.Line.WAN, stream_ctl, version, bean.getFirmware()));
                } else {
                    Alerter.createError(this).setText("托管权限不足").show();
                }
                break;
            case R.id.layout_lan: /*LAN口*/
                if (bean.getRouter_manage().getRemote() == 1) {
                    startActivity(NetWorkLineActivity.getStartIntent(this, bean.getGwid(), NetWorkLineActivity.Line.LAN, stream_ctl, version, bean.getFirmware()));
                } else {
                    Alerter.createError(this).setText("托管权限不足").show();
                }
                break;
            case R.id.online_terminal:     /*在线终端*/
                // The online-terminal chart and route backup open without the remote-permission
                // check.
                startActivity(ChartActivity.getStartIntent(this, bean.getGwid(), ChartActivity.Chart.ONLINE_TERMINAL));
                break;
            // The memory and CPU tiles fall through to the same performance-load chart.
            case R.id.performance_load_memory:
            case R.id.performance_load_cpu:     /*性能负载*/
                if (bean.getRouter_manage().getRemote() == 1) {
                    startActivity(ChartActivity.getStartIntent(this, bean.getGwid(), ChartActivity.Chart.PERFORMANCE_LOAD));
                } else {
                    Alerter.createError(this).setText("托管权限不足").show();
                }
                break;
            case R.id.remote_setup:   /*远程设置*/
                if (bean.getRouter_manage().getRemote() == 1) {
                    startActivity(RemoteSetupActivity.getStartIntent(this, bean.getGwid()));
                } else {
                    Alerter.createError(this).setText("托管权限不足").show();
                }
                break;
            case R.id.right_icon:  //编辑备注
                if (bean.getRouter_manage().getRemote() == 1) {
                    // The latest renamed remark is passed when there is one, so the editor shows
                    // the current name instead of the one from the intent.
                    startActivity(EditNameActivity.getStartIntent(this, "修改路由备注", "路由备注", remark != null ? remark : bean.getRemark(), bean.getGwid()));
                } else {
                    Alerter.createError(this).setText("托管权限不足").show();
                }
                break;
            case R.id.route_backup:   /*路由备份*/
                startActivity(RouteBackupActivity.getStartIntent(this, bean));
                break;
        }

    }

    @Override
    public void onEditSuccess() {

    }

    @Override
    public void onLoadDetails(DetailsBean bean, List<WanListBean> list, int stream_ctl) {
        // The loading view is closed before the result is checked, so it never stays up after a
        // response.
        closeLoadingView();
        if (bean != null) {
            this.detailsBean = bean;
            this.stream_ctl = stream_ctl;
            gwid.setText(bean.getGwid());
            verison.setText(bean.getSystem_version());
            route_ip.setText(bean.getRouter_ip());
            mac.setText(bean.getMac());
            client_count.setText(bean.getClient_count() + "");
            // Runtime is read from the RouteBean field this.bean, not from the DetailsBean
            // parameter, which shadows that field's name.
            runtime.setText(CommentUtils.formatDateTime(this.bean.getRuntime()));
            content.setVisibility(View.VISIBLE);
            if (list != null) {
                // This overwrites the wan string passed in the intent with the list's size; a list
                // of 2 entries shows "2".
                wanSize.setText(list.size() + "");
                this.list = list;
                WanListBeanInstance.getInstance().setList(list);
            }
        } else {
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMonitorSystem(MonitorSystemResult result) {

    }

    @Override
    public void loadSpeedChartDataSuccess(MonitorSystemResult.Data result) {

    }

    @Override
    public void loadPerfChartDataSuccess(MonitorSystemResult.Data result) {

    }

    @Override
    public void onFailed(String message) {
        closeLoadingView();
        // The progress dialog is dismissed only when showing, and the error alert is always
        // raised.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onDestroy() {
        // Detaching the presenter and unregistering from EventBus happen before super.onDestroy.
        presenter.detachView();
        EventBus.getDefault().unregister(this);  //取消注册，解除绑定
        super.onDestroy();
    }

    @Override
    public void loadAlarmDataSuccess(int level, List<AlarmChartBean> result) {

    }

}
