/*
 * Runs paged searches for one result type and feeds them into a list adapter owned by the view
 * model. addHistory sets the query and empties the adapter. Each search call then restarts at page
 * 1 or moves to the next page, requests 20 items, tags every item with the view type for its
 * search type, and replaces or appends the adapter's rows. Results go out through a LiveData, with
 * failures carried as a bean holding only a message. The page counter is shared across calls, so a
 * failed load-more rolls it back and the next attempt asks for the same page.
 */
package com.obvadex.ecloud.view.search.fragment.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.all.adapter.SearchTypeAdapter
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchViewModel(application: Application) : IKViewModel(application) {

    /**
     * Lives as long as the view model; addHistory empties it and search fills it.
     */
    val adapter: SearchTypeAdapter = SearchTypeAdapter()

    private var searchText: String = ""
    /**
     * 1-based page of the latest request; refresh resets it and load-more advances it before the
     * request is sent.
     */
    private var page: Int = 1

    fun search(type: String, isRefresh: Boolean): MutableLiveData<SearchResultListBean> {
        val data = MutableLiveData<SearchResultListBean>()
        // Each call gets its own LiveData, so an observer sees only the result of that one
        // request.
        return search(type, data, isRefresh)
    }

    fun search(type: String, mutableList: MutableLiveData<SearchResultListBean>, isRefresh: Boolean): MutableLiveData<SearchResultListBean> {
        if (isRefresh) {
            page = 1
        } else {
            // Advanced before the outcome is known and undone in onError, e.g. with page 2 loaded,
            // load-more asks for 3 and a failure sets page back to 2.
            page++
        }
        HttpClient.Builder.getApi().loadSearchResult(type, searchText, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<SearchResultListBean>>() {
                    override fun onSuccess(resultData: ResultData<SearchResultListBean>) {
                        if (resultData.isSuccess) {
                            // An empty page leaves the adapter untouched but is still posted
                            // below, so the caller can see that no rows came back.
                            if (resultData.data.data.isNotEmpty()) {
                                // The bean is stamped with the request type, and each item gets
                                // its adapter view type and isAll before the adapter shows it.
                                resultData.data.type = type
                                resultData.data.data.forEach {
                                    it.itemType = getType(type)
                                    it.isAll = true
                                }
                                if (isRefresh) {
                                    adapter.setList(resultData.data.data)
                                } else {
                                    // Appends after the existing rows, whereas a refresh replaces
                                    // the whole list.
                                    adapter.addData(adapter.data.size, resultData.data.data)
                                }
                                adapter.notifyDataSetChanged()
                            }
                            mutableList.setValue(resultData.data)
                        } else {
                            mutableList.setValue(SearchResultListBean(resultData.message))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only a failed load-more rolls the page back; after a failed refresh page
                        // stays at 1.
                        if (!isRefresh) {
                            page--
                        }
                        // Any error posts the same fixed string resource, not the exception's own
                        // message.
                        mutableList.setValue(SearchResultListBean(IKBaseApplication.context.getString(R.string.string_服务器异常_请稍后重试)))
                    }
                })
        return mutableList
    }

    // Maps a search type to the item view type used by the result adapter
    private fun getType(type: String): Int {
        // Unknown types fall back to the device view type, and "bbs" and "bbs_bbs" share the forum
        // type.
        return when (type) {
            "device" -> SearchTypeAdapter.TYPE_DEVICE
            "network" -> SearchTypeAdapter.TYPE_NETWORK
            "app" -> SearchTypeAdapter.TYPE_APP
            "plan" -> {
                SearchTypeAdapter.TYPE_SOLUTION
            }
            "product" -> {
                SearchTypeAdapter.TYPE_PRODUCT
            }
            "aftersale" -> SearchTypeAdapter.TYPE_AFTER_SALES
            "bbs", "bbs_bbs" -> SearchTypeAdapter.TYPE_FORUM
            "alarm" -> SearchTypeAdapter.TYPE_ALARM
            else -> {
                SearchTypeAdapter.TYPE_DEVICE
            }
        }
    }

    fun addHistory(searchText: String?) {
        this.searchText = searchText ?: ""
        // Clearing the rows here means a new query starts from an empty list before its first
        // response arrives.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }

}
