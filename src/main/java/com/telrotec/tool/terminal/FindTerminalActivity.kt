/*
 * Shows the devices found on the local network during a timed scan, along with the scan's
 * progress. On creation, the activity attaches the view model's adapter to the list and empties
 * it. It then starts a 10-second progress timer and the scan, and observes the progress value to
 * update the bar and status text. The refresh action repeats the same sequence only after progress
 * has reached 100, and destroying the activity cancels the timer and scanner through the view
 * model.
 */
package com.telrotec.tool.terminal

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.IKToast
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityFindTerminalBinding

class FindTerminalActivity : IKUIActivity<FindTerminalViewModel, ActivityFindTerminalBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_find_terminal
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(resources.getString(R.string.network_terminal))
            .build()

    }

    override fun initView() {
        // The refresh button in the action bar is routed to onRefreshClick.
        getIKActionBar().setActionControl(
            ActionBarControlButton(
                IKBaseApplication.context.getString(R.string.string_刷新), "#666666"
            ) { v: View -> onRefreshClick(v) }
        )
        bindingView.finTerminalRlv.layoutManager = LinearLayoutManager(this)
        bindingView.finTerminalRlv.adapter = viewModel.adapter
        // The adapter belongs to the view model, so it can still hold rows from an earlier run.
        // Clearing it before startScan makes the local device, which startScan adds first, the top
        // row.
        viewModel.adapter.clear()
        viewModel.adapter.notifyDataSetChanged()
        //默认开启扫描进度定时任务10s.
        viewModel.startProgress(10000)
        //默认开始扫描网内设备。
        viewModel.startScan()
    }

    override fun initData() {
        // Values arrive every 100 ms from startProgress. For example, 4000 ms into a 10000 ms run
        // gives 40, and a value of 100 marks completion.
        viewModel.progressLiveData.observe(this) { integer: Int? ->
            bindingView.finTerminalProgressBar.progress = integer!!
            if (integer == 100) {
                bindingView.finTerminalContent.text =
                    IKBaseApplication.context.getString(R.string.string_扫描完成)
                //执行完成通知ViewModel层取消进度任务。
                viewModel.cancelProgress()
            } else {
                // Any value below 100 is shown as a formatted percentage.
                bindingView.finTerminalContent.text = String.format(
                    IKBaseApplication.context.getString(R.string.string_扫描进度_progress_),
                    integer.toString()
                )
            }
        }
    }

    private fun onRefreshClick(v: View) {
        val integer = viewModel.progressLiveData.getValue()
        // Refresh is refused while progress is unset or below 100, so a second timer and scan are
        // not started on top of a running one.
        if (integer == null || integer != 100) {
            IKToast.create(this)
                .show(IKBaseApplication.context.getString(R.string.string_正在扫描中_请稍后再试));
        } else {
            // Repeats the startup sequence of initView: clear the rows, restart the 10-second
            // timer, then rescan.
            viewModel.adapter.clear()
            viewModel.adapter.notifyDataSetChanged()
            viewModel.startProgress(10000);
            viewModel.startScan();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //生命周期结束，无论是否执行完成都取消定时任务。
        viewModel.cancelProgress()
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            // The intent carries no extras.
            return Intent(context, FindTerminalActivity::class.java)
        }
    }
}
