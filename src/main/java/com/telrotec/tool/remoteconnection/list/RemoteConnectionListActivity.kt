/*
 * Shows the saved remote connections in a list that runs in one of two modes, chosen by the
 * "isEdit" extra. In browse mode each row can be edited or connected to, and an action-bar icon
 * reopens this screen in edit mode. In edit mode rows carry a select toggle, the action bar gets a
 * select-all control and a delete button acts on the selected rows. The view model owns the
 * adapter and the isShowDelete and isSelectAll flags, and this activity mirrors them onto the
 * action bar and delete button. Each getData call reloads storage into the adapter and hands back
 * a fresh LiveData, which updateData uses to pick between the empty view and the content.
 */
package com.telrotec.tool.remoteconnection.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrotec.common.daodata.RemoteConnectionBean
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivityRemoteConnectionListBinding
import com.telrotec.tool.wrapper.RemoteConnectionEditWrapper
import com.telrotec.tool.wrapper.RemoteConnectionListWrapper
import com.telrotec.tool.wrapper.RemoteConnectionWrapper

class RemoteConnectionListActivity : IKUIActivity<RemoteConnectionListViewModel, ActivityRemoteConnectionListBinding>() {
    companion object {
        /**
         * The "isEdit" key must match the one read in initView; false opens browse mode.
         */
        fun getStartIntent(activity: Activity, isEdit: Boolean): Intent {
            return Intent(activity, RemoteConnectionListActivity::class.java).apply {
                putExtra("isEdit", isEdit)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_remote_connection_list
    }

    override fun initView() {
        // The mode is set first because the action-bar branch further down reads isShowDelete; a
        // missing extra falls back to browse mode.
        if (intent.getBooleanExtra("isEdit", false)) {
            viewModel.showDelete()
        } else {
            viewModel.hideDelete()
        }
        bindingView.viewModel = viewModel
        bindingView.remoteConnectionList.layoutManager = LinearLayoutManager(this)
        bindingView.remoteConnectionList.adapter = viewModel.adapter
        viewModel.adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.edit) {
                RemoteConnectionEditWrapper().setId(viewModel.adapter.getItem(position).id).start(this)
            } else if (view.id == R.id.connect) {
                RemoteConnectionWrapper().start(this, getRemoteUri(viewModel.adapter.getItem(position)))
            } else if (view.id == R.id.selected) {
                // Flips the row's flag, then recomputes select-all from the whole list: with 3
                // rows and 2 already selected, selecting the third makes all() true and the label
                // switches to cancel-select-all.
                viewModel.adapter.getItem(position)?.isSelect = !viewModel.adapter.getItem(position)!!.isSelect
                viewModel.isSelectAll.set(viewModel.adapter.data.all { it.isSelect })
                getIKActionBar().rightTextView[0]?.text = getString(
                    if (viewModel.isSelectAll.get() == true)
                        R.string.string_cancel_select_all
                    else
                        R.string.string_select_all
                )
                viewModel.adapter.notifyItemChanged(position)
                setDeleteBtStatus()
            }
        }
        getIKActionBar().setMoreIcon(R.drawable.ic_edits)
        getIKActionBar().setOnMoreClickListener {
            RemoteConnectionListWrapper().setEdit(true).start(this)
        }
        if (viewModel.isShowDelete.get() == false) {
            getIKActionBar().moreIconView.visibility = View.VISIBLE
        } else {
            getIKActionBar().moreIconView.visibility = View.GONE
            // In edit mode the edit icon is hidden and a select-all text control takes its place;
            // its handler acts on isSelectAll and relabels the clicked view itself.
            getIKActionBar().setActionControl(ActionBarControlButton(getString(R.string.string_select_all)).apply {
                onClick = View.OnClickListener {
                    Log.d("RemoteConnectionListActivity", "onClick全选: " + viewModel.isSelectAll.get())
                    if (viewModel.isSelectAll.get() == true) {
                        viewModel.cancelSelectAll()
                        (it as TextView).text = getString(R.string.string_select_all)
                    } else {
                        viewModel.selectAll()
                        (it as TextView).text = getString(R.string.string_cancel_select_all)
                    }
                    setDeleteBtStatus()
                }
            })
        }
        bindingView.deleteConnection.setOnClickListener {
            // Rows are removed from the adapter first so the list updates at once; they are then
            // deleted from storage and reloaded, and the new LiveData drives updateData, which
            // closes the screen if nothing is left.
            val selectedList = viewModel.adapter.data.filter { it.isSelect }
            if (selectedList.isNotEmpty()) {
                viewModel.adapter.data.removeAll(selectedList)
                viewModel.adapter.notifyDataSetChanged()
                viewModel.deleteData(selectedList)
                viewModel.getData().observe(this) {
                    updateData(it)
                }
                setDeleteBtStatus()
            }
        }
        bindingView.createConnection.setOnClickListener {
            RemoteConnectionEditWrapper().start(this)
        }
    }

    private fun getRemoteUri(item: RemoteConnectionBean): Uri {
        val sb = StringBuilder()
        sb.append("${item.type}://")
        if (!item.username.isNullOrEmpty()) {
            sb.append("${Uri.encode(item.username)}:${Uri.encode(item.password)}@")
        }
        sb.append("${Uri.encode(item.ip)}:${item.port}/#${item.note}")
        if (!item.encoding.isNullOrEmpty()) {
            sb.append("?encoding=${item.encoding}")
        }
        return Uri.parse(sb.toString())
    }

    /**
     * Called after every selection change. Two selected rows give a red button labelled with the
     * delete text plus " (2)"; zero restores the grey outlined style.
     */
    private fun setDeleteBtStatus() {
        val selectedList = viewModel.adapter.data.filter { it.isSelect }
        if (selectedList.isNotEmpty()) {
            bindingView.deleteConnection.setBackgroundColor(Color.parseColor("#CD0400"))
            bindingView.deleteConnection.text = getString(R.string.string_删除) + " (" + selectedList.size + ")"
            bindingView.deleteConnection.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            bindingView.deleteConnection.setTextColor(Color.parseColor("#666666"))
            bindingView.deleteConnection.text = getString(R.string.string_删除)
            bindingView.deleteConnection.setBackgroundResource(R.drawable.rounded_button_20dp_c7c7c7_1px)
        }
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(getString(R.string.string_远程连接))
            .setEmptyBtShow(true)
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initData() {
        viewModel.getData().observe(this) {
            updateData(it)
        }
    }

    /**
     * Reloads on return so that changes made on the edit screen show up; each call observes a new
     * LiveData.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getData().observe(this) {
            updateData(it)
        }
    }

    /**
     * An empty list in edit mode closes the screen, since nothing is left to select. In browse
     * mode it switches to an empty view with a create button instead. The edit icon is shown only
     * in browse mode.
     */
    fun updateData(remoteConnectionBeans: List<RemoteConnectionBean>) {
        if (remoteConnectionBeans.isEmpty()) {
            if (viewModel.isShowDelete.get() == true) {
                finish()
                return
            }
            viewModel.hideDelete()
            getIKActionBar().moreIconView.visibility = View.GONE

            showBtEmptyView(getString(R.string.string_创建连接)) {
                RemoteConnectionEditWrapper().start(this)
            }
        } else {
            if (viewModel.isShowDelete.get() == false) {
                getIKActionBar().moreIconView.visibility = View.VISIBLE
            }
            hideEmptyView()
            showContentView()
        }
    }
}
