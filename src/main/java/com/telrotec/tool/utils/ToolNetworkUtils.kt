/*
 * Reads details of the current Wi-Fi link from the system WifiManager and exposes them as display
 * strings or small numbers. Gateway and DNS come from the DHCP info and are turned into
 * dotted-quad text. Reachability is tested either with the system ping binary or with short
 * non-blocking TCP connects to a fixed port list. The security label and the band, width and
 * channel values are found by matching the connection info against the saved configurations or the
 * scan results, and the channel numbers are looked up in ChannelUtil's frequency tables.
 */
package com.telrotec.tool.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.tool.R
import com.telrotec.tool.data.WiFiWidth
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel

object ToolNetworkUtils : IKNetworkUtils() {
    // 无密码
    const val SECURITY_NONE = 0
    // 密码简单
    const val SECURITY_WEP = 1
    // 密码正常
    const val SECURITY_PSK = 2
    // 密码复杂
    const val SECURITY_EAP = 3

    /**
     * 获取网关地址
     */
    fun getWayIpS(): String {
        val wifiManager = IKBaseApplication.context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        return long2ip(dhcpInfo.gateway.toLong())
    }

    /**
     * 获取DNS
     */
    fun getDNS(): String {
        val wifiManager = IKBaseApplication.context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcpInfo = wifiManager.dhcpInfo
        return long2ip(dhcpInfo.dns1.toLong())
    }

    private fun long2ip(ip: Long): String {
        val sb = StringBuffer()
        sb.append((ip and 0xFF).toInt().toString()).append('.')
        sb.append((ip shr 8 and 0xFF).toInt().toString()).append('.')
        sb.append((ip shr 16 and 0xFF).toInt().toString()).append('.')
        sb.append((ip shr 24 and 0xFF).toInt().toString())
        return sb.toString()
    }

    /**
     * ping 结果
     */
    fun isPingOk(ip: String): Boolean {
        try {
            // Asks for up to 10 echo requests with a 4-second deadline, but the reader below stops
            // at the first reply line.
            val process = Runtime.getRuntime().exec(arrayOf("/system/bin/ping", "-c", "10", "-w", "4", ip))
            if (null == process) {
                return false
            }
            // 执行命令并获取输出
            val buffer = BufferedReader(InputStreamReader(process.inputStream))
            try {
                // Returns true on the first output line containing "bytes from" and false when the
                // output ends without one.
                do {
                    val line = buffer.readLine()
                    if (line == null) {
                        return false
                    }
                    if (line.contains("bytes from")) {
                        return true
                    }
                } while (true)
            } finally {
                // Destroying the process here ends ping early once the answer is known, instead of
                // waiting for the remaining packets or the deadline.
                process.destroy()
                buffer.close()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 端口检测
     */
    fun isAnyPortOk(ip: String): Boolean {
        // Each port is tried in order, and the first one that answers ends the scan. If none
        // answers, the 14 ports at up to 500 ms each can take about 7 seconds.
        val ports = intArrayOf(
            22, 80, 135, 137, 139, 445, 3389, 4253, 1034, 1900, 993, 5353, 5351, 62078
        )
        for (port in ports) {
            var selector: Selector? = null
            var socketChannel: SocketChannel? = null
            try {
                var socketAddress: SocketAddress
                selector = Selector.open()
                socketChannel = SocketChannel.open()
                socketAddress = InetSocketAddress(ip, port)
                socketChannel.configureBlocking(false)
                socketChannel.connect(socketAddress)
                socketChannel.register(
                    selector, SelectionKey.OP_CONNECT, socketAddress
                )
                // Waits up to 500 ms for the connect attempt to become ready. A ready key returns
                // true without calling finishConnect, and zero ready keys moves on to the next
                // port.
                val count = selector.select(500)
                if (count == 0) {
                    selector.close()
                    continue
                }
                selector.close()
                return true
            } catch (e: IOException) {
                // An IOException on one port, for example an unresolvable address, only skips to
                // the next port.
                continue
            } finally {
                try { socketChannel?.close() } catch (e: IOException) { }
                try { selector?.close() } catch (e: IOException) { }
            }
        }
        return false
    }

    fun getNetworkSecurity(): String {
        val wifiManager = IKBaseApplication.context
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // If the list of saved networks is null, the result is the no-password label.
        val existingConfigs = wifiManager.configuredNetworks ?: return IKBaseApplication.context.getString(R.string.string_无密码)
        for (existingConfig in existingConfigs) {
            if (existingConfig.SSID == null) {
                continue
            }
            val ssid = existingConfig.SSID.replace("\"", "")
            // A saved network counts only when both its quote-stripped SSID and its networkId
            // match the current connection, so two saved entries with the same SSID can't be
            // confused.
            if (wifiManager.connectionInfo.ssid
                    .replace("\"", "") == ssid &&
                wifiManager.connectionInfo.networkId == existingConfig.networkId
            ) {
                return when (getSecurity(existingConfig)) {
                    SECURITY_NONE -> {
                        IKBaseApplication.context.getString(R.string.string_无密码)
                    }
                    SECURITY_WEP -> {
                        IKBaseApplication.context.getString(R.string.string_密码简单)
                    }
                    SECURITY_PSK -> {
                        IKBaseApplication.context.getString(R.string.string_密码正常)
                    }
                    SECURITY_EAP -> {
                        IKBaseApplication.context.getString(R.string.string_密码复杂)
                    }
                    else -> ""
                }
            }
        }
        // Returns an empty string when no saved network matches the current connection.
        return ""
    }

    private fun getSecurity(config: WifiConfiguration): Int {
        // The order matters: PSK is checked first, then EAP or 802.1X, and only a config with none
        // of these is judged by its first WEP key, where null means no password.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK
        }
        return if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
            config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)
        ) {
            SECURITY_EAP
        } else (if (config.wepKeys[0] == null) SECURITY_NONE else SECURITY_WEP)
    }

