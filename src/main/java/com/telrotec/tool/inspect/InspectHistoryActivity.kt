/*
 * Lists stored Wi-Fi test results and opens InspectDetailActivity for a tapped row. initView sets
 * up the list and an action-bar button that asks InspectHistoryViewModel to clear the records.
 * initData subscribes dataObserver to the view model's LiveData, which either fills the adapter or
 * shows the empty view. dataObserver uses mAdapter, so initView has to run before any data reaches
 * it.
 */
package com.telrotec.tool.inspect

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrotec.common.daodata.WiFiTestResult
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityInspectHistoryBinding
import com.telrotec.tool.inspect.adapter.InspectHistoryAdapter
import com.telrotec.tool.inspect.viewmodel.InspectHistoryViewModel

class InspectHistoryActivity : IKUIActivity<InspectHistoryViewModel, ActivityInspectHistoryBinding>
    () {
    companion object {

        fun getStartIntent(activity: Activity)
                : Intent {
            return Intent(
                activity,
                InspectHistoryActivity::class.java
            )
        }
    }

    private lateinit var mAdapter: InspectHistoryAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_inspect_history
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder().setTitleText(resources.getString(R.string.history_records))
            .setWindowBg(
                R.color
                    .app_bg
            ).setEmptyIcon(com.telrotec.tool.R.drawable.ic_grey_empty).build()
    }

    override fun initView() {
        getIKActionBar().setTitleColor(R.color.color_666666)
        // The button label comes from string_清空. Its click clears the records and subscribes to
        // getData() again so the shown list follows the new state.
        getIKActionBar().setActionControl(ActionBarControlButton(getString(R.string.string_清空)) {
            onManagerClick(it)
        })
        bindingView.historyRv.layoutManager =
            LinearLayoutManager(this@InspectHistoryActivity)
        mAdapter = InspectHistoryAdapter()
        bindingView.historyRv.adapter = mAdapter

        // The tapped WiFiTestResult goes straight into the detail intent's "data" extra.
        mAdapter.setOnItemClickListener { entity, position ->

            startActivity(InspectDetailActivity.getStartIntent(this,entity))
        }
    }

    private fun onManagerClick(v: View) {
        viewModel.recordClearing()
        viewModel.getData().observe(this,dataObserver)
    }

    override fun initData() {
        viewModel.getData().observe(this, dataObserver)
    }

    /**
     * Declared as a property, so it is built with the activity before initData registers it. A
     * null or empty list shows the empty view with the string_近30天无检测记录 message and does not touch
     * the adapter.
     */
    private val dataObserver = Observer<List<WiFiTestResult>> {
        if (!it.isNullOrEmpty()) {
            mAdapter.setData(it,true,false)
        } else {
           showEmptyView(getString(R.string.string_近30天无检测记录))
        }
    }
}
