/*
 * Shows a traceroute screen whose behaviour depends on the "edit" extra. The activity hands its
 * intent to the view model, binds the view model to the layout and attaches the view model's
 * adapter to the list. In normal mode, it adds a history-records button, calls restartPing and
 * starts the image animation; in edit mode, it only calls getData. A back press or the back key
 * goes through showPromptDialog, which exits at once when isComplete is true and otherwise asks
 * for confirmation.
 */
package com.telrotec.tool.tracert

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.dialog.DialogButtonOptions
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.constant.ToolConstant
import com.telrotec.tool.databinding.ActivityTracertBinding
import com.telrotec.tool.wrapper.PingTracertHistoryEditWrapper

class TracertActivity : IKUIActivity<TracertViewModel, ActivityTracertBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_tracert
    }

    override fun initBundle(savedInstanceState: Bundle?) {
        super.initBundle(savedInstanceState)
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText("Tracert")
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {
        super.initView()
        val intent = getIntent()
        // getStartIntent puts the "data" and "edit" extras on the intent that is handed to the
        // view model here.
        viewModel.setIntent(intent)
        bindingView.viewModel = viewModel
        // Setting the lifecycle owner lets the layout's bound expressions follow observable values
        // in the view model.
        bindingView.setLifecycleOwner(this)
        getIKActionBar().setTitleColor(R.color.color_666666)

        // The history button appears only outside edit mode.
        if (!viewModel.isEdit) {
            getIKActionBar().setActionControl(
                ActionBarControlButton(
                    resources.getString(R.string.history_records), "#666666"
                ) { v: View -> this.onManagerClick(v) })
        }

        bindingView.tracertRv.layoutManager = LinearLayoutManager(this)
        bindingView.tracertRv.adapter = viewModel.getAdapter()
        // The activity itself is the listener, and onIKClick matches this button by its id.
        bindingView.pingTvRestart.setOnClickListener(this)
    }

    override fun onIKClick(v: View) {
        // Only the restart button's id is handled; any other id does nothing.
        when (v.id) {
            R.id.ping_tv_restart -> {
                viewModel.againStart()
            }
        }
    }

    override fun initData() {
        // Normal mode starts a new run, while edit mode only loads existing data.
        if (!viewModel.isEdit) {
            viewModel.restartPing()
            bindingView.tracertImageSvg.startAnimation()
        } else {
            viewModel.getData()
        }
    }

    private fun onManagerClick(v: View) {
        // Opens the history editor for tracert-type records.
        PingTracertHistoryEditWrapper().start(this, ToolConstant.TYPE_TRACERT)
    }

    override fun onBackPressed() {
        // A back press always goes through the prompt instead of closing directly.
        showPromptDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //4:代表回退键。
        if (keyCode == 4) {
            showPromptDialog()
            // Returning true consumes the key so the default back handling does not also run;
            // every other key goes to the superclass.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showPromptDialog() {
        // A comparison with true treats a null value as not complete, so the dialog is shown in
        // that case too.
        if (viewModel.isComplete.get() == true) {
            // Calling the superclass method skips this class's override, so showPromptDialog is
            // not entered again.
            super.onBackPressed()
            return
        }
        // Confirming the dialog exits in the same way as the completed case.
        IKDialog.Builder(this)
            .setContentText(IKBaseApplication.context.getString(R.string.string_追踪未完成是否退出_))
            .setOnConfirmListener { view: View?, options: DialogButtonOptions? ->
                super.onBackPressed()
            }
            .show()
    }

    companion object {
        @JvmStatic
        fun getStartIntent(
            context: Context, data: String, edit: Boolean
        ): Intent {
            // The extras are stored under the keys "data" and "edit", and the "edit" flag selects
            // the mode that initView and initData check through isEdit.
            val intent = Intent(context, TracertActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("edit", edit)
            return intent
        }
    }
}
