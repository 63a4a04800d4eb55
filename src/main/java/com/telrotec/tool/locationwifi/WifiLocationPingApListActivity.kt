/*
 * Shows the list of APs found for the location record passed in by Intent. It also opens a
 * follow-up screen for the AP the user taps. initView hands the Intent to the view model and binds
 * its adapter. initData then starts the search and waits on isEmpty. A loading indicator stays up
 * until isEmpty first emits.
 */
package com.telrotec.tool.locationwifi

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.tool.R
import com.telrotec.tool.data.ApLocationBean
import com.telrotec.tool.databinding.ActivityWifiLocationPingApListBinding
import com.telrotec.tool.utils.CustomModel

class WifiLocationPingApListActivity :
    IKUIActivity<ActivityWifiLocationPingApViewModel, ActivityWifiLocationPingApListBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_wifi_location_ping_ap_list
    }

    override fun initView() {
        getIKActionBar().setTitleText(IKBaseApplication.context.getString(R.string.string_查找绑定AP))
        viewModel.setIntentData(intent)
        bindingView.wifiLocationPingApRv.layoutManager = LinearLayoutManager(this)
        bindingView.wifiLocationPingApRv.adapter = viewModel.adapter

        // Null item data or null nested fields pass null ids to triggerActivity.
        viewModel.adapter.setOnItemClickListener { data, _ ->
            CustomModel.getInstance()
                .triggerActivity(this@WifiLocationPingApListActivity, data?.routerInfo?.gwid, data?.info?.mac)
        }
    }

    override fun initData() {
        showLoading()
        viewModel.searchAp()
        // LiveData delivers its current value to a new observer, so a result set before this
        // registration is still received.
        viewModel.isEmpty.observe(this) {
            dismissLoading()
            // The empty-state message appears only when isEmpty emits false.
            if (!it) {
                showEmptyView(IKBaseApplication.context.getString(R.string.string_绑定路由未连接此AP))
            }

        }
    }


    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, apLocationBean: ApLocationBean): Intent {
            val intent = Intent(context, WifiLocationPingApListActivity::class.java)
            intent.putExtra("data", apLocationBean)
            return intent
        }

    }
}
