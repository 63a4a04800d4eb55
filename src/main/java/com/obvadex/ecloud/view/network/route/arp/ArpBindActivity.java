/*
 * Screen for the gateway-wide ARP settings (the ARP anti-conflict switch and the DHCP client ARP
 * spoofing switch) and the entry to the binding list. init reads gwid and attaches the presenter,
 * and setUpData asks it for both switch states. onLoadStatusSuccess then shows those states and
 * only after that wires the switches. A toggle shows the progress dialog and sends the new value,
 * and the matching success callback or onFailed closes it. The list, add, edit and delete
 * callbacks are left empty here.
 */
package com.obvadex.ecloud.view.network.route.arp;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.List;

public class ArpBindActivity extends TitleActivity implements ArpBIndView{
    @BindView(R.id.bind_mac)
    ShSwitchView bindMac;
    @BindView(R.id.dhcp)
    ShSwitchView dhcp;
    @BindView(R.id.layout_bind_list)
    LinearLayout layoutBindList;
    @BindView(R.id.introduce_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.close_introduce)
    ImageView closeIntroduce;
    private String gwid;
    private ArpBindPresenter presenter;
    private AlertDialog dialog;
    /**
     * One listener serves both switches: the view id picks setDHCP or setArpFilter, and on maps to
     * 1, off to 0. The dialog shown here stays up until onSetArpFilterSuccess,
     * onSetDHCPDArpSuccess or onFailed dismisses it.
     */
    private ShSwitchView.OnSwitchStateChangeListener listener = new ShSwitchView.OnSwitchStateChangeListener() {
        @Override
        public void onSwitchStateChange(View view, boolean isOn) {
            dialog.show();
            if (view.getId() == dhcp.getId())
                presenter.setDHCP(gwid, isOn ? 1 : 0);
            else
                presenter.setArpFilter(gwid, isOn ? 1 : 0);
        }
    };

    /**
     * gwid is the only extra, and init reads it back under the same key.
     */
    public static Intent getStartIntent(Context context, String gwid){
        Intent intent = new Intent(context, ArpBindActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void init() {
        // The dialog and presenter are created here because the switch listener and every callback
        // use them.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        presenter = new ArpBindPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.terminal_access));
        layoutBindList.setOnClickListener(this);
        closeIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indicatorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setUpData() {
        // The result comes back through onLoadStatusSuccess or onFailed.
        presenter.loadGlobalSetting(gwid);
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_arp_bind;
    }

    @Override
    public void loadArpBindListSuccess(List<ArpBindBean> data) {

    }

    @Override
    public void onBatchBindSuccess() {

    }

    @Override
    public void onDeleteArpBind() {

    }

    @Override
    public void onAddBindSuccess() {

    }

    @Override
    public void onEditSuccess() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_bind_list:
                // The list screen gets the same gwid, so it works on the same gateway.
                startActivity(ArpBindListActivity.getStartIntent(this, gwid));
                break;
        }
    }

    @Override
    public void onSetArpFilterSuccess() {
        dialog.dismiss();
    }

    @Override
    public void onSetDHCPDArpSuccess() {
        dialog.dismiss();
    }

    @Override
    public void onLoadStatusSuccess(boolean bindMacOn, boolean dhcpOn) {
        closeLoadingView();
        bindMac.setOn(bindMacOn);
        dhcp.setOn(dhcpOn);
        // The listeners are attached after both setOn calls, so any change event those calls raise
        // is never sent to the presenter as a user toggle.
        dhcp.setOnSwitchStateChangeListener(listener);
        bindMac.setOnSwitchStateChangeListener(listener);
    }

    @Override
    public void onFailed(String message) {
        // In this screen the dialog is shown only for switch changes, so it is dismissed only if
        // showing. The loading view from the initial status load is closed in either case.
        if (dialog.isShowing())
            dialog.dismiss();
        closeLoadingView();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
