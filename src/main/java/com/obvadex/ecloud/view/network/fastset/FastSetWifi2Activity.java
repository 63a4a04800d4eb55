/*
 * Collects Wi-Fi name, password and the AC switch, then sends them in one request through the
 * presenter. Which fields count depends on FastSetWifiManager.isWifi() and on the two switches.
 * checkData validates those fields, prepares the success-page text and button for the current
 * mode, and stores the values in the manager before Next calls presenter.fastSet with the
 * manager's params. The success callback only swaps layouts, because the result page was already
 * filled in by checkData.
 */
package com.obvadex.ecloud.view.network.fastset;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.LoadingDialog;

public class FastSetWifi2Activity extends TitleActivity implements FastSetWifiView{

    @BindView(R.id.box_vlan)
    ShSwitchView box_vlan;
    @BindView(R.id.expandLayout_vlan)
    View expandLayout_vlan;
    @BindView(R.id.next)
    View next;
    @BindView(R.id.wifi_name)
    EditText wifi_name;
    @BindView(R.id.wifi_pwd)
    EditText wifi_pwd;
    @BindView(R.id.box_ac)
    ShSwitchView box_ac;
    @BindView(R.id.layout_set_wifi)
    View layout_set_wifi;
    @BindView(R.id.hint_2)
    TextView hint_2;
    @BindView(R.id.layout_config)
    View layout_config;
    @BindView(R.id.layout_set_success)
    View layout_set_success;
    @BindView(R.id.open_wifi)
    TextView open_wifi;

    /**
     * Taken from the launching intent and forwarded to presenter.fastSet.
     */
    public String cookie;
    private FastSetWifiPresenter presenter;
    private LoadingDialog dialog;

    public static void start(Activity activity, String cookie) {
        Intent intent = new Intent(activity, FastSetWifi2Activity.class);
        intent.putExtra("cookie", cookie);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        dialog.setContent("设置中...");
        cookie = getIntent().getStringExtra("cookie");
        presenter = new FastSetWifiPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fast_set_wifi2;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("设置Wi-Fi");

        // In Wi-Fi mode the name and password fields are always shown; otherwise box_ac controls
        // them below.
        if(FastSetWifiManager.getInstance().isWifi()) {
            layout_set_wifi.setVisibility(View.VISIBLE);
        }else {
            layout_set_wifi.setVisibility(View.GONE);
        }

        box_vlan.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                // Turning box_vlan on hides the password area, and checkData then neither requires
                // nor sends a password.
                expandLayout_vlan.setVisibility(isOn ? View.GONE : View.VISIBLE);
            }
        });
        box_ac.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                // In Wi-Fi mode the fields stay visible whatever box_ac says.
                if(FastSetWifiManager.getInstance().isWifi())
                    return;
                layout_set_wifi.setVisibility(isOn ? View.VISIBLE : View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkData())
                    return;
                dialog.show();
                LogUtils.i(FastSetWifiManager.getInstance().getParams());
                presenter.fastSet(cookie, FastSetWifiManager.getInstance().getParams());
            }
        });
        open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button means "connect" in Wi-Fi mode, opening the system network
                // picker, and "done" otherwise, going back; checkData sets its label to match.
                if(FastSetWifiManager.getInstance().isWifi()) {
                    Intent intent = new Intent();
                    intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                    startActivity(intent);
                }else{
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Fields are required only when isWifi() is true or box_ac is on. Otherwise name and password
     * stay empty strings. The password may be empty while box_vlan is on. Returns false after
     * showing a tip for the first missing value.
     */
    private boolean checkData() {

        String name = "", pwd = "";
        if(FastSetWifiManager.getInstance().isWifi() || box_ac.isOn()) {
            name = getText(wifi_name);
            if (TextUtils.isEmpty(name)) {
                Alerter.createTip(this).setText("请输入Wi-Fi名称").show();
                return false;
            }

            pwd = getText(wifi_pwd);
            if (!box_vlan.isOn()) {
                if (TextUtils.isEmpty(pwd)) {
                    Alerter.createTip(this).setText("请输入Wi-Fi密码").show();
                    return false;
                }
            }
        }

        // The result page is prepared here, before the request, so onScanSuccess only has to
        // reveal it.
        if(FastSetWifiManager.getInstance().isWifi()) {
            hint_2.setText("路由将自动重启，启动后连接Wi-Fi\u201c"+name+"\u201d即可上网，如搜索不到该Wi-Fi名称，请稍侯再试。");
            hint_2.setVisibility(View.VISIBLE);
            open_wifi.setText("去连接");
        }else{
            hint_2.setVisibility(View.GONE);
            open_wifi.setText("完成");
        }



        // AC is sent as "yes" or "no". The password is blanked whenever box_vlan is on, even if
        // the user typed one.
        FastSetWifiManager.getInstance().setWiFiInfo(box_ac.isOn() ? "yes" : "no", name, box_vlan.isOn() ? "" : pwd);

        return true;
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onScanFailed(int reConut) {
        dialog.dismiss();
        Alerter.createError(this).setText("配置失败，请稍后再试").show();
    }

    /**
     * Reveals the page checkData already filled with the Wi-Fi name and button label.
     */
    @Override
    public void onScanSuccess() {
        dialog.dismiss();
        layout_set_success.setVisibility(View.VISIBLE);
        layout_config.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Detaching stops presenter callbacks from reaching this destroyed view.
        presenter.detachView();
        super.onDestroy();
    }
}
