/*
 * Shows one router terminal's details and lets the user rename it, block or allow its network
 * access, bind or unbind its ARP entry, and open related screens. init reads the terminal and
 * route beans from the intent and attaches a TerminalDetailsPresenter. setUpView wires the click
 * handlers and requests the ARP state, and setUpData requests the terminal details and account
 * data. The presenter answers through the TerminalDetailsView callbacks, which update the shared
 * fields bean, arpBindBean and accountManageBean and redraw the views. Each details load schedules
 * the next one 3 seconds later through handler, and isStop pauses that loop.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.TerminalBean;
import com.obvadex.ecloud.model.TerminalLogBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.acl.AclListActivity;
import com.obvadex.ecloud.view.network.route.edit_name.EditNameActivity;
import com.obvadex.ecloud.view.network.route.local_authentication.account_manager.AccountPaymentActivity;
import com.obvadex.ecloud.view.network.route.protocol.CustomProtocolControlActivity;
import com.obvadex.ecloud.view.network.route.system_backup.TotalFlowDetailActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: user actions call presenter methods, and results come back through
 * the overridden callbacks on this activity.
 */
public class TerminalDetailsActivity extends TitleActivity implements View.OnClickListener, TerminalDetailsView {

    /**
     * Extra key under which getStartIntent stores the terminal and init reads it back; the route
     * bean uses the literal key "route_bean" instead.
     */
    public static final String TERMINAL = "terminal";

