/*
 * Periodically scans nearby Wi-Fi access points and turns the results into a sorted list of
 * per-SSID groups for the list adapter. loadAp starts a repeating loop on the IO dispatcher. Each
 * pass locks list, clears list and map, requests a scan, reads the results into map, resolves
 * vendor names from a MAC-prefix database, and sorts. It then hands a copy to the adapter on the
 * main thread, sets closeLogDia to true, and waits. setSortRule re-sorts the same shared list
 * under the same lock when a new sort rule is chosen.
 */
package com.telrotec.tool.locationwifi

import android.app.Application
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.entity.MenuPopupE
import com.telrotec.tool.R
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.data.Company
import com.telrotec.tool.data.MacBean
import com.telrotec.tool.data.SortInnerLayer
import com.telrotec.tool.data.SortOuterLayer
import com.telrotec.tool.locationwifi.adapter.WifiLocationListAdapter
import com.telrotec.tool.utils.ChannelUtil
import com.telrotec.tool.utils.FactoryDBHelper
import com.telrotec.tool.utils.ToolNetworkUtils
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiLocationViewModel(application: Application) : AndroidViewModel(application) {
    val adapter = WifiLocationListAdapter()
    private val wifiManager: WifiManager
    /**
     * Pause between scan passes, in milliseconds: 1000 * 10 = 10,000, so ten seconds.
     */
    private val UPDATE_TIME = 1000 * 10L
    /**
     * Grouped results in display order. Both the scan loop and setSortRule lock on this list
     * before touching it or map.
     */
    private val list: MutableList<Company> = ArrayList()
    /**
     * Keyed by SSID. The first AP seen for an SSID becomes Company.bean, and later APs with that
     * SSID go into Company.list.
     */
    private val map: MutableMap<String, Company> = HashMap()
    private val sortOuterLayer = SortOuterLayer()
    private val sortInnerLayer = SortInnerLayer()
    var closeLogDia: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        adapter.setData(ArrayList())
        wifiManager = application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        closeLogDia.value = false
    }

    fun getMenuPopupHelper(): List<MenuPopupE> {
        val list: MutableList<MenuPopupE> = ArrayList()
        list.add(MenuPopupE("SSID", ""))
        list.add(MenuPopupE(IKBaseApplication.context.getString(R.string.string_信号强度), "", true))
        list.add(MenuPopupE(IKBaseApplication.context.getString(R.string.string_信道), ""))
        list.add(MenuPopupE(IKBaseApplication.context.getString(R.string.string_厂商), ""))
        return list
    }


    fun loadAp() {
        // The loop has no exit of its own. It ends when viewModelScope is cancelled, which delay
        // in executeLogic observes.
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                executeLogic()
            }
        }
    }

    private suspend fun executeLogic() {
        // The lock keeps setSortRule from sorting list while it is cleared and refilled. startScan
        // only requests a scan, so scanResults gives the most recent results the system holds.
        val list1 = synchronized(list) {
            list.clear()
            map.clear()
            wifiManager.startScan()
            getWiFiList()
            sortWiFiList()
        }
        // The adapter gets the copy returned by sortWiFiList, so the next pass clearing list does
        // not alter what is displayed.
        withContext(Dispatchers.Main) {
            closeLogDia.value = true
            adapter.setData(list1)
            adapter.notifyDataSetChanged()
        }
        delay(UPDATE_TIME)
    }

    /**
     * The outer comparator orders the groups. The inner comparator is given the same direction and
     * rule, then sorts each group's own APs. A fresh copy is returned.
     */
    private fun sortWiFiList(): List<Company> {
        Collections.sort(list, sortOuterLayer)
        val size: Int = list.size
        for (i in 0 until size) {
            sortInnerLayer.isOrder = sortOuterLayer.isOrder
            sortInnerLayer.setSortRule(sortOuterLayer.sortRule)
            Collections.sort(list[i].list, sortInnerLayer)
        }
        val list1: MutableList<Company> = ArrayList()
        list1.addAll(list)
        return list1
    }

    /**
     * Fills map and then list from the latest scan results. Returns the elapsed milliseconds,
     * which executeLogic ignores.
     */
    private fun getWiFiList(): Long {
        var conWifiMacAddress: String? = wifiManager.connectionInfo.bssid
        var equipment = ""
        val startTime = System.currentTimeMillis()
        val results = wifiManager.scanResults
        val size: Int = results.size
        for (i in 0 until size) {
            // Results with a null or empty SSID are dropped entirely.
            if (results[i].SSID == null || results[i].SSID.isEmpty()) {
                continue
            }
            val company = Company()
            val bean = ApLocationBean()
            bean.wifiName = results[i].SSID
            if (conWifiMacAddress != null) {
                if (conWifiMacAddress == results[i].BSSID) bean.isConnected = true
            }
            bean.mac = results[i].BSSID
            val detailMac = bean.mac
            val detailFactory: List<String> = detailMac.split(":")
            // The vendor key is the first three octets without colons, e.g. "aa:bb:cc:dd:ee:ff"
            // gives "aabbcc". This expects at least three colon-separated parts.
            val realFactory = detailFactory[0] + detailFactory[1] + detailFactory[2]
            // Builds a comma-separated list of quoted keys for the database query, e.g.
            // 'aabbcc','ddeeff'. Repeated prefixes are kept.
            equipment = if (equipment.isEmpty()) "'$realFactory'" else "$equipment,'$realFactory'"
            Log.d("WifiLocationViewModel", "getWiFiList: " + bean.wifiName)
            Log.d("WifiLocationViewModel", "capabilities: " + results[i])
            bean.setWifi6(isWifi6(results[i]))
            bean.company = realFactory
            bean.singal = results[i].level
            bean.frequency = ToolNetworkUtils.getChannelWidth(results[i])
            // The channel and 5 GHz flag are only set for frequencies in one of the three
            // recognised ranges. Any other frequency leaves the bean's defaults.
            if (ChannelUtil.is24GHzWifi(results[i].frequency)) {
                bean.channel = ToolNetworkUtils.getHZ_2_4Channel(results[i].frequency)
            } else if (ChannelUtil.is5_64GHzWifi(results[i].frequency)) {
                bean.setIs5G(true)
                bean.channel = ToolNetworkUtils.getHZ_5_64Channel(results[i].frequency)
            } else if (ChannelUtil.is5_165GHzWifi(results[i].frequency)) {
                bean.setIs5G(true)
                bean.channel = ToolNetworkUtils.getHZ_5_165Channel(results[i].frequency)
            }
            // Grouping example for three APs named "x": AP1 becomes bean. AP2 finds list empty, so
            // a copy of AP1 and AP2 are added. AP3 is appended. list therefore stays empty for a
            // single AP and holds two or more otherwise.
            if (map.containsKey(bean.wifiName)) {
                val exitCompany = map[bean.wifiName]!!
                val exitCompanyList: MutableList<ApLocationBean> = exitCompany.list
                if (exitCompanyList.size == 0) {
                    // the first AP of this SSID is copied into the list together with the new one
                    val backTwo = ApLocationBean()
                    backTwo.wifiName = map[bean.wifiName]!!.bean.wifiName
                    backTwo.isConnected = map[bean.wifiName]!!.bean.isConnected
                    backTwo.mac = map[bean.wifiName]!!.bean.mac
                    // The copy's Wi-Fi 6 flag is recomputed by finding the matching BSSID in the
                    // results, rather than read from the stored bean.
                    backTwo.setWifi6(results.any { it.BSSID == backTwo.mac && isWifi6(it) })
                    backTwo.company = map[bean.wifiName]!!.bean.company
                    backTwo.singal = map[bean.wifiName]!!.bean.singal
                    backTwo.frequency = map[bean.wifiName]!!.bean.frequency
                    backTwo.channel = map[bean.wifiName]!!.bean.channel
                    backTwo.isIs5G = map[bean.wifiName]!!.bean.isIs5G
                    exitCompanyList.add(backTwo)
                    exitCompanyList.add(bean)
                } else {
                    exitCompanyList.add(bean)
                }
            } else {
                company.bean = bean
                map[bean.wifiName] = company
            }
        }
        // When nothing usable was scanned, this returns before filling list, so list stays empty
        // for this pass.
        if (equipment.isEmpty()) {
            return System.currentTimeMillis() - startTime
        }
        val macMap: Map<String, MacBean> = FactoryDBHelper.getInstance().query(equipment)
        // Groups containing the connected AP are put at the front and the rest are appended. The
        // order then depends on HashMap iteration until sortWiFiList reorders it.
        for (key in map.keys) {
            val company: Company = map[key]!!
            // For multi-AP groups, the connected flag of any member is copied onto the group's
            // header bean.
            if (company.list != null && company.list.size > 1) {
                val apLocationBean = company.list.firstOrNull { it.isConnected }
                if (apLocationBean != null) {
                    company.bean.isConnected = apLocationBean.isConnected
                    list.add(0, company)
                } else {
                    list.add(company)
                }
            } else {
                if (company.bean.mac == conWifiMacAddress) {
                    list.add(0, company)
                } else {
                    list.add(company)
                }
            }
            // The prefix key in company is replaced by the vendor name, or by null when the prefix
            // is not in macMap. The image is only set when a match exists.
            val macBean = macMap[company.bean.company]
            company.bean.company = macBean?.factory
            macBean?.drawable?.let { company.bean.companyImage = it }
            for (s in company.list) {
                val macBean = macMap[s.company]
                s.company = macBean?.factory
                macBean?.drawable?.let { s.companyImage = it }
            }
        }
        return System.currentTimeMillis() - startTime
    }


    /**
     * Below API 29 this is always false. From API 29 it checks a 160 MHz channel width or the
     * HE/802.11ax tokens, and from API 30 also a wifiStandard of 11ax.
     */
    private fun isWifi6(scanResult: ScanResult) = if (Build.VERSION.SDK_INT >= 29) {
        // Either of the whole-word tokens HE or 802.11ax in capabilities counts as a match.
        val strRegex = ".*\\bHE\\b.*|" + ".*\\b802\\.11ax\\b.*"
        val regex = strRegex.toRegex()
        if (Build.VERSION.SDK_INT >= 30) {
            if (scanResult.channelWidth == ScanResult.CHANNEL_WIDTH_160MHZ || (scanResult.capabilities).contains(
                    regex
                ) || wifiStandardToString(scanResult.wifiStandard).contains("11ax")
            ) {
                true
            } else false
        } else {
            if (scanResult.channelWidth == ScanResult.CHANNEL_WIDTH_160MHZ || (scanResult.capabilities).contains(
                    regex
                )
            ) {
                true
            } else false
        }
    } else {
        false
    }

    /**
     * Returns at once when the rule is unchanged. Otherwise it re-sorts the current list under the
     * lock and updates the adapter on the calling thread.
     */
    fun setSortRule(sortSsid: Int) {
        if (sortSsid == sortOuterLayer.sortRule) return
        sortOuterLayer.sortRule = sortSsid
        val sortWiFiList = synchronized(list) { sortWiFiList() }
        adapter.setData(sortWiFiList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Converts ScanResult.wifiStandard codes to labels. isWifi6 only tests whether the result
     * contains "11ax".
     */
    private fun wifiStandardToString(standard: Int): String = when (standard) {
        0 -> "unknown"
        1 -> "legacy"
        4 -> "11n"
        5 -> "11ac"
        6 -> "11ax"
        7 -> "11ad"
        8 -> "11be"
        else -> ""
    }

}
