/*
 * Connects the device to a given WPA2 Wi-Fi network on Android 10 and later, either by a direct
 * app-scoped network request or by adding system network suggestions. connectToWifi and
 * cancelConnection share the single networkCallback field. Each new request drops the previous one
 * first, and cancelConnection unbinds the process and releases the request. The suggestion methods
 * don't use that field; they only hand suggestions to WifiManager and report whether it accepted
 * them.
 */
package com.obvadex.ecloud.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.util.Log
import android.widget.Toast
import kotlin.jvm.JvmStatic

object WifiConnector {

    private const val TAG = "WifiConnector"

    /**
     * Holds the callback of the one outstanding requestNetwork call so it can be unregistered
     * later; null when no request is active.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun connectToWifi(context: Context, ssid: String, password: String, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.e(TAG, "Only Android 10+ supported.")
            callback(false)
            return
        }

        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unregistering the previous callback releases its request, so at most one request from
        // this object is active at a time.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        connectivityManager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Log.d(TAG, "Wi-Fi connected: $ssid")
                // Binding the process routes the app's new sockets over this Wi-Fi network until
                // cancelConnection passes null.
                connectivityManager.bindProcessToNetwork(network)
                callback(true)
            }

            // Reports failure when the system cannot provide the requested network, so the
            // caller's callback hears false instead of waiting.
            override fun onUnavailable() {
                super.onUnavailable()
                Log.e(TAG, "Wi-Fi connection failed")
                callback(false)
            }
        }.also { networkCallback = it })
    }

    @JvmStatic
    fun cancelConnection(context: Context?) {
        if (context == null) return
        // 取消尝试连接的Wi-Fi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Passing null clears the process binding made in onAvailable.
            cm.bindProcessToNetwork(null)  // 解绑定已绑定的网络，尝试断开。
            networkCallback?.let { cm.unregisterNetworkCallback(it) }
            networkCallback = null
            Log.d(TAG, "Wi-Fi connection cancelled")
        } else {
            Log.e(TAG, "Only Android 10+ supported.")
        }
    }

    @JvmStatic
    fun suggestWifi(context: Context, ssid: String, password: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.e(TAG, "Only Android 10+ supported.")
            return false
        }
        val suggestion = WifiNetworkSuggestion.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        val suggestions = listOf(suggestion)
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Only STATUS_NETWORK_SUGGESTIONS_SUCCESS counts as success; the system, not this call,
        // decides when to join the suggested network.
        val status = wifiManager.addNetworkSuggestions(suggestions)

        return if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            Log.d(TAG, "Wi-Fi suggestion added for $ssid")
            true
        } else {
            Log.e(TAG, "Failed to add Wi-Fi suggestion: $status")
            false
        }
    }

    /**
     * Replaces all of this app's suggestions with one for ssid, optionally pinned to bssid and
     * open when password is null or empty, and shows a toast with the outcome.
     */
    fun connectToWifiSuggestion(context: Context, ssid: String, password: String?, bssid: String? = null): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // An empty list removes every suggestion this app has added, so only the one built below
        // remains.
        wifiManager.removeNetworkSuggestions(emptyList())

        val builder = WifiNetworkSuggestion.Builder()
            .setSsid(ssid)

        if (!bssid.isNullOrEmpty()) {
            // MacAddress.fromString throws IllegalArgumentException for a malformed BSSID such as
            // "zz", and nothing here catches it.
            builder.setBssid(MacAddress.fromString(bssid))
        }

        val suggestion = if (password.isNullOrEmpty()) {
            builder.build()
        } else {
            builder.setWpa2Passphrase(password)
                .build()
        }

        val suggestionList = listOf(suggestion)

        val status = wifiManager.addNetworkSuggestions(suggestionList)

        if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            Log.d("WiFi", "[connectToWifiSuggestion] 建议提交成功，等待系统选择连接")
            Toast.makeText(context, "已提交连接建议，请稍等系统处理...", Toast.LENGTH_SHORT).show()
            return true
        } else {
            Log.e("WiFi", "[connectToWifiSuggestion] 建议提交失败，错误码: $status")
            Toast.makeText(context, "提交失败，错误码: $status", Toast.LENGTH_SHORT).show()
            return false
        }
    }

}
