package com.telrotec.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.telrotec.common.IKBaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network and Wi-Fi facts of the phone. The getters without a Context read the application context.
 */
public class IKNetworkUtils {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities capabilities = getCapabilities(context);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkCapabilities capabilities = getCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * @return 0 Wi-Fi off, 2 Wi-Fi on and connected, 3 Wi-Fi on but not connected (the values the
     * web pages' onWiFiStateChanged expects)
     */
    public static int checkWiFiStatus(Context context) {
        if (!getWifiManager().isWifiEnabled()) {
            return 0;
        }
        return isWifi(context) ? 2 : 3;
    }

    /**
     * SSID without the quotes Android puts around it; "<unknown ssid>" when it may not be read.
     */
    public static String getWiFiName() {
        String ssid = getConnectionInfo().getSSID();
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * SSID when location permission lets it be read, "-" otherwise.
     */
    public static String getWiFiNameWithPermission() {
        if (!hasLocationPermission()) {
            return "-";
        }
        String name = getWiFiName();
        return name == null || UNKNOWN_SSID.equals(name) ? "-" : name;
    }

    /**
     * BSSID of the access point the phone is connected to; null when no Wi-Fi is connected.
     */
    public static String getPhoneMac() {
        return getConnectionInfo().getBSSID();
    }

    public static int getRssi() {
        return getConnectionInfo().getRssi();
    }

    public static int getFrequency() {
        return getConnectionInfo().getFrequency();
    }

    public static String getIPAddress() {
        if (isWifi(IKBaseApplication.context)) {
            int ip = getConnectionInfo().getIpAddress();
            if (ip != 0) {
                return intToIp(ip);
            }
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getGatewayIp() {
        return intToIp(getWifiManager().getDhcpInfo().gateway);
    }

    /**
     * MAC address of the phone's own Wi-Fi interface, read from the kernel; "" when unreadable.
     */
    public static String getMacFromHardware() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim().toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    public static void openWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static NetworkCapabilities getCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    private static WifiManager getWifiManager() {
        return (WifiManager) IKBaseApplication.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static WifiInfo getConnectionInfo() {
        return getWifiManager().getConnectionInfo();
    }

    private static boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(IKBaseApplication.context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
