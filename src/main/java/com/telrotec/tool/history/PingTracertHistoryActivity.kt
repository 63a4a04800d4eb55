/*
 * Lists past ping, tracert or roaming records of one type and reopens the one the user taps. The
 * launching intent carries the type. PingTracertHistoryViewModel reads it, and that type then
 * drives the title, the adapter's layout and which wrapper handles a tap. Records come from the
 * view model as a LiveData that already holds its value. dataObserver shows them in the adapter,
 * or shows the empty view when none are found. The clear button deletes the records of the current
 * type and then observes a freshly read list.
 */
package com.telrotec.tool.history

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.PingTracertNetworkData
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.tool.R
import com.telrotec.tool.constant.ToolConstant
import com.telrotec.tool.databinding.ActivityPingTracertHistoryBinding
import com.telrotec.tool.history.adapter.PingTracertHistoryAdapter
import com.telrotec.tool.wrapper.PingWrapper
import com.telrotec.tool.wrapper.RoamingWrapper
import com.telrotec.tool.wrapper.TracertWrapper

/**
 * Ping，Tracert，漫游历史记录
 */
class PingTracertHistoryActivity : IKUIActivity<PingTracertHistoryViewModel, ActivityPingTracertHistoryBinding>() {

    var mAdapter: PingTracertHistoryAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_ping_tracert_history
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(resources.getString(R.string.history_records))
            .setWindowBg(R.color.app_bg)
            .setEmptyIcon(R.drawable.ic_grey_empty)
            .build()
    }

    override fun initView() {
        super.initView()

        // This must run before getTitle and setType, because both read the type that setIntent
        // stores.
        viewModel.setIntent(intent)
        bindingView.title.text =
            IKBaseApplication.context.getString(R.string.string_只展示近30天) + viewModel.getTitle() + IKBaseApplication.context.getString(R.string.string_记录)
        ikActionBar.setTitleColor(R.color.color_666666)
        // The action bar's clear button deletes records of this screen's type only.
        ikActionBar.setActionControl(ActionBarControlButton(
            IKBaseApplication.context.getString(R.string.string_清空)
        ) { v -> onManagerClick(v) })

        bindingView.historyRv.layoutManager = LinearLayoutManager(this)
        mAdapter = PingTracertHistoryAdapter()
        mAdapter?.setType(viewModel.type)
        bindingView.historyRv.adapter = mAdapter
        // Each tap reopens the record by its id, converted to a string, in the tool that matches
        // the type. If the type matches none of the three constants, the tap does nothing.
        mAdapter?.setOnItemClickListener { data: PingTracertNetworkData, position: Int ->
            if (viewModel.type == ToolConstant.TYPE_PING) {
                PingWrapper().start(this, data.id.toString(), true)
            } else if (viewModel.type == ToolConstant.TYPE_TRACERT) {
                TracertWrapper().start(this, data.id.toString(), true)
            } else if (viewModel.type == ToolConstant.TYPE_ROAM) {
                RoamingWrapper().start(
                    this,
                    data.id.toString(),
                    resources.getString(R.string.network_roam),
                    true
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // getData returns a new LiveData whose value is already set, so this observer runs once
        // with the list read at this moment.
        viewModel.getData().observe(this, dataObserver)
    }

    private val dataObserver = Observer<List<PingTracertNetworkData>> {
        // A null or empty list shows the empty-state message in place of the adapter content.
        if (it != null && it.isNotEmpty()) {
            mAdapter?.setData(it, true, false)
        } else {
            showEmptyView(IKBaseApplication.context.getString(R.string.string_近30天无检测记录))
        }
    }

    private fun onManagerClick(v: View) {
        // Records are cleared first, so the list read right after reflects what remains. For
        // example, the empty view appears when nothing of this type is left.
        viewModel.recordClearing()
        // Each call observes a new LiveData, so the observer also receives the fresh list.
        // LiveData objects observed earlier stay registered but never change value.
        viewModel.getData().observe(this, dataObserver)
    }

    companion object {
        /**
         * 进入入口
         *
         * type 1 ping / 2 tracert / 3 漫游
         */
        @JvmStatic
        fun getStartIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, PingTracertHistoryActivity::class.java)
            // The "type" key must match the key that PingTracertHistoryViewModel.setIntent reads.
            intent.putExtra("type", type)
            return intent
        }
    }

}
