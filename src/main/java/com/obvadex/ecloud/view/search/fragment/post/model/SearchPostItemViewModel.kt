/*
 * Pages search results and topic forum lists into the adapter inherited from
 * SearchForumListViewModel, returning a fresh LiveData from each load call. Both loaders share one
 * page counter: a refresh resets it to 0, a load-more raises it before the request, and a failure
 * or error lowers it again so the next load-more asks for the same page. The query is set through
 * performSearch or addHistory, and performSearch also starts a refresh. Responses update the
 * adapter on the main thread before the result is posted.
 */
package com.obvadex.ecloud.view.search.fragment.post.model

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obvadex.ecloud.entity.forum.ForumItemEntity
import com.obvadex.ecloud.entity.forum.ForumListResult
import com.obvadex.ecloud.manager.ForumAccountManager
import com.obvadex.ecloud.network.ForumHttpClient
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchPostItemViewModel(application: Application) :
    SearchForumListViewModel(application) {

    /**
     * Zero-based page index that both loaders move, so mixing calls to the two changes the same
     * counter.
     */
    private var page = 0
    /**
     * Query sent with each search request; it stays null until performSearch or addHistory sets
     * it.
     */
    private var search:String?=null


    /**
     * Observers must attach to the returned object because each call creates a new one; e.g. after
     * a refresh (page 0), two load-mores request pages 1 and 2 of 20 items each.
     */
    fun loadSearchForumList(isRefresh: Boolean): MutableLiveData<ResultData<SearchResultListBean>> {
        val liveData = MutableLiveData<ResultData<SearchResultListBean>>()
        if (isRefresh) {
            page = 0
        } else {
            page++
        }
        // The page has already been adjusted above, so the request uses the new value.
        HttpClient.Builder.getApi().loadSearchResult("bbs",search, page,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<SearchResultListBean>>() {
                override fun onSuccess(t: ResultData<SearchResultListBean>) {
                    if (t.isSuccess) {
                        val listData = t.data.data
                        // An empty load-more page leaves the list untouched and an empty refresh
                        // clears it; the result is still posted, letting the caller end paging.
                        if (listData.isNotEmpty()) {
                            // Each item is cast to ForumItemEntity, so an element of another type
                            // throws inside this callback.
                            val data = listData.map { it as ForumItemEntity }
                            if(isRefresh){
                                adapter.data = data
                            }else{
                                adapter.addAll(data)
                            }
                            adapter.notifyDataSetChanged()
                        } else if (isRefresh) {
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                        }
                        liveData.value=t
                    }
                }

                override fun onFailed(code: Int, message: String) {
                    // Undo the increment so a retried load-more asks for the same page; a refresh
                    // keeps page at 0.
                    if (!isRefresh) page--
                }

                override fun onError(ex: Throwable) {
                    // The error result carries only the exception message, which lets the observer
                    // tell it apart from a successful response.
                    val result = ResultData<SearchResultListBean>()
                    if (!isRefresh) page--
                    result.message = ex.message
                    liveData.value=result
                }

            })

        return liveData
    }


    fun loadTopicForumList(isRefresh: Boolean, typeId: String, order: String):MutableLiveData<ForumListResult> {
        val liveData = MutableLiveData<ForumListResult>()
        if (isRefresh) {
            page = 0
        } else {
            page++
        }
        val uid = if (ForumAccountManager.getInstance().forumInfo != null) ForumAccountManager.getInstance().forumInfo.uid else ""
        // fid comes from the parent view model; the page size here is 15 rather than 20, so page
        // numbers from the two loaders do not line up.
        ForumHttpClient.Builder.getApi().loadTopicForumList("get_forum_list", fid, uid, page, 15, 2, typeId, order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ForumListResult>() {
                override fun onSuccess(resultData: ForumListResult) {
                    if (resultData.isSuccess) {
                        if (isRefresh) {
                            // There is no empty check here, so an empty refresh clears the list
                            // through this assignment.
                            adapter.data = resultData.itemList
                        } else {
                            adapter.addAll(resultData.itemList)
                        }
                        adapter.notifyDataSetChanged()
                        liveData.value=resultData
                    }
                }

                override fun onFailed(code: Int, message: String) {
                    if (!isRefresh) page--
                }

                override fun onError(e: Throwable) {
                    if (!isRefresh) page--
                    liveData.value=ForumListResult(e.message)
                }
            })
        return liveData
    }


    fun performSearch(search: String?):LiveData<ResultData<SearchResultListBean>> {
        this.search=search
        return loadSearchForumList(true)
    }

    /**
     * Stores the query (null becomes empty) without loading, and clears the list so results for
     * the previous query are not shown.
     */
    fun addHistory(search: String?) {
        this.search = search?:""
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }
}
