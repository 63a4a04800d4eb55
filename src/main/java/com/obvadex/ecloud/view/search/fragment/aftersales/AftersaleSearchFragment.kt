/*
 * Lists search results of the KEY_SHOW_AFTERSALES category with pull-to-refresh and load-more, fed
 * by SearchViewModel. The first fetch waits for the view's first ON_RESUME and sets isLoaded, and
 * performSearch only refetches after that. Every fetch path goes through getData, which observes
 * the LiveData from search and passes each result to onRefreshData to end the refresh state, stop
 * paging on a short page and pick the empty-view text.
 */
package com.obvadex.ecloud.view.search.fragment.aftersales

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentAllSrarchLayoutBinding
import com.obvadex.ecloud.view.search.IKSearchFragment
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.constant.SearchConstant.Companion.KEY_SHOW_AFTERSALES
import com.obvadex.ecloud.view.search.fragment.model.SearchViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.empty.IkEmptyViews

class AftersaleSearchFragment :
    IKSearchFragment<SearchViewModel, FragmentAllSrarchLayoutBinding>() {

    /**
     * Fragment field, so it survives view recreation and keeps the ON_RESUME load to once per
     * fragment.
     */
    private var isLoaded = false
    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    private val emptyViews by lazy {
        IkEmptyViews(requireContext())
    }

    override fun initView() {
        bindingView.searchAllRv.layoutManager = LinearLayoutManager(activity)
        bindingView.searchAllRv.adapter = viewModel.adapter
        bindingView.searchAllSrl.setOnRefreshListener {
            getData(true)
        }
        bindingView.searchAllSrl.setOnLoadMoreListener {
            getData(false)
        }
        // Retry from the empty view shows the loading page before refetching with isRefresh true.
        emptyViews.setOnRefreshClickListener {
            showPageLoading()
            getData(true)
        }
        viewModel.adapter.setEmptyView(emptyViews)
    }

    private fun getData(isRefresh: Boolean) {
        val data = viewModel.search(KEY_SHOW_AFTERSALES, isRefresh)
        data.observe(this) {
            onRefreshData(it)
        }
    }

    fun onRefreshData(searchResultListBean: SearchResultListBean) {
        showContentView()
        bindingView.searchAllSrl.finishRefresh()
        bindingView.searchAllSrl.finishLoadMore()
        // Paging is reopened on every result, then a page under 20 items, e.g. 12, closes it so
        // load-more stops; null data leaves it open.
        bindingView.searchAllSrl.setNoMoreData(false)
        if (searchResultListBean.data != null && searchResultListBean.data!!.size < 20) {
            bindingView.searchAllSrl.finishLoadMoreWithNoMoreData()
        }
        // An empty message or the network-error string gets the no-results image without retry;
        // any other message gets the try-later text with a retry button.
        if (TextUtils.isEmpty(searchResultListBean.message) || searchResultListBean.message == IKBaseApplication.context
                .getString(R.string.string_网络异常)
        ) {
            emptyViews.setEmptyImage(R.drawable.ic_search_icon)
            emptyViews.setEmptyText(getString(R.string.string_无搜索结果))
            emptyViews.hideRefreshButton()
        } else {
            emptyViews.setEmptyImage(R.drawable.empty_icon)
            emptyViews.setEmptyText(getString(R.string.string_获取不到数据请稍后再试))
            emptyViews.showRefreshButton()
        }
    }

    override fun initData() {
        showPageLoading()
    }

    override fun performSearch(search: String?) {
        // History is added even for a null search or before the first load.
        viewModel.addHistory(search)
        if (search != null && isLoaded) {
            showPageLoading()
            getData(true)
        }
    }


    override fun getBackgroundColor(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onVisible() {
                if (!isLoaded) {
                    getData(true)
                    isLoaded = true
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_all_srarch_layout
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }


}
