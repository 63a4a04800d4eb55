/*
 * Shows product search results in a refreshable, pageable list that uses the SearchViewModel's
 * adapter. The first load waits until the view lifecycle reaches resume, and isLoaded tracks
 * whether it has happened; later searches reload right away only after that. Each getData call
 * observes the LiveData returned by viewModel.search, and onRefreshData then stops the refresh and
 * load-more animations, decides whether more pages exist and picks the empty-view style.
 */
package com.obvadex.ecloud.view.search.fragment.product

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

class ProductSearchFragment : IKSearchFragment<SearchViewModel, FragmentAllSrarchLayoutBinding>() {

    /**
     * Stays false until the view first resumes, so performSearch before that only records the
     * query.
     */
    private var isLoaded=false

    /**
     * Lazy, so requireContext runs only when initView first uses it.
     */
    private val emptyViews : IkEmptyViews by lazy {
        IkEmptyViews(requireContext())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_all_srarch_layout
    }


    override fun isShowInitLoading(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return 0
    }
    override fun initView() {
        bindingView.searchAllRv.layoutManager = LinearLayoutManager(activity)
        bindingView.searchAllRv.adapter = viewModel.adapter
        bindingView.searchAllSrl.setOnRefreshListener { getData(true)  }
        bindingView.searchAllSrl.setOnLoadMoreListener { getData(false)   }

        emptyViews.setOnRefreshClickListener {
            showPageLoading()
            getData(true)
        }
        // The adapter shows this view when it has no items, so the image and text chosen in
        // onRefreshData set what a blank list looks like.
        viewModel.adapter.setEmptyView(emptyViews)
    }

    override fun showActionBar(): Boolean {
        return false
    }

    fun onRefreshData(searchResultListBean: SearchResultListBean){
        showContentView()
        bindingView.searchAllSrl.finishRefresh()
        bindingView.searchAllSrl.finishLoadMore()
        // Clearing the no-more flag first lets a refresh page again after an exhausted list.
        bindingView.searchAllSrl.setNoMoreData(false)
        // A page shorter than 20 items, e.g. 7, counts as the last page; exactly 20 keeps
        // load-more on, and null data skips the check.
        if (searchResultListBean.data != null && searchResultListBean.data.size < 20) bindingView.searchAllSrl.finishLoadMoreWithNoMoreData()
        // Any non-empty message other than the network-error string shows a retry view; an empty
        // message or the network error shows the no-results view without retry.
        if (!TextUtils.isEmpty(searchResultListBean.getMessage()) && searchResultListBean.getMessage() != IKBaseApplication.context.getString(R.string.string_网络异常)) {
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
        showPageLoading()
    }



    override fun performSearch(search: String?) {
        // The query always reaches the view model, which also clears the list, even when search is
        // null or before the first load.
        viewModel.addHistory(search)
        if (search!=null&&isLoaded) {
            showPageLoading()
            getData(true)
        }
    }

    /**
     * Each call observes a new LiveData with the fragment as owner, so every refresh or load-more
     * adds another observer.
     */
    fun getData(isRefresh: Boolean){
        (viewModel as SearchViewModel).search("product",isRefresh).observe(this,this::onRefreshData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every resume of this view, and isLoaded limits it to a single load.
        viewLifecycleOwner.lifecycle.addObserver(object :LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onVisible(){
                if (!isLoaded) {
                    getData(true)
                    isLoaded = true
                }
            }
        })
    }
}
