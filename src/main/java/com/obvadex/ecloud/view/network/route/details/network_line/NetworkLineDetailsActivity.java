/*
 * Shows one network line's settings and saves the user's changes through NetworkLinePresenter.
 * init attaches the presenter and reads gwid and stream_ctl from the extras, and the shown line
 * comes from WanListBeanInstance. setUpView fills the fields and hides rows by access method and
 * stream_ctl. Tapping the title-bar save button validates the rates, edits the bean and the shared
 * line list in place, and starts the presenter's save. The presenter answers with
 * onSettingSuccess, which posts UPDATE_NETWORK_LINE and closes the screen, or with onFailed, which
 * puts back the default-route flags saved in savedRoutes.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NetworkLineDetailsActivity extends TitleActivity implements NetworkLineView {

    /**
     * Extra key for the serialized WanListBean; getStartIntent writes it next to the gwid and
     * stream_ctl keys that init reads back.
     */
    public static final String WAN_LIST_BEAN = "wan_list";
    @BindView(R.id.bind_network_card)
    TextView bindNetworkCard;
    @BindView(R.id.ip_address)
    TextView ipAddress;
    @BindView(R.id.subnet_mask)
    TextView subnetMask;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.mac_address)
    TextView macAddress;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.access_method)
    TextView accessMethod;
    @BindView(R.id.switch_box)
    ShSwitchView switch_box;
    @BindView(R.id.gateway_ip)
    TextView gatewayIp;
    @BindView(R.id.upload)
    EditText upload;
    @BindView(R.id.download)
    EditText download;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.download_unit)
    TextView download_unit;
    @BindView(R.id.layout_speed)
    LinearLayout layout_speed;
    @BindView(R.id.layout_gateway_ip)
    LinearLayout layoutGatewayIp;
    @BindView(R.id.line_gateway_ip)
    View lineGatewayIp;
    @BindView(R.id.layout_ip)
    LinearLayout layout_ip;
    @BindView(R.id.layout_subnet_mask)
    LinearLayout layout_subnet_mask;
    @BindView(R.id.layout_gateway)
    LinearLayout layout_gateway;
    @BindView(R.id.layout_de_gateway)
    LinearLayout layout_de_gateway;
    @BindView(R.id.line_de_gateway)
    View line_de_gateway;
    @BindView(R.id.line_gateway)
    View line_gateway;
    @BindView(R.id.line_subnet_mask)
    View line_subnet_mask;
    @BindView(R.id.line_ip)
    View line_ip;
    @BindView(R.id.line_remark)
    View line_remark;
    @BindView(R.id.auto_cutover)
    LinearLayout auto_cutover;
    @BindView(R.id.gateway_box)
    ShSwitchView gateway_box;
    /**
     * The line being shown and edited; onClick writes its wan_info and bandwidth fields in place
     * before handing it to the presenter.
     */
    private WanListBean bean;
    private NetworkLinePresenter presenter;
    private AlertDialog dialog;
    private String gwid;
    /**
     * Read from the extras with default 0. At 0 the rate rows are hidden; at 1 a save also sends
     * the rates.
     */
    private int stream_ctl;
    /**
     * Default-route flags of every line in the shared list, in list order, taken just before a
     * save clears them. onFailed writes them back, and null means there is nothing to restore.
     */
    private int[] savedRoutes;

    public static Intent getStartIntent(Context context, String gwid, WanListBean bean, int stream_ctl) {
        Intent intent = new Intent(context, NetworkLineDetailsActivity.class);
        intent.putExtra(WAN_LIST_BEAN, bean);
        intent.putExtra("gwid", gwid);
        intent.putExtra("stream_ctl", stream_ctl);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_network_line_details;
    }

    @Override
    protected void init() {
        presenter = new NetworkLinePresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        stream_ctl = getIntent().getIntExtra("stream_ctl", 0);
        bean = (WanListBean) getIntent().getSerializableExtra(WAN_LIST_BEAN);
        // The bean shown and edited is the one held by WanListBeanInstance, so edits made here
        // change that shared object.
        bean = WanListBeanInstance.getInstance().getBean();
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getInterfaces());

        // A vlan_internet of 2 hides the auto-cutover row whatever the access method is.
        if (bean.getWan_info().getVlan_internet() == 2) {
            auto_cutover.setVisibility(View.GONE);
        }
        // Only the first bound member is shown, so member must hold at least one entry.
        bindNetworkCard.setText(bean.getMember().get(0));
        ipAddress.setText(bean.getIp_addr());
        subnetMask.setText(bean.getNetmask());
        gateway.setText(bean.getGateway());
        macAddress.setText(bean.getMac());
        if (hasText(bean.getComment())) {
            remark.setText(bean.getComment());
        } else {
            remark.setText(getString(R.string.unfilled_note));
        }
        // getInternet() indexes INTERNET directly, so it must be 0 to 4.
        accessMethod.setText(NetworkLineViewHolder.INTERNET[bean.getInternet()]);

        // Modes 3 and 4 swap the mask and gateway rows for the gateway IP row. The save button is
        // only made visible in the other branch.
        if (bean.getInternet() == 3 || bean.getInternet() == 4) {
            line_remark.setVisibility(View.GONE);
            layout_subnet_mask.setVisibility(View.GONE);
            line_subnet_mask.setVisibility(View.GONE);
            layout_gateway.setVisibility(View.GONE);
            line_gateway.setVisibility(View.GONE);
            layout_de_gateway.setVisibility(View.GONE);
            line_de_gateway.setVisibility(View.GONE);
            auto_cutover.setVisibility(View.GONE);
            layoutGatewayIp.setVisibility(View.VISIBLE);
            lineGatewayIp.setVisibility(View.VISIBLE);

            // A null or empty dhcp_gateway shows a fixed placeholder string instead.
            gatewayIp.setText(TextUtils.isEmpty(bean.getWan_info().getDhcp_gateway()) ? "获取失败" : bean.getWan_info().getDhcp_gateway());
        } else {
            getRightView().setText(getString(R.string.save));
            getRightView().setVisibility(View.VISIBLE);
        }

        if (bean.getWan_info().getDefault_route() == 1) {
            gateway_box.setOn(true);
        } else {
            gateway_box.setOn(false);
        }

        if (bean.getWan_info().getDisc_auto_switch() == 1) {
            switch_box.setOn(true);
        } else {
            switch_box.setOn(false);
        }

        // The bean keeps rates 1024 times larger than the fields show. For example, a stored
        // upload of 3072 is shown as formatDouble(3.0).
        if (bean.getIface_bandwidth() != null) {
            double u = (double) bean.getIface_bandwidth().getUpload() / 1024;
            double d = (double) bean.getIface_bandwidth().getDownload() / 1024;
            upload.setText(CommentUtils.formatDouble(u));
            download.setText(CommentUtils.formatDouble(d));
        }
        if (stream_ctl == 0) {
            layout_speed.setVisibility(View.GONE);
        }

        // The listener is attached even when the save button stays hidden; onClick acts only on
        // right_text.
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {
            List<Ifaces> list = new ArrayList<>();

            // A line without a bandwidth object has no rates to send.
            if (stream_ctl == 1 && bean.getIface_bandwidth() != null) {
                String strup = upload.getText().toString();
                String strdown = download.getText().toString();

                // Both fields are checked before anything on the bean changes, so a bad entry
                // returns with the bean untouched.
                if (!CommentUtils.verifyNumber(strup)) {
                    Alerter.createError(this)
                            .setText(getString(R.string.upstream_rate_format_input_error))
                            .show();
                    return;
                }

                if (!CommentUtils.verifyNumber(strdown)) {
                    Alerter.createError(this)
                            .setText(getString(R.string.downstream_rate_format_input_error))
                            .show();
                    return;
                }

                Ifaces ifaces = new Ifaces();
                // Converts back by multiplying by 1024 and truncating toward zero. For example,
                // "1.5" gives 1536 and "0.0005" gives 0.
                bean.getIface_bandwidth().setDownload((long) (1024 * Double.parseDouble(strdown)));
                bean.getIface_bandwidth().setUpload((long) (1024 * Double.parseDouble(strup)));
                ifaces.setQos_switch(bean.getIface_bandwidth().getQos_switch());
                ifaces.setInterfaces(bean.getIface_bandwidth().getInterfaces());
                ifaces.setUpload(bean.getIface_bandwidth().getUpload());
                ifaces.setDownload(bean.getIface_bandwidth().getDownload());
                list.add(ifaces);
            }

            // Turning the default route on first clears the flag on every line in the shared list,
            // then sets it on this bean. The old flags are kept in savedRoutes for onFailed.
            if (gateway_box.isOn()) {
                // The cast requires getList() to return an ArrayList.
                ArrayList<WanListBean> list1 = (ArrayList<WanListBean>) WanListBeanInstance.getInstance().getList();
                savedRoutes = new int[list1.size()];
                for (int i = 0; i < list1.size(); i++) {
                    savedRoutes[i] = list1.get(i).getWan_info().getDefault_route();
                    list1.get(i).getWan_info().setDefault_route(0);
                }
                bean.getWan_info().setDefault_route(1);
            } else {
                // This branch clears no other line, so a failure has no flags to restore.
                savedRoutes = null;
                bean.getWan_info().setDefault_route(0);
            }

            if (switch_box.isOn()) {
                bean.getWan_info().setDisc_auto_switch(1);
            } else {
                bean.getWan_info().setDisc_auto_switch(0);
            }

            // The loading dialog stays up until onSettingSuccess or onFailed dismisses it.
            dialog.show();
            // With no rates to send, the save ends after the line settings.
            presenter.setting(gwid, bean, list, list.isEmpty() ? 0 : stream_ctl);
        }
    }

    /**
     * Runs once the whole save chain has succeeded. It posts UPDATE_NETWORK_LINE on the default
     * EventBus, then closes the screen.
     */
    @Override
    public void onSettingSuccess() {
        Alerter.createSuccess(this).setText(getString(R.string.successful_setup)).show();
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NETWORK_LINE));
        finish();
    }

    @Override
    public void onLoadLineSuccess(List<WanListBean> list, int stream_ctl) {

    }

    /**
     * Restores flags by index, stopping at the shorter of savedRoutes and the current list. It
     * then nulls savedRoutes so a later failure cannot apply them twice.
     */
    @Override
    public void onFailed(String message) {
        dialog.dismiss();
        if (savedRoutes != null) {
            List<WanListBean> list1 = WanListBeanInstance.getInstance().getList();
            for (int i = 0; i < savedRoutes.length && i < list1.size(); i++) {
                list1.get(i).getWan_info().setDefault_route(savedRoutes[i]);
            }
            savedRoutes = null;
        }
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
