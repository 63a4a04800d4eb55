/*
 * Shows a gateway's Wi-Fi settings and lets the user turn the 2.4G and 5G radios on or off, or
 * open sub-screens for each SSID slot, each band's configuration and three plans. setUpData asks
 * the presenter to load settings for gwid. onLoadSuccess keeps the first record as bean, shares it
 * and the interface list through SetWifiManager, fills every row, and only then attaches the
 * switch listeners. Each switch change goes out through presenter.editWiFiSet with a one-key JSON
 * body from getParams, and the loading dialog shown beforehand is closed by onSaveSuccess or
 * onFailed. An UPDATE_SET_WIFI_SSID EventBus message repaints the rows from bean without a new
 * request.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.SetWiFiBean;
import com.obvadex.ecloud.model.result.SetWiFiResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.ap.ConfigurationActivity;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class SetWiFiActivity extends TitleActivity implements SetWiFiView {
    @BindView(R.id.box_2_4)
    ShSwitchView box_2_4;
    @BindView(R.id.box_5)
    ShSwitchView box_5;

    @BindView(R.id.ssid1)
    TextView ssid1;
    @BindView(R.id.ssid2)
    TextView ssid2;
    @BindView(R.id.ssid3)
    TextView ssid3;
    @BindView(R.id.ssid4)
    TextView ssid4;
    @BindView(R.id.ssid1_5)
    TextView ssid1_5;
    @BindView(R.id.ssid2_5)
    TextView ssid2_5;
    @BindView(R.id.ssid3_5)
    TextView ssid3_5;
    @BindView(R.id.ssid4_5)
    TextView ssid4_5;
    @BindView(R.id.plan_one)
    TextView planOne;
    @BindView(R.id.plan_two)
    TextView planTwo;
    @BindView(R.id.plan_three)
    TextView planThree;

    @BindView(R.id.setting_2_4)
    LinearLayout setting_2_4;
    @BindView(R.id.setting_5)
    LinearLayout setting_5;

    @BindView(R.id.layout_plan_one)
    LinearLayout layoutPlanOne;
    @BindView(R.id.layout_plan_two)
    LinearLayout layoutPlanTwo;
    @BindView(R.id.layout_plan_three)
    LinearLayout layoutPlanThree;

    @BindView(R.id.layout_ssid1)
    LinearLayout layout_ssid1;
    @BindView(R.id.layout_ssid2)
    LinearLayout layout_ssid2;
    @BindView(R.id.layout_ssid3)
    LinearLayout layout_ssid3;
    @BindView(R.id.layout_ssid4)
    LinearLayout layout_ssid4;

    @BindView(R.id.layout_ssid1_5)
    LinearLayout layout_ssid1_5;
    @BindView(R.id.layout_ssid2_5)
    LinearLayout layout_ssid2_5;
    @BindView(R.id.layout_ssid3_5)
    LinearLayout layout_ssid3_5;
    @BindView(R.id.layout_ssid4_5)
    LinearLayout layout_ssid4_5;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.expandLayout_2_4)
    ExpandLayout expandLayout_2_4;
    @BindView(R.id.expandLayout_5)
    ExpandLayout expandLayout_5;
    @BindView(R.id.ll_extended_functions)
    LinearLayout ll_extended_functions;
    @BindView(R.id.layout_5g)
    LinearLayout layout5g;
    @BindView(R.id.wx_bind_box)
    ShSwitchView wxBindBox;
    @BindView(R.id.layout_wx_bind)
    LinearLayout layoutWxBind;

    /**
     * Attached in init and detached in onDestroy; it reports load, save and failure results back
     * through this activity's SetWiFiView methods.
     */
    private SetWiFiPresenter presenter;
    /**
     * Loading dialog shown before every save request; in this class only onSaveSuccess and
     * onFailed dismiss it.
     */
    private LoadingDialog dialog;
    /**
     * First record of the last load response; null until onLoadSuccess runs, so getParams and
     * onEvent depend on a completed load.
     */
    private SetWiFiBean bean;
    /**
     * Confirmation dialog shared by both switches: each turn-off builds a new one and stores it
     * here, and its buttons dismiss whatever this field holds when they are clicked.
     */
    private MineDialog messageDialog;
    /**
     * Gateway id from the start intent, passed unchanged to every request and to each sub-screen.
     */
    private String gwid;

    /**
     * Puts the gateway id under the key "gwid", the key init reads back; a missing extra leaves
     * gwid null.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, SetWiFiActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_wifi;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent receives messages only between
        // those two calls.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        presenter = new SetWiFiPresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.wifi_setting));
        // Every row registered here routes to onClick below, which dispatches on the view id.
        setting_2_4.setOnClickListener(this);
        setting_5.setOnClickListener(this);

        layout_ssid1.setOnClickListener(this);
        layout_ssid2.setOnClickListener(this);
        layout_ssid3.setOnClickListener(this);
        layout_ssid4.setOnClickListener(this);
        layout_ssid1_5.setOnClickListener(this);
        layout_ssid2_5.setOnClickListener(this);
        layout_ssid3_5.setOnClickListener(this);
        layout_ssid4_5.setOnClickListener(this);
        ll_extended_functions.setOnClickListener(this);

        layoutPlanOne.setOnClickListener(this);
        layoutPlanTwo.setOnClickListener(this);
        layoutPlanThree.setOnClickListener(this);

    }

    @Override
    protected void noNetWork() {
    }

    /**
     * Builds the body for one setting change: the record id as a string plus a single key.
     * Example: id 7, key "open2g", value "no" gives {"id":"7","open2g":"no"}.
     */
    private String getParams(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty("id", bean.getId() + "");
        object.addProperty(key, value);
        return object.toString();
    }

    /**
     * Handles only UPDATE_SET_WIFI_SSID, repainting all eight SSID rows and the three plan rows.
     * The parameter shadows the field, hence this.bean, which must already hold a loaded record.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        if (bean.id == EventBusConstant.UPDATE_SET_WIFI_SSID) {
            //更新信号源名称
            initSsid(this.bean.getSsid1(), ssid1);
            initSsid(this.bean.getSsid2(), ssid2);
            initSsid(this.bean.getSsid3(), ssid3);
            initSsid(this.bean.getSsid4(), ssid4);
            initSsid(this.bean.getSsid1_5g(), ssid1_5);
            initSsid(this.bean.getSsid2_5g(), ssid2_5);
            initSsid(this.bean.getSsid3_5g(), ssid3_5);
            initSsid(this.bean.getSsid4_5g(), ssid4_5);
            //更新计划状态
            initSsid(this.bean.getTask_switch1() == 1 ? "开启" : null, planOne);
            initSsid(this.bean.getTask_switch2() == 1 ? "开启" : null, planTwo);
            initSsid(this.bean.getTask_switch3() == 1 ? "开启" : null, planThree);
        }
    }

    @Override
    public void onClick(View view) {
        // SSID rows pass their slot key to SetWifiSsidActivity ("1" to "4" for 2.4G, "1_5g" to
        // "4_5g" for 5G), plan rows pass "1" to "3", and the two band rows pass the matching
        // Configuration value. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.setting_2_4:
                startActivity(SetWifiConfigureActivity.getStartIntent(this, gwid, ConfigurationActivity.Configuration.CONFIGURATION_2_4));
                break;
            case R.id.setting_5:
                startActivity(SetWifiConfigureActivity.getStartIntent(this, gwid, ConfigurationActivity.Configuration.CONFIGURATION_5));
                break;
            case R.id.layout_ssid1:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "1"));
                break;
            case R.id.layout_ssid2:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "2"));
                break;
            case R.id.layout_ssid3:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "3"));
                break;
            case R.id.layout_ssid4:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "4"));
                break;
            case R.id.layout_ssid1_5:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "1_5g"));
                break;
            case R.id.layout_ssid2_5:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "2_5g"));
                break;
            case R.id.layout_ssid3_5:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "3_5g"));
                break;
            case R.id.layout_ssid4_5:
                startActivity(SetWifiSsidActivity.getStartIntent(this, gwid, "4_5g"));
                break;
            case R.id.layout_plan_one:
                startActivity(SetWifiPlanActivity.getStartIntent(this, gwid, "1"));
                break;
            case R.id.layout_plan_two:
                startActivity(SetWifiPlanActivity.getStartIntent(this, gwid, "2"));
                break;
            case R.id.layout_plan_three:
                startActivity(SetWifiPlanActivity.getStartIntent(this, gwid, "3"));
                break;
        }
    }

    @Override
    protected void setUpData() {
        // Starts the load; the result arrives in onLoadSuccess or onFailed.
        presenter.showWiFiSet(gwid);
    }

    @Override
    public void onLoadSuccess(SetWiFiResult result) {
        // Only the first record of the response list is used; an empty list throws
        // IndexOutOfBoundsException here.
        bean = result.getData().getData().get(0);
        // The 5G section is shown only when support_5g is 1; any other value removes it from the
        // layout with GONE.
        layout5g.setVisibility(result.getData().getSupport_5g() == 1 ? View.VISIBLE : View.GONE);
        // Publishes the interface list and this record through SetWifiManager, from which
        // SetWiFiPresenter's reflective accessors read the bean.
        SetWifiManager.getInstance().setInterfaces(result.getData().getInterfaces());
        SetWifiManager.getInstance().setWiFiBean(bean);
        // On the first load these setOn calls run before any state listener is attached below.
        box_2_4.setOn(bean.isOpen2g());
        expandLayout_2_4.initExpand(bean.isOpen2g());
        box_5.setOn(bean.isOpen5g());
        expandLayout_5.initExpand(bean.isOpen5g());
        initSsid(bean.getSsid1(), ssid1);
        initSsid(bean.getSsid2(), ssid2);
        initSsid(bean.getSsid3(), ssid3);
        initSsid(bean.getSsid4(), ssid4);
        initSsid(bean.getSsid1_5g(), ssid1_5);
        initSsid(bean.getSsid2_5g(), ssid2_5);
        initSsid(bean.getSsid3_5g(), ssid3_5);
        initSsid(bean.getSsid4_5g(), ssid4_5);
        initSsid(bean.getTask_switch1() == 1 ? "开启" : null, planOne);
        initSsid(bean.getTask_switch2() == 1 ? "开启" : null, planTwo);
        initSsid(bean.getTask_switch3() == 1 ? "开启" : null, planThree);
        // The loading overlay is hidden only on success; onFailed leaves it in place.
        loadingLayout.setVisibility(View.GONE);

        //2.4G开关
        box_2_4.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isChecked) {
                if (!isChecked) {
                    messageDialog = new MineDialog.Builder(SetWiFiActivity.this)
                            .setMessage("是否确认关闭 2.4G Wi-Fi?")
                            .setFoce(false)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    box_2_4.setOn(true);
                                    messageDialog.dismiss();
                                }
                            }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                    presenter.editWiFiSet(gwid, getParams("open2g", "no"));
                                    messageDialog.dismiss();
                                    expandLayout_2_4.collapse();
                                }
                            }).createTwoButtonDialog();
                    messageDialog.show();
                } else {
                    dialog.show();
                    presenter.editWiFiSet(gwid, getParams("open2g", "yes"));
                    expandLayout_2_4.expand();
                }
            }
        });

        //5G开关
        box_5.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isChecked) {
                if (!isChecked) {
                    messageDialog = new MineDialog.Builder(SetWiFiActivity.this)
                            .setMessage("是否确认关闭 5G Wi-Fi?")
                            .setFoce(false)
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    box_5.setOn(true);
                                    messageDialog.dismiss();
                                }
                            }).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    messageDialog.dismiss();
                                    dialog.show();
                                    expandLayout_5.collapse();
                                    presenter.editWiFiSet(gwid, getParams("open5g", "no"));

                                }

                            }).createTwoButtonDialog();
                    messageDialog.show();
                } else {
                    dialog.show();
                    expandLayout_5.expand();
                    presenter.editWiFiSet(gwid, getParams("open5g", "yes"));
                }
            }
        });
    }

    /**
     * Fills a row with the value, or leaves it empty with the not-enabled hint when hasText
     * rejects the value. Setting empty text is what makes the hint visible.
     */
    private void initSsid(String result, TextView tv) {
        if (hasText(result)) {
            tv.setText(result);
        } else {
            tv.setText("");
            tv.setHint(getString(R.string.not_enabled));
        }
    }

    @Override
    public void onSaveSuccess() {
        // Only closes the loading dialog; the switch already shows the new state, so nothing is
        // redrawn.
        dialog.dismiss();
    }

    @Override
    public void onFailed(String message) {
        // Also reached on load failure, when the loading dialog was not shown; the text is the
        // network error or the server's message passed on by the presenter.
        dialog.dismiss();
        Alerter.createError(this).setText(message).show();

    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and presenter attachment made in init before the base
        // class tears down.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
