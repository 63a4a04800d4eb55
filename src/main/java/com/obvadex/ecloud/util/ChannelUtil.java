package com.obvadex.ecloud.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.obvadex.ecloud.model.ChannelBean;
import com.obvadex.ecloud.model.SelectRouteBean;
import com.telrotec.tool.data.WiFiWidth;
import com.telrotec.tool.wifi.Cache;
import com.telrotec.tool.wifi.Transformer;
import com.telrotec.tool.wifi.WiFiData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The older screens' copy of the channel scanner (com.telrotec.tool.utils.ChannelUtil), on their
 * own beans. Singleton that scans Wi-Fi about every 30 seconds on a background thread and sorts the results
 * into the 2.4 GHz range and the two 5 GHz ranges.
 */
public class ChannelUtil {

    //2.4GHz频段，客户端频率（Frequency）在2412至2472之间（不包括14信道，以及13信道以上）
    // 2412 - 2472
    public static final int HZ_2_4[][] = {
            {2412, 4824}, {2417, 4834}, {2422, 4844}, {2427, 4854}, {2432, 4864}, {2437, 4874},
            {2442, 4884}, {2447, 4894}, {2452, 4904}, {2457, 4914}, {2462, 4924}, {2467, 4934},
            {2472, 4944}};

    // 5.0GHz频段，客户端频率（Frequency）在5180至5320之间或5745至5825之间
    // 5180 - 5320
    public static final int HZ_5_64[] = {5180, 5200, 5220, 5240, 5260, 5280, 5300, 5320};//8通道
    // 5745 - 5825
    public static final int HZ_5_165[] = {5745, 5765, 5785, 5805, 5825};//5通道

    private static WifiManager wifiManager;

    private boolean isStop;

    private static ChannelUtil channelUtil;

    private List<SelectRouteBean> allList;
    private List<ChannelBean> HZ_2_4List;////2.4GHZ
    private List<ChannelBean> HZ_5_64List;//5.0GHz channel 64
    private List<ChannelBean> HZ_5_165List;//5.0GHz channel 165
    /**
     * The Handler constructor without a Looper binds to the calling thread's Looper, so the first
     * getInstance call must run on such a thread. Each message clears all lists, then starts one
     * scan round unless stopped.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            allList.clear();
            HZ_2_4List.clear();
            HZ_5_64List.clear();
            HZ_5_165List.clear();
            if (!isStop) {//暂停则停止扫描
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        allList.clear();
                        wifiManager.startScan();
                        long time = getWiFiList();
                        // 每轮间隔30秒，扣除本次获取耗时
                        long timer = 30000 > time ? 30000 - time : 0;
                        handler.sendEmptyMessageDelayed(1, timer);
                    }
                }).start();

            }
            return false;
        }
    });

    private WiFiData wiFiData;
    private Cache cache;

    private ChannelUtil(Context context) {
        cache = new Cache();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        init();
    }

    public static ChannelUtil getInstance(Context context) {
        if (channelUtil == null) {
            channelUtil = new ChannelUtil(context);
        }
        return channelUtil;
    }


    private void init() {
        allList = new ArrayList<>();
        HZ_2_4List = new ArrayList<>();
        HZ_5_64List = new ArrayList<>();
        HZ_5_165List = new ArrayList<>();

    }

    /**
     * Each call queues its own message, and every scanning round reschedules itself, so calling
     * this while already running adds a second cycle.
     */
    public void start() {
        isStop = false;
        handler.sendEmptyMessageDelayed(1, 200);
    }

    public void oneMore() {
        isStop = false;
        handler.sendEmptyMessageDelayed(1, 0);
    }

    /**
     * This sets the flag and drops the pending message. A round still scanning queues one more
     * message, which clears the lists but starts no new round.
     */
    public void stop() {
        isStop = true;
        handler.removeMessages(1);
    }


    public WiFiData getWiFiData() {
        return wiFiData;
    }

