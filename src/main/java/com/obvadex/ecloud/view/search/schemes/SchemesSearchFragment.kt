/*
 * A fragment that shows "plan" search results in a list with pull-to-refresh and load-more. The
 * first fetch waits until the view first resumes. After that, each new search refreshes the list.
 * Every fetch ends in onRefreshData, which stops the refresh indicators and decides whether more
 * pages exist. It also sets up the empty view according to whether an error message came back. The
 * list adapter lives in the view model.
 */
package com.obvadex.ecloud.view.search.schemes

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentAllSrarchLayoutBinding
import com.obvadex.ecloud.view.search.IKSearchFragment
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.model.SearchViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.empty.IkEmptyViews

/**
 * 方案搜索
 */
class SchemesSearchFragment :
    IKSearchFragment<SearchViewModel, FragmentAllSrarchLayoutBinding>() {
    private val emptyViews by lazy {
        IkEmptyViews(requireContext())
    }
    /**
     * Stays false until the first ON_RESUME. Until then, performSearch only records history.
     */
    private var isLoaded: Boolean = false
    override fun initView() {
        bindingView.searchAllRv.layoutManager = LinearLayoutManager(activity)
        bindingView.searchAllRv.adapter = viewModel.adapter
        bindingView.searchAllSrl.setOnRefreshListener { getData(true) }
        bindingView.searchAllSrl.setOnLoadMoreListener { getData(false) }
        emptyViews.setOnRefreshClickListener {
            showPageLoading()
            getData(true)
        }
        viewModel.adapter.setEmptyView(emptyViews)
    }

    private fun getData(refresh: Boolean) {
        // The result is observed with the fragment as lifecycle owner. true reloads from the first
        // page, and false loads the next page.
        viewModel.search("plan", refresh).observe(this, ::onRefreshData)
    }

    fun onRefreshData(t: SearchResultListBean) {
        showContentView()
        bindingView.searchAllSrl.finishRefresh()
        bindingView.searchAllSrl.finishLoadMore()
        // Clears the end-of-data flag first, so a later full page turns load-more back on.
        bindingView.searchAllSrl.setNoMoreData(false)
        val data = t.data
        // A page with fewer than 20 items marks the end. Example: 12 items disables load-more,
        // while null data leaves it enabled.
        if (data != null && data.size < 20) {
            bindingView.searchAllSrl.finishLoadMoreWithNoMoreData()
        }
        // A non-empty message other than the network-error text shows the retry empty state. No
        // message, or the network-error text, shows the plain no-results state.
        if (!t.message.isNullOrEmpty() && t.message != IKBaseApplication.context.getString(R.string.string_网络异常)) {
            emptyViews.setEmptyImage(R.drawable.empty_icon)
            emptyViews.setEmptyText(getString(R.string.string_获取不到数据请稍后再试))
            emptyViews.showRefreshButton()
        } else {
            emptyViews.setEmptyImage(R.drawable.ic_search_icon)
            emptyViews.setEmptyText(getString(R.string.string_无搜索结果))
            emptyViews.hideRefreshButton()
        }
    }

    override fun initData() {
        // Only shows the loading page here. The real fetch starts from the resume observer.
        showPageLoading()
    }

    override fun getBackgroundColor() = Color.TRANSPARENT

    override fun getLayoutResId() = R.layout.fragment_all_srarch_layout

    override fun isShowInitLoading() = false

    override fun showActionBar() = false

    override fun performSearch(search: String?) {
        viewModel.addHistory(search)
        // History is added even for a null search. The fetch runs only for a non-null search after
        // the first load.
        if (search != null && isLoaded) {
            showPageLoading()
            getData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isLoaded is a fragment field, not a view field, so a recreated view does not load again
        // on its own.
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
}
