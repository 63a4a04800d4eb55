/*
 * Shows device search results as tabs over a ViewPager2, one tab per category returned by the view
 * model. A search hides the empty view, records history, shows loading and observes
 * viewModel.loadConfig(). Each result goes to initTab, which tears down the previous tab wiring
 * and rebuilds tabs, adapter and listeners, or shows the empty view when no categories came back.
 * The mediator, tab listener and page callback are kept in fields so the next rebuild can remove
 * them.
 */
package com.obvadex.ecloud.view.search.fragment.device

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentDeviceSrarchLayoutBinding
import com.obvadex.ecloud.view.search.IKSearchFragment
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.model.SearchDeviceViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrotec.common.IKBaseApplication

class DeviceSearchFragment : IKSearchFragment<SearchDeviceViewModel, FragmentDeviceSrarchLayoutBinding>() {
    private var currentMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_device_srarch_layout
    }

    override fun showActionBar(): Boolean {
       return false
    }


    override fun isShowInitLoading(): Boolean {
      return false
    }

    override fun initData() {

    }

    override fun initView() {
        // The starting page comes from viewModel.position, and initTab resets it to 0 when
        // categories arrive.
        bindingView.searchDeviceVp.adapter = viewModel.getAdapter(activity)
        bindingView.searchDeviceVp.currentItem = viewModel.position
        bindingView.searchDeviceTab.tabMode = TabLayout.MODE_SCROLLABLE
        // Retry reruns the last search using viewModel.searchText.
        bindingView.emptyView.setOnRefreshClickListener {
            showPageLoading()
            performSearch(viewModel.searchText)
        }
    }

    override fun performSearch(search: String) {
            bindingView.emptyView.visibility=View.GONE
            viewModel.addHistory(search)
            showPageLoading()
            bindingView.searchDeviceVp.visibility = View.VISIBLE
            val data = viewModel.loadConfig()
            // Observed with the fragment as owner, so updates stop once the fragment is destroyed.
            data.observe(this) { initTab(it) }

    }

    fun initTab(searchResultListBean: SearchResultListBean?) {
        showContentView()
        // Teardown must come before the rebuild. A mediator left attached, or an old listener or
        // page callback left registered, would keep acting on the tabs alongside the new ones.
        currentMediator?.detach()
        currentMediator = null
        tabSelectedListener?.let { bindingView.searchDeviceTab.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        pageChangeCallback?.let { bindingView.searchDeviceVp.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        bindingView.searchDeviceTab.removeAllTabs()
        // The adapter is set before the new mediator attaches, because TabLayoutMediator refuses
        // to attach to a pager with no adapter.
        bindingView.searchDeviceVp.adapter = viewModel.getAdapter(activity)
        // Tabs are built only for a non-null, non-empty category list, and anything else falls
        // through to the empty view.
        if (searchResultListBean!=null && searchResultListBean.category != null && searchResultListBean.category.isNotEmpty()){
            val tabLayoutMediator =
                 TabLayoutMediator(bindingView.searchDeviceTab, bindingView.searchDeviceVp,
                    TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                        val view = LayoutInflater.from(context).inflate(R.layout.search_device_tab_item, null)
                       val textView=   view.findViewById<TextView>(R.id.tv_device)
                        textView.text =  searchResultListBean.category[position].name
                        // Only position 0 starts in the selected style, matching the pager being
                        // set to item 0 below. Later changes are restyled by the selection
                        // listener.
                        if (position == 0) {
                            //选中是的样式
                            textView.setTextColor(Color.parseColor("#48A0FD"));
                            textView.setBackgroundResource(R.drawable.rounded_border_48a0fd_20dp);
                        } else {
                            //未选中的样式
                            textView.setTextColor(Color.parseColor("#666666"));
                            textView.setBackgroundResource(R.drawable.rounded_border_999999_20dp);
                        }
                        tab.customView = view

                    })
            tabLayoutMediator.attach();
            currentMediator = tabLayoutMediator
            // Swaps the two styles as selection moves, using the same colours and backgrounds as
            // at creation.
            bindingView.searchDeviceTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    val textView = customView?.findViewById<TextView?>(R.id.tv_device)
                    textView?.setTextColor(Color.parseColor("#48A0FD"));
                    textView?.setBackgroundResource(R.drawable.rounded_border_48a0fd_20dp);
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    val textView = customView?.findViewById<TextView?>(R.id.tv_device)
                    textView?.setTextColor(Color.parseColor("#666666"));
                    textView?.setBackgroundResource(R.drawable.rounded_border_999999_20dp);
                }
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            }.also { tabSelectedListener = it })
            //默认选中第一个
            bindingView.searchDeviceVp.setCurrentItem(0)
            bindingView.searchDeviceVp.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the selected tab in step with swipes, which in turn fires the
                    // restyling listener.
                    bindingView.searchDeviceTab.selectTab((bindingView.searchDeviceTab.getTabAt(position)))
                }
            }.also { pageChangeCallback = it })

        }else {
            //默认显示空界面
            bindingView.emptyView.visibility=View.VISIBLE
            bindingView.searchDeviceVp.visibility = View.GONE
            // A missing message or the network-error text shows the no-results image and text
            // without a retry button.
            if(searchResultListBean?.message.isNullOrEmpty()||searchResultListBean?.message==IKBaseApplication.context.getString(R.string.string_网络异常)){
                bindingView.emptyView.setEmptyImage(R.drawable.ic_search_icon)
                bindingView.emptyView.setEmptyText(getString(R.string.string_无搜索结果))
            }else{
                // Any other message, for example a server error text, shows the failure image and
                // a retry button that reruns the search.
                bindingView.emptyView.setEmptyImage(R.drawable.empty_icon)
                bindingView.emptyView.setEmptyText(getString(R.string.string_获取不到数据请稍后再试))
                bindingView.emptyView.showRefreshButton()
            }
        }
    }

}
