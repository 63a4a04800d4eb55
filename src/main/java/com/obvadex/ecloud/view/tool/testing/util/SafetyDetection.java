/*
 * Grades the security of the Wi-Fi network the device is connected to, after a random delay of 300
 * to 1299 ms. run finds the saved configuration whose SSID (quotes removed) and network id match
 * the current connection. It classifies that configuration with getSecurity and reports a grade
 * from 1 to 4 with a label through the callback. No saved networks gives grade 1; when no saved
 * configuration matches, no callback is made.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.LogUtils;

import java.util.BitSet;
import java.util.List;
import java.util.Random;

/**
 * 安全性测试工具类
 */
public class SafetyDetection implements Runnable{

    interface SafetyDetectionComplete {
        void safetyDetectionComplete(int safetyGrade, String safetyValStr);
    }

    /**
     * Grade codes equal the numbers passed to the callback, from 1 for an open network to 4 for
     * EAP or 802.1X.
     */
    private static final int SECURITY_NONE = 1;
    private static final int SECURITY_WEP = 2;
    private static final int SECURITY_PSK = 3;
    private static final int SECURITY_EAP = 4;
    private SafetyDetectionComplete complete;

    SafetyDetection(SafetyDetectionComplete complete) {
        this.complete = complete;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300 + new Random().nextInt(1000));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        WifiManager wm = (WifiManager) ECloudApplication.context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> networks = wm.getConfiguredNetworks();
        LogUtils.i("------   " + (networks == null ? 0 : networks.size()));

        // A null or empty list of saved networks is reported as grade 1.
        if (networks == null || networks.size() == 0) {
            complete.safetyDetectionComplete(1, "无密码");
            return;
        }

        for (WifiConfiguration wifiConfiguration : networks) {
            if (wifiConfiguration.SSID == null) {
                continue;
            }

            String SSID = wifiConfiguration.SSID.replace("\"", "");
            // Both the SSID and the network id must match, so saved entries with the same name are
            // told apart; the first match reports and returns.
            if (wm.getConnectionInfo().getSSID().replace("\"", "").equals(SSID) && wm.getConnectionInfo().getNetworkId() == wifiConfiguration.networkId) {
                switch (getSecurity(wifiConfiguration)) {
                    case SECURITY_NONE:
                        complete.safetyDetectionComplete(1, "无密码");
                        break;
                    case SECURITY_WEP:
                        complete.safetyDetectionComplete(2, "密码简单");
                        break;
                    case SECURITY_PSK:
                        complete.safetyDetectionComplete(3, "密码正常");
                        break;
                    case SECURITY_EAP:
                        complete.safetyDetectionComplete(4, "密码复杂");
                        break;
                }
                return;
            }
        }
    }

    /**
     * Checks in a fixed order: WPA-PSK wins over EAP or 802.1X if both bits are set, and WEP is
     * chosen only when key slot 0 holds a key.
     */
    private int getSecurity(WifiConfiguration config) {
        BitSet allowedKeyManagement = config.allowedKeyManagement;
        if (allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }
}
