/*
 * Holds the list adapter and the two observable flags for the list screen, and wraps
 * RemoteConnectionManager reads and deletes. Mode and select-all changes update both the flag and
 * the rows, then redraw the whole adapter.
 */
package com.telrotec.tool.remoteconnection.list

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.telrotec.common.daodata.RemoteConnectionBean
import com.telrotec.common.daomanager.RemoteConnectionManager
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.tool.remoteconnection.list.adapter.RemoteConnectionListAdapter

class RemoteConnectionListViewModel(application: Application) : IKViewModel(application) {
    private val mAdapter = RemoteConnectionListAdapter()
    val adapter: RemoteConnectionListAdapter
        get() = mAdapter

    var isShowDelete = ObservableField(false)
    var isSelectAll = ObservableField(false)

    /**
     * Reads storage synchronously and clears every row's selection so that a reload starts
     * unselected. The new LiveData already holds the list, so an observer on a started lifecycle
     * gets it at once.
     */
    fun getData(): MutableLiveData<List<RemoteConnectionBean>> {
        val liveData = MutableLiveData<List<RemoteConnectionBean>>()
        val remoteConnectionBeans = RemoteConnectionManager.getInstance().findAll()!!
        remoteConnectionBeans.forEach {
            it.isSelect = false
        }
        mAdapter.setList(remoteConnectionBeans)
        liveData.value = remoteConnectionBeans
        return liveData
    }

    fun showDelete() {
        isShowDelete.set(true)
        // The adapter uses isShowSelect to decide whether rows show the select toggle, so every
        // row is redrawn.
        mAdapter.isShowSelect = true
        mAdapter.notifyDataSetChanged()
    }

    fun hideDelete() {
        isShowDelete.set(false)
        mAdapter.isShowSelect = false
        mAdapter.notifyDataSetChanged()
    }

    fun deleteData(selectedList: List<RemoteConnectionBean>) {
        RemoteConnectionManager.getInstance().deleteByList(selectedList)
    }

    fun selectAll() {
        // The flag is set before the redraw so that the activity's label check sees the new state.
        isSelectAll.set(true)
        mAdapter.data.forEach {
            it.isSelect = true
        }
        mAdapter.notifyDataSetChanged()
    }

    fun cancelSelectAll() {
        isSelectAll.set(false)
        mAdapter.data.forEach {
            it.isSelect = false
        }
        mAdapter.notifyDataSetChanged()
    }

}
