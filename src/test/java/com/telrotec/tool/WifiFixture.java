/*
 * Fakes the device's Wi-Fi on Robolectric's shadows. connect grants the location permissions,
 * writes the same connection and scan list into two contexts' WifiManager shadows, and marks the
 * active network as Wi-Fi with internet access. The per-context setup is kept in a static lambda,
 * so into can replay it for an activity's own context. into therefore has to follow a connect
 * call; each connect call replaces what it replays.
 */
package com.telrotec.tool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telrotec.common.IKBaseApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.function.Consumer;

/** The test device's Wi-Fi, through Robolectric's shadows of the Android services. */
public final class WifiFixture {
    /**
     * The BSSID of the connected access point; tests compare header fields and lookups by MAC
     * against it.
     */
    public static final String BSSID = "02:00:5e:20:00:01";
    /**
     * The most recent connect setup, replayed by into; it stays null until connect has run.
     */
    private static Consumer<Context> last;

    private WifiFixture() {
    }

    /** Connected to SSID "Office" at BSSID (rssi, frequency), the given APs in range, location granted. */
    public static void connect(int rssi, int frequency, ScanResult... others) {
        connect(BSSID, rssi, frequency, others);
    }

    public static void connect(String bssid, int rssi, int frequency, ScanResult... others) {
        Application app = RuntimeEnvironment.getApplication();
        // Android gates connection info and scan results behind location permission, so both
        // location permissions are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The app reads Wi-Fi through the application and through its locale context (IKBaseApplication.context).
        last = context -> wifi(context, bssid, rssi, frequency, others);
        last.accept(app);
        last.accept(IKBaseApplication.context);
        // Marks the active network as Wi-Fi with internet, for code that checks connectivity
        // rather than WifiManager.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The same Wi-Fi for a screen that reads it through its own context (an activity's WifiManager is its own). */
    public static void into(Context context) {
        // Throws NullPointerException if connect has not been called yet.
        last.accept(context);
    }

    private static void wifi(Context context, String bssid, int rssi, int frequency, ScanResult... others) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office");
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setFrequency(frequency);
        shadowOf(info).setLinkSpeed(300);
        // The loopback address serves as the device address, the gateway and the DNS server.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        shadowOf(info).setInetAddress(loopback);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        byte[] a = loopback.getAddress();
        dhcp.gateway = dhcp.dns1 = (a[0] & 0xff) | (a[1] & 0xff) << 8 | (a[2] & 0xff) << 16 | (a[3] & 0xff) << 24;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The connected access point is appended after the given ones, so the scan list always
        // includes the network in use.
        ScanResult[] all = Arrays.copyOf(others, others.length + 1);
        all[others.length] = ap("Office", bssid, rssi, frequency);
        shadowOf(wifi).setScanResults(Arrays.asList(all));
    }

    /**
     * Builds a scan entry with WPA2-PSK security and a 20 MHz channel width; level is in dBm and
     * frequency in MHz.
     */
    public static ScanResult ap(String ssid, String bssid, int level, int frequency) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = bssid;
        r.level = level;
        r.frequency = frequency;
        r.capabilities = "[WPA2-PSK-CCMP][ESS]";
        r.channelWidth = ScanResult.CHANNEL_WIDTH_20MHZ;
        return r;
    }
}
