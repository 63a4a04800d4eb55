/*
 * Shows routers in a tabbed pager whose tab titles carry online, offline and pending-deploy
 * counts. initView builds the ViewPager and TabLayout from the view model's titles and mFragments
 * lists. initData, refresh clicks and EventBus events then request the network list and the
 * pending-deploy list, and their observers rewrite titles and add or remove a third tab. Because
 * the pager adapter holds the same mFragments list, every size change detaches the tab mediator,
 * notifies the adapter and attaches a new mediator. Sort and filter clicks are passed on to each
 * child list fragment.
 */
package com.obvadex.ecloud.view.network

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentRoutersBinding
import com.obvadex.ecloud.entity.router.network.NetworkListResult
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.repository.EventConstant
import com.obvadex.ecloud.viewmodel.router.RoutersViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.telrotec.common.constant.BaseConstant
import com.telrotec.common.entity.EventBusConstant
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.ikui.fragment.IKUIFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoutersFragment : IKUIFragment<RoutersViewModel, FragmentRoutersBinding>(){

    /**
     * Counts are cached here so event handlers can relabel a single tab, or step a count down,
     * without reloading.
     */
    private var onlineCount = 0
    private var offlineCount = 0
    private var pendingDeployCount = 0
    /**
     * Kept so it can be detached before the pages change and replaced by a mediator bound to the
     * new titles.
     */
    private var tabMediator: TabLayoutMediator? = null


    override fun initView() {
        bindingView?.viewModel = viewModel
        bindingView?.llOrder?.setOnClickListener { v -> onIKClick(v) }
        bindingView?.llCrad?.setOnClickListener { v -> onIKClick(v) }
        bindingView.existNetworks = true
        // Keeps the neighbouring child pages alive, so switching tabs does not recreate their
        // lists.
        bindingView.viewPager.offscreenPageLimit = 3

        bindingView.tvRefresh.setOnClickListener { onRefreshClick(it) }
        (bindingView.noNetwork).setOnClickListener {
            // The retry tap hides the no-network cover and reloads the same way as first entry.
            bindingView.noNetwork.visibility = View.GONE
            showLoading()
            initData()
        }

        // 初始化 Tab 和 ViewPager
        setupTabsAndViewPager()
    }

    private fun setupTabsAndViewPager() {


        val titles = viewModel.titles
        val mFragments = viewModel.mFragments

        // The adapter gets the view model's list itself, so later add/removeAt calls followed by
        // notifyDataSetChanged reach the pager.
        val adapter = RouterPagerAdapter(this, mFragments!!)
        bindingView.viewPager.adapter = adapter

        // 连接 ViewPager 和 Tab
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(bindingView.tabs, bindingView.viewPager) { tab, position ->
            tab.text = titles[position]
        }.also { it.attach() }
    }

    /**
     * Runs the same two requests as initData but shows no loading dialog, and does nothing when
     * logged out.
     */
    private fun onRefreshClick(view:View){
        if(UserDataManager.getInstance().isNotLogin){
            return
        }
        viewModel.loadNetworkList(true).observe(this,::onLoadNetworkListResponse)
        viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
    }

    override fun initData() {
        // The loading dialog and the page cover are dismissed when no user is logged in, since no
        // response will arrive to dismiss them.
        if(UserDataManager.getInstance().isNotLogin){
            dismissLoading()
            showContentView()
            return
        }
        viewModel.loadNetworkList(true).observe(this,::onLoadNetworkListResponse)
        viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
    }

    /**
     * Manages the optional third tab. If items is non-empty and only two titles exist, it adds a
     * title and a deploy fragment. If the tab already exists, it updates the title and reloads
     * that fragment. If items is null or empty, it removes index 2. For example, with two titles
     * and total "5", a third tab showing 5 is appended. A total that is not numeric counts as 0.
     */
    fun onLoadPendingDeployNetworkList(networkListResult: NetworkListResult) {
        dismissLoading()

        if (!networkListResult.items.isNullOrEmpty()) {

            val size = viewModel.titles.size
            if (size < 3) {
                pendingDeployCount = networkListResult.total.toIntOrNull() ?: 0
                viewModel.titles.add("待部署($pendingDeployCount)")
                viewModel.mFragments.add(RouterDeployListFragment())
                // The mediator is detached before the notify and rebuilt after it, so the tabs are
                // regenerated for the new page count.
                tabMediator?.detach()
                bindingView.viewPager.adapter?.notifyDataSetChanged()
                tabMediator = TabLayoutMediator(bindingView.tabs, bindingView.viewPager) { tab, position ->
                    tab.text = viewModel.titles[position]
                }.also { it.attach() }
            } else {
                // Guards the cast at index 2 so it only runs when a third fragment is present.
                if (viewModel.mFragments.size > 2) {
                    pendingDeployCount = networkListResult.total.toIntOrNull() ?: 0
                    viewModel.titles[2] = "待部署($pendingDeployCount)"
                    bindingView.tabs.getTabAt(2)?.text = viewModel.titles[2]
                    (viewModel.mFragments[2] as RouterDeployListFragment).initData()
                }
            }
        } else {
            // An empty pending list drops the third tab, leaving only the first two pages.
            if (viewModel.titles.size > 2) {
                viewModel.titles.removeAt(2)
                viewModel.mFragments.removeAt(2)
                tabMediator?.detach()
                bindingView.viewPager.adapter?.notifyDataSetChanged()
                tabMediator = TabLayoutMediator(bindingView.tabs, bindingView.viewPager) { tab, position ->
                    tab.text = viewModel.titles[position]
                }.also { it.attach() }
            }


        }


    }

    /**
     * A null result only clears the loading state. On success, counts are read from tabs[0] and
     * tabs[1], and a missing entry or count becomes 0. On failure, existRouter is forced to true
     * instead of coming from the result.
     */
    fun onLoadNetworkListResponse(networkListResult: NetworkListResult?) {
        dismissLoading()
        showContentView()
        networkListResult ?: return
        if(networkListResult.isSuccess){
            onlineCount = networkListResult.tabs?.get(0)?.count ?: 0
            offlineCount = networkListResult.tabs?.get(1)?.count ?: 0
            viewModel.titles[0] = "在线($onlineCount)"
            viewModel.titles[1] = "离线($offlineCount)"
            bindingView.tabs.getTabAt(0)?.text = "在线($onlineCount)"
            bindingView.tabs.getTabAt(1)?.text = "离线($offlineCount)"
            bindingView.existRouter =  networkListResult.existRouter()
        }else{
            bindingView.existRouter =  true
        }
    }

    /**
     * The view model toggles its order or filter state first, then every child fragment is told.
     * For the filter, the value comes from cradOs and is passed only when non-null.
     */
    override fun onIKClick(v: View) {
        super.onIKClick(v)
        if(v == bindingView.llOrder){
            viewModel.setOrder()
        }else if(v == bindingView.llCrad){
            viewModel.setCrad()
        }

        viewModel.mFragments.forEach {
            if (it is RouterListFragment) {
                if(v == bindingView.llOrder){
                    it.setllOrder()
                }else if(v == bindingView.llCrad){
                    val lineType = viewModel.cradOs.get()
                    lineType?.apply { it.setLlcrad(this)  }
                }
            }
            else if (it is RouterDeployListFragment) {
                if(v == bindingView.llOrder){
                    it.setllOrder()
                }else if(v == bindingView.llCrad){
                    val lineType = viewModel.cradOs.get()
                    lineType?.apply { it.setLlcrad(this)  }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_routers
    }

    override fun getBackgroundColor(): Int {
        return Color.TRANSPARENT
    }

    override fun isShowInitLoading(): Boolean {
        return true
    }
    override fun showActionBar(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK reloads the children: list fragments with false,
        // the deploy fragment with no argument.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            viewModel.mFragments.forEach {
                if (it is RouterListFragment) {
                    it.refreshData(false)
                } else if (it is RouterDeployListFragment) {
                    it.refreshData()
                }
            }
        }
    }

    /**
     * Selects the tab at index. When fewer than three pages exist, the pending list is loaded
     * first and the delay grows from 600 to 1500 ms, giving the third page time to be added before
     * the switch. For example, index 2 with two pages loads the pending list and selects the page
     * after 1500 ms.
     */
    fun setForumIndex(index: Int) {
        // 如果Tab还未初始化，先初始化Tab
        val adapter = bindingView.viewPager.adapter
        var timeDelay:Long = 600
        val isLoadDeployData = (adapter?.itemCount ?: 0) < 3
        if(isLoadDeployData){
            timeDelay += 900
            viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
        }

        // Counts reload only when an online or offline tab is requested, and without the true
        // argument used elsewhere.
        if(index == 0 || index == 1 ){ viewModel.loadNetworkList().observe(this,::onLoadNetworkListResponse) }

        // 设置当前选中的Tab
        bindingView.viewPager.postDelayed({
            // Skips the switch when that page is already showing.
            if (bindingView.viewPager.currentItem != index) {
                bindingView.viewPager.setCurrentItem(index, false)
            }
        }, timeDelay)


        // List fragments always refresh, but the deploy fragment refreshes only when its own tab
        // was requested.
        viewModel.mFragments.forEach {
            if (it is RouterListFragment) {
                it.refreshData(false)
            } else if (it is RouterDeployListFragment && index == 2) {
                it.refreshData()
            }
        }



    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so handlers touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        when (entity.id) {
            // Login and explicit refresh show page loading, return to the first tab and reload
            // both lists.
            EventConstant.LOGIN, EventConstant.REFRESH_ROUTER_LIST -> {
                showPageLoading()
                bindingView.viewPager.currentItem = 0
                viewModel.loadNetworkList(true).observe(this,::onLoadNetworkListResponse)
                viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
            }
            EventBusConstant.REFRESH_NETWORK_LIST -> {
                if(UserDataManager.getInstance().isNotLogin){
                    return
                }
                viewModel.loadNetworkList(true).observe(this,::onLoadNetworkListResponse)
                viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
            }
            // Reloads only the network list, which relabels the online and offline tabs.
            EventConstant.EVENT_RETURN_TO_HOMEPAGE, EventConstant.REFRESH_ONLINE_OFFLINE_COUNT -> {
                viewModel.loadNetworkList(true).observe(this,::onLoadNetworkListResponse)
            }
            EventConstant.REFRESH_PENDING_DEPLOY_LIST -> {
                bindingView.viewPager.currentItem = 0
                // Goes through initData so a logged-out state clears loading instead of
                // requesting.
                initData()
            }
            EventConstant.PENDING_UNBIND_SUCCESS -> {
                if (viewModel.mFragments.size > 2) {
                    // Counts down locally without reloading, floored at 0.
                    --pendingDeployCount
                    if (pendingDeployCount < 0) pendingDeployCount = 0
                    bindingView.tabs.getTabAt(2)?.let { it.text = "待部署($pendingDeployCount)" } ?: return
                }
            }
            EventConstant.PENDING_RETRY_BIND_SUCCESS -> {
                if (viewModel.mFragments.size > 2) {
                    --pendingDeployCount
                    if (pendingDeployCount < 0) pendingDeployCount = 0
                    // Same local decrement as unbinding, but also jumps back to the first tab.
                    bindingView.viewPager.currentItem = 0
                    bindingView.tabs.getTabAt(2)?.let { it.text = "待部署($pendingDeployCount)" } ?: return
                }
            }
            EventConstant.REFRESH_ONLINE_LIST -> { //  修改在线数量
                if (viewModel.mFragments.size > 0) {
                    // The body is cast directly to Int. Only the tab label changes here, and the
                    // pending list is reloaded afterwards.
                    entity.body?.let { onlineCount = it as Int }
                    bindingView.tabs.getTabAt(0)?.text = "在线($onlineCount)"
                }
                viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
            }
            EventConstant.REFRESH_OFFLINE_LIST -> { //  修改离线数量
                if (viewModel.mFragments.size > 1) {
                    entity.body?.let { offlineCount = it as Int }
                    bindingView.tabs.getTabAt(1)?.let { it.text = "离线($offlineCount)" } ?: return
                }
            }
            EventConstant.REFRESH_PENDING_DEPLOY_LIST_HOME -> { //  修改待部署数量
                if (viewModel.mFragments.size > 2) {
                    // The body goes through toString, so a String or a number both parse, and
                    // anything unparsable becomes 0.
                    entity.body?.let { pendingDeployCount = it.toString().toIntOrNull() ?: 0 }
                    bindingView.tabs.getTabAt(2)?.let { it.text = "待部署($pendingDeployCount)" } ?: return
                }
            }
            // A connectivity change reloads both lists, but only when a user is logged in.
            BaseConstant.NETWORK_STATE -> {
                if(UserDataManager.getInstance().isNotLogin){
                    return
                }
                viewModel.loadNetworkList(true).observe(this,::onLoadNetworkListResponse)
                viewModel.loadPendingDeployNetworkList(true).observe(this,::onLoadPendingDeployNetworkList)
            }
        }
    }


    override fun registerEventBus(): Boolean {
        return true
    }


}
