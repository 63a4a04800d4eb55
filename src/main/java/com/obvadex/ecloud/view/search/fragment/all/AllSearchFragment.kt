/*
 * Runs the all-results search tab: each search observes viewModel.searchAll() and passes every
 * emitted result to onRefreshData. Only once viewModel reports all requests complete does
 * onRefreshData attach and style the empty view and close the refresh. The isSearch flag stops the
 * pull-to-refresh listener from repeating a search that is already running.
 */
package com.obvadex.ecloud.view.search.fragment.all

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentAllSrarchLayoutBinding
import com.obvadex.ecloud.view.search.IKSearchFragment
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.all.model.AllSearchViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.empty.IkEmptyViews

class AllSearchFragment : IKSearchFragment<AllSearchViewModel, FragmentAllSrarchLayoutBinding>() {

    private val emptyViews: IkEmptyViews by lazy {
        IkEmptyViews(requireContext())
    }

    /**
     * Starts true, so pulling to refresh does nothing until a first search has fully completed;
     * performSearch sets it back to true.
     */
    private var isSearch = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_all_srarch_layout
    }

    override fun isShowInitLoading(): Boolean {
        return false
    }

    override fun showActionBar(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return 0
    }

    override fun initData() {

    }

    override fun initView() {

        bindingView.searchAllRv.layoutManager = LinearLayoutManager(activity)
        bindingView.searchAllRv.adapter = viewModel.adapter
        bindingView.searchAllSrl.setEnableLoadMore(false)
        bindingView.searchAllSrl.setOnRefreshListener {
            // While a search is in flight, a refresh event, such as one raised by autoRefresh in
            // performSearch, starts no second request.
            if (!isSearch) {
                showPageLoading()
                viewModel.searchAll().observe(this) { onRefreshData(it) }
            }
        }

        emptyViews.setOnRefreshClickListener {
            showPageLoading()
            // Unlike the pull-to-refresh path, the retry button records viewModel.searchText in
            // history again before searching.
            viewModel.addHistory(viewModel.searchText)
            viewModel.searchAll().observe(this) { onRefreshData(it) }
        }
    }

    fun onRefreshData(bean: SearchResultListBean) {

        // Results arriving while requests are still pending leave isSearch set and the refresh
        // indicator running.
        if (viewModel.isAllRequestCompleted()) {
            isSearch = false
        }

        bindingView.searchAllRv.visibility = View.VISIBLE

        if (viewModel.isAllRequestCompleted()) {
            viewModel.adapter.setEmptyView(emptyViews)
            viewModel.adapter.notifyDataSetChanged()
            bindingView.searchAllSrl.finishRefresh()
        }

        showContentView()

        // A non-empty message other than R.string.string_网络异常 shows the error image, the retry
        // text and the refresh button. An empty message, or exactly that string, shows the
        // no-results state with the button hidden.
        if (!TextUtils.isEmpty(bean.message) && !bean.message.equals(IKBaseApplication.context.getString(R.string.string_网络异常))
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

    override fun performSearch(search: String?) {
        viewModel.addHistory(search)
        // Clearing the empty view first keeps the previous search's empty state off screen while
        // the new search loads.
        viewModel.adapter.removeEmptyView()
        // A null search still reaches addHistory and clears the empty view, but starts no request.
        search?.let {
            isSearch = true
            bindingView.searchAllSrl.autoRefresh()
            showPageLoading()
            viewModel.searchAll().observe(this) { onRefreshData(it) }
        }
    }
}
