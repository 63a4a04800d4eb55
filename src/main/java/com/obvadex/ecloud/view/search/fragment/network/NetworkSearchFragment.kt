/*
 * Shows network search results in a pull-to-refresh list backed by the adapter of SearchViewModel.
 * The first load waits until the view lifecycle reaches resume. Later queries passed to
 * performSearch reload only after that first load has run. Every response, success or failure,
 * ends the refresh or load-more, uses the item count to decide whether more pages exist, and sets
 * the empty view to show either a no-results state or an error with a retry button.
 */
package com.obvadex.ecloud.view.search.fragment.network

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
import com.obvadex.ecloud.view.search.fragment.model.SearchViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.empty.IkEmptyViews

class NetworkSearchFragment : IKSearchFragment<SearchViewModel, FragmentAllSrarchLayoutBinding>() {

    /**
     * Created on first use in initView, so the fragment must already be attached for
     * requireContext to succeed.
     */
    private val emptyViews by lazy {
        IkEmptyViews(
            requireContext()
        )
    }

    /**
     * Set on the first resume; until then performSearch only stores the query.
     */
    private var isLoaded = false

    override fun getBackgroundColor(): Int {
        return 0
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_all_srarch_layout
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun initView() {
        bindingView.searchAllRv.layoutManager = LinearLayoutManager(activity)
        bindingView.searchAllRv.adapter = viewModel.adapter
        // Pull-down restarts at page 1, and pull-up fetches the next page.
        bindingView.searchAllSrl.setOnRefreshListener { getData(true) }
        bindingView.searchAllSrl.setOnLoadMoreListener { getData(false) }
        // The retry button in the empty view shows full-page loading and reloads from page 1.
        emptyViews.setOnRefreshClickListener {
            showPageLoading()
            getData(true)
        }
        viewModel.adapter.setEmptyView(emptyViews)
    }

    private fun getData(isRefresh: Boolean) {
        // Each request returns a new LiveData, so a new observer with this fragment as owner is
        // added per call.
        viewModel.search("network", isRefresh).observe(this) { onRefreshData(it) }
    }

    fun onRefreshData(searchResultListBean: SearchResultListBean) {
        showContentView()
        bindingView.searchAllSrl.finishRefresh()
        bindingView.searchAllSrl.finishLoadMore()
        // Paging is reset here so a refresh can page again; the check below turns it off when the
        // last page has arrived.
        bindingView.searchAllSrl.setNoMoreData(false)
        if (searchResultListBean.data != null) {
            // Fewer than 20 items, the page size SearchViewModel requests, marks the last page,
            // e.g. 12 items ends paging while 20 leaves it open.
            if (searchResultListBean.data.size < 20) {
                bindingView.searchAllSrl.finishLoadMoreWithNoMoreData()
            }
        }
        // A non-empty message other than this one resource string counts as a failure and gets the
        // retry button; an empty message or that string shows the no-results state.
        if (!TextUtils.isEmpty(searchResultListBean.message) && searchResultListBean.message != IKBaseApplication.context.getString(
                R.string.string_网络异常
            )
        ) {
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
        // Only shows the loading state; the first request is started by the resume observer.
        showPageLoading()
    }

    override fun performSearch(search: String?) {
        viewModel.addHistory(search)
        // A null query is stored as empty by addHistory but starts no request.
        if (search != null) {
            if (isLoaded) {
                showPageLoading()
                getData(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the first load runs when the view is resumed, not when
        // the fragment is created.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onVisible() {
                if (!isLoaded) {
                    getData(true)
                    // Set after the first load so later resumes do not fetch again; new queries
                    // reload through performSearch.
                    isLoaded = true
                }
            }
        })
    }
}
