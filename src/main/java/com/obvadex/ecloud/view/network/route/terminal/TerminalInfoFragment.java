/*
 * Shows one network terminal's details on a router: device identity, IP with its ARP binding
 * state, wired or wireless access, and the optional authentication account. It gets its
 * TerminalBean and RouteBean from the newInstance arguments. The views are then filled by the
 * public setters setTerminalBean and setArpBindBean, not by the presenter callbacks, most of which
 * are empty here. The ARP button and its dialogs send actions to a TerminalDetailsPresenter that
 * init creates and onDestroy detaches, and setBindSuccess and onFailed close the loading dialog
 * afterwards. The bean, routeBean and arpBindBean fields are shared between these setters and the
 * click listeners they install.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.TerminalLogBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ApDetails;
import com.obvadex.ecloud.view.network.ap.ApListActivity;
import com.obvadex.ecloud.view.network.route.local_authentication.account_manager.AccountPaymentActivity;
import com.obvadex.ecloud.view.network.route.wifi_set.SetWiFiActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalInfoFragment extends BaseFragment implements TerminalDetailsView {

    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.system)
    TextView system;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.ip_address)
    TextView ip_address;
    @BindView(R.id.ap_name)
    TextView ap_name;
    @BindView(R.id.layout_ap_name)
    View layout_ap_name;
    @BindView(R.id.ssid)
    TextView ssid;
    @BindView(R.id.layout_ssid)
    View layout_ssid;
    @BindView(R.id.access_type)
    TextView access_type;
    @BindView(R.id.arp_bind)
    TextView arpBind;
    @BindView(R.id.select_ap)
    TextView select_ap;
    @BindView(R.id.ssid_key)
    TextView ssid_key;
    @BindView(R.id.ap_name_key)
    TextView ap_name_key;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.auto_mac)
    TextView auto_mac;
    @BindView(R.id.accountStatus)
    TextView accountStatus;
    @BindView(R.id.expires)
    TextView expires;
    @BindView(R.id.packages)
    TextView packages;
    @BindView(R.id.verificationMethod)
    TextView verificationMethod;
    @BindView(R.id.certificationInformation)
    LinearLayout certificationInformation;
    @BindView(R.id.pay)
    TextView pay;

    private TerminalDetailsPresenter presenter;
    private TerminalBean bean;
    private RouteBean routeBean;
    private ArpBindBean arpBindBean;
    /**
     * Maps the auth info's ppptype code to the label shown as the verification method; it is built
     * in init and read in setTerminalBean.
     */
    private Map<String, String> verifyMethod;

    private LoadingDialog loadingDialog;

    private MineDialog messageDialog;

    /**
     * Stores both beans as Serializable under the "terminal" and "route_bean" keys that init reads
     * back, so they are kept in the fragment's arguments Bundle across recreation.
     */
    public static TerminalInfoFragment newInstance(TerminalBean bean, RouteBean routeBean) {
        TerminalInfoFragment fragment = new TerminalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("terminal", bean);
        bundle.putSerializable("route_bean", routeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_terminal_info;
    }

    @Override
    protected void init() {
        // The presenter is attached here, before any click listener can call it; onDestroy
        // detaches it.
        presenter = new TerminalDetailsPresenter();
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(getActivity());
        final Bundle args = getArguments();
        // Without arguments, bean and routeBean stay null, and the pay handler and setters
        // dereference them, so the fragment should be created through newInstance.
        if (args != null) {
            bean = (TerminalBean) args.getSerializable("terminal");
            routeBean = (RouteBean) args.getSerializable("route_bean");
        }

        // A ppptype code missing from this map makes the lookup in setTerminalBean return null.
        // The l2tp and ovpn labels are fixed text rather than string resources.
        verifyMethod = new HashMap<>();
        verifyMethod.put("any", getString(R.string.unlimited));
        verifyMethod.put("web", getString(R.string.web_account));
        verifyMethod.put("pppoe", getString(R.string.pppoe));
        verifyMethod.put("pptp", getString(R.string.pptp));
        verifyMethod.put("l2tp", "L2TP");
        verifyMethod.put("ovpn", "OpenVPN");
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        // The handler reads the bean and routeBean fields when clicked, so it uses the auth info
        // from the latest setTerminalBean call.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AccountPaymentActivity.getStartIntent(getActivity(), routeBean.getGwid(), bean.getAuth_info()));
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    /**
     * Left empty: the views are written only by setTerminalBean and setArpBindBean.
     */
    @Override
    public void onLoadTerminalDetailsSuccess(TerminalBean bean) {

    }

    /**
     * A bind_state of "1" means bound, so the label offers unbinding ("解绑"); any other state
     * offers binding ("绑定"). A null record only marks the IP as unbound and returns before the
     * field is changed or a click listener is attached, so bean must already be set for the IP
     * text.
     */
    public void setArpBindBean(ArpBindBean arpBindBean) {
        if (arpBindBean == null) {
            arpBind.setText("绑定");
            ip_address.setText(bean.getIp_addr() + " (未绑定)");
            return;
        }
        this.arpBindBean = arpBindBean;
        arpBind.setText(this.arpBindBean.getBind_state().equals("1") ? "解绑" : "绑定");
        arpBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the current label, not from bind_state, because
                // setBindSuccess flips the label after each success. Binding sends the record's IP
                // and MAC, then calls setDHCP with 1, with no confirmation step.
                if (arpBind.getText().toString().trim().equals("绑定")) {
                    loadingDialog.show();
                    presenter.editARPBind(routeBean.getGwid(), arpBindBean.getIp_addr(), arpBindBean.getMac());
                    presenter.setDHCP(routeBean.getGwid(), 1);
                } else {
                    // Unbinding asks first: cancel only closes the dialog, and confirm shows the
                    // loading dialog and sends deleteArp with the record's IP.
                    messageDialog = new MineDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("确认解绑？")
                            .setFoce(true)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                    loadingDialog.show();
                                    presenter.deleteArp(routeBean.getGwid(), arpBindBean.getIp_addr());
                                }
                            })
                            .createTwoButtonDialog();
                    messageDialog.show();
                }
            }
        });
    }

    /**
     * Fills the detail views from a terminal record and keeps it in bean for the click handlers; a
     * null record changes nothing.
     */
    public void setTerminalBean(TerminalBean bean) {
        if (bean == null) {
            return;
        }
        this.bean = bean;
        // The MAC is rewritten only when it differs from the shown text, which is trimmed before
        // the comparison.
        if (!mac.getText().toString().trim().equals(bean.getMac())) {
            mac.setText(bean.getMac());
        }
        system.setText(bean.getClient_type());
        type.setText(bean.getClient_device());
        // The IP is filled only while the view still reads "- -", so text already written by the
        // null branch of setArpBindBean is kept. The suffix says bound only when arpBindBean
        // exists with bind_state "1".
        if (ip_address.getText().toString().trim().equals("- -")) {
            ip_address.setText(bean.getIp_addr() + (arpBindBean == null || !arpBindBean.getBind_state().equals("1") ? " (未绑定)" : " (已绑定)"));
        }

        // With no AP name the unnamed label is used, and the AP MAC is appended in full-width
        // parentheses; for example, name office with MAC aa gives "office（aa）".
        if (bean.getApname() != null && !bean.getApname().isEmpty()) {
            ap_name.setText(bean.getApname() + "（" + bean.getApmac() + "）");
        } else {
            ap_name.setText(getString(R.string.unnamed) + "（" + bean.getApmac() + "）");
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole SSID row.
        if (TextUtils.isEmpty(bean.getSsid())) {
            layout_ssid.setVisibility(View.GONE);
        } else {
            ssid.setText(bean.getSsid());
            layout_ssid.setVisibility(View.VISIBLE);
        }
        // A non-empty signal value marks the link as wireless ("无线") and shows the AP row;
        // otherwise the link is wired ("有线") and the row is hidden.
        if (bean.getSignal() != null && !bean.getSignal().isEmpty()) {
            access_type.setText("无线");
            layout_ap_name.setVisibility(View.VISIBLE);

            select_ap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a Wi-Fi terminal, the router's Wi-Fi settings open only when remote
                    // management equals 1, and any other value shows an error alert. Other
                    // wireless terminals open the details of the AP whose MAC is recorded.
                    if (bean.isWifi()) {
                        if (routeBean.getRouter_manage().getRemote() != 1) {
                            Alerter.createError(getActivity())
                                    .setText("托管权限不足")
                                    .show();
                        } else {
                            startActivity(SetWiFiActivity.getStartIntent(getActivity(), routeBean.getGwid()));
                        }
                    } else {
                        startActivity(ApDetails.getStartIntent(getActivity(), routeBean.getGwid(), ApListActivity.class.getName(), routeBean, bean.getApmac()));
                    }
                }
            });
        } else {
            access_type.setText("有线");
            layout_ap_name.setVisibility(View.GONE);
        }

        // The account block appears only when auth info exists. Username, password and package
        // name overwrite their views only when non-empty; otherwise the earlier text stays.
        if (bean.getAuth_info() != null) {
            certificationInformation.setVisibility(View.VISIBLE);

            if (bean.getAuth_info().getUsername() != null && !bean.getAuth_info().getUsername().isEmpty()) {
                userName.setText(bean.getAuth_info().getUsername());
            }
            if (bean.getAuth_info().getPasswd() != null && !bean.getAuth_info().getPasswd().isEmpty()) {
                password.setText(bean.getAuth_info().getPasswd());
            }

            // Concatenating "" turns the share value into a String; if the value were an int
            // passed directly, setText would take it as a resource id.
            share.setText(bean.getAuth_info().getShare() + "");
            // An auto MAC value of 0 means manual, and any other value means automatic.
            if (bean.getAuth_info().getAuto_mac() == 0) {
                auto_mac.setText(getString(R.string.manual));
            } else {
                auto_mac.setText(getString(R.string.auto));
            }
            // Only the exact string "yes" counts as activated, and getEnabled must not return null
            // here.
            if (bean.getAuth_info().getEnabled().equals("yes")) {
                accountStatus.setText(getString(R.string.activated));
            } else {
                accountStatus.setText(getString(R.string.terminated));
            }
            // Zero expiry means permanent ("永久"). Otherwise the 1000L factor makes the product a
            // long, so 2000000000 seconds becomes 2000000000000 ms without int overflow, formatted
            // as yyyy-MM-dd in the device's default time zone.
            if (bean.getAuth_info().getExpires() == 0) {
                expires.setText("永久");
            } else {
                // expiry is given in seconds
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final String date = sdf.format(new Date(bean.getAuth_info().getExpires() * 1000L));
                expires.setText(date);
            }
            if (bean.getAuth_info().getPackname() != null && !bean.getAuth_info().getPackname().isEmpty()) {
                packages.setText(bean.getAuth_info().getPackname());
            }
            // A ppptype that is not in verifyMethod makes get return null.
            verificationMethod.setText(verifyMethod.get(bean.getAuth_info().getPpptype()));
        } else {
            certificationInformation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onEditRemarkSuccess() {

    }

    /**
     * Closes the loading dialog, then flips both the stored bind state and the label. With no
     * record yet, a new one is created as bound ("1"). The label is toggled from its own text, so
     * it still decides the next click's action in setArpBindBean.
     */
    @Override
    public void setBindSuccess() {
        loadingDialog.dismiss();
        if (arpBindBean == null) {
            arpBindBean = new ArpBindBean();
            arpBindBean.setBind_state("1");
        } else {
            arpBindBean.setBind_state(arpBindBean.getBind_state().equals("1") ? "0" : "1");
        }
        arpBind.setText(arpBind.getText().toString().trim().equals("绑定") ? "解绑" : "绑定");
    }

    @Override
    public void onFailed(String message) {
        // Dismisses the loading dialog only if it is showing, then shows the message as an error
        // alert.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(getActivity())
                .setText(message)
                .show();
    }

    /**
     * Left empty: ARP state is applied through setArpBindBean.
     */
    @Override
    public void loadArpSuccess(ArpBindBean bean) {

    }

    @Override
    public void loadTerminalLog(List<TerminalLogBean> list, boolean open) {
    }

    @Override
    public void startLogSuccess(int status) {

    }

    @Override
    public void onLoadTerminalDetailsFailed() {

    }

    @Override
    public void toBlackSuccess() {
    }
}
