/*
 * A view model for a search screen. It reads a "search_config" bundle from the launching intent to
 * get the start position and the list of tab type strings. From that list it builds one pager
 * adapter and filters the tabs of a search config. The config is fetched from the network and
 * cached as JSON in shared preferences; the cached copy is used when the request fails. Call
 * setIntent before getAdapter or loadConfig, because both read list.
 */
package com.obvadex.ecloud.view.search.model

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.adapter.SearchViewPagerAdapter
import com.obvadex.ecloud.view.search.bean.SearchConfigBean
import com.google.gson.Gson
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.SharedPreferencesUtil
import com.telrotec.ikui.viewmodel.IKViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Arrays
import java.util.Locale

class SearchViewMode(application: Application) : IKViewModel(application) {
    var position = 0
        private set
    var list: List<String> = arrayListOf()
        private set
    private var isShowHistory: Boolean = false
    @JvmField
    var showHistory = ObservableField(true)


    fun setIntent(intent: Intent) {
        intent.getBundleExtra("search_config")?.let {
            position = it.getInt("position", 0)
            // Copies the bundle's "list" array into a fixed-size List. The bundle must contain
            // "list", or the !! throws a NullPointerException.
            list = Arrays.asList(
                *Arrays.copyOf(
                    it.getStringArray("list"), it.getStringArray("list")!!
                        .size
                )
            )
            isShowHistory = it.getBoolean("show_history", true)
        }
    }

    private var mAdapter: SearchViewPagerAdapter? = null

    fun isCommunity(): Boolean {
        // Community mode means exactly one tab type, and that type is "bbs_bbs".
        return list.size == 1 && list[0] == "bbs_bbs"
    }

    /**
     * Builds the adapter once and reuses it. The first call needs a non-null activity. Later calls
     * ignore the argument, so changes to list after the first call do not reach the adapter.
     */
    fun getAdapter(activity: FragmentActivity?) = mAdapter ?: kotlin.run {
        SearchViewPagerAdapter(activity!!).apply {
            setList(list)
        }.also {
            mAdapter = it
        }
    }

    fun loadConfig(): MutableLiveData<SearchConfigBean> {
        // The LiveData is returned at once. It is filled later on the main thread, by the network
        // result or by the cached fallback.
        val mutableList = MutableLiveData<SearchConfigBean>()
        HttpClient.Builder.getApi().loadSearchConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<SearchConfigBean>>() {
                override fun onError(e: Throwable) {
                    getSearchConfig(mutableList)
                }

                override fun onSuccess(resultData: ResultData<SearchConfigBean>) {
                    if (resultData.isSuccess) {
                        // Saves the unfiltered data before filtering, so the fallback path can
                        // filter it again against the current list.
                        SharedPreferencesUtil.saveString(
                            "search_config",
                            Gson().toJson(resultData.data)
                        )
                        resultData.data?.apply {
                            // Keeps server order and keeps only the types in list. Example: tabs
                            // of types a, b, c with list [c, a] gives tabs a, c.
                            tabs = tabs?.filter { this@SearchViewMode.list.contains(it.type) }?.toMutableList()
                            mutableList.value = this
                        }
                    } else {
                        getSearchConfig(mutableList)
                    }
                }

            })
        return mutableList
    }

    /**
     * Fallback from the cache with the same tab filtering. If the cached text parses to null, no
     * value is posted and observers get nothing.
     */
    fun getSearchConfig(mutableList: MutableLiveData<SearchConfigBean>) {
        SharedPreferencesUtil.getString("search_config").apply {
            Gson().fromJson(this, SearchConfigBean::class.java)?.apply {
                tabs = tabs?.filter {
                    this@SearchViewMode.list.contains(it.type)
                }?.toMutableList()
                mutableList.value = this
            }
        }
    }

    fun setShowSearch() {
        showHistory.set(false)
    }

    fun setShowHistory() {
        showHistory.set(true)
    }

    fun setSearch(searchText: String) {
        search = searchText
    }

    companion object {
        /**
         * One value shared by every instance. setSearch writes it, and getSearchContent reads it
         * to find the text to highlight.
         */
        var search = ""
        fun getSearchContent(content: String?): SpannableString {
            if (content.isNullOrEmpty()) {
                return SpannableString("")
            }
            return SpannableString(content).apply {
                // Case-insensitive search for the first match only. Example: content "Hello World"
                // with search "wor" gives start 6, so characters 6 to 9 are coloured. An empty
                // search gives start 0 and an empty span.
                val start = (content.lowercase(Locale.ROOT))
                    .indexOf(search.lowercase(Locale.ROOT))
                if (start >= 0) {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#00A9FF")),
                        start,
                        start + search.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
