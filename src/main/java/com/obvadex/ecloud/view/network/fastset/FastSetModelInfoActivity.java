/*
 * Collects a device name plus either Wi-Fi credentials or a web admin password, validates them,
 * and stores them in the FastSetWifiManager singleton. Which form is shown and checked depends on
 * FastSetWifiManager.isWifi() and the box_ac switch. When hasNetwork is true, the presenter
 * submits the stored parameters, and its callbacks replace the config layout with a success
 * layout. Otherwise control passes to FastSetWanActivity, and a later close event ends this
 * screen. EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.obvadex.ecloud.view.network.fastset;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class FastSetModelInfoActivity extends TitleActivity implements FastSetWifiView {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.layout_set_wifi)
    View layout_set_wifi;
    @BindView(R.id.wifi_name)
    EditText wifi_name;
    @BindView(R.id.wifi_pwd)
    EditText wifi_pwd;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.layout_set_success)
    View layout_set_success;
    @BindView(R.id.layout_config)
    View layout_config;
    @BindView(R.id.hint_1)
    TextView hint_1;
    @BindView(R.id.hint_2)
    TextView hint_2;
    @BindView(R.id.open_wifi)
    TextView open_wifi;
    @BindView(R.id.show_web_pwd)
    ImageView show_web_pwd;
    @BindView(R.id.show_wifi_pwd)
    ImageView show_wifi_pwd;
    @BindView(R.id.web_pwd)
    EditText web_pwd;
    @BindView(R.id.layout_web_pwd)
    View layoutWebPwd;
    @BindView(R.id.hint_3)
    TextView hint_3;
    @BindView(R.id.box_ac)
    ShSwitchView box_ac;

    private FastSetWifiPresenter presenter;
    public String cookie;

    private LoadingDialog dialog;

    private boolean hasNetwork;

    /**
     * Launches with request code 100 via startActivityForResult; init reads the cookie and
     * has_network extras back.
     */
    public static void start(Activity activity, String cookie, boolean hasNetwork) {
        Intent intent = new Intent(activity, FastSetModelInfoActivity.class);
        intent.putExtra("cookie", cookie);
        intent.putExtra("has_network", hasNetwork);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fast_set_model_info;
    }

    @Override
    protected void init() {
        // Without this registration onEvent never receives the close event; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("设置中...");
        presenter = new FastSetWifiPresenter();
        // Attaching makes this activity the target of onScanSuccess and onScanFailed; onDestroy
        // detaches it.
        presenter.attachView(this);
        cookie = getIntent().getStringExtra("cookie");
        // A missing extra defaults to false, so the next button then opens FastSetWanActivity
        // instead of submitting.
        hasNetwork = getIntent().getBooleanExtra("has_network", false);
    }

    @Override
    public void showPwdText(ImageView rbShow2, EditText pwd) {
        // The icon's selected state means the text is currently visible, so a click on a selected
        // icon hides it. For example, an unselected icon switches the field to visible-password
        // type and then becomes selected.
        if (rbShow2.isSelected()) {
            //设置EditText文本为隐藏的
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            //设置EditText文本为可见的
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        rbShow2.setSelected(!rbShow2.isSelected());
        // Changing the input type can reset the cursor, so it is moved back to the end of the
        // current text.
        pwd.setSelection(getText(pwd).length());
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("设备信息");
        // The button label reflects whether this tap submits directly or leads to another step.
        next.setText(hasNetwork ? "完成" : "下一步");
        // The web password form shows only when isWifi() is false and the switch is off. The click
        // handler and onScanSuccess test the same condition, so all three must change together.
        if (!FastSetWifiManager.getInstance().isWifi() && !box_ac.isOn()) {
            layout_set_wifi.setVisibility(View.GONE);
            layoutWebPwd.setVisibility(View.VISIBLE);
        } else {
            layout_set_wifi.setVisibility(View.VISIBLE);
            layoutWebPwd.setVisibility(View.GONE);
        }
        box_ac.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                // When isWifi() is true the switch state is ignored and the Wi-Fi form always
                // stays visible.
                if (FastSetWifiManager.getInstance().isWifi()) {
                    layoutWebPwd.setVisibility(View.GONE);
                    layout_set_wifi.setVisibility(View.VISIBLE);
                } else {
                    if (isOn) {
                        layout_set_wifi.setVisibility(View.VISIBLE);
                        layoutWebPwd.setVisibility(View.GONE);
                    } else {
                        layout_set_wifi.setVisibility(View.GONE);
                        layoutWebPwd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        show_web_pwd.setOnClickListener(view -> showPwdText(show_web_pwd, web_pwd));
        show_wifi_pwd.setOnClickListener(view -> showPwdText(show_wifi_pwd, wifi_pwd));
        next.setOnClickListener(view -> {
            String name1 = getText(name);
            if (TextUtils.isEmpty(name1)) {
                Alerter.createError(this).setText("请填写设备名称").show();
                return;
            }
            // Wi-Fi fields default to empty strings but webPwd defaults to null. In the
            // web-password branch setDeviceInfo gets empty Wi-Fi values, and in the Wi-Fi branch
            // it gets a null web password.
            String wifiName = "";
            String wifiPwd = "";
            String webPwd = null;
            // This must match the visibility rule in setUpView so that only the form the user can
            // see is validated.
            if (!FastSetWifiManager.getInstance().isWifi() && !box_ac.isOn()) {
                webPwd = getText(web_pwd);
                if (TextUtils.isEmpty(webPwd)) {
                    Alerter.createTip(this).setText("请输入WEB管理密码").show();
                    return;
                }
                if (!CommentUtils.isPwd(webPwd)) {
                    Alerter.createTip(this).setText("WEB管理密码不支持中文和特殊字符").show();
                    return;
                }
            } else {
                wifiName = getText(wifi_name);
                if (TextUtils.isEmpty(wifiName)) {
                    Alerter.createTip(this).setText("请输入Wi-Fi名称").show();
                    return;
                }
                wifiPwd = getText(wifi_pwd);
                if (TextUtils.isEmpty(wifiPwd)) {
                    Alerter.createTip(this).setText("请输入Wi-Fi密码").show();
                    return;
                }
                // Runs after the emptiness check: a 7-character password is rejected here, while
                // an 8-character one goes on to the isPwd character check.
                if (wifiPwd.length() < 8) {
                    Alerter.createTip(this).setText("Wi-Fi密码不得少于8位").show();
                    return;
                }
                if (!CommentUtils.isPwd(wifiPwd)) {
                    Alerter.createTip(this).setText("Wi-Fi密码不支持中文和特殊字符").show();
                    return;
                }
            }
            // The switch state is passed to both setters as the string "yes" or "no".
            FastSetWifiManager.getInstance().setDeviceInfo(name1, wifiName, wifiPwd, box_ac.isOn() ? "yes" : "no", webPwd);
            FastSetWifiManager.getInstance().setWiFiInfo(box_ac.isOn() ? "yes" : "no", wifiName, wifiPwd);

            if (hasNetwork) {
                dialog.show();
                // Called after both setters have stored the input and before getParams() is read
                // for the request.
                FastSetWifiManager.getInstance().hasWiFi();
                presenter.fastSet(cookie, FastSetWifiManager.getInstance().getParams());
            } else {
                // No dialog is shown on this path, and nothing is submitted from this screen.
                FastSetWanActivity.start(this, cookie);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        switch (msgBean.id) {
            case EventBusConstant.CLOSE_SET_ACTIVITY:
                // The close event only ends this screen on the FastSetWanActivity path; with
                // hasNetwork the screen stays to show its own success layout.
                if(!hasNetwork) {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onScanFailed(int code) {
        // The failure code is not used; every failure shows the same message.
        dialog.dismiss();
        Alerter.createError(this).setText("配置失败，请稍后再试").show();
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void onScanSuccess() {
        dialog.dismiss();
        // Same condition as the form choice. The web-password path offers a button that simply
        // finishes, and the Wi-Fi path shows the stored Wi-Fi name and offers to connect.
        if (!FastSetWifiManager.getInstance().isWifi() && !box_ac.isOn()) {
            hint_1.setText("路由将自动重启，启动后即可上网。");
            open_wifi.setText("完成");
            open_wifi.setOnClickListener(v -> {
                finish();
            });
            hint_2.setVisibility(View.GONE);
            hint_3.setVisibility(View.GONE);
        } else {
            hint_1.setText("路由将自动重启，启动后连接Wi-Fi");
            hint_2.setText(FastSetWifiManager.getInstance().getWiFiName());
            hint_3.setVisibility(View.VISIBLE);
            open_wifi.setText("去连接");
            open_wifi.setOnClickListener(v -> {
                Intent intent = new Intent();
                // This action string is the platform's system Wi-Fi picker action.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
            });
        }
        // The success layout replaces the config form, so the hint and button texts set above
        // become visible.
        layout_set_success.setVisibility(View.VISIBLE);
        layout_config.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks from reaching a destroyed
        // activity.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
