/*
 * Reads the phone's network state from Android system services. This covers the Wi-Fi name, the
 * connected BSSID, band, width and channel, RSSI, frequency, gateway, DNS, local IP, MAC, and a
 * security label for the joined network. Most public methods fetch the WifiManager again from the
 * application context and overwrite the shared wifiManager field before querying it.
 * getWiFiMessage instead relies on the WifiInfo captured once in the constructor. IPv4 addresses
 * stored as ints are turned into dotted strings by long2ip or intIP2StringIP, and scan frequencies
 * are mapped to channel numbers through the ChannelUtil tables.
 */
package com.obvadex.ecloud.util;

import com.telrotec.tool.data.WiFiWidth;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.format.Formatter;

import com.obvadex.ecloud.R;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtil {
    /**
     * Security classes produced by getSecurity and turned into labels by getNetworkSecurity.
     */
    static final int SECURITY_NONE = 0;
    static final int SECURITY_WEP = 1;
    static final int SECURITY_PSK = 2;
    static final int SECURITY_EAP = 3;


    private Context context;
    private WifiManager wifiManager;
    /**
     * Set only in the constructor, so it reflects the connection at the moment this object was
     * created.
     */
    private WifiInfo wifiInfo;


    public NetworkUtil(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        // The context must provide the Wi-Fi service, because the connection snapshot is taken
        // here immediately.
        wifiInfo = wifiManager.getConnectionInfo();
    }


    /**
     * 获取WiFi 信号
     *
     * @return
     */
    public String[] getWiFiMessage() {
        // Result is {band, channel width in MHz, channel}. The loop does not stop at a match, so
        // the last scan entry whose BSSID equals the constructor-time BSSID wins.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        ScanResult scanResult = null;
        for (ScanResult sr : scanResults) {
            if (sr.BSSID.equals(wifiInfo.getBSSID())) {
                scanResult = sr;
            }
        }


        // No matching scan entry gives three dashes. API levels below 21, and frequencies outside
        // the three ChannelUtil ranges, give the fixed answer 2.4G, 20, channel 1.
        if (Build.VERSION.SDK_INT >= 21) {
            if (scanResult == null) {
                return new String[]{"-", "-", "-"};
            }
            if (ChannelUtil.is24GHzWifi(scanResult.frequency)) {
                return new String[]{"2.4G", getChannelWidth(scanResult) + "", getHZ_2_4Channel(scanResult.frequency) + ""};
            } else if (ChannelUtil.is5_64GHzWifi(scanResult.frequency)) {
                return new String[]{"5G", getChannelWidth(scanResult) + "", getHZ_5_64Channel(scanResult.frequency) + ""};
            } else if (ChannelUtil.is5_165GHzWifi(scanResult.frequency)) {
                return new String[]{"5G", getChannelWidth(scanResult) + "", getHZ_5_165Channel(scanResult.frequency) + ""};
            }
            return new String[]{"2.4G", "20", 1 + ""};
        } else {
            return new String[]{"2.4G", "20", 1 + ""};
        }

    }

    /**
     * 获取WiFi名称
     *
     * @return
     */
    public String getWiFiName() {
        WifiInfo wifiInfo = null;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        String wifiName = wifiInfo.getSSID();
        // A quoted SSID loses its first and last characters, so "Office" with quotes becomes
        // Office.
        if (wifiName.contains("\"")) {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }
        return wifiName;
    }

    /**
     * 获取手机BSSID 如需获取 必须 开启位置定位权限  ACCESS_FINE_LOCATION  6.0 后是敏感权限 需要手动开启
     *
     * @return
     */
    public String getPhoneMac() {
        // Returns the BSSID of the access point the phone is connected to. A missing connection
        // info, a null BSSID, or the fixed BSSID tested below each return the same permission
        // message instead.
        String bssid = "";
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);

        if (wifiManager.getConnectionInfo() == null) {
            return "由于暂无位置权限，部分数据无法正常显示";
        }
        if ( wifiManager.getConnectionInfo().getBSSID() == null ) {
            return "由于暂无位置权限，部分数据无法正常显示";
        }

        if (wifiManager.getConnectionInfo().getBSSID().equals("02:00:00:00:00:00")) {
            return "由于暂无位置权限，部分数据无法正常显示";
        }

        bssid = wifiManager.getConnectionInfo().getBSSID();
        return bssid;
    }

    /**
     * 获取Wi-Fi频率
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int getFrequency() {
        // Frequency of the current connection in MHz, read from fresh connection info.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getFrequency();
    }

    /***
     * 获取本机wlan0的mac
     */
    public String getMac() {
        // Runs cat on the wlan0 address file in a child process and keeps the first line, trimmed.
        // The finally block destroys the process whether or not reading succeeded.
        String macSerial = "";
        String str = "";
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (pp != null) {
                pp.destroy();
            }
        }
        // Falls back to the eth0 address file when nothing was read, upper-cased and cut to 17
        // characters, the length of AA:BB:CC:DD:EE:FF. If that also throws, the empty string is
        // returned.
        if ("".equals(macSerial)) {
            try {
                return loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return macSerial;
    }


    /**
     * 获取本机IP地址
     *
     * @return IP地址
     */
    public String getIPAddress() {
        // Stays null when there is no connected active network, or when its type is neither mobile
        // nor Wi-Fi.
        String hostIp = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isConnected()) {
            if (nInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile data, the first non-loopback IPv4 address on any interface is
                    // returned, so the result depends on the interface enumeration order.
                    Enumeration<NetworkInterface> nis = NetworkInterface
                            .getNetworkInterfaces();
                    while (nis.hasMoreElements()) {
                        NetworkInterface ni = nis.nextElement();
                        Enumeration<InetAddress> ias = ni.getInetAddresses();
                        while (ias.hasMoreElements()) {
                            InetAddress ia = ias.nextElement();
                            // 取第一个非回环的IPv4地址
                            if (!ia.isLoopbackAddress() && ia instanceof Inet4Address) {
                                return ia.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (nInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // On Wi-Fi, the int address from WifiInfo is converted with the low byte first.
                int ipAddress = wifiInfo.getIpAddress();
                hostIp = intIP2StringIP(ipAddress);
            }
        }
        return hostIp;
    }


    private static String getWifiRouteIPAddress(Context context) {
        // Formats the DHCP gateway with the platform Formatter, using the Wi-Fi service of the
        // context passed in.
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // DhcpInfo中的gateway是一个int型的变量,通过Formatter将其转化为字符串IP地址
        return Formatter.formatIpAddress(dhcpInfo.gateway);
    }

    public String getWayIpS() {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Widening the int to long sign-extends it, but long2ip masks only the low four bytes, so
        // the text is unchanged.
        int ipAddress = dhcpInfo.gateway;
        return long2ip(ipAddress);
    }


    public String getDNS() {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // Only the first DHCP DNS server is reported.
        int ipAddress = dhcpInfo.dns1;
        return long2ip(ipAddress);
    }

    //获取信号
    public int getRssi() {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Signal strength of the current connection in dBm.
        int dbm = wifiInfo.getRssi();
        return dbm;
    }


    //获取  无线安全

    public String getNetworkSecurity() {
        String isSecurity = "";
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
        List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
        // When no configured-network list is available, the result is the no-password label.
        if (wifiConfigurations == null) {
            return  CommentUtils.getString(R.string.no_password);
        }
        for (WifiConfiguration existingConfig : wifiConfigurations) {
            if (existingConfig.SSID==null) {
                continue;
            }
            String WiFiName = existingConfig.SSID.replace("\"","");
            String wiFiName2= wifiManager.getConnectionInfo().getSSID().replace("\"","") ;


            // A configured network counts only if both its quote-stripped SSID and its networkId
            // match the current connection; the first such match returns. With no match, the
            // result stays "".
            if (wiFiName2.equals(WiFiName) && wifiManager.getConnectionInfo().getNetworkId() == existingConfig.networkId) {
                switch (getSecurity(existingConfig)) {
                    case SECURITY_NONE:
                        isSecurity =   CommentUtils.getString(R.string.no_password);
                        break;
                    case SECURITY_WEP:
                        isSecurity = "密码简单";
                        break;
                    case SECURITY_PSK:
                        isSecurity = "密码正常";
                        break;
                    case SECURITY_EAP:
                        isSecurity = "密码复杂";
                        break;
                }
                return isSecurity;

            } else {
                continue;
            }
        }
        return isSecurity;
    }


    private int getSecurity(WifiConfiguration config) {
        // Checks in a fixed order: WPA-PSK wins, then WPA-EAP or 802.1X, and only then WEP,
        // detected by a non-null first key; otherwise the network is open.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }


    private static String loadFileAsString(String fileName) throws Exception {
        FileReader reader = new FileReader(fileName);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    private static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        // read returns -1 at end of stream, which ends the loop; each chunk holds at most 4096
        // chars.
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }


    /**
     * 将ipInt转为IP地址。
     */
    private static String long2ip(long ipInt) {
        // Writes the lowest byte first, so 0x0101A8C0 gives 192.168.1.1.
        StringBuilder sb = new StringBuilder();

        sb.append(String.valueOf((int) (ipInt & 0xFF)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ipInt >> 8) & 0xFF)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ipInt >> 16) & 0xFF)));
        sb.append('.');
        sb.append(String.valueOf((int) ((ipInt >> 24) & 0xFF)));

        return sb.toString();

    }


    private int getHZ_2_4Channel(int frequency) {
        // The row index gives the channel, so a frequency found in row index 5 returns channel 6.
        // No match returns 1.
        for (int i = 0; i < ChannelUtil.HZ_2_4.length; i++) {
            for (int i1 = 0; i1 < ChannelUtil.HZ_2_4[i].length; i1++) {
                if (frequency == ChannelUtil.HZ_2_4[i][i1]) {
                    return i + 1;
                }
            }

        }
        return 1;
    }

    public int getHZ_5_64Channel(int frequency) {
        // Index i maps to channel 36 + 4i, so index 3 gives 48. No match returns 1.
        for (int i = 0; i < ChannelUtil.HZ_5_64.length; i++) {
            if (frequency == ChannelUtil.HZ_5_64[i]) {
                return (i * 4) + 36;
            }
        }
        return 1;
    }

    private int getHZ_5_165Channel(int frequency) {
        // Index i maps to channel 149 + 4i, so index 4 gives 165. No match returns 1.
        for (int i = 0; i < ChannelUtil.HZ_5_165.length; i++) {
            if (frequency == ChannelUtil.HZ_5_165[i]) {
                return (i * 4) + 149;
            }
        }
        return 1;
    }

    private int getChannelWidth(ScanResult mScanResult) {
        try {
            //channelWidth 字段不公开，只能通过反射获取
            Field field = mScanResult.getClass().getDeclaredField(ChannelUtil.Fields.channelWidth.name());//反射
            Object o = field.get(mScanResult);
            return WiFiWidth.find((Integer) o).getFrequencyWidth();
        } catch (Exception e) {
            return WiFiWidth.MHZ_20.getFrequencyWidth();
        }
    }

    private static String intIP2StringIP(int ip) {
        // Same low-byte-first order as long2ip, applied directly to an int.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
}