    /**
     * 获取频谱
     *
     * @return 本次获取耗时 ms
     */
    private synchronized long getWiFiList() {
        long startTimer = System.currentTimeMillis();

        List<ScanResult> scanResults = wifiManager.getScanResults();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        List<WifiConfiguration> savedNetworks = wifiManager.getConfiguredNetworks();
        // The cache keeps results across rounds for wiFiData, while the lists below use only this
        // round's results.
        cache.add(scanResults);
        wiFiData = new Transformer().transformToWiFiData(cache.getScanResults(), wifiInfo, savedNetworks);
        for (int i = 0; i < scanResults.size(); i++) {
            if (scanResults.get(i).SSID != null && !scanResults.get(i).SSID.isEmpty()) {
                if (is24GHzWifi(scanResults.get(i).frequency)) {//2.4GHz频段
                    // Integer division turns the half width into list units: 10 gives 2, 25 gives
                    // 4.
                    allList.add(new SelectRouteBean(scanResults.get(i).level, getHZ_2_4Channel(scanResults.get(i).frequency), getChannelWidth(scanResults.get(i)) / 10 * 2, scanResults.get(i).SSID, scanResults.get(i).SSID, scanResults.get(i).BSSID, ChannelBean.FrequencyBand.HZ_2_4));
                    addHZ_2_4(scanResults.get(i));
                } else if (is5_64GHzWifi(scanResults.get(i).frequency)) {//5GHZ
                    allList.add(new SelectRouteBean(scanResults.get(i).level, getHZ_5_64Channel(scanResults.get(i).frequency), getChannelWidth(scanResults.get(i)) / 10 * 2, scanResults.get(i).SSID, scanResults.get(i).SSID, scanResults.get(i).BSSID, ChannelBean.FrequencyBand.HZ_5_64));
                    addHz_5_64(scanResults.get(i));
                } else if (is5_165GHzWifi(scanResults.get(i).frequency)) {//5GHZ_165
                    allList.add(new SelectRouteBean(scanResults.get(i).level, getHZ_5_165Channel(scanResults.get(i).frequency), getChannelWidth(scanResults.get(i)) / 10 * 2, scanResults.get(i).SSID, scanResults.get(i).SSID, scanResults.get(i).BSSID, ChannelBean.FrequencyBand.HZ_5_165));
                    addHz_5_165(scanResults.get(i));
                }
            }
        }
        // The empty ChannelBean only signals that this round's lists are filled.
        EventBus.getDefault().post(new ChannelBean());
        return System.currentTimeMillis() - startTimer;
    }

    private void addHZ_2_4(ScanResult scanResult) {
        int defY = MiscUtil.dp2px(2);
        int defX = -101;
        // The connected network, matched by SSID, gets 4dp and -1 instead of 2dp and -101.
        if (getWiFiName().equals(scanResult.SSID)) {
            defY = MiscUtil.dp2px(4);
            defX = -1;
        }
        HZ_2_4List.add(new ChannelBean(scanResult.level, getHZ_2_4Channel(scanResult.frequency), getChannelWidth(scanResult) / 10 * 2, scanResult.SSID, scanResult.BSSID, ChannelBean.FrequencyBand.HZ_2_4, defY, defX));

    }


    private void addHz_5_64(ScanResult scanResult) {
        int defY = MiscUtil.dp2px(2);
        int defX = -101;
        if (getWiFiName().equals(scanResult.SSID)) {
            defY = MiscUtil.dp2px(4);
            defX = -1;
        }
        int channelWidth = getChannelWidth(scanResult);
        // A half width of 10 becomes 1. Any other value is divided by 20, so 40 gives 2 and 30
        // gives 1.
        channelWidth = channelWidth == 10 ? channelWidth / 10 : channelWidth / 20;
        HZ_5_64List.add(new ChannelBean(scanResult.level, getHZ_5_64Channel(scanResult.frequency), channelWidth, scanResult.SSID, scanResult.BSSID, ChannelBean.FrequencyBand.HZ_5_64, defY, defX));

    }

