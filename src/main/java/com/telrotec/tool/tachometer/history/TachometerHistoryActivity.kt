/*
 * Lists all stored speed-test records and lets the user clear them. initView sets up the
 * RecyclerView with TachometerHistoryAdapter and adds the clear button only if records exist at
 * that moment. initData observes a fresh list from the view model, and dataObserver either fills
 * the adapter or hides the buttons and shows the empty view. Tapping a row opens
 * TachometerDetailsHistoryActivity.
 */
package com.telrotec.tool.tachometer.history

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrotec.common.IKBaseApplication
import com.telrotec.common.daodata.TestSpeedBean
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityTachometerHistoryBinding
import com.telrotec.tool.tachometer.adapter.TachometerHistoryAdapter

import kotlin.jvm.JvmStatic

class TachometerHistoryActivity :
    IKUIActivity<TachometerHistoryViewModel, ActivityTachometerHistoryBinding>() {
    /**
     * lateinit: initView must assign it before dataObserver receives a non-empty list, or the
     * access throws.
     */
    private lateinit var mAdapter: TachometerHistoryAdapter
    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, TachometerHistoryActivity::class.java)
            return intent
        }
    }

    override fun initTheme(): IKUIThemeOptions {

        return IKUIThemeOptions.Builder()
            .setTitleText(resources.getString(R.string.history_records))
            .setWindowBg(R.color.app_bg)
            .setEmptyIcon(R.drawable.ic_grey_empty)
            .build()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tachometer_history
    }

    override fun initView() {
        getIKActionBar().setTitleColor(R.color.color_666666)
        // getData() queries TestSpeedBeanManager synchronously, so value is already set here; a
        // null or empty list means no clear button.
        if (viewModel.getData().value?.isNotEmpty() == true){
            getIKActionBar().setActionControl(ActionBarControlButton(IKBaseApplication.context.getString(R.string.string_清空),"#666666"){
                onManagerClick(it)
            })
        }
        bindingView.historyRv.layoutManager = LinearLayoutManager(this)

        mAdapter = TachometerHistoryAdapter()
        bindingView.historyRv.adapter = mAdapter
        // The holder's id is passed as the record id that the details screen looks up.
        mAdapter.setOnItemClickListener { viewHolder, view ->
            startActivity(TachometerDetailsHistoryActivity.getStartIntent(this,viewHolder.id))
        }
    }

    private fun onManagerClick(v: View) {
        val value = viewModel.getData().value
        // Re-checks so a button press on an already empty history does nothing.
        if (value == null || value.isEmpty()) return
        IKDialog.Builder(this)
            .setPromptText(IKBaseApplication.context.getString(R.string.string_清空历史记录))
            .setContentText(IKBaseApplication.context.getString(R.string.string_是否要清空所有历史记录))
            .setConfirmText(IKBaseApplication.context.getString(R.string.string_清空))
            .setOnConfirmListener { view, ikDialogOptions ->
               viewModel.recordClearing()
                // recordClearing doesn't update any existing LiveData, so a new query is observed;
                // it returns the now empty list, which sends dataObserver down the empty branch.
                viewModel.getData().observe(this, dataObserver)
            }
            .show()

    }

    override fun initData() {
        viewModel.getData().observe(this, dataObserver)
    }

    private val dataObserver = Observer<List<TestSpeedBean>> {
        if (it == null || it.isEmpty()){
            getIKActionBar().hideControlButtons()
            showEmptyView(IKBaseApplication.context.getString(R.string.string_近30天无检测记录))
        }else{
            mAdapter.setData(it,true,false)
        }
    }


}
