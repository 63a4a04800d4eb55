/*
 * Settings screen for the DNS defense of one router, identified by the RouteBean passed in the
 * intent. Each time the screen starts, it asks the presenter for the router's business list and
 * finds the "DNS防御" entry to show and colour the enable/disable button. Tapping the button shows a
 * loading dialog and toggles the service; the presenter's reply then updates the stored status or
 * shows an error. The other two rows open the configuration and black/white list screens. Most
 * view callbacks are left empty because this screen only uses the business status, toggle and
 * failure results.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.DnsConfigBean;
import com.obvadex.ecloud.model.DomainAccessBean;
import com.obvadex.ecloud.model.DomainTopBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.StatisticBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

public class DNSDefenseSettingActivity extends TitleActivity implements DNSDefenseView {

    @BindView(R.id.change_status)
    TextView change_status;

    @BindView(R.id.layout_config)
    View layout_config;

    @BindView(R.id.layout_black_and_white)
    View layout_black_and_white;

    private RouteBean routeBean;
    private DNSDefensePresenter presenter;
    /**
     * Last known DNS defense state, 0 meaning off. It is passed back to setDnsStatus, which reads
     * it as the current state.
     */
    private int status;
    private LoadingDialog dialog;

    /**
     * The "route_bean" extra key must match the one read in init.
     */
    public static void start(Activity context, RouteBean bean) {
        Intent intent = new Intent(context, DNSDefenseSettingActivity.class);
        intent.putExtra("route_bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_dns_defense_setting;
    }

    @Override
    protected void init() {
        super.init();
        dialog = new LoadingDialog(this);
        presenter = new DNSDefensePresenter();
        // The view is attached before any request can be made, because requests start only in
        // onStart, which runs after creation.
        presenter.attachView(this);
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("设置");
        change_status.setOnClickListener(this);
        layout_config.setOnClickListener(this);
        layout_black_and_white.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the configuration or list screens shows fresh
        // status.
        presenter.loadRouterBusiness(routeBean.getGwid());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.change_status:
                dialog.show();
                // The loading dialog shown here is dismissed by onColDnsSuccess or onFailed.
                presenter.setDnsStatus(routeBean.getGwid(), status);
                break;
            case R.id.layout_config:
                DNSDefenseConfigActivity.start(this, routeBean);
                break;
            case R.id.layout_black_and_white:
                BlackAndWhiteActivity.start(this, routeBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadDomainClassSuccess(List<DomainAccessBean> data) {

    }

    @Override
    public void onLoadDomainTopSuccess(List<DomainTopBean> data) {

    }

    @Override
    public void onLoadStatisticSuccess(int total, int total_ban, List<StatisticBean> data) {

    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> data) {
        // Only the first entry named "DNS防御" is used. If no entry has that name, the status and
        // the button are left unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).name.equals("DNS防御")) {
                status = data.get(i).dns_status;
                changeStatus(data.get(i).dns_status);
                change_status.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onColDnsSuccess(int status) {
        this.status = status;
        changeStatus(status);
        dialog.dismiss();
    }

    /**
     * Label, colour and background show the action the tap will perform: state 0 offers "启用" in
     * blue, and any other state offers "停用" in red.
     */
    private void changeStatus(int status) {
        if (status == 0) {
            change_status.setText("启用");
            change_status.setTextColor(Color.parseColor("#00A7FF"));
            change_status.setBackgroundResource(R.drawable.dns_start_bg);
        } else {
            change_status.setText("停用");
            change_status.setTextColor(Color.parseColor("#F44336"));
            change_status.setBackgroundResource(R.drawable.dns_stop_bg);
        }
    }

    @Override
    public void onLoadConfig(List<DnsConfigBean> data) {

    }

    @Override
    public void onUpdateConfigSuccess() {

    }

    @Override
    public void onLoadBlackListSuccess(List<String> data) {

    }

    @Override
    public void onSetDnsListSuccess() {

    }

    @Override
    public void onSetDnsListFailed(String message) {

    }

    @Override
    public void onFailed(String message) {
        // Failures can also come from the business-status load, when no dialog is open, so the
        // dialog is dismissed only if it is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching first means replies that arrive after the screen is gone reach the null view
        // instead of this destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }
}