    private void addHz_5_165(ScanResult scanResult) {
        int defY = MiscUtil.dp2px(2);
        int defX = -101;
        if (getWiFiName().equals(scanResult.SSID)) {
            defY = MiscUtil.dp2px(4);
            defX = -1;
        }
        int channelWidth = getChannelWidth(scanResult);
        channelWidth = channelWidth == 10 ? channelWidth / 10 : channelWidth / 20;
        HZ_5_165List.add(new ChannelBean(scanResult.level, getHZ_5_165Channel(scanResult.frequency), channelWidth, scanResult.SSID, scanResult.BSSID, ChannelBean.FrequencyBand.HZ_5_165, defY, defX));

    }

    /**
     * Getters return copies of the lists, which are cleared at every tick and refilled from the
     * scan thread; a copy waits until the scan thread has finished filling them.
     */
    public synchronized List<SelectRouteBean> getAllList() {
        return new ArrayList<>(allList);
    }

    public synchronized List<ChannelBean> getHZ_2_4Result() {
        return new ArrayList<>(HZ_2_4List);
    }

    public synchronized List<ChannelBean> getHZ_5_64Result() {
        return new ArrayList<>(HZ_5_64List);
    }

    public synchronized List<ChannelBean> getHZ_5_165Result() {
        return new ArrayList<>(HZ_5_165List);
    }




    /**
     * Both table ends are inclusive, so an unlisted frequency inside the range still counts and
     * maps to channel 1.
     */
    public static boolean is5_64GHzWifi(int frequency) {
        return frequency >= HZ_5_64[0] && frequency <= HZ_5_64[HZ_5_64.length - 1];
    }

    public static boolean is5_165GHzWifi(int frequency) {
        return frequency >= HZ_5_165[0] && frequency <= HZ_5_165[HZ_5_165.length - 1];
    }

    /**
     * Returns the row index plus one. Either column matches, so 2437 and 4874 both give 6, and
     * unknown frequencies give 1.
     */
    public static int getHZ_2_4Channel(int frequency) {
        for (int i = 0; i < HZ_2_4.length; i++) {
            for (int i1 = 0; i1 < HZ_2_4[i].length; i1++) {
                if (frequency == HZ_2_4[i][i1]) {
                    return i + 1;
                }
            }
        }
        return 1;
    }

    /**
     * Returns the position in HZ_5_64 plus one, so 5180 gives 1 and 5320 gives 8. Unlisted
     * frequencies give 1.
     */
    public static int getHZ_5_64Channel(int frequency) {
        for (int i = 0; i < HZ_5_64.length; i++) {
            if (frequency == HZ_5_64[i]) {
                return i + 1;
            }
        }
        return 1;
    }


    public static int getHZ_5_165Channel(int frequency) {
        for (int i = 0; i < HZ_5_165.length; i++) {
            if (frequency == HZ_5_165[i]) {
                return i + 1;
            }
        }

        return 1;
    }

    /**
     * Reads the ScanResult field named by Fields.channelWidth through reflection. Any failure,
     * such as an absent field, falls back to the 20 MHz half width.
     */
    public static int getChannelWidth(ScanResult result) {
        try {
            Class<? extends ScanResult> aClass = result.getClass();
            Field declaredField = aClass.getDeclaredField(Fields.channelWidth.name());
            int channelWidth = (int) declaredField.get(result);
            WiFiWidth wiFiWidth = WiFiWidth.find(channelWidth);
            return wiFiWidth.getFrequencyWidthHalf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WiFiWidth.MHZ_20.getFrequencyWidthHalf();
    }

    /**
     * getSSID wraps UTF-8 names in double quotes, while scan results carry the bare name, so the
     * first and last characters are dropped to compare equal.
     */
    public String getWiFiName() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        if (ssid.contains("\"")) {
            // 去掉SSID两侧的引号
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }


    public static boolean is24GHzWifi(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * 反射获取的 ScanResult 字段名
     */
    public enum Fields {
        channelWidth
    }
}
