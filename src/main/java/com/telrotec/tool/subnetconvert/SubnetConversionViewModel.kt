/*
 * Loads subnet mask strings from an app asset and computes IPv4 subnet facts from an address and a
 * prefix length, posting each result to LiveData. onCalculation picks its mask from list by prefix
 * length and does nothing while list is unset, so initIpNet has to post first. The address is
 * split into octets, getResult and the string getIp build the binary network and broadcast octets,
 * and the InetAddress getIp and toIP convert between addresses and numbers to count hosts and pick
 * one at random. All work runs on the IO dispatcher.
 */
package com.telrotec.tool.subnetconvert

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrotec.common.IKBaseApplication

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.MessageFormat
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException

class SubnetConversionViewModel : AndroidViewModel(Application()) {
    /**
     * Mask strings in asset order; entry i serves prefix length i + 1.
     */
    internal var list: MutableLiveData<List<String>> = MutableLiveData()
    internal var ipRange = MutableLiveData<String>()
    internal var ipCount = MutableLiveData<String>()
    /**
     * Holds the network address computed by onCalculation, not the address passed in.
     */
    internal var ipAddress = MutableLiveData<String>()
    internal var ipRandomAddress = MutableLiveData<String>()
    internal var ipMask = MutableLiveData<String>()//子网掩码
    fun initIpNet() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val inputStream = IKBaseApplication.context.assets.open("ipnet.json")
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                val jsonString = stringBuilder.toString()
                // Expects an array of objects, each with a string field subnetMask. Any other
                // shape throws JSONException, which is only printed, so list stays unset.
                val jsonArray = JSONArray(jsonString)
                val array: ArrayList<String> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val subnetMask = jsonObject.getString("subnetMask")
                    array.add(subnetMask)
                }
                list.postValue(array)
                inputStream.close()

            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * networkSegments is the prefix length and must be between 1 and list.size. ipAddress must be
     * four dotted decimal octets.
     */
    fun onCalculation(ipAddress: String, networkSegments: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = list.value
            if (list != null) {
                // Keeps the text before the first '(', so every entry must contain '('. Otherwise
                // indexOf returns -1 and substring throws.
                val maskStr =
                    list[networkSegments - 1].substring(0, list[networkSegments - 1].indexOf("("))
                ipMask.postValue(maskStr)
                var maskLen = networkSegments
                val net = IntArray(4)
                val broadcast = IntArray(4)
                val codes = ipAddress.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
                // maskLen uses up 8 bits per octet until fewer than 8 remain, then the remainder,
                // then 0. For example, prefix 26 gives ipLen 8, 8, 8, 2.
                for (i in codes.indices) {
                    var ipLen: Int
                    if ((maskLen / 8) > 0) {
                        ipLen = 8
                        maskLen -= 8
                    } else {
                        ipLen = maskLen
                        maskLen = 0

                    }
                    // Keeps the octet's first ipLen bits, its network part. With ipLen 0 this is
                    // empty, so the octet becomes 0 for the network and 255 for the broadcast.
                    val result = getResult(codes[i]).substring(0, ipLen)
                    net[i] = getIp(result, ipLen, 0).toInt(2)
                    broadcast[i] = getIp(result, ipLen, 1).toInt(2)

                    // Results are posted only after the last octet, once net and broadcast are
                    // complete.
                    if (i == codes.size - 1) {
                        this@SubnetConversionViewModel.ipAddress.postValue(
                            MessageFormat.format(
                                "{0}.{1}.{2}.{3}",
                                net[0],
                                net[1],
                                net[2],
                                net[3]
                            )
                        )
                        // Usable host range excludes the network and broadcast addresses
                        net[3] = net[3] + 1
                        broadcast[3] = broadcast[3] - 1

                        val ipStart = "${net[0]}.${net[1]}.${net[2]}.${net[3]}"
                        val ipEnd = "${broadcast[0]}.${broadcast[1]}.${broadcast[2]}.${broadcast[3]}"

                        val ipv4Start: InetAddress = InetAddress.getByName(ipStart)
                        val ipNumStart = getIp(ipv4Start)
                        val ipv4End: InetAddress = InetAddress.getByName(ipEnd)
                        val ipNumEnd = getIp(ipv4End)
                        val ipCount = (ipNumEnd - ipNumStart).toInt()
                        ipRange.postValue("$ipStart - $ipEnd")
                        this@SubnetConversionViewModel.ipCount.postValue("${ipCount + 1}")
                        // The random offset lies in [0, ipCount), so the pick runs from ipStart to
                        // ipCount - 1 above it. For /31 and /32, ipCount is not positive, so the
                        // network address is posted instead.
                        if (ipCount > 0) {
                            ipRandomAddress.postValue(toIP(ipNumStart + Random().nextInt(ipCount)).hostAddress)
                        } else {
                            ipRandomAddress.postValue("${net[0]}.${net[1]}.${net[2]}.${net[3] - 1}")
                        }
                    }
                }
            }
        }

    }


    internal fun getResult(number: String): String {
        // Left-pads the binary form to 8 digits: "5" gives 101, then 00000101. Here insert(0, 0)
        // adds the digit 0.
        val sb = StringBuilder(Integer.toBinaryString(number.toInt()))
        var i = 8 - sb.length
        while (i > 0) {
            sb.insert(0, 0)
            i--
        }
        return sb.toString()
    }

    /**
     * 通过子网掩码获取网络地址或广播地址
     * @param strs 根据子网掩码计算后的二进制ip段
     * @param length 子网掩码位数长度
     * @param position 0：网络地址 1：广播地址
     */
    internal fun getIp(strs: String, length: Int, position: Int): String {
        // Fills the host bits with the digit position: strs 01, length 2 and position 1 give
        // 01111111.
        val sb = StringBuilder(strs)
        val padding = 8 - length
        for (i in 0 until padding) {
            sb.append(position)
        }
        return sb.toString()
    }

    /**
     * 获取Ip地址对应的数值
     */
    internal fun getIp(ip: InetAddress): Long {
        val first: Long
        val second: Long
        val third: Long
        val fourth: Long
        // Reads an IPv4 address as an unsigned 32-bit value in a Long. Byte.toLong sign-extends,
        // so each mask keeps only its own octet: byte 0xC0 (-64) becomes 0xC0000000 after the
        // shift and mask.
        val oc: ByteArray = ip.address
        first = oc[0].toLong().shl(24) and 0xFF000000L
        second = oc[1].toLong().shl(16) and 0xFF0000L
        third = oc[2].toLong().shl(8) and 0xFF00L
        fourth = oc[3].toLong() and 0xFFL
        return first or second or third or fourth
    }

    /**
     * 通过数值获取Ip地址
     */
    @Throws(UnknownHostException::class)
    internal fun toIP(ip: Long): InetAddress {
        // Reverses the InetAddress getIp: each octet is shifted down and masked to 0..255. toByte
        // stores values above 127 as negative bytes, which getByAddress reads back as the same
        // octet.
        val bytesip = ByteArray(4)
        val first = (ip shr 24 and 0xFF).toInt()
        val second = (ip shr 16 and 0xFF).toInt()
        val third = (ip shr 8 and 0xFF).toInt()
        val fourth = (ip and 0xFF).toInt()
        bytesip[0] = first.toByte()
        bytesip[1] = second.toByte()
        bytesip[2] = third.toByte()
        bytesip[3] = fourth.toByte()

        return InetAddress.getByAddress(bytesip)
    }
}
