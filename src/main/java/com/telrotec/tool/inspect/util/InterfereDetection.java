/*
 * Counts the Wi-Fi access points that share the connected network's frequency and turns them into
 * channel chart entries. run requests a scan, reads the current results and finds the frequency of
 * the connected BSSID. It then keeps every other access point on that exact frequency, counting
 * each as interference and as serious interference when its level is -50 dBm or stronger. The kept
 * results are stored in mScanResults, mapped by getInterfereData into ChannelBean objects per
 * band, and handed with both counts to the completion callback.
 */
package com.telrotec.tool.inspect.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;
import com.telrotec.tool.data.ChannelBean;
import com.telrotec.tool.utils.ChannelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 干扰检测实现类
 **/
public class InterfereDetection implements Runnable {

    private InterfereDetectionComplete complete;

    private WifiManager wifiManager;
    /**
     * Filled by run and read by getInterfereData; cleared at the start of each run.
     */
    private List<ScanResult> mScanResults = new ArrayList<>();
    /**
     * run never resets these counters, so running the same instance twice adds to the earlier
     * totals.
     */
    private int interfere;
    private int seriousInterfere;

    InterfereDetection(InterfereDetectionComplete interfereDetectionComplete) {
        this.complete = interfereDetectionComplete;
        wifiManager = (WifiManager) IKBaseApplication.context.getSystemService(Context.WIFI_SERVICE);
    }

    interface InterfereDetectionComplete {
        void complete(int interfere, int seriousInterfere, List<ChannelBean> channelData);
    }


    @Override
    public void run() {
        //获取所有扫描结果
        wifiManager.startScan();
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // Stays 0 if the connected BSSID is not among the results; then only results reporting
        // frequency 0 pass the filter below.
        int frequency = 0;
        //获取当前连接wifi的频率
        for (ScanResult scanResult : scanResults) {
            if (scanResult.BSSID.equals(connectionInfo.getBSSID())) {
                frequency = scanResult.frequency;
                break;
            }
        }

        mScanResults.clear();
        for (ScanResult scanResult : scanResults) {
            //排除当前连接wifi, 并且同频率
            if (scanResult.BSSID.equals(connectionInfo.getBSSID()) || scanResult.frequency != frequency) {
                continue;
            }
            interfere++;
            // Level is in dBm: -45 counts as serious interference, -60 only as interference.
            if (scanResult.level >= -50) {
                seriousInterfere++;
            }

            mScanResults.add(scanResult);
        }

        complete.complete(interfere, seriousInterfere, getInterfereData());
    }


    /**
     * Hidden networks with a null or empty SSID are dropped, and results outside the three bands
     * ChannelUtil checks produce no entry.
     */
    public List<ChannelBean> getInterfereData() {
        List<ChannelBean> channelBeans = new ArrayList<>();
        for (ScanResult scanResult : mScanResults) {
            if (scanResult.SSID == null || scanResult.SSID.isEmpty()) {
                continue;
            }
            if (ChannelUtil.is24GHzWifi(scanResult.frequency)) {
                addHZ_2_4(scanResult, channelBeans);
            } else if (ChannelUtil.is5_64GHzWifi(scanResult.frequency)) {
                addHz_5_64(scanResult, channelBeans);
            } else if (ChannelUtil.is5_165GHzWifi(scanResult.frequency)) {
                addHz_5_165(scanResult, channelBeans);
            }
        }

        return channelBeans;
    }

    /**
     * 添加165信道信息
     */
    private void addHz_5_165(ScanResult result, List<ChannelBean> channelBeans) {
        // Converts the width to chart units: 10 becomes 1, and any other width is divided by 20,
        // so 40 gives 2 and 80 gives 4.
        int width = ChannelUtil.getChannelWidth(result);
        if (width == 10) {
            width = width / 10;
        } else {
            width = width / 20;
        }
        channelBeans.add(new ChannelBean(result.level, ChannelUtil.getHZ_5_165Channel(result.frequency), width, result.SSID, result.BSSID, ChannelBean.FrequencyBand.HZ_5_165, DensityUtil.dp2px(2), -101));
    }

    /**
     * 添加5频率信道信息
     */
    private void addHz_5_64(ScanResult result, List<ChannelBean> channelBeans) {
        int width = ChannelUtil.getChannelWidth(result);
        if (width == 10) {
            width = width / 10;
        } else {
            width = width / 20;
        }
        channelBeans.add(new ChannelBean(result.level, ChannelUtil.getHZ_5_64Channel(result.frequency), width, result.SSID, result.BSSID, ChannelBean.FrequencyBand.HZ_5_64, DensityUtil.dp2px(2), -101));
    }

    /**
     * 添加2.4频率信道信息
     */
    private void addHZ_2_4(ScanResult result, List<ChannelBean> channelBeans) {
        // For 2.4 GHz the width is divided by 10 and then doubled, so 20 gives 4 and 40 gives 8.
        // The last argument works out to -101, the same value the 5 GHz entries pass.
        channelBeans.add(new ChannelBean(
                result.level,
                ChannelUtil.getHZ_2_4Channel(result.frequency),
                ChannelUtil.getChannelWidth(result) / 10 * 2,
                result.SSID,
                result.BSSID,
                ChannelBean.FrequencyBand.HZ_2_4,
                DensityUtil.dp2px(2),
                -(5 + 96)
        ));
    }
}
