/*
 * Runs a combined search whose results fill one list, grouped into sections by type. searchAll
 * resets state and fires eight requests at once. Each successful, non-empty reply gets a title row
 * and maybe a More row, is stored in its type's ranked slot, and the filled slots go to the
 * adapter. Every reply advances completedRequestsCount, and the one that reaches totalRequests
 * posts a final value. addHistory must set searchText before searchAll, since each request reads
 * it when sent.
 */
package com.obvadex.ecloud.view.search.fragment.all.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.all.adapter.AllSearchAdapter
import com.obvadex.ecloud.view.search.fragment.all.adapter.SearchTypeAdapter
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AllSearchViewModel(application: Application) : IKViewModel(application){
    val adapter = AllSearchAdapter()
    var searchText = ""

    /**
     * Must equal the number of search calls in searchAll, because the completion checks in
     * onSuccess and onError compare against it.
     */
    private val totalRequests = 8 // 总请求次数
    private var completedRequestsCount = 0 // 已完成的请求次数
    /**
     * For example, an "alarm" reply that arrives first fills slot 7, and a later "network" reply
     * still shows above it from slot 0.
     */
    private val typePriority = mapOf(
        "network" to 0,
        "device" to 1,
        "app" to 2,
        "product" to 3,
        "plan" to 4,
        "bbs" to 5,
        "bbs_bbs" to 6,
        "alarm" to 7,
        "aftersale" to 8
    )
    private val totalSections = typePriority.size
    private val disposables = CompositeDisposable()
    /**
     * There is one nullable slot per typePriority entry, nine in all, and a null slot means that
     * type has no results yet.
     */
    private var dataList: MutableList<SearchResultListBean?> = MutableList(totalSections) { null }


    fun search(type: String) = search(type, MutableLiveData())

    private fun search(
        type: String,
        mutableList: MutableLiveData<SearchResultListBean>
    ): MutableLiveData<SearchResultListBean> {
        // The fourth argument is 0 for "bbs" and 1 for every other type, and the last argument is
        // 3. Callbacks run on the main thread, where the LiveData and the adapter are updated.
        HttpClient.Builder.getApi().loadSearchResult(type, searchText, if (type != "bbs") 1 else 0, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<SearchResultListBean>>(){
                override fun onSubscribe(d: Disposable) {
                    // Keeping each subscription lets searchAll and addHistory cancel replies that
                    // are still in flight from an earlier query.
                    disposables.add(d)
                }
                override fun onSuccess(resultData: ResultData<SearchResultListBean>) {
                    // Every reply counts toward completion, including unsuccessful or empty ones,
                    // which add no section.
                    completedRequestsCount++
                    if (resultData.isSuccess) {
                        if (resultData.data.data.isNotEmpty()) {
                            // setData must run first because it adds the title and More rows to
                            // the same list that updateAdapterData then stores, so the section
                            // reaches the adapter already built.
                            setData(
                                resultData.data.data,
                                type,
                                resultData.data.total
                            )
                            updateAdapterData(type, resultData.data)
                            mutableList.value = resultData.data
                        }
                    }
                    if (completedRequestsCount == totalRequests) {
                        // The last reply posts an empty bean whatever its own result was, which
                        // marks the end of the round.
                        mutableList.value = SearchResultListBean()
                    }
                }

                override fun onError(e: Throwable) {
                    completedRequestsCount++
                    if (completedRequestsCount == totalRequests) {
                        // If the last reply is an error, the final value carries the server-error
                        // message instead.
                        mutableList.value = SearchResultListBean(
                            IKBaseApplication.context
                                .getString(R.string.string_服务器异常_请稍后重试)
                        )
                    }
                }
            })
        return mutableList
    }

    fun isAllRequestCompleted(): Boolean {
        return completedRequestsCount == totalRequests
    }

    private fun updateAdapterData(
        type: String,
        data: SearchResultListBean
    ) {
        // An unknown type falls back to the adapter's current item count as its slot index.
        val priority = typePriority[type] ?: adapter.itemCount

        // Each type fills its own slot, so sections keep their priority order whatever order the
        // replies arrive in. The nulls are dropped before setList.
        dataList[priority] = data

        adapter.setList(dataList.filterNotNull())
        // After setList the section's index is its rank among the filled slots; for example, with
        // network and product filled, product is at 1.
        adapter.notifyItemInserted(adapter.data.indexOf(data))
    }

    private fun setData(data: MutableList<SearchResultListBean.ResultList>, type: String, total: Int) {
        // "bbs" and "bbs_bbs" share one heading and TYPE_FORUM, and any type not listed leaves the
        // list untouched.
        when (type) {
            "network" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_网络), SearchTypeAdapter.TYPE_NETWORK)
            "device" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_设备), SearchTypeAdapter.TYPE_DEVICE)
            "product" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_产品), SearchTypeAdapter.TYPE_PRODUCT)
            "bbs" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_社区), SearchTypeAdapter.TYPE_FORUM)
            "app" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_应用), SearchTypeAdapter.TYPE_APP)
            "plan" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_方案), SearchTypeAdapter.TYPE_SOLUTION)
            "bbs_bbs" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_社区), SearchTypeAdapter.TYPE_FORUM)
            "aftersale" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_售后), SearchTypeAdapter.TYPE_AFTER_SALES)
            "alarm" -> addSectionHeaderAndFooter(data, total, type, IKBaseApplication.context.getString(R.string.string_告警), SearchTypeAdapter.TYPE_ALARM)
        }
    }

    fun searchAll(): MutableLiveData<SearchResultListBean> {
        // Clearing first cancels the previous round's requests, so their late replies cannot bump
        // the reset counter or fill the new slots.
        disposables.clear()
        completedRequestsCount = 0 // 重置已完成的请求次数
        dataList = MutableList(totalSections) { null } // 清空数据列表
        val mutableList = MutableLiveData<SearchResultListBean>()
        search("network", mutableList)
        search("device", mutableList)
        search("product", mutableList)
        search("bbs", mutableList)
        search("alarm", mutableList)
        search("app", mutableList)
        search("plan", mutableList)
        search("aftersale", mutableList)
        return mutableList
    }

    fun addHistory(searchText: String?) {
        disposables.clear()
        // The adapter is emptied at once, while dataList keeps its old slots until the next
        // searchAll replaces it.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        this.searchText = searchText ?: ""
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose also disposes any subscription added later.
        disposables.dispose()
    }

    companion object {
        private fun addSectionHeaderAndFooter(
            list: MutableList<SearchResultListBean.ResultList>,
            total: Int,
            type: String,
            title: String,
            itemType: Int
        ) {
            if (list.isEmpty()) return
            // Each row is tagged in place with the section's item type.
            for (item in list) {
                item.itemType = itemType
            }
            // For example, three rows with total 7 become title, three rows and More, five entries
            // in all; with total 3, no More row is added.
            if (total > 3) {
                list.add(
                    SearchResultListBean.ResultList(
                        IKBaseApplication.context.getString(R.string.xml_查看更多_),
                        SearchTypeAdapter.TYPE_MORE,
                        type
                    )
                )
            }
            list.add(
                0,
                SearchResultListBean.ResultList(
                    title,
                    SearchTypeAdapter.TYPE_TITLE,
                    type
                )
            )
        }
    }
}
