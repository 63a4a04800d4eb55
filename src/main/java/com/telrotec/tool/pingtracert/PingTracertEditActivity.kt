/*
 * Screen where the user enters an address for a ping, tracert or roaming test, chosen by the
 * "type" extra. Common addresses come from the view model into a flow layout, and search history
 * fills a RecyclerView; tapping either item writes it into the edit text through the view model.
 * The start button checks the input, adds addresses that are not common ones to the history, and
 * opens PingWrapper, TracertWrapper or RoamingWrapper for the type. For roaming, a Wi-Fi row
 * enables or disables the start button, and EventBus Wi-Fi events refresh it through initRoam.
 */
package com.telrotec.tool.pingtracert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.IKToast
import com.telrotec.tool.R
import com.telrotec.tool.constant.ToolConstant
import com.telrotec.tool.data.AddressGridBean
import com.telrotec.tool.databinding.ActivityPingTracertEditBinding
import com.telrotec.tool.pingtracert.adapter.CustomFlowLayoutAdapter
import com.telrotec.tool.pingtracert.adapter.PingTracertListAdapter
import com.telrotec.tool.wrapper.PingTracertHistoryEditWrapper
import com.telrotec.tool.wrapper.PingWrapper
import com.telrotec.tool.wrapper.RoamingWrapper
import com.telrotec.tool.wrapper.TracertWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PingTracertEditActivity : IKUIActivity<PingTracertViewModel, ActivityPingTracertEditBinding> () {

    /**
     * Nullable because it is only built in initView; its delete callback uses it to remove the
     * tapped item.
     */
    private var flowLayoutAdapter: CustomFlowLayoutAdapter? = null

    private var title: String = ""
    /**
     * Replaced by the intent's "type" extra in initBundle, and decides which test the start button
     * launches.
     */
    private var type = ToolConstant.TYPE_PING
    private var mAdapter = PingTracertListAdapter()

    companion object {
        //Activity 启动Intent
        @JvmStatic
        fun getStartIntent(context: Context, title: String, type: Int): Intent {
            return Intent(context, PingTracertEditActivity::class.java).apply {
                putExtra("title", title)
                putExtra("type", type)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_ping_tracert_edit

    override fun initBundle(savedInstanceState: Bundle?) {
        super.initBundle(savedInstanceState)
        // Without a title extra, the screen falls back to the ping title.
        title = intent.getStringExtra("title") ?: resources.getString(R.string.network_ping)
        type = intent.getIntExtra("type", ToolConstant.TYPE_PING)
    }

    override fun initTheme(): IKUIThemeOptions {
        // Uses the title field set in initBundle; before that call it is still empty.
        return IKUIThemeOptions.Builder()
            .setTitleText(title)
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {
        super.initView()
        ikActionBar.setTitleColor(R.color.color_666666)
        ikActionBar.setActionControl(ActionBarControlButton(resources.getString(R.string.history_records), "#666666") {
            onManagerClick()
        })

        bindingView.lifecycleOwner = this
        bindingView.editTvStart.setOnClickListener(this)
        bindingView.editIvDelete.setOnClickListener(this)
        bindingView.viewModel = viewModel

        // Tapping a common address fills the edit text; deleting one only removes it from this
        // adapter and does not call the view model.
        flowLayoutAdapter = CustomFlowLayoutAdapter(this, PingTracertEditActivity::class.java.name, object : CustomFlowLayoutAdapter.OnItemClickListener {
            override fun onItemClick(bean: AddressGridBean?) {
                bean?.apply {
                    viewModel.setEditText(bean)
                }
            }

            override fun onItemDelete(bean: AddressGridBean?, position: Int) {
                flowLayoutAdapter?.remove(position)
            }
        })

        bindingView.editFlowLayout.setAdapter(flowLayoutAdapter)
        bindingView.editRv.layoutManager = LinearLayoutManager(this)
        bindingView.editRv.adapter = mAdapter

        mAdapter.setOnItemClickListener() { data, position ->
            viewModel.setEditText(data)
        }

        //删除
        mAdapter.setOnDeleteItemClickListener() { data,position ->
            viewModel.delete(data)
            // A history delete goes to the view model and also to the adapter's list, and
            // isShowEmpty then shows the empty view if nothing is left.
            mAdapter.remove(data)
            mAdapter.notifyDataSetChanged()
            isShowEmpty()
        }

        bindingView.editEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every change in the text field is passed to the view model as a new
                // AddressGridBean.
                viewModel.setEditText(AddressGridBean(value = s.toString()))
            }
        })

        if (IKBaseApplication.getAppConfigProvider().isOverseasVersion()) {
            // In the overseas version, the input and start button use 12sp text.
            bindingView.editEt.setTextSize(12f)
            bindingView.editTvStart.setTextSize(12f)
        }
    }

    private fun isShowEmpty() {
        // The empty view is visible only when the history list has no items.
        bindingView.editLlEmpty.visibility = if (mAdapter.data.size == 0) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        initRoam()
        // Each emission of common addresses is passed to the flow adapter through addListBean.
        viewModel.getCommonAddress().observe(this, Observer {
            flowLayoutAdapter?.addListBean(it)
        })

        viewModel.getSearchHistory().observe(this) { data ->
            mAdapter.setData(data)
            mAdapter.notifyDataSetChanged()
            isShowEmpty()
        }
    }

    private fun initRoam() {
        // Only the roaming type shows the Wi-Fi row; for ping and tracert this returns without
        // touching the views.
        if (type != ToolConstant.TYPE_ROAM) {
            return
        }

        bindingView.editLlWifi.visibility = View.VISIBLE
        // The start button is enabled only while on Wi-Fi, since the roaming test gets the current
        // Wi-Fi name.
        if (IKNetworkUtils.isWifi(this)) {
            bindingView.editTvWifi.text = IKNetworkUtils.getWiFiName()
            bindingView.editTvStart.isEnabled = true
        } else {
            bindingView.editTvWifi.text = resources.getString(R.string.not_connected_to_wifi)
            bindingView.editTvStart.isEnabled = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiEvent(busMsgBean: EventBusEntity) {
        // Id 1 goes to connectedWifi, and ids 2, 70 and 71 go to noConnectionWiFi; both just rerun
        // initRoam, and any other id is ignored.
        when (busMsgBean.id) {
            1 -> {
                connectedWifi()
            }
            2, 70, 71 -> {
                noConnectionWiFi()
            }
        }
    }

    /**
     * 断开WiFi
     */
    private fun noConnectionWiFi() {
        initRoam();
    }

    /**
     * 连接WiFi
     */
    private fun connectedWifi() {
        initRoam();
    }
    private fun onManagerClick() {
        PingTracertHistoryEditWrapper().apply {
            start(this@PingTracertEditActivity, type)
        }
    }

    override fun onIKClick(v: View?) {
        super.onIKClick(v)
        when (v?.id) {
            R.id.edit_tv_start -> {
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty and
                // shows the prompt.
                val value = bindingView.editEt.text.toString().trim()
                if (TextUtils.isEmpty(value)) {
                    IKToast.create(this).show(resources.getString(R.string.enter_address))
                    return
                }
                //判断输入框的内容是否等于常用地址
                val isAdd = viewModel.getCommonAddress().value?.any { it.value == value }
                if (!isAdd!!) {
                    //不在常用地址中时加入搜索记录
                    viewModel.addSearch(value)
                }
                viewModel.getSearchHistory().observe(this) { data ->
                    mAdapter.setData(data)
                    mAdapter.notifyDataSetChanged()
                }
                // This Wi-Fi check runs after the address is recorded, so a blocked roaming test
                // still leaves the address in the history.
                if (type == ToolConstant.TYPE_ROAM) {
                    if (!IKNetworkUtils.isWifi(this)) {
                        IKToast.create(this).show(resources.getString(R.string.please_connect_to_wifi_before_roaming_test))
                        return
                    }
                }
                // A type that matches none of the three constants launches nothing.
                when (type) {
                    ToolConstant.TYPE_PING -> {
                        PingWrapper().apply {
                            start(this@PingTracertEditActivity, value)
                        }
                    }

                    ToolConstant.TYPE_TRACERT -> {
                        TracertWrapper().apply {
                            start(this@PingTracertEditActivity, value)
                        }
                    }

                    ToolConstant.TYPE_ROAM -> {
                        RoamingWrapper().apply {
                            // Roaming also passes the Wi-Fi name read at the moment of the tap.
                            start(this@PingTracertEditActivity, value, IKNetworkUtils.getWiFiName())
                        }
                    }
                }

            }

            R.id.edit_iv_delete -> {
                // Clearing goes through the view model with an empty value, like the text watcher
                // does.
                viewModel.setEditText(AddressGridBean(value = ""))
            }
        }
    }

    override fun registerEventBus(): Boolean {
        // onWifiEvent is an EventBus @Subscribe method, so it receives Wi-Fi events only while
        // this activity is registered.
        return true
    }
}
