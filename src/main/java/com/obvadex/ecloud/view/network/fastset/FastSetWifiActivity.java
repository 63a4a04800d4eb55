/*
 * Drives the quick network setup screen. It checks that the phone is on a WiFi network, then runs
 * a presenter scan that reads the router's model and LAN data. It switches among the no-WiFi,
 * scanning, failure and device panels according to the result. When started with a cookie extra,
 * it skips the WiFi check and login and asks the presenter for LAN data directly. WiFi events from
 * EventBus re-run the check, and the isScan flag stops those repeats from starting a second scan
 * while one is running. The start button passes the presenter's cookie and network flag to the
 * next screen and then leaves this one.
 */
package com.obvadex.ecloud.view.network.fastset;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.FastSetWifiManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.weight.ScanWiFiArcView;
import com.obvadex.ecloud.weight.ScanWiFiView;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class FastSetWifiActivity extends TitleActivity implements FastSetWifiView {

    public static final int REQUEST_CODE = 100;
    public static final String HAS_NETWORK = "has_network";
    /**
     * Intent extra key for a router session cookie; init reads it back, and a non-null value
     * switches the screen to the direct LAN lookup path.
     */
    public static final String COOKIE = "cookie";

    @BindView(R.id.route_image)
    SimpleDraweeView route_image;
    @BindView(R.id.model_name)
    TextView model_name;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.start_set)
    View start_set;
    @BindView(R.id.layout_no_wifi)
    View layout_no_wifi;
    @BindView(R.id.layout_no_set_wifi)
    View layout_no_set_wifi;
    @BindView(R.id.layout_device)
    View layout_device;
    @BindView(R.id.layout_sacnning)
    View layout_sacnning;
    @BindView(R.id.scan_view)
    ScanWiFiView scanView;
    @BindView(R.id.scan_arc)
    ScanWiFiArcView scanArc;
    @BindView(R.id.wifi_name)
    TextView wifi_name;
    @BindView(R.id.error_hint)
    TextView error_hint;
    @BindView(R.id.test)
    TextView test;
    @BindView(R.id.open_wifi)
    View openWifi;
    @BindView(R.id.open_no_wifi)
    View open_no_wifi;
    @BindView(R.id.layout_setor)
    View layout_setor;
    @BindView(R.id.layout_no_device)
    View layout_no_device;

    private WifiManager wifiManager;
    private FastSetWifiPresenter presenter;
    private NetworkUtil networkUtil;
    private boolean isScan;//是否正在扫描/配置
    private String cookie;//不为null 则直接读取 lan 信息

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FastSetWifiActivity.class));
    }

    /**
     * Returns the intent without launching it; the caller decides how to start it.
     */
    public static Intent getStartIntent(Activity activity, String cookie) {
        Intent intent = new Intent(activity, FastSetWifiActivity.class);
        intent.putExtra(COOKIE, cookie);
        return intent;
    }

    @Override
    protected void init() {
        // Registers for the WiFi events handled in onWifiEvent; onDestroy unregisters so the bus
        // does not keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        cookie = getIntent().getStringExtra(COOKIE);
        presenter = new FastSetWifiPresenter();
        presenter.attachView(this);
        networkUtil = new NetworkUtil(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("快速配网");

        // Without a cookie, the WiFi state decides the panel. With one, the scanning panel shows
        // at once and start() goes straight to the LAN lookup, with no WiFi check at all.
        if (cookie == null) {
            checkWIFI();
        } else {
            layout_no_wifi.setVisibility(View.GONE);
            layout_device.setVisibility(View.GONE);
            layout_no_set_wifi.setVisibility(View.GONE);
            layout_sacnning.setVisibility(View.VISIBLE);
            wifi_name.setText(networkUtil.getWiFiName());
            start();
        }

        // Both buttons on the no-WiFi panel open the system WiFi picker; any WiFi event that
        // follows reaches onWifiEvent and re-runs checkWIFI.
        openWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
            }
        });
        open_no_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
            }
        });

        //开始配置，跳转
        start_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button lives in the device panel that onScanSuccess shows, and by then the
                // presenter has stored the session cookie and set hasNetwork.
                FastSetModelInfoActivity.start(
                        FastSetWifiActivity.this,
                        presenter.getCookie(),
                        presenter.isHasNetwork());
                onBackPressed();
            }
        });


    }

    /**
     * Starts a scan only when WiFi is switched on and the active network is WiFi. WiFi on with the
     * phone using mobile data, and WiFi off, both fall to the no-WiFi panel. Each WiFi event calls
     * this again, which relies on start() ignoring calls while isScan is set.
     */
    private void checkWIFI() {
        if (wifiManager.isWifiEnabled()) {
            if (isWifi()) {
                layout_no_wifi.setVisibility(View.GONE);
                layout_device.setVisibility(View.GONE);
                layout_no_set_wifi.setVisibility(View.GONE);
                layout_sacnning.setVisibility(View.VISIBLE);
                wifi_name.setText(networkUtil.getWiFiName());
                start();
            } else {
                layout_device.setVisibility(View.GONE);
                layout_no_wifi.setVisibility(View.VISIBLE);
                layout_no_set_wifi.setVisibility(View.GONE);
                layout_sacnning.setVisibility(View.GONE);
            }
        } else {
            layout_device.setVisibility(View.GONE);
            layout_no_wifi.setVisibility(View.VISIBLE);
            layout_no_set_wifi.setVisibility(View.GONE);
            layout_sacnning.setVisibility(View.GONE);
        }
    }

    /**
     * 网络状态变化时重新检测 WiFi
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean eventBusMsgBean) {
        // Only the four WiFi connect and enable ids re-run the check; any other bus id is ignored.
        switch (eventBusMsgBean.id) {
            case EventBusConstant.WIFI_CONNECT_ON:
            case EventBusConstant.WIFI_CONNECT_OFF:
            case EventBusConstant.WIFI_OPEN:
            case EventBusConstant.WIFI_CLOSE:
                checkWIFI();
                break;
        }
    }


    @Override
    protected boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, and that counts as not WiFi.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    private void start() {//如果正在扫描，不做操作

        // Keeps repeated WiFi events from restarting a scan that is in progress. stop() clears the
        // flag, so after a success or failure the next event can start a new scan.
        if (isScan)
            return;
        isScan = true;
        scanArc.start();
        scanView.start();
        // The cookie path skips login and the version lookup, so the model name shown later is
        // whatever FastSetWifiManager already holds.
        if (cookie == null)
            presenter.startScan();
        else
            presenter.loadEtherInfo(cookie);//显示lan 信息
    }

    private void stop() {
        isScan = false;
        scanArc.stop();
        scanView.stop();
    }


    /**
     * TYPE_SET means the router answered but login or a lookup failed, and it shows the
     * interrupted hint with the setup panel. Every other type shows the no-new-device panel,
     * including TYPE_NO_DEVICE and the 0 passed from fastSet.
     */
    @Override
    public void onScanFailed(int type) {
        stop();
        layout_sacnning.setVisibility(View.GONE);
        layout_no_set_wifi.setVisibility(View.VISIBLE);

        if (type == FastSetWifiView.TYPE_SET) {
            layout_setor.setVisibility(View.VISIBLE);

            error_hint.setText("快速配网已中断");
            layout_no_device.setVisibility(View.GONE);
        } else {
            error_hint.setText("未发现新设备");
            layout_setor.setVisibility(View.GONE);
            layout_no_device.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailed(String message) {


    }

    /**
     * Fills the device panel from the FastSetWifiManager singleton. In the scan chain, the
     * presenter reaches this only after initEtherInfo has succeeded, so the LAN bean is populated.
     */
    @Override
    public void onScanSuccess() {
        stop();
        layout_device.setVisibility(View.VISIBLE);
        layout_no_set_wifi.setVisibility(View.GONE);
        layout_no_wifi.setVisibility(View.GONE);
        layout_sacnning.setVisibility(View.GONE);
        model_name.setText(FastSetWifiManager.getInstance().getVerinfoBean().modelname);
        ip.setText("IP：" + FastSetWifiManager.getInstance().getEtherInfoBean().ip);
        mac.setText("MAC：" + FastSetWifiManager.getInstance().getEtherInfoBean().mac);

        // If loadImgPath got no usable answer, the presenter calls this without storing a path, so
        // whatever path was stored before is shown.
        Uri uri = Uri.parse(FastSetWifiManager.getInstance().getDeviceImagePath());
        route_image.setImageURI(uri);
    }

    @Override
    protected void setUpData() {

    }


    @Override
    protected void onDestroy() {
        // Undoes both the presenter attach and the bus registration made in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_fast_set_wifi;
    }

    @Override
    protected void noNetWork() {

    }
}
