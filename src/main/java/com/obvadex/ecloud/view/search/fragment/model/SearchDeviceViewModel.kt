/*
 * Holds the state for a device search screen: a pager adapter created on first request, the
 * current query text, and a single request for categorized results. addHistory stores the query,
 * and getAdapter must run before loadConfig for the adapter to receive the results. loadConfig
 * returns a new LiveData that is filled on the main thread once the request finishes. Categories
 * with no results are dropped before they reach the adapter.
 */
package com.obvadex.ecloud.view.search.fragment.model

import android.app.Application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.adapter.SearchViewTypePagerAdapter
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchDeviceViewModel(application: Application) : IKViewModel(application) {

    /**
     * Created on the first getAdapter call and reused afterwards; while it is null, the safe calls
     * in loadConfig skip every adapter update.
     */
    private var mAdapter: SearchViewTypePagerAdapter? = null
    var position = 0
        private set

    var searchText: String = ""

    fun getAdapter(activity: FragmentActivity?): SearchViewTypePagerAdapter {
        if (mAdapter == null) {
            // The activity must be non-null on the first call or this throws; later calls ignore
            // the argument.
            mAdapter = SearchViewTypePagerAdapter(activity!!)
        }
        return mAdapter!!
    }

    fun loadConfig(): MutableLiveData<SearchResultListBean> {
        val mutableList: MutableLiveData<SearchResultListBean> = MutableLiveData<SearchResultListBean>()
        mAdapter?.fragmentMap?.clear()
        // Same endpoint SearchViewModel pages through, here fixed to type "device", page 1 and 3
        // as the last argument.
        HttpClient.Builder.getApi().loadSearchResult("device", searchText, 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<SearchResultListBean>>() {
                    override fun onSuccess(resultData: ResultData<SearchResultListBean>) {
                        if (resultData.isSuccess) {
                            val data: SearchResultListBean? = resultData.data
                            // A successful response with no body returns before any setValue, so
                            // observers of this LiveData receive nothing.
                            if (data == null){
                                return
                            }
                            // Keeps only categories with a positive total, e.g. totals [5, 0, 2]
                            // leave two categories; a null category list stays null.
                            data.category = data.category?.filter { it.total > 0 }?.toMutableList()
                            // Cleared again just before the new list is set, so fragments cached
                            // for the previous categories are not reused for the new ones.
                            mAdapter?.fragmentMap?.clear()
                            mAdapter?.setSearch(searchText)
                            mAdapter?.setList(data.category)
                            mutableList.setValue(data)
                        } else {
                            // Server-side failures and network errors both post a bean built only
                            // from a message.
                            mutableList.setValue(SearchResultListBean(resultData.message))
                        }
                    }

                    override fun onError(e: Throwable) {
                        mutableList.setValue(SearchResultListBean(e.message))
                    }
                })
        return mutableList
    }

    fun addHistory(search: String?) {
        searchText = search ?: ""
    }
}
