/*
 * First page of the fast-configure wizard: it shows the phone's current Wi-Fi name and gateway
 * address and logs in to the router at that gateway. init registers for Wi-Fi events and attaches
 * a presenter, and setUpView picks the connected or disconnected display, which onWifiEvent later
 * switches. When RouteVersion holds credentials saved for the same gateway, login starts at once
 * with go=false; otherwise the login form is shown and next() submits it with go=true.
 * versionSuccess hides the form, so a later next() only advances the pager.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.content.Intent;
import android.net.wifi.WifiManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.NetworkUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class FirstFragment extends FastConfigureBaseFragment implements View.OnClickListener, FastConfigureView {

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.wifi_image)
    ImageView wifiImage;
    @BindView(R.id.ssid)
    TextView ssid;
    @BindView(R.id.connected)
    TextView connected;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.open_wifi_setting)
    TextView openWifiSetting;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    private NetworkUtil networkUtil;
    private FastConfigurePresenter presenter;

    @Override
    protected void init() {
        // Registers for the events handled by onWifiEvent; the matching unregister calls are in
        // onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        presenter = new FastConfigurePresenter();
        presenter.attachView(this);
        // Supplies the SSID and the gateway address that login is sent to.
        networkUtil = new NetworkUtil(getMContext());
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Fills the labels before the connected check so the values are on screen even if showWifi
        // is not reached.
        ssid.setText(networkUtil.getWiFiName());
        gateway.setText(networkUtil.getWayIpS());
        showPwd.setOnClickListener(this);
        openWifiSetting.setOnClickListener(this);

        // isWifi comes from the base fragment and chooses the starting state.
        if (isWifi())
            showWifi();
        else
            hideWifi();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_first;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void success() {
    }

    /**
     * Delivered on the main thread so views can be changed directly; WIFI_OPEN only logs, because
     * a usable gateway exists only once a network is connected.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean msgBean) {
        switch (msgBean.id) {
            case EventBusConstant.WIFI_OPEN:
                LogUtils.i("----- 打开wifi");
                break;
            case EventBusConstant.WIFI_CONNECT_OFF:
                LogUtils.i("----- 断开wifi");
                hideWifi();
                break;
            case EventBusConstant.WIFI_CONNECT_ON:
                LogUtils.i("----- 连接wifi");
                showWifi();
                break;
        }
    }

    private void showWifi() {
        ssid.setSelected(true);
        ssid.setText(networkUtil.getWiFiName());
        wifiImage.setBackgroundResource(R.drawable.border_blue);
        wifiImage.setImageResource(R.drawable.wifi_blue);
        ssid.setTextColor(getResources().getColor(R.color.text));

        gateway.setText(networkUtil.getWayIpS());
        if (RouteVersion.getInstance().getWayIp() != null
                && RouteVersion.getInstance().getWayIp().equals(networkUtil.getWayIpS())
                && RouteVersion.getInstance().getUsername() != null
                && RouteVersion.getInstance().getPassword() != null) {
            presenter.loginRemoteControl(networkUtil.getWayIpS(), RouteVersion.getInstance().getUsername(),
                    RouteVersion.getInstance().getPassword(), false);
        } else {
            // With no usable saved login, the user has to type credentials, and next() will submit
            // them.
            layoutInput.setVisibility(View.VISIBLE);
            connected.setVisibility(View.GONE);
        }
    }

    private void hideWifi() {
        ssid.setText(getString(R.string.wifi_is_not_connected));
        ssid.setSelected(false);
        wifiImage.setBackgroundResource(R.drawable.border_gray_2);
        wifiImage.setImageResource(R.drawable.wifi_gray);
        ssid.setTextColor(getResources().getColor(R.color.test_result_key));
        // Clearing the gateway and showing the form means next() calls login, which will reach the
        // presenter only once the fields are filled.
        gateway.setText("");
        layoutInput.setVisibility(View.VISIBLE);
        connected.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_wifi_setting:
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
                break;
            case R.id.show_pwd:
                ((TitleActivity) getActivity()).showPwdText(showPwd, password);
                break;
        }
    }

    @Override
    public void versionSuccess(boolean go, String model) {
        ((FastConfigureActivity) getActivity()).setRouteModel(model);
        // Hiding the form is what makes next() skip login and just advance from now on.
        connected.setVisibility(View.VISIBLE);
        layoutInput.setVisibility(View.GONE);
        // Only a login started from the form passes go=true, so an automatic login leaves the user
        // on this page to see the connected state.
        if (go) {
            ViewPager viewPager = ((FastConfigureActivity) getActivity()).viewPager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        Alerter.createError(getActivity()).setText(msg).show();
    }

    @Override
    public void onFailed(String msg) {
        Alerter.createError(getActivity()).setText(msg).show();
    }

    @Override
    public void onLoadLanSuccess(WanListBean.LanInfo bean) {
    }

    @Override
    public void onLoadWanSuccess(WanInfo info) {
	
    }

    @Override
    public void onLoadWiFiSuccess(ApTwoBean bean) {
	
    }

    @Override
    public void onLoadRegisterSuccess(String data) {
	
    }

    @Override
    public void onSetSuccess() {
	
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Detaching here stops presenter callbacks from reaching views that are being destroyed.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void next() {
        // Form visibility is the login state: visible means not yet logged in on this page.
        if (layoutInput.getVisibility() == View.VISIBLE)
            login();
        else {
            ViewPager viewPager = ((FastConfigureActivity) getActivity()).viewPager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Trims both fields, rejects an empty account and then an empty password with a tip, and
     * otherwise logs in at the current gateway with go=true.
     */
    private void login() {
        String name = username.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Alerter.createTip(getActivity()).setText("登录账号不能为空").show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Alerter.createTip(getActivity()).setText("登录密码不能为空").show();
            return;
        }

        presenter.loginRemoteControl(networkUtil.getWayIpS(), name, pwd, true);
    }
}
