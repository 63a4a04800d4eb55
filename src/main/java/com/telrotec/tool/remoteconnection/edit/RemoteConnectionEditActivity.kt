/*
 * Screen for creating or editing an SSH or Telnet connection, with its state held in
 * RemoteConnectionEditViewModel through data binding. The "id" extra chooses the mode: -1 means
 * create, and any other value means edit. In edit mode initData changes the title and button text.
 * After a successful save, create mode starts the connection from the view model's remote URI,
 * while edit mode shows a toast; both then close the screen. The SSH and Telnet encoding rows
 * share one selector popup, and its choice is written back through setEncoding.
 */
package com.telrotec.tool.remoteconnection.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.DSelectorPopup
import com.telrotec.ikui.widget.IKToast
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityRemoteConnectionEditBinding
import com.telrotec.tool.wrapper.RemoteConnectionWrapper

class RemoteConnectionEditActivity : IKUIActivity<RemoteConnectionEditViewModel, ActivityRemoteConnectionEditBinding>() {

    private lateinit var dSelectorPopup: DSelectorPopup
    /**
     * Holds -1 until initData reads the launch extra. The save handler reads it at click time to
     * pick the post-save path.
     */
    var id: Long = -1
    override fun getLayoutResId(): Int = R.layout.activity_remote_connection_edit

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder().setTitleText(getString(R.string.string_创建连接))
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {
        bindingView.setLifecycleOwner(this)
        bindingView.viewModel = viewModel
        // The popup takes the view model's encoding list once, at setup, so later changes to that
        // list are not shown.
        dSelectorPopup = DSelectorPopup(this, viewModel.encodingList)
        dSelectorPopup.setOffset(2)
            .setTextSize(12)
            .setHeights(380)
            .setTextcolor_selection(getColor(R.color.color_333333))
            .setTextcolor_unchecked(getColor(R.color.color_999999))
            .setGradual_color(Color.parseColor("#EBEDF0"))
            .setButton_background(getDrawable(R.drawable.rounded_gradient_button_20dp_1fb5ff_to_0f82fe))
            .setTitleText(getString(R.string.string_选择编码))
            .setButtonText(getString(R.string.xml_确定))
            .setTitleColor(getColor(R.color.color_333333))
            .setTitleSize(16)
            .build()
        bindingView.editSshLl.setOnClickListener {
            viewModel.showSSh()
        }
        bindingView.editTelnetLl.setOnClickListener {
            viewModel.showTelnet()
        }
        bindingView.sshEncodingLl.setOnClickListener {
            // Sets the current selection and rebuilds the popup before each showing, so it opens
            // on the encoding already chosen.
            dSelectorPopup.setSeletion(viewModel.getSelenction()).build()
            dSelectorPopup.popOutShadow(bindingView.root)
        }
        bindingView.telnetEncodingLl.setOnClickListener {
            dSelectorPopup.setSeletion(viewModel.getSelenction()).build()
            dSelectorPopup.popOutShadow(bindingView.root)
        }
        // Gets the chosen position and text, passes both to the view model, and closes the popup.
        dSelectorPopup.setSelectorListener { position, text ->
            viewModel.setEncoding(position, text)
            dSelectorPopup.dismissPopup()
        }
        bindingView.sshTelnetTip.setOnClickListener {
          // saveData returns its result as LiveData. True means the data was stored, and false
          // leads to the failure toast.
          val saveBack =  viewModel.saveData()
            saveBack.observe(this) {
                if (it) {
                    // A new connection is opened at once through the wrapper. An existing one is
                    // only confirmed as saved.
                    if (id == -1L) {
                        val remoteConnectionWrapper = RemoteConnectionWrapper()
                        remoteConnectionWrapper.start(this,viewModel.getRemoteUri())
                    } else {
                        IKToast.create(this).show(getString(R.string.string_save_success))
                    }
                    finish()
                }else{
                    IKToast.create(this).show(getString(R.string.string_保存失败))
                }

            }
        }

        // 129: masked text password, 128: password shown
        bindingView.sshPassword.inputType = 129
        bindingView.sshPwd.setOnClickListener {
            viewModel.showPwd()
            // A null flag counts as hidden, so the field stays masked.
            if (viewModel.isShowPassword.get() == true) {
                bindingView.sshPassword.inputType = 128
            } else {
                bindingView.sshPassword.inputType = 129

            }

        }

    }

    override fun initData() {
        // Falls back to -1 when the extra is absent, which selects create mode.
        id = intent.getLongExtra("id", -1)
        if (id != -1L) {
            ikActionBar.setTitleText(getString(R.string.string_编辑))
            bindingView.sshTelnetTip.text = getString(R.string.string_保存)
        }
        // The view model receives -1 as well, for a new connection.
        viewModel.initData(id)

    }

    companion object {
        /**
         * Pass -1 to open the screen in create mode, or a stored connection id to edit that
         * connection.
         */
        fun getStartIntent(activity: Activity,id: Long): Intent {
            val intent = Intent(activity, RemoteConnectionEditActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }
}