    @BindView(R.id.ip_address)
    TextView ip_address;
    @BindView(R.id.total_upload)
    LinearLayout totalUpload;
    @BindView(R.id.total_download)
    LinearLayout totalDownload;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.access_type)
    TextView access_type;
    @BindView(R.id.system)
    TextView system;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.runtime)
    TextView runtime;
    @BindView(R.id.auto_mac)
    TextView auto_mac;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.download_unit)
    TextView download_unit;
    @BindView(R.id.ap_name)
    TextView ap_name;
    @BindView(R.id.ap_name_key)
    TextView ap_name_key;
    @BindView(R.id.speedLimit)
    TextView speedLimit;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.acl)
    TextView acl;
    @BindView(R.id.totalDown)
    TextView totalDown;
    @BindView(R.id.totalDown_unit)
    TextView totalDown_unit;
    @BindView(R.id.totalTop)
    TextView totalTop;
    @BindView(R.id.totalTop_unit)
    TextView totalTop_unit;
    @BindView(R.id.certificationInformation)
    LinearLayout certificationInformation;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.accountStatus)
    TextView accountStatus;
    @BindView(R.id.expires)
    TextView expires;
    @BindView(R.id.packages)
    TextView packages;
    @BindView(R.id.verificationMethod)
    TextView verificationMethod;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.protocol_control)
    TextView protocol_control;
    @BindView(R.id.arp_bind)
    TextView arpBind;
    /**
     * Maps the auth info's ppptype code to a display label for verificationMethod; a code not
     * among the six keys filled in init gives null.
     */
    private Map<String, String> verifyMethod;

    /**
     * Supplies the gateway id sent with every presenter call, plus the remote-management flag
     * checked before protected actions.
     */
    private RouteBean routeBean;
    /**
     * Loading dialog shown while a save, block or ARP request runs; the success and failure
     * callbacks dismiss it.
     */
    private LoadingDialog dialog;
    private TerminalDetailsPresenter presenter;
    /**
     * Current terminal, replaced on every successful details load, so later clicks and the touch
     * handler always use the latest server values.
     */
    private TerminalBean bean;

    /**
     * Null until loadArpSuccess receives a non-null bean or setBindSuccess creates one; its bind
     * state "1" selects the bound suffix on the IP text.
     */
    private ArpBindBean arpBindBean;
    /**
     * Holds the confirm dialog that was built last; the button listeners dismiss it through this
     * field.
     */
    private MineDialog messageDialog;
    /**
     * Auth info from the latest details load, passed to the payment screen; it is null if pay is
     * tapped before the first load.
     */
    private AccountManageBean accountManageBean;

    /**
     * Both beans go in as extras and init reads them with getSerializableExtra, so the two model
     * classes must be Serializable.
     */
    public static Intent getStartIntent(Context context, TerminalBean terminalBean, RouteBean routeBean) {
        Intent intent = new Intent(context, TerminalDetailsActivity.class);
        intent.putExtra(TERMINAL, terminalBean);
        intent.putExtra("route_bean", routeBean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_terminal_details;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // Registering lets event() receive name changes made in EditNameActivity; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Both extras are required: setUpView and setUpData dereference bean and routeBean with no
        // null check.
        bean = (TerminalBean) getIntent().getSerializableExtra(TERMINAL);
        routeBean = (RouteBean) getIntent().getSerializableExtra("route_bean");
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        presenter = new TerminalDetailsPresenter();
        // The presenter must be attached before setUpView and setUpData call it; onDestroy
        // detaches it.
        presenter.attachView(this);
        verifyMethod = new HashMap<>();
        verifyMethod.put("any", getString(R.string.unlimited));
        verifyMethod.put("web", getString(R.string.web_account));
        verifyMethod.put("pppoe", getString(R.string.pppoe));
        verifyMethod.put("pptp", getString(R.string.pptp));
        verifyMethod.put("l2tp", "L2TP");
        verifyMethod.put("ovpn", "OpenVPN");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setUpView() {
        // Falls back to "unknown" when the comment is null or empty.
        if (bean.getComment() != null && !bean.getComment().isEmpty()) {
            getTitleView().setText(bean.getComment());
        } else {
            getTitleView().setText("unknown");
        }

        // The edit icon is shown only when remote equals 1, the same permission black and
        // protocol_control check before acting.
        getRightIcon().setVisibility(routeBean.getRouter_manage().getRemote() == 1 ? View.VISIBLE : View.GONE);

        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);

        speedLimit.setOnClickListener(this);
        acl.setOnClickListener(this);
        pay.setOnClickListener(this);
        black.setOnClickListener(this);
        protocol_control.setOnClickListener(this);

        totalUpload.setOnClickListener(this);
        totalDownload.setOnClickListener(this);
        arpBind.setOnClickListener(this);


        // Caps the inline name editor at 64 UTF-8 bytes. For example, 30 Chinese characters take
        // 90 bytes, so the alert shows and the text is replaced by the getByteString64 result with
        // the caret moved to its end; that setText runs this watcher again on the shortened text.
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String st = getText(getEditText());
                try {
                    if (st.getBytes("utf-8").length > 64) {
                        Alerter.createError(TerminalDetailsActivity.this)
                                .setText(getString(R.string.character_length_must_be_between_0_64))
                                .show();
                        getEditText().setText(CommentUtils.getByteString64(st));
                        getEditText().setSelection(getText(getEditText()).length());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The ARP state is requested once, here, while setUpData, which the polling handler
        // repeats, reloads only the details and account data.
        presenter.loadArpBindList(routeBean.getGwid(), 0, bean.getIp_addr());
    }

    @Override
    protected void setUpData() {
        // Called on setup and again by handler on every polling tick while isStop is false.
        presenter.loadTerminalDetails(routeBean.getGwid(), bean.getIp_addr());
        presenter.loadAccountManage(routeBean.getGwid());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void event(EventBusMsgBean bean) {
        // 终端备注已修改
        if (bean.id == EventBusConstant.UPDATE_TERMINAL_NAME) {
            String name = (String) bean.body;
            this.bean.setComment(name);
            getTitleView().setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.right_icon:
                // The new name comes back through the UPDATE_TERMINAL_NAME event handled in
                // event().
                startActivity(EditNameActivity.getStartIntent(this, "修改终端备注", "终端备注", bean.getComment(), null, routeBean.getGwid(), bean.getMac(), null));
                break;
            case R.id.right_text:
                // Saves the inline edit; a name that is empty after trimming is rejected before
                // the loading dialog opens.
                if (getEditText().getText().toString().trim().isEmpty()) {
                    Alerter.createError(this).setText(getString(R.string.the_name_cannot_be_empty)).show();
                    return;
                }
                dialog.show();
                String name = getEditText().getText().toString().trim();
                // Each plus sign is sent percent-encoded, so "a+b" goes to editRemark as "a%2Bb";
                // onEditRemarkSuccess rereads the edit text and so stores "a+b".
                if (name.contains("+")) {
                    name = name.replaceAll("\\+", "%2B");
                }
                presenter.editRemark(routeBean.getGwid(), bean.getMac(), name);
                break;
            case R.id.speedLimit:
                // Request code 100 is also used for protocol control; onActivityResult ignores the
                // code and just resumes polling.
                startActivityForResult(SpeedLimitActivity.getStartIntent(this, bean, routeBean), 100);
                break;
            case R.id.acl:
                startActivity(AclListActivity.getStartIntent(this, routeBean.getGwid(), bean.getIp_addr()));
                break;
            case R.id.black:
                if (routeBean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                // The prompt depends on the current status. The positive button sends "no" when
                // the device may currently go online and "yes" otherwise, and toBlackSuccess flips
                // the local flag once the server accepts.
                messageDialog = new MineDialog.Builder(this)
                        .setTitle("提示")
                        .hideMessage()
                        .setEmail(bean.isNetwork_status() ? "确定禁止此设备联网?" : "确认允许此设备联网?")
                        .setEmailColor(Color.parseColor("#666666"))
                        .setEmailSize(14f)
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
                                presenter.toBlack(routeBean.getGwid(), bean.getMac(), bean.isNetwork_status() ? "no" : "yes");
                                messageDialog.dismiss();
                                dialog.show();
                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
                break;
            case R.id.total_upload:
                startActivity(TotalFlowDetailActivity.getStartIntent(this, "累计上行", routeBean.getGwid(), bean.getIp_addr()));
                break;
            case R.id.total_download:
                startActivity(TotalFlowDetailActivity.getStartIntent(this, "累计下行", routeBean.getGwid(), bean.getIp_addr()));
                break;
            case R.id.pay:
                startActivity(AccountPaymentActivity.getStartIntent(this, routeBean.getGwid(), accountManageBean));
                break;
            case R.id.protocol_control:
                if (routeBean.getRouter_manage().getRemote() != 1) {
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                startActivityForResult(CustomProtocolControlActivity.getStartIntent(this, routeBean.getGwid(), bean.getIp_addr()), 100);
                break;
            case R.id.arp_bind:
                // The action is chosen by the button's label text, not by arpBindBean. The "绑定"
                // label binds IP to MAC and also calls setDHCP with 1; the other label asks before
                // deleting the binding.
                if (getText(arpBind).equals("绑定")) {
                    dialog.show();
                    presenter.editARPBind(routeBean.getGwid(), bean.getIp_addr(), bean.getMac());
                    presenter.setDHCP(routeBean.getGwid(), 1);
                } else {
                    messageDialog = new MineDialog.Builder(this)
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
                                    dialog.show();
                                    presenter.deleteArp(routeBean.getGwid(), bean.getIp_addr());
                                }
                            }).createTwoButtonDialog();
                    messageDialog.show();
                }
                break;
        }
    }


    @Override
    public void onEditRemarkSuccess() {
        // Guarded because this callback may arrive after the dialog was already dismissed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Stores the trimmed, unencoded text, not the %2B form that was sent.
        bean.setComment(getEditText().getText().toString().trim());
        // Lets terminal-list subscribers reload so they show the new name.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_TERMINAL_LIST));
        Alerter.createSuccess(this).setText(getString(R.string.successfully_modified)).show();
        getTitleView().setText(getEditText().getText().toString().trim());
        getEditText().setText("");
        // Returns the title bar to display mode: the title and edit icon are visible, and the save
        // text and editor are hidden.
        getTitleView().setVisibility(View.VISIBLE);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.GONE);
        getEditText().setVisibility(View.GONE);
    }

    @Override
    public void toBlackSuccess() {
        // The flag flips only after the server confirms. The new status true shows the pull_black
        // icon with "禁止联网", and false shows pull_white with "允许联网", the same mapping the details
        // load uses.
        bean.setNetwork_status(!bean.isNetwork_status());
        if (bean.isNetwork_status()) {
            Drawable drawable = getResources().getDrawable(R.drawable.pull_black);
            black.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            black.setText("禁止联网");
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.pull_white);
            black.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            black.setText("允许联网");
        }
        dialog.dismiss();
        Alerter.createSuccess(this).setText("操作成功").show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoadTerminalDetailsSuccess(TerminalBean bean) {
        // The loading view is closed and the next poll is scheduled even when the bean is null, so
        // polling continues after an empty response.
        closeLoadingView();
        if (bean != null) {
            this.bean = bean;
            // Cached for the payment screen, which receives it when pay is tapped.
            accountManageBean = bean.getAuth_info();
            if (bean.isNetwork_status()) {
                Drawable drawable = getResources().getDrawable(R.drawable.pull_black);
                black.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                black.setText("禁止联网");
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.pull_white);
                black.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                black.setText("允许联网");
            }

            // getRouteSpeed yields a value and unit pair. Total units are cut at the first "/", so
            // a unit such as "MB/s" shows as "MB"; the unit must contain "/" or substring throws.
            String[] totalDownData = CommentUtils.getRouteSpeed(bean.getTotal_down());
            totalDown.setText(totalDownData[0]);
            if (totalDownData[1].contains("K")
                    || totalDownData[1].contains("M")
                    || totalDownData[1].contains("G")) {
                totalDown_unit.setText(totalDownData[1].substring(0, totalDownData[1].indexOf("/")));
            } else {
                totalDown_unit.setText(totalDownData[1].substring(0, totalDownData[1].indexOf("/")));
            }

            String[] totalTopData = CommentUtils.getRouteSpeed(bean.getTotal_up());
            totalTop.setText(totalTopData[0]);
            totalTop_unit.setText(totalTopData[1].substring(0, totalTopData[1].indexOf("B")));
            if (totalTopData[1].contains("K")
                    || totalTopData[1].contains("M")
                    || totalTopData[1].contains("G")) {

                totalTop_unit.setText(totalTopData[1].substring(0, totalTopData[1].indexOf("/")));
            } else {
                totalTop_unit.setText(totalTopData[1].substring(0, totalTopData[1].indexOf("/")));
            }

            // Live rates keep their full unit, unlike the totals above.
            String[] top = CommentUtils.getRouteSpeed(bean.getUpload());
            upload.setText(top[0]);
            upload_unit.setText(top[1]);

            String[] download = CommentUtils.getRouteSpeed(bean.getDownload());
            this.download.setText(download[0]);
            download_unit.setText(download[1]);


            // The MAC text is rewritten only when it differs, so the 3-second refresh leaves an
            // unchanged MAC, and any selection in it, alone.
            if (!getText(mac).equals(bean.getMac()))
                mac.setText(bean.getMac());
            system.setText(bean.getClient_type());
            type.setText(bean.getClient_device());

            // The IP is filled only while the "- -" placeholder shows; after that, loadArpSuccess
            // and dispatchTouchEvent own its text and bind suffix.
            if (getText(ip_address).equals("- -")) {
                ip_address.setText(bean.getIp_addr() + (arpBindBean == null || !arpBindBean.getBind_state().equals("1") ? " (未绑定)" : " (已绑定)"));
            }
            // The timestamp is in epoch seconds. For example, now = 1000 and timestamp = 400 give
            // 600 seconds of runtime passed to formatDateTime.
            long nowTime = System.currentTimeMillis() / 1000;
            long time = nowTime - bean.getTimestamp();
            runtime.setText(CommentUtils.formatDateTime(time));
            // The AP label always includes the AP MAC; an empty name falls back to the unnamed
            // string.
            if (bean.getApname() != null && !bean.getApname().isEmpty()) {
                ap_name.setText(bean.getApname() + "（" + bean.getApmac() + "）");
            } else {
                ap_name.setText(getString(R.string.unnamed) + "（" + bean.getApmac() + "）");
            }
            // A null or empty signal is treated as a wired client, so the AP rows are hidden.
            if (bean.getSignal() == null || bean.getSignal().isEmpty()) {
                access_type.setText("有线");
                ap_name_key.setVisibility(View.GONE);
                ap_name.setVisibility(View.GONE);
            } else {
                access_type.setText("无线");
                ap_name_key.setVisibility(View.VISIBLE);
                ap_name.setVisibility(View.VISIBLE);
            }

            // Username, password and package are overwritten only when non-empty, so an empty
            // field keeps whatever text the view already had.
            if (bean.getAuth_info() != null) {
                certificationInformation.setVisibility(View.VISIBLE);
                if (bean.getAuth_info().getUsername() != null && !bean.getAuth_info().getUsername().isEmpty()) {
                    userName.setText(bean.getAuth_info().getUsername());
                }
                if (bean.getAuth_info().getPasswd() != null && !bean.getAuth_info().getPasswd().isEmpty()) {
                    password.setText(bean.getAuth_info().getPasswd());
                }
                share.setText(bean.getAuth_info().getShare() + "");
                // auto_mac 0 shows as manual, and any other value as automatic.
                if (bean.getAuth_info().getAuto_mac() == 0) {
                    auto_mac.setText(getString(R.string.manual));
                } else {
                    auto_mac.setText(getString(R.string.auto));
                }
                // getEnabled must not be null here; only "yes" counts as activated.
                if (bean.getAuth_info().getEnabled().equals("yes")) {
                    accountStatus.setText(getString(R.string.activated));
                } else {
                    accountStatus.setText(getString(R.string.terminated));
                }
                // Expires 0 means permanent; otherwise it holds epoch seconds, and the 1000L makes
                // the millisecond product a long before Date formats it as yyyy-MM-dd.
                if (bean.getAuth_info().getExpires() == 0) {
                    expires.setText("永久");
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = dateFormat.format(new Date(bean.getAuth_info().getExpires() * 1000L));
                    expires.setText(date);
                }
                if (bean.getAuth_info().getPackname() != null && !bean.getAuth_info().getPackname().isEmpty()) {
                    packages.setText(bean.getAuth_info().getPackname());
                }
                verificationMethod.setText(verifyMethod.get(bean.getAuth_info().getPpptype()));

            } else {
                certificationInformation.setVisibility(View.GONE);
            }

        }
        // Schedules the next poll 3 s later; handleMessage skips it if isStop was set in the
        // meantime.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onLoadTerminalDetailsFailed() {

    }

    @Override
    public void loadTerminalLog(List<TerminalLogBean> data, boolean last_page) {

    }

    @Override
    public void loadArpSuccess(ArpBindBean bean) {
        // A null result means no binding: the label offers "绑定" and the IP gets the unbound
        // suffix, while arpBindBean keeps its previous value.
        if (bean == null) {
            arpBind.setText("绑定");
            ip_address.setText(this.bean.getIp_addr() + " (未绑定)");
        } else {
            this.arpBindBean = bean;
            // Bind state "1" means bound, so the button offers unbinding.
            arpBind.setText(bean.getBind_state().equals("1") ? "解绑" : "绑定");
        }
    }

    @Override
    public void setBindSuccess() {
        // Mirrors the change locally without reloading. A missing bean becomes a new one with
        // state "1"; otherwise the state toggles between "1" and "0", and the label flips based on
        // its own current text.
        dialog.dismiss();
        if (arpBindBean == null) {
            arpBindBean = new ArpBindBean();
            arpBindBean.setBind_state("1");
        } else
            arpBindBean.setBind_state(arpBindBean.getBind_state().equals("1") ? "0" : "1");

        arpBind.setText(getText(arpBind).equals("绑定") ? "解绑" : "绑定");
    }

    @Override
    public void startLogSuccess(int page) {

    }

    @Override
    public void onFailed(String message) {
        // dismiss runs even when no request dialog was open, such as when a background poll fails.
        dialog.dismiss();
        Alerter.createError(this).setText(message).show();
        // An offline device ends this screen after asking the terminal list to refresh.
        if (message.equals("设备离线")) {
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_TERMINAL_LIST));
            finish();
        }
    }

    /**
     * 点击IP或MAC以外的区域时清除其选中状态
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch outside a view that has a selection resets its text, which drops the selection,
        // and the event is consumed so the touch goes no further. The IP is checked first, so only
        // one view is reset per event.
        if (isShouldHideInput(ip_address, event) && ip_address.hasSelection()) {
            ip_address.setText(this.bean.getIp_addr() + (arpBindBean == null || !arpBindBean.getBind_state().equals("1") ? " (未绑定)" : " (已绑定)"));
            return true;
        }
        if (isShouldHideInput(mac, event) && mac.hasSelection()) {
            mac.setText(this.bean.getMac());
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with the view's window-relative rectangle; the bounds are strict,
     * so a touch exactly on an edge counts as outside and returns true.
     */
    protected boolean isShouldHideInput(TextView v, MotionEvent event) {
        int[] leftTop = {0, 0};
        //获取控件当前的location位置
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > left
                        && event.getX() < right
                        && event.getY() > top
                        && event.getY() < bottom);
    }


    /**
     * Gates the polling handler: onPause and onDestroy set it, while onRestart and
     * onActivityResult clear it and post a new tick.
     */
    private boolean isStop;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isStop) return;
            setUpData();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isStop = false;
        // Resumes polling 500 ms after any returned result, whatever the request or result code,
        // so edits made on the child screen show up quickly.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isStop = false;
        // Restarts the loop that onPause stopped; a 500 ms delay refreshes sooner than the regular
        // 3 s interval.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and isStop set before super.onDestroy, so a tick still queued
        // does nothing after the view is gone.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        isStop = true;
        super.onDestroy();
    }
}
