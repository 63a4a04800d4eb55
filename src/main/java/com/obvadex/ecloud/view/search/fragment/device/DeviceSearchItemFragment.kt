/*
 * Shows device search results for a fixed key in a pull-to-refresh list backed by the view model's
 * adapter, and sets the empty view to either a retry state or a plain no-results state. initData
 * shows the loading page, records the search text in history, then requests the first page. The
 * refresh gesture, the load-more gesture and the empty view's refresh button all go through
 * getData, whose observed result reaches onRefreshData.
 */
package com.obvadex.ecloud.view.search.fragment.device

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentAllSrarchLayoutBinding
import com.obvadex.ecloud.view.search.IKSearchFragment
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.model.SearchViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.empty.IkEmptyViews

class DeviceSearchItemFragment(private val key: String, private val search: String) : IKSearchFragment<SearchViewModel, FragmentAllSrarchLayoutBinding>() {

    /**
     * Lazy so the view is built on first use, once the fragment is attached and requireContext can
     * return a context.
     */
    private val emptyViews by lazy { IkEmptyViews(requireContext()) }
    override fun performSearch(search: String?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_all_srarch_layout
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return 0
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }

    override fun initView() {
        bindingView.searchAllRv.also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = viewModel.adapter
        }
        bindingView.searchAllSrl.also {
            it.setOnRefreshListener {
                getData(true)
            }
            it.setOnLoadMoreListener {
                getData(false)
            }
        }
        emptyViews.setOnRefreshClickListener {
            showPageLoading()
            getData(true)
        }
        viewModel.adapter.setEmptyView(emptyViews)
    }

    fun onRefreshData(searchResultListBean: SearchResultListBean){
        showContentView()
        bindingView.searchAllSrl.also {
            it.finishRefresh()
            it.finishLoadMore()
            // Clears any earlier no-more-data state before deciding again, so a refresh after the
            // last page allows loading more; 12 results end paging, exactly 20 keep it open, and
            // null data leaves it open.
            it.setNoMoreData(false)
            // A page with fewer than 20 results is the last one
            if (searchResultListBean.data!=null && searchResultListBean.data.size<20)
                it.finishLoadMoreWithNoMoreData()
        }
        // A non-empty message other than the R.string.string_网络异常 text shows the retry image, text
        // and button; an empty message or that text gives the search-icon state without a button.
        if (!TextUtils.isEmpty(searchResultListBean.message)&& searchResultListBean.message!=IKBaseApplication.context.getString(R.string.string_网络异常)){

            emptyViews.setEmptyImage(R.drawable.empty_icon)
            emptyViews.setEmptyText(getString(R.string.string_获取不到数据请稍后再试))
            emptyViews.showRefreshButton()
        }else{
            emptyViews.setEmptyImage(R.drawable.ic_search_icon)
            emptyViews.setEmptyText(getString(R.string.string_无搜索结果))
            emptyViews.hideRefreshButton()
        }
    }


    fun getData(isRefresh : Boolean) {
        // Observes the LiveData returned by each search call with this fragment as lifecycle
        // owner, passing isRefresh through to the view model.
        viewModel.search(key, isRefresh).observe(this, Observer {
            onRefreshData(it)
        })
    }

    override fun initData() {
        showPageLoading()
        // Records the search text in history before the first page is requested.
        viewModel.addHistory(search)
        getData(true)
    }
}
