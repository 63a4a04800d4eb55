/*
 * Collects the router's WAN settings and sends them in one request. A single CheckWindow serves
 * both pickers: the WAN-mode list and the subnet-mask list. The type field tells its callback
 * which one is open. Picking a WAN mode sets internet and shows the matching input panel. Next
 * runs checkData, which writes the form into the FastSetWifiManager singleton, then shows the
 * loading dialog and passes the manager's params to presenter.fastSet. The view callbacks then
 * dismiss the dialog. On success they swap the config layout for the success layout; on failure
 * they show an error tip.
 */
package com.obvadex.ecloud.view.network.fastset;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FastSetWanActivity extends TitleActivity implements FastSetWifiView {

    @BindView(R.id.internet_access)
    TextView internetAccess;
    @BindView(R.id.layout_wan)
    View layoutWan;
    @BindView(R.id.layout_ip)
    View layoutIp;
    @BindView(R.id.input_ip_address)
    EditText inputIpAddress;
    @BindView(R.id.subnet_mask)
    TextView subnetMask;
    @BindView(R.id.input_gateway)
    EditText inputGateway;
    @BindView(R.id.layout_subnet_mask)
    LinearLayout layoutSubnetMask;
    @BindView(R.id.dhcp_hint)
    View dhcp_hint;
    @BindView(R.id.layout_adsl)
    View layoutAdsl;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.hint_1)
    TextView hint_1;
    @BindView(R.id.hint_2)
    TextView hint_2;
    @BindView(R.id.hint_3)
    TextView hint_3;
    @BindView(R.id.layout_config)
    View layout_config;
    @BindView(R.id.layout_set_success)
    View layout_set_success;
    @BindView(R.id.open_wifi)
    TextView open_wifi;


    /**
     * Shared by both pickers. Its title and list are replaced each time it is opened, so it only
     * ever shows one list at a time.
     */
    private CheckWindow window;
    private List<CheckBean> list;
    private List<CheckBean> subnetMaskList;
    /**
     * 0 while the WAN-mode list is open and 1 while the subnet-mask list is open. It is set by the
     * click listeners in setUpView and read in onItemClick.
     */
    private int type;
    /**
     * WAN mode code: 1 for DHCP, 0 for static IP, 2 for PPPoE. It starts at 1 to match the
     * preselected first list entry. checkData branches on it and passes it to setWanInfo.
     */
    private int internet = 1;
    /**
     * Filled from the launching intent's extra and forwarded unchanged to presenter.fastSet.
     */
    public String cookie;
    private FastSetWifiPresenter presenter;
    private LoadingDialog dialog;

    /**
     * Launches with request code 100 and the cookie under the "cookie" extra, which init reads
     * back.
     */
    public static void start(Activity activity, String cookie) {
        Intent intent = new Intent(activity, FastSetWanActivity.class);
        intent.putExtra("cookie", cookie);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        dialog.setContent("设置中...");
        presenter = new FastSetWifiPresenter();
        presenter.attachView(this);
        // Paired with the unregister in onDestroy. Without that, the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);
        cookie = getIntent().getStringExtra("cookie");

        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // The same callback receives picks from both lists, so type decides whether the
                // text is a WAN mode or a subnet mask.
                if (type == 0) {
                    internetAccess.setText(s);

                    // Cases match the list labels added below character for character. If a label
                    // changed, picking it would update the text but leave internet and the panels
                    // as they were.
                    switch (s) {
                        case "DHCP(动态线路)":
                            internet = 1;
                            // DHCP needs no input, so only the hint is shown, and layoutWan gets a
                            // different background from the other two modes.
                            layoutWan.setBackgroundResource(R.drawable.aaaaaaaaa);
                            layoutAdsl.setVisibility(View.GONE);
                            layoutIp.setVisibility(View.GONE);
                            dhcp_hint.setVisibility(View.VISIBLE);

                            break;
                        case "静态IP(固定IP)":
                            internet = 0;
                            layoutWan.setBackgroundResource(R.drawable.ripple_top_dp10);
                            layoutAdsl.setVisibility(View.GONE);
                            dhcp_hint.setVisibility(View.GONE);
                            layoutIp.setVisibility(View.VISIBLE);
                            break;
                        case "宽带拨号(PPPoE)":
                            internet = 2;
                            layoutWan.setBackgroundResource(R.drawable.ripple_top_dp10);
                            layoutAdsl.setVisibility(View.VISIBLE);
                            dhcp_hint.setVisibility(View.GONE);
                            layoutIp.setVisibility(View.GONE);

                            break;
                    }
                } else {
                    // The label keeps its "(n)" prefix-length suffix here; checkData strips it
                    // before sending.
                    subnetMask.setText(s);
                }
            }

        });
        window.setTitle("上网方式(WAN)");

        list = new ArrayList<CheckBean>();
        list.add(new CheckBean("DHCP(动态线路)"));
        list.add(new CheckBean("静态IP(固定IP)"));
        list.add(new CheckBean("宽带拨号(PPPoE)"));
        // Marks DHCP as chosen, consistent with the initial internet = 1 and the text set in
        // setUpView.
        list.get(0).setSelect(true);
        window.setList(list);

        // Each label is a dotted mask followed by its prefix length in parentheses. checkData cuts
        // at the "(" so that only the dotted part is sent.
        subnetMaskList = new ArrayList<CheckBean>();
        subnetMaskList.add(new CheckBean("128.0.0.0(1)"));
        subnetMaskList.add(new CheckBean("192.0.0.0(2)"));
        subnetMaskList.add(new CheckBean("224.0.0.0(3)"));
        subnetMaskList.add(new CheckBean("240.0.0.0(4)"));
        subnetMaskList.add(new CheckBean("248.0.0.0(5)"));
        subnetMaskList.add(new CheckBean("252.0.0.0(6)"));
        subnetMaskList.add(new CheckBean("254.0.0.0(7)"));
        subnetMaskList.add(new CheckBean("255.0.0.0(8)"));
        subnetMaskList.add(new CheckBean("255.128.0.0(9)"));
        subnetMaskList.add(new CheckBean("255.192.0.0(10)"));
        subnetMaskList.add(new CheckBean("255.224.0.0(11)"));
        subnetMaskList.add(new CheckBean("255.240.0.0(12)"));
        subnetMaskList.add(new CheckBean("255.248.0.0(13)"));
        subnetMaskList.add(new CheckBean("255.252.0.0(14)"));
        subnetMaskList.add(new CheckBean("255.254.0.0(15)"));
        subnetMaskList.add(new CheckBean("255.255.0.0(16)"));
        subnetMaskList.add(new CheckBean("255.255.128.0(17)"));
        subnetMaskList.add(new CheckBean("255.255.192.0(18)"));
        subnetMaskList.add(new CheckBean("255.255.224.0(19)"));
        subnetMaskList.add(new CheckBean("255.255.240.0(20)"));
        subnetMaskList.add(new CheckBean("255.255.248.0(21)"));
        subnetMaskList.add(new CheckBean("255.255.252.0(22)"));
        subnetMaskList.add(new CheckBean("255.255.254.0(23)"));
        subnetMaskList.add(new CheckBean("255.255.255.0(24)"));
        subnetMaskList.add(new CheckBean("255.255.255.128(25)"));
        subnetMaskList.add(new CheckBean("255.255.255.192(26)"));
        subnetMaskList.add(new CheckBean("255.255.255.224(27)"));
        subnetMaskList.add(new CheckBean("255.255.255.240(28)"));
        subnetMaskList.add(new CheckBean("255.255.255.248(29)"));
        subnetMaskList.add(new CheckBean("255.255.255.252(30)"));
        subnetMaskList.add(new CheckBean("255.255.255.254(31)"));
        subnetMaskList.add(new CheckBean("255.255.255.255(32)"));
        subnetMaskList.get(23).setSelect(true);

        subnetMask.setText(subnetMaskList.get(23).getText());
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fast_set_wan;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("设置WAN");
        // Reads list, so it depends on init having built it first.
        internetAccess.setText(list.get(0).getText());

        layoutWan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type must be set before show so that onItemClick routes the choice to the
                // WAN-mode branch.
                type = 0;
                window.setTitle("上网方式(WAN)");
                window.setList(list);
                window.show();
            }
        });
        layoutSubnetMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                window.setList(subnetMaskList);
                window.setTitle("子网掩码");
                window.show();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a failed check a tip has already been shown, and neither the dialog nor a
                // request is started.
                if (!checkData())
                    return;

                dialog.show();
                // getParams is read only after checkData has stored the current WAN info in the
                // manager.
                presenter.fastSet(cookie, FastSetWifiManager.getInstance().getParams());
            }
        });
    }

    /**
     * Checks only the fields of the selected mode and returns false after a tip for the first
     * empty or malformed one. A passing form records its mode and values in the shared manager;
     * DHCP always passes.
     */
    private boolean checkData() {
        if (internet == 1) {
            // DHCP stores empty account, password, address and gateway.
            FastSetWifiManager.getInstance().setWanInfo(internet, "", "", "", "");
        } else if (internet == 0) {
            String ip = inputIpAddress.getText().toString().trim();
            String mask;
            String gateway;

            if (TextUtils.isEmpty(ip)) {
                Alerter.createTip(this).setText("请输入IP地址").show();
                return false;
            }

            if (!VerifyUtils.verifyIP(ip)) {
                Alerter.createTip(this).setText("请输入正确的IP地址").show();
                return false;
            }

            // "必选" is the placeholder text checked for an unchosen mask. The mask is read before
            // the gateway, so tips appear in form order.
            mask = getText(subnetMask);
            if (mask.equals("必选")) {
                Alerter.createTip(this).setText("请选择子网掩码").show();
                return false;
            }

            gateway = inputGateway.getText().toString().trim();
            if (TextUtils.isEmpty(gateway)) {
                Alerter.createTip(this).setText("请输入网关").show();
                return false;
            }

            if (!VerifyUtils.verifyIP(gateway)) {
                Alerter.createTip(this).setText("请输入正确的网关").show();
                return false;
            }

            mask = mask.substring(0, mask.indexOf("("));
            FastSetWifiManager.getInstance().setWanInfo(internet, "", "", ip + "/" + mask, gateway);
        } else {
            String name = username.getText().toString().trim();
            // The password is trimmed like the account, so leading or trailing spaces are never
            // stored.
            String pwd = password.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                Alerter.createTip(this).setText("请输入宽带账号").show();
                return false;
            }

            if (TextUtils.isEmpty(pwd)) {
                Alerter.createTip(this).setText("请输入宽带密码").show();
                return false;
            }
            FastSetWifiManager.getInstance().setWanInfo(internet, name, pwd, "", "");
        }

        return true;
    }

    @Override
    public void onFailed(String message) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onScanFailed(int reConut) {
        // The dialog is dismissed before the tip so that the form is usable again for a retry.
        dialog.dismiss();
        Alerter.createError(this).setText("配置失败，请稍后再试").show();
    }

    @Override
    public void onScanSuccess() {
        dialog.dismiss();
        hint_2.setText(FastSetWifiManager.getInstance().getWiFiName());

        // With neither isWifi nor isOpenAc, the success page offers only a finish button and hides
        // both Wi-Fi hints. Otherwise it names the Wi-Fi and opens the system network picker.
        if (!FastSetWifiManager.getInstance().isWifi() && !FastSetWifiManager.getInstance().isOpenAc()) {
            hint_1.setText("路由将自动重启，启动后即可上网。");
            open_wifi.setText("完成");
            open_wifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            hint_2.setVisibility(View.GONE);
            hint_3.setVisibility(View.GONE);
        } else {
            hint_1.setText("路由将自动重启，启动后连接Wi-Fi");
            hint_2.setText(FastSetWifiManager.getInstance().getWiFiName());
            hint_3.setVisibility(View.VISIBLE);
            open_wifi.setText("去连接");
            open_wifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    startActivity(intent);
                }
            });
        }

        // Replaces the form with the result page. The user cannot return to the form from here
        // except by leaving the activity.
        layout_set_success.setVisibility(View.VISIBLE);
        layout_config.setVisibility(View.GONE);
    }
}
