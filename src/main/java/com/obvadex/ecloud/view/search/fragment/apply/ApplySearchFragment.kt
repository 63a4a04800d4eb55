/*
 * Shows search results for the "app" category in a list with pull-to-refresh and load-more, using
 * the view model's adapter and an empty view. The first fetch runs once, on the first resume of
 * the fragment's view. After that, performSearch, refresh, load-more and the empty view's retry
 * button all call getData. Each response goes to onRefreshData, which ends the spinners, decides
 * whether more pages exist and chooses how the empty view looks.
 */
package com.obvadex.ecloud.view.search.fragment.apply

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentAllSrarchLayoutBinding
import com.obvadex.ecloud.view.search.IKSearchFragment
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.model.SearchViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.empty.IkEmptyViews

class ApplySearchFragment : IKSearchFragment<SearchViewModel, FragmentAllSrarchLayoutBinding>() {

    /**
     * Created lazily because requireContext() works only after the fragment is attached. The same
     * instance serves as the adapter's empty view and is restyled on every response.
     */
    private val emptyViews by lazy { IkEmptyViews(requireContext()) }

    override fun getLayoutResId(): Int = R.layout.fragment_all_srarch_layout

    override fun getBackgroundColor(): Int = 0

    override fun showActionBar(): Boolean = false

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

    private fun getData(isRefresh: Boolean) {
        // Only the fixed category "app" and the refresh flag are passed. It is true for
        // pull-to-refresh, retry and new searches, and false for load-more.
        viewModel.search("app",isRefresh).observe(this, Observer {
            onRefreshData(it)
        })
    }

    private fun onRefreshData(searchResultListBean: SearchResultListBean) {
        showContentView()
        bindingView.searchAllSrl.finishRefresh()
        bindingView.searchAllSrl.finishLoadMore()
        // Clears any earlier no-more-data state first, so a refresh after reaching the end can
        // load more again.
        bindingView.searchAllSrl.setNoMoreData(false)
        if (searchResultListBean.data != null) {
            // Fewer than 20 items marks the last page: 12 items disables load-more, while exactly
            // 20 keeps it enabled.
            if (searchResultListBean.data!!.size < 20) {
                bindingView.searchAllSrl.finishLoadMoreWithNoMoreData()
            }
        }
        // A non-empty message that differs from the string_网络异常 text shows the error image with a
        // retry button. No message, or that network text, shows the no-results look without the
        // button.
        if (!TextUtils.isEmpty(searchResultListBean.message) && searchResultListBean.message != IKBaseApplication.context.getString(R.string.string_网络异常)) {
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

    /**
     * Stays false until the first resume has fetched data, so performSearch only records history
     * before then.
     */
    private var isLoaded: Boolean = false

    override fun isShowInitLoading(): Boolean {
        return false
    }

    override fun performSearch(search: String?) {
        viewModel.addHistory(search)
        if (search == null || !isLoaded) {
            return
        }
        showPageLoading()
        getData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.addObserver(object : LifecycleObserver {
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