    /**
     * Only the lint warning is silenced; no permission check is done here, so scanResults and
     * connectionInfo depend on what the app was granted.
     */
    @SuppressLint("MissingPermission")
    fun getWiFiMessage(): Array<String> {
        var result: ScanResult? = null
        val wifiManager = IKBaseApplication.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        // Every scan result is visited, so if several share the connected BSSID, the last one
        // wins.
        for (scanResult in wifiManager.scanResults) {
            if (scanResult.BSSID == connectionInfo.bssid) {
                result = scanResult
            }
        }
        if (result == null) {
            // Returns three dashes when the connected access point isn't among the scan results.
            return arrayOf("-", "-", "-")
        }
        // Returns three strings: the band, the width in MHz, and the channel number.
        return when {
            ChannelUtil.is24GHzWifi(result.frequency) -> {
                arrayOf("2.4G", getChannelWidth(result).toString() + "", getHZ_2_4Channel(result.frequency).toString() + "")
            }
            ChannelUtil.is5_64GHzWifi(result.frequency) -> {
                arrayOf("5G", getChannelWidth(result).toString() + "", getHZ_5_64Channel(result.frequency).toString() + "")
            }
            ChannelUtil.is5_165GHzWifi(result.frequency) -> {
                arrayOf("5G", getChannelWidth(result).toString() + "", getHZ_5_165Channel(result.frequency).toString() + "")
            }
            else -> {
                // A frequency outside all three ranges is reported as 2.4G, 20 MHz, channel 1.
                arrayOf("2.4G", "20", "1")
            }
        }
    }

    /**
     * 获取通道宽度
     */
    fun getChannelWidth(scanResult: ScanResult): Int {
        var channelWidth: Int
        try {
            // Reads the field by reflection. Any failure, such as a missing field or a value not
            // accepted by WiFiWidth.find, falls back to the 20 MHz width.
            val fieldInfo = scanResult.javaClass.getDeclaredField("channelWidth")
            val value = fieldInfo[scanResult]
            val channelWidthEnum = WiFiWidth.find(value as Int)
            channelWidth = channelWidthEnum.frequencyWidth
        } catch (e: Exception) {
            e.printStackTrace()
            channelWidth = WiFiWidth.MHZ_20.frequencyWidth
        }
        return channelWidth
    }

    /**
     * 整型IP转换字符串
     */
    private fun intIP2StringIP(ip: Int): String {
        // Works on the Int directly: shr is an arithmetic shift, but masking with 0xFF still
        // yields 0..255 for each octet.
        return (ip and 0xFF).toString() + "." +
                (ip shr 8 and 0xFF) + "." +
                (ip shr 16 and 0xFF) + "." +
                (ip shr 24 and 0xFF)
    }

    fun getHZ_2_4Channel(frequency: Int): Int {
        // Each row of HZ_2_4 holds the frequencies for one channel, so a match in row i gives
        // channel i + 1. A frequency that isn't found gives 1.
        for (i in ChannelUtil.HZ_2_4.indices) {
            for (j in ChannelUtil.HZ_2_4[i].indices) {
                if (frequency == ChannelUtil.HZ_2_4[i][j]) {
                    return i + 1
                }
            }
        }
        return 1
    }

    fun getHZ_5_64Channel(frequency: Int): Int {
        for (i in ChannelUtil.HZ_5_64.indices) {
            if (frequency == ChannelUtil.HZ_5_64[i]) {
                // Entry i stands for channel 36 + 4i, e.g. index 3 gives 48. A frequency that
                // isn't found gives 1.
                return i * 4 + 36
            }
        }
        return 1
    }

    fun getHZ_5_165Channel(frequency: Int): Int {
        for (i in ChannelUtil.HZ_5_165.indices) {
            if (frequency == ChannelUtil.HZ_5_165[i]) {
                // Entry i stands for channel 149 + 4i, e.g. index 4 gives 165. A frequency that
                // isn't found gives 1.
                return i * 4 + 149
            }
        }
        return 1
    }
}
