/*
 * Screen that lists the DNS defense settings of one route and saves each switch change right away.
 * setUpData asks the presenter for the config, and onLoadConfig fills DnsConfigAdapter and swaps
 * the loading placeholder for the list. A switch change gives a nested map to
 * presenter.setDNSConfig while a loading dialog is shown, and onUpdateConfigSuccess or onFailed
 * closes the dialog. Of the DNSDefenseView callbacks, only onLoadConfig, onUpdateConfigSuccess and
 * onFailed act on this screen.
 */
package com.obvadex.ecloud.view.network;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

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

import java.util.HashMap;
import java.util.List;

public class DNSDefenseConfigActivity extends TitleActivity implements DNSDefenseView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * The loading placeholder, hidden once a non-empty config arrives.
     */
    @BindView(R.id.loading_layout)
    View view;

    private RouteBean routeBean;
    private DNSDefensePresenter presenter;
    private DnsConfigAdapter adapter;
    private LoadingDialog loading;

    public static void start(Activity activity, RouteBean routeBean){
        Intent i = new Intent(activity,DNSDefenseConfigActivity.class);
        i.putExtra("route_bean",routeBean);
        activity.startActivity(i);
    }

    @Override
    protected void init() {
        loading = new LoadingDialog(this);
        // The dialog text "设置中..." ("setting...") fits its only use, while a switch change is
        // being saved.
        loading.setContent("设置中...");
        presenter = new DNSDefensePresenter();
        presenter.attachView(this);
        // Must be read before setUpView and setUpData, since both the switch listener and the load
        // use its gateway id.
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("配置");
        adapter = new DnsConfigAdapter();
        adapter.setOnSwitchListener(new DnsConfigAdapter.OnSwitchListener() {
            @Override
            public void onSwitchChange(HashMap<String, HashMap<String, Object>> map) {
                loading.show();
                // The map built by the adapter is sent unchanged, keyed by setting with an inner
                // map of values.
                presenter.setDNSConfig(routeBean.getGwid() , map);
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        // The result arrives through onLoadConfig, or through onFailed.
        presenter.loadDNSConfig(routeBean.getGwid());
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_dns_defense_config;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadStatisticSuccess(int type , int id, List<StatisticBean> beans) {

    }

    @Override
    public void onLoadDomainClassSuccess(List<DomainAccessBean> recordsBeen) {

    }

    @Override
    public void onLoadDomainTopSuccess(List<DomainTopBean> domainTopBeen) {

    }

    @Override
    public void onSetDnsListSuccess() {

    }

    @Override
    public void onLoadBlackListSuccess(List<String> strings) {

    }

    @Override
    public void onColDnsSuccess(int prevRule) {

    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> beans) {

    }

    @Override
    public void onLoadConfig(List<DnsConfigBean> beans) {
        // With a null or empty result the placeholder stays visible and the list stays hidden.
        if (beans != null && beans.size() != 0){
            view.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            adapter.setList(beans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdateConfigSuccess() {
        // The config is not reloaded; the switches keep the state the user set.
        loading.dismiss();
    }

    @Override
    public void onFailed(String error) {
        // Guarded because load failures also land here, when no dialog is open.
        if (loading.isShowing()) {
            loading.dismiss();
        }
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        // Detached before super so no presenter callback reaches a destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }
}
