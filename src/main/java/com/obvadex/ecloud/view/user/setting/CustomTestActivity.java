/*
 * Lets the user turn the WiFi detection checks (signal, network speed and security) on or off,
 * storing each choice in the shared Setting singleton. setUpView loads each switch from Setting
 * and then attaches a listener that writes the new state back. Before writing, each listener
 * checks that some other check is still enabled, so the three switches and the three network
 * connection flags never all end up off. Tapping the network connection row opens a
 * CustomWiFiWindow that is built once in init.
 */
package com.obvadex.ecloud.view.user.setting;

import android.view.View;
import android.widget.LinearLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomWiFiWindow;

public class CustomTestActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.security_box_switch)
    ShSwitchView securityBox;
    @BindView(R.id.network_speed_box_switch)
    ShSwitchView networkSpeedBox;
    @BindView(R.id.signal_box_switch)
    ShSwitchView  signalBox;
    @BindView(R.id.ll_network_conn)
    LinearLayout llNetworkConn;

    /**
     * Built once in init and shown again on each tap of the network connection row, so one window
     * serves the whole life of this screen.
     */
    private CustomWiFiWindow window;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_custom_test;
    }

    @Override
    protected void init() {
        window = new CustomWiFiWindow(this);
        window.init();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {

        getTitleView().setText(getString(R.string.title_wifi_detection_settings));

        // Switches start from the stored values so the screen shows what was saved before; the
        // change listeners are attached only after these calls.
        signalBox.setOn(Setting.getInstance().getSignal());
        networkSpeedBox.setOn(Setting.getInstance().getSpeed());
        securityBox.setOn(Setting.getInstance().getSafetyDetection());


        llNetworkConn.setOnClickListener(this);

        signalBox.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                // If the three network connection flags, speed and security are all off, signal is
                // the last check left, so turning it off is refused. Reading indexes 0 to 2
                // requires getNetworkConn to return at least three entries.
                if (!Setting.getInstance().getNetworkConn()[0]
                        && !Setting.getInstance().getNetworkConn()[1]
                        && !Setting.getInstance().getNetworkConn()[2]
                        && !Setting.getInstance().getSpeed()
                        && !Setting.getInstance().getSafetyDetection()){
                    Alerter.createError(CustomTestActivity.this)
                            .setText(getString(R.string.choose_at_least_one_speedometer))
                            .show();
                    // Puts the switch back on and returns before setSignal, so the stored signal
                    // value stays true.
                    signalBox.setOn(true);
                    return;
                }
                // Stores isOn rather than the open argument, so the saved value follows whatever
                // state the switch ends in.
                Setting.getInstance().setSignal(signalBox.isOn());
            }
        });

        networkSpeedBox.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                // Same guard as the signal switch, with signal taking the place of speed among the
                // other checks.
                if (!Setting.getInstance().getNetworkConn()[0]
                        && !Setting.getInstance().getNetworkConn()[1]
                        && !Setting.getInstance().getNetworkConn()[2]
                        && !Setting.getInstance().getSignal()
                        && !Setting.getInstance().getSafetyDetection()){
                    Alerter.createError(CustomTestActivity.this)
                            .setText(getString(R.string.choose_at_least_one_speedometer))
                            .show();
                    networkSpeedBox.setOn(true);
                    return;
                }
                Setting.getInstance().setSpeed(networkSpeedBox.isOn());
            }
        });

        securityBox.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View v, boolean open) {
                // Same guard again; security may go off only while signal, speed or a network
                // connection flag remains on.
                if (!Setting.getInstance().getNetworkConn()[0]
                        && !Setting.getInstance().getNetworkConn()[1]
                        && !Setting.getInstance().getNetworkConn()[2]
                        && !Setting.getInstance().getSignal()
                        && !Setting.getInstance().getSpeed()){
                    Alerter.createError(CustomTestActivity.this)
                            .setText(getString(R.string.choose_at_least_one_speedometer))
                            .show();
                    securityBox.setOn(true);
                    return;
                }
                Setting.getInstance().setSafetyDetection(securityBox.isOn());
            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        // The network connection row is the only view this file registers with this listener; any
        // other id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_network_conn:
                window.show();
                break;
        }
    }
}
