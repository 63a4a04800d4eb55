/*
 * Classifies the security of the connected Wi-Fi network from scan data and reports it once
 * through SafetyDetectionComplete. After a random pause, run reads the connection, strips quotes
 * from its SSID and looks for the first scan result with that name. getSecurity maps that result's
 * capabilities string to one of seven codes, and getSecurityDescription turns the code into a
 * localized label. When there is no connection info or no matching result, it reports
 * SECURITY_NONE with an explanatory message instead.
 */
package com.telrotec.tool.inspect.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;

import java.util.Random;

/**
 * @Description: 无线安全检测实现类
 **/
public class SafetyDetection implements Runnable {

    /**
     * Codes passed to the listener. Code 1 is used for an open network and also for the
     * not-connected and not-found cases.
     */
    private static final int SECURITY_NONE = 1; // 无密码
    private static final int SECURITY_WEP = 2;  // WEP 简单
    private static final int SECURITY_WPA = 3;  // WPA 安全性
    private static final int SECURITY_WPA2 = 4; // WPA2 安全性
    private static final int SECURITY_WPA3 = 5; // WPA3 安全性
    private static final int SECURITY_WPA2_WPA3 = 6; // 同时支持 WPA2 和 WPA3
    private static final int SECURITY_EAP = 7;  // EAP 企业级安全

    private SafetyDetectionComplete complete;

    SafetyDetection(SafetyDetectionComplete complete) {
        this.complete = complete;
    }

    @Override
    public void run() {
        try {
            // Sleeps between 300 and 1299 ms; an interrupt is printed and the check carries on.
            Thread.sleep(new Random().nextInt(1000) + 300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        WifiManager wifiManager = (WifiManager) IKBaseApplication.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            complete.safetyDetectionComplete(SECURITY_NONE, IKBaseApplication.context.getString(R.string.string_未连接WiFi));
            return;
        }
        // getSSID wraps a UTF-8 name in double quotes, so the quotes are removed before comparing
        // with ScanResult.SSID.
        String ssid = wifiInfo.getSSID().replace("\"", "");

        // 查找当前连接的 WiFi 的安全类型
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            // Matching is by name only, so when several access points share the SSID, the first
            // one in the scan list decides.
            if (scanResult.SSID.equals(ssid)) {
                int security = getSecurity(scanResult);
                String securityText = getSecurityDescription(security);
                complete.safetyDetectionComplete(security, securityText);
                return;
            }
        }

        complete.safetyDetectionComplete(SECURITY_NONE, IKBaseApplication.context.getString(R.string.string_未找到当前连接的WiFi));
    }

    private int getSecurity(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        // Checks run in a fixed order and the first hit wins. A string containing both EAP and
        // WPA2 is reported as EAP, and one with SAE and WPA2 gets the mixed WPA2/WPA3 code.
        // Because contains matches substrings, WPA2 must be tested before WPA, or every WPA2
        // network would be read as WPA.
        if (capabilities.contains("EAP")) {
            return SECURITY_EAP; // 企业级安全
        }
        if (capabilities.contains("WPA3") || capabilities.contains("SAE")) {
            return capabilities.contains("WPA2") ? SECURITY_WPA2_WPA3 : SECURITY_WPA3; // WPA2_WPA3 或 WPA3
        }
        if (capabilities.contains("WPA2")) {
            return SECURITY_WPA2; // WPA2
        }
        if (capabilities.contains("WPA")) {
            return SECURITY_WPA; // WPA
        }
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP; // WEP
        }
        return SECURITY_NONE; // 无密码
    }

    /**
     * Codes outside 1 to 7 fall through to the unknown label; getSecurity itself only returns
     * codes 1 to 7.
     */
    private String getSecurityDescription(int security) {
        switch (security) {
            case SECURITY_NONE:
                return IKBaseApplication.context.getString(R.string.string_无密码);
            case SECURITY_WEP:
                return IKBaseApplication.context.getString(R.string.string_密码简单);
            case SECURITY_WPA:
                return IKBaseApplication.context.getString(R.string.string_WPA_安全性);
            case SECURITY_WPA2:
                return IKBaseApplication.context.getString(R.string.string_WPA2_安全性);
            case SECURITY_WPA3:
                return IKBaseApplication.context.getString(R.string.string_WPA3_安全性);
            case SECURITY_WPA2_WPA3:
                return IKBaseApplication.context.getString(R.string.string_WPA2_和_WPA3_安全性);
            case SECURITY_EAP:
                return IKBaseApplication.context.getString(R.string.string_企业级安全_EAP_);
            default:
                return IKBaseApplication.context.getString(R.string.string_未知);
        }
    }


    interface SafetyDetectionComplete {
        void safetyDetectionComplete(int security, String securityText);
    }
}
