/*
 * Counts nearby Wi-Fi access points that share the frequency of the one this device is connected
 * to. run reads the connection info and the scan results from WifiManager and finds the frequency
 * of the connected BSSID. It then counts the other networks on that frequency, and among them
 * those with a strong signal, and passes both counts to the callback.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.util.LogUtils;

import java.util.List;

public class InterfereDetection implements Runnable {

    private int interfere;
    private int seriousInterfere;
    private WifiManager wifiManager;
    private InterfereDetectionComplete complete;

    @SuppressLint("WifiManagerPotentialLeak")
    InterfereDetection(InterfereDetectionComplete interfereDetectionComplete) {
        complete = interfereDetectionComplete;
        wifiManager = (WifiManager) ECloudApplication.context.getSystemService(Service.WIFI_SERVICE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        // startScan only requests a new scan. getScanResults returns whatever results the system
        // holds at the moment it is called.
        wifiManager.startScan();
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        List<ScanResult> scanResults = wifiManager.getScanResults();

        LogUtils.i("当前wifi = " + connectionInfo.getSSID() + "         当前信道 : " + connectionInfo.getFrequency());

        // Stays 0 if the connected BSSID is not among the scan results.
        int frequency = 0;
        for (ScanResult result : scanResults) {
            if (result.BSSID.equals(connectionInfo.getBSSID())) {
                frequency = result.frequency;
                break;
            }
        }
        for (ScanResult result : scanResults) {
            if (result.BSSID.equals(connectionInfo.getBSSID())) {
                continue;
            }
            LogUtils.i("其他wifi = " + result.SSID + "         信道 : " + result.frequency);

            if (result.frequency == frequency) {
                interfere += 1;
                LogUtils.i("构成 干扰 + = " + interfere);
                // A level of -50 dBm or stronger counts as serious: -45 adds to both counters, -60
                // only to interfere. The counters are fields that are never reset, so running the
                // same instance again adds to the earlier totals.
                if (result.level >= -50) {
                    seriousInterfere += 1;
                }
            }
        }

        complete.complete(interfere, seriousInterfere);
    }


    interface InterfereDetectionComplete {
        void complete(int interfere, int seriousInterfere);
    }
}
