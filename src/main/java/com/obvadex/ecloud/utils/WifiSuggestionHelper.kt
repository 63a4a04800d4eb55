/*
 * Guides the user once to join a Wi-Fi network through a system suggestion and records in
 * SharedPreferences when they did. suggestWifiOnceAndRedirect stops early if the device is already
 * on the SSID or a past join was recorded. Otherwise it re-adds the suggestion, opens Wi-Fi
 * settings (after a dialog, or directly) and registers a broadcast receiver. That receiver writes
 * the per-SSID flag when the target connects and then unregisters itself; connectionReceivers
 * keeps one live receiver per SSID between calls.
 */
package com.obvadex.ecloud.utils

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.provider.Settings
import android.util.Log

object WifiSuggestionHelper {

    private const val PREF_KEY_CONNECTED = "wifi_suggestion_connected"
    private const val SHARED_PREF_NAME = "wifi_suggestion_prefs"

    /**
     * Keyed by SSID so a repeated call can unregister the receiver left by the previous one.
     */
    private val connectionReceivers = mutableMapOf<String, BroadcastReceiver>()

    /**
     * context needs to be an Activity when showGuideDialog is true, since the AlertDialog is shown
     * from it; settings are started from the same context without NEW_TASK.
     */
    fun suggestWifiOnceAndRedirect(
        context: Context,
        ssid: String,
        password: String,
        showGuideDialog: Boolean = true
    ) {
        // ✅ 1. 检查是否已经连接成功
        if (isAlreadyConnected(context, ssid)) return

        // ✅ 2. 检查是否之前用户已点击建议并连接成功过
        if (wasSuggestionUsed(context, ssid)) return

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val suggestion = WifiNetworkSuggestion.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        // Removing before adding lets a repeated call replace the earlier suggestion, with this
        // password, instead of being rejected as a duplicate.
        wifiManager.removeNetworkSuggestions(listOf(suggestion))
        val status = wifiManager.addNetworkSuggestions(listOf(suggestion))

        // On failure no settings screen opens and no receiver is registered.
        if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            Log.e("WifiSuggest", "添加建议失败: $status")
            return
        }

        // ✅ 3. 弹出引导提示或直接跳设置
        if (showGuideDialog) {
            AlertDialog.Builder(context)
                .setTitle("连接 Wi-Fi")
                .setMessage("请在列表中点击 Wi-Fi \"$ssid\"，系统会自动填写密码完成连接")
                .setPositiveButton("去设置") { _, _ ->
                    context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        // ✅ 4. 注册监听器，用户连上后才记录状态
        registerConnectionListener(context.applicationContext, ssid)
    }

    /**
     * 是否已经连接目标 Wi-Fi（不需要建议）
     */
    private fun isAlreadyConnected(context: Context, targetSsid: String): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The system wraps the SSID in quotes, e.g. "Home" with quotes becomes Home before
            // comparing; when the SSID can't be read it is reported as an unknown placeholder that
            // won't match a real network.
            val ssid = wifiManager.connectionInfo.ssid?.replace("\"", "") ?: return false
            return ssid == targetSsid
        }
        return false
    }

    /**
     * 是否已记录用户点击建议连接成功
     */
    private fun wasSuggestionUsed(context: Context, ssid: String): Boolean {
        val prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // The key is the prefix plus SSID, e.g. wifi_suggestion_connected:Home; nothing here
        // clears it, so once recorded that SSID is never suggested again by this object.
        return prefs.getBoolean("$PREF_KEY_CONNECTED:$ssid", false)
    }

    /**
     * 保存记录：用户确实点击连接成功过了
     */
    private fun saveSuggestionUsed(context: Context, ssid: String) {
        val prefs = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean("$PREF_KEY_CONNECTED:$ssid", true).apply()
    }

    /**
     * 注册监听：连上后记录状态
     */
    private fun registerConnectionListener(context: Context, targetSsid: String) {
        // The receiver lives on the application context and unregisters itself only once the
        // target SSID connects. A later call for the same SSID replaces the earlier one.
        val filter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // An earlier receiver for this SSID is dropped first; unregister errors are ignored
        // because it may already have unregistered itself.
        connectionReceivers.remove(targetSsid)?.let {
            try {
                context.unregisterReceiver(it)
            } catch (_: Exception) {
            }
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                val networkInfo =
                    intent?.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                // Every connect event is checked, but only a match on the target SSID records the
                // flag and stops listening; joining another network leaves the receiver
                // registered.
                if (networkInfo?.isConnected == true) {
                    val wifiManager =
                        context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val ssid = wifiManager.connectionInfo.ssid.replace("\"", "")
                    if (ssid == targetSsid) {
                        Log.d("WifiSuggest", "用户连接成功：$ssid")
                        saveSuggestionUsed(context, targetSsid)
                        // The two-argument remove drops the entry only if it still points at this
                        // receiver, so a newer receiver for the same SSID stays tracked.
                        connectionReceivers.remove(targetSsid, this)
                        try {
                            context.unregisterReceiver(this)
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }
        connectionReceivers[targetSsid] = receiver
        context.registerReceiver(receiver, filter)
    }
}
