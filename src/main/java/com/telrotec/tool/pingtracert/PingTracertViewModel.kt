/*
 * Holds the data behind the ping and trace-route address screen: a fixed list of common targets
 * (gateway, DNS server, a fixed hostname), a search history read from persistent storage, and an
 * observable string for the address being edited. Tapping an entry copies its value into that
 * string through setEditText. getSearchHistory reloads the stored records on each call and
 * republishes them. addSearch and delete only write to storage, so the history list changes only
 * after getSearchHistory is called again.
 */
package com.telrotec.tool.pingtracert

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.PingTracertSearchBean
import com.telrotec.common.daomanager.PingTracertSearchBeanManager
import com.telrotec.tool.R
import com.telrotec.tool.data.AddressGridBean
import com.telrotec.tool.utils.ToolNetworkUtils

class PingTracertViewModel(application: Application) : AndroidViewModel(application) {
    var address = MutableLiveData<List<AddressGridBean>>()
    val listHistory = MutableLiveData<List<AddressGridBean>>()
    val bean: ObservableField<String> = ObservableField()

    init {
        // Gateway and DNS addresses are read once, when the view model is created, so later
        // network changes are not reflected here.
        val listOf = arrayListOf(
            AddressGridBean(IKBaseApplication.context.getString(R.string.string_网关), ToolNetworkUtils.getWayIpS()),
            AddressGridBean("DNS", ToolNetworkUtils.getDNS()),
            AddressGridBean(IKBaseApplication.context.getString(R.string.string_百度), "www.baidu.com")
        )
        address.value = listOf
        listHistory.value = arrayListOf()
        // Starts empty so a bound input field shows no text until the user picks an entry.
        bean.set("")
    }

    fun setEditText(it: AddressGridBean) {
        bean.set(it.value)
    }

    fun getCommonAddress(): MutableLiveData<List<AddressGridBean>> {
        return address
    }

    fun getSearchHistory(): MutableLiveData<List<AddressGridBean>> {
        val arrayList = arrayListOf<AddressGridBean>()
        // Every stored record is turned into a history entry, and an empty store publishes an
        // empty list.
        val tempList = PingTracertSearchBeanManager.getInstance().findAll()
        tempList.forEach {
            // The stored content becomes both key and value, and the id is kept so delete can
            // rebuild the matching record.
            arrayList.add(AddressGridBean(it.id, it.content, it.content))
        }
        listHistory.value = arrayList
        return listHistory
    }

    fun addSearch(ip: String) {
        // Only content is set before storage, and the list in listHistory is not refreshed here.
        val pingTracertSearchBean = PingTracertSearchBean()
        pingTracertSearchBean.content = ip
        PingTracertSearchBeanManager.getInstance().insertOrUpdate(pingTracertSearchBean)
    }

    fun delete(bean: AddressGridBean?) {
        // Rebuilds a storage record from the grid entry's id, key and value, and a null entry
        // passes all three as null.
        PingTracertSearchBeanManager.getInstance()
            .delete(PingTracertSearchBean(bean?.id, bean?.key, bean?.value))
    }
}
