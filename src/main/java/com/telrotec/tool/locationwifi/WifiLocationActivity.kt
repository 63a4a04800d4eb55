/*
 * Lists nearby Wi-Fi networks held by WifiLocationViewModel. Loading starts only once location
 * permission is granted: a loading indicator is shown and loadAp is called, and the indicator is
 * dismissed when closeLogDia emits true. An action-bar button opens a popup whose four positions
 * each set a sort rule on the view model. Tapping a row expands it when it has a sub-list and
 * otherwise opens the detail screen for that row's bean.
 */
package com.telrotec.tool.locationwifi

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.popup.menu.IKMenuPopup
import com.telrotec.tool.R
import com.telrotec.tool.data.SortOuterLayer
import com.telrotec.tool.databinding.ActivityWifiLocationBinding
import com.telrotec.tool.wrapper.WifiLocationDetailsWrapper

class WifiLocationActivity : IKUIActivity<WifiLocationViewModel, ActivityWifiLocationBinding>() {
    /**
     * Assigned at the end of initView. The action-bar click reads it, so clicks must not arrive
     * before initView finishes.
     */
    private lateinit var menuPopupHelper: IKMenuPopup

    override fun getLayoutResId(): Int {
        return R.layout.activity_wifi_location
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder().setTitleText(resources.getString(R.string.network_wifi)).build()
    }

    override fun initView() {
        ikActionBar
            .setActionControl(ActionBarControlButton(IKBaseApplication.context.getString(R.string.string_排序_), "#666666") {
                this.onStopClick(it)
            })
        bindingView.wifiLocationRv.layoutManager = LinearLayoutManager(this)
        bindingView.wifiLocationRv.adapter = viewModel.adapter;
        // An empty list is treated the same as null, so only rows with at least one child expand.
        viewModel.adapter.setOnItemClickListener { company, position ->
            if (company.list!=null&&company.list.size>0){
                viewModel.adapter.setShowItem(position);
            }else{
                WifiLocationDetailsWrapper().start(this@WifiLocationActivity,company.bean);
            }
        }

        // Positions must match the order of the items returned by getMenuPopupHelper. Any position
        // outside 0 to 3 does nothing.
        menuPopupHelper = IKMenuPopup(this, viewModel.getMenuPopupHelper()).setOnItemClickListener { text, position ->
            when (position) {
                0 -> {
                    viewModel.setSortRule(SortOuterLayer.SORT_SSID)
                }
                1 -> {
                    viewModel.setSortRule(SortOuterLayer.SORT_SIGNAL)
                }
                2 -> {
                    viewModel.setSortRule(SortOuterLayer.SORT_CHANNEL)
                }
                3 -> {
                    viewModel.setSortRule(SortOuterLayer.SORT_FACTORY)
                }
            }
        }
    }

    private fun onStopClick(v: View) {
        menuPopupHelper.show(v)
    }

    override fun initData() {
        super.initData()
        requestPermission();
        // A false emission keeps the loading indicator on screen.
        viewModel.closeLogDia.observe(this) {
            if (it) {
                dismissLoading();
            }
        }
    }

    private fun requestPermission() {
        PermissionUtils.requestLocation(
            this,
            IKBaseApplication.context.getString(R.string.string_位置权限使用说明_),
            IKBaseApplication.context.getString(R.string.string_获取周边Wi_Fi信息需要使用地址信息),
            IKBaseApplication.context.getString(R.string.string_Wi_Fi信息)
        ).observe(this) {
            // A denial shows a toast and closes the screen, so loadAp never runs and no loading
            // indicator is shown.
            if (it) {
                showLoading()
                viewModel.loadAp()
            } else {
                IKToast.create(this).show(resources.getString(R.string.enable_location_permission))
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, WifiLocationActivity::class.java)
        }
    }
}
