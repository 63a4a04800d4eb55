/*
 * Screen for selecting and deleting alarm messages in bulk. The view model's adapter holds the
 * list, and each entity carries an isSelected flag that row taps and the select-all row flip; the
 * counter, select-all icon and delete button are then recomputed from those flags. The first page
 * is requested in initData and later pages by the refresh layout's load-more, and both responses
 * reset the select-all state. Delete sends the selected ids after a confirm dialog. On success it
 * drops those entities locally, sets RESULT_OK for the caller and reloads if the list became
 * empty.
 */
package com.obvadex.ecloud.view.user.alarm

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityAlarmMessageBatchBinding
import com.obvadex.ecloud.entity.message.AlarmMessageEntity
import com.obvadex.ecloud.entity.message.AlarmMessageListResult
import com.obvadex.ecloud.view.user.wrapper.AlarmSearchWrapper
import com.obvadex.ecloud.viewmodel.user.alarm.AlarmMessageViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.DialogButtonOptions
import com.telrotec.ikui.widget.dialog.IKDialog

/**
 * 批量管理
 */
class AlarmMessageBatchActivity : IKUIActivity<AlarmMessageViewModel, ActivityAlarmMessageBatchBinding>() {
    /**
     * Tracks whether every loaded entity is selected; the select row reads it to choose between
     * selectAll and cancelSelectAll.
     */
    private var isSelectAll = false
    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
                .showInitLoading(true)
                .setTitleText(resources.getString(R.string.string_批量操作))
                .immersiveActionBar()
                .build()
    }

    override fun initView() {

        // Pull-to-refresh is off, so only load-more pages are fetched here, each through
        // loadAlarmListBatch(false) with its result handled by onLoadAlarmMessageListResponses.
        bindingView.refreshLayout.setEnableRefresh(false)
        bindingView.refreshLayout.setEnableLoadMore(true)
        bindingView.refreshLayout.setOnLoadMoreListener {
            viewModel.loadAlarmListBatch(false).observe(this) { alarmMessageListResult: AlarmMessageListResult ->
                onLoadAlarmMessageListResponses(alarmMessageListResult)
            }

        }
        bindingView.rlv.layoutManager = LinearLayoutManager(this)
        bindingView.rlv.adapter = viewModel.adapter

        bindingView.llSelect.setOnClickListener { v -> onIKClick(v) }
        bindingView.tvDelete.setOnClickListener { v -> onIKClick(v) }

        // A tap flips the entity's flag, and the count is then taken over all loaded data rather
        // than adjusted by one. For example, 3 items with 2 selected shows "（2 ）" and leaves the
        // select-all icon off; only the tapped row is redrawn.
        viewModel.adapter.setOnItemClickListener { entity: AlarmMessageEntity, position: Int ->
            entity.isSelected = !entity.isSelected
            val count = viewModel.adapter.data.filter { alarmMessageEntity -> alarmMessageEntity.isSelected }.size
            bindingView.tvSelectCount.text = "（$count ）"
            viewModel.adapter.notifyItemChanged(position)
            setAllSelect(count)
        }
        // Switches the adapter into its select mode before any data arrives.
        viewModel.adapter.setSelectMode(true)
    }

    /**
     * Delete is enabled only for a count above zero. Select-all is marked only when the count
     * equals the loaded size and is nonzero, so an empty list never shows as all selected: 5 of 5
     * sets the selected icon, while 4 of 5 clears it.
     */
    private fun setAllSelect(count: Int) {
        bindingView.tvDelete.setEnabled(count > 0)
        if (count == viewModel.adapter.data.size && count != 0) {
            isSelectAll = true
            bindingView.ivSelect.setImageResource(R.drawable.login_box_selected)
        } else {
            isSelectAll = false

            bindingView.ivSelect.setImageResource(R.drawable.login_box_normal)
        }
    }

    /**
     * Handles load-more pages and clears select-all, since the appended page changes the total the
     * count is compared against. On failure, loadFailed gets the message and the layout. If
     * loadFinish returns true for the adapter's item count, nothing more is done. Otherwise the
     * footer closes and load-more stays enabled only while result.isLoadMore is true.
     */
    internal fun onLoadAlarmMessageListResponses(result: AlarmMessageListResult) {
       isSelectAll = false
        bindingView.ivSelect.setImageResource(R.drawable.login_box_normal)
        if (!result.isSuccess) {
            loadFailed(result.message, bindingView.refreshLayout)
            return
        }
        if (loadFinish(viewModel.adapter.itemCount)) return
        if (loadFinish(viewModel.adapter.itemCount)) return
        bindingView.refreshLayout.closeHeaderOrFooter()
        bindingView.refreshLayout.setEnableLoadMore(result.isLoadMore)
    }

    /**
     * Requests the first page (argument true); deleteMessage also calls this after a delete
     * empties the list.
     */
    override fun initData() {
        viewModel.loadAlarmListBatch(true).observe(this) { alarmMessageListResult: AlarmMessageListResult -> onLoadAlarmMessageListResponse(alarmMessageListResult) }

    }

    /**
     * Unlike the load-more handler, this also zeroes the counter and disables delete through
     * setAllSelect(0) before checking success, so those resets happen even when the load fails.
     */
    private fun onLoadAlarmMessageListResponse(result: AlarmMessageListResult) {
        isSelectAll = false
        bindingView.ivSelect.setImageResource(R.drawable.login_box_normal)
        bindingView.tvSelectCount.text = "（0 ）"
        setAllSelect(0)
        if (!result.isSuccess) {
            loadFailed(result.message, bindingView.refreshLayout)
            return
        }
        if (loadFinish(viewModel.adapter.itemCount)) return
        if (loadFinish(viewModel.adapter.itemCount)) return
        bindingView.refreshLayout.closeHeaderOrFooter()
        bindingView.refreshLayout.setEnableLoadMore(result.isLoadMore)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_alarm_message_batch
    }

    override fun onIKClick(v: View) {
        when (v.id) {
            R.id.layout_search -> {
                AlarmSearchWrapper().start(this)
            }
            // The flag is toggled and applied to the adapter, then the count is recomputed from
            // the entity flags, and setAllSelect may re-derive isSelectAll. For example, toggling
            // on with no data gives count 0, which switches it back off.
            R.id.ll_select -> {
                isSelectAll = !isSelectAll
                bindingView.ivSelect.setImageResource(if (isSelectAll) R.drawable.login_box_selected else R.drawable.login_box_normal)
                if (isSelectAll) {
                    viewModel.adapter.selectAll()
                } else {
                    viewModel.adapter.cancelSelectAll()
                }
                val count = viewModel.adapter.data.filter { alarmMessageEntity -> alarmMessageEntity.isSelected }.size
                bindingView.tvSelectCount.text = "（$count ）"
                setAllSelect(count)
            }
            R.id.tv_delete -> {
                // An empty selection only shows a toast; no dialog is opened.
                val noneSelected = viewModel.adapter.data
                        .none { alarmMessageEntity -> alarmMessageEntity.isSelected }
                if (noneSelected) {
                    IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请先选择要删除的消息))
                    return
                }
                // Ids are gathered only on confirm and joined with commas, so selected ids "7" and
                // "9" are sent as "7,9". The response is passed to deleteMessage(IKBaseEntity?).
                IKDialog.Builder(this)
                        .setContentText(IKBaseApplication.context.getString(R.string.string_确定要删除选中的信息吗))
                        .setPromptText(IKBaseApplication.context.getString(R.string.string_删除))
                        .setOnConfirmListener { view1: View, options: DialogButtonOptions ->
                            viewModel.deleteMessage(viewModel.adapter.data
                                    .filter { alarmMessageEntity: AlarmMessageEntity -> alarmMessageEntity.isSelected }
                                    .joinToString(",") { alarmMessageEntity -> alarmMessageEntity.id })
                                    .observe(this) { ikBaseEntity: IKBaseEntity? -> deleteMessage(ikBaseEntity) }
                        }
                        .show()
            }
        }
    }


    /**
     * A null response counts as failure. On success the selected entities are removed from the
     * adapter data locally, the counter and delete button reset, and RESULT_OK marks a change for
     * the launching screen. On failure the toast shows the response message, or a default text
     * when the response or its message is null.
     */
    internal fun deleteMessage(ikBaseEntity: IKBaseEntity?) {
        val succeed = ikBaseEntity != null && ikBaseEntity.isSuccess
        if (succeed) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_删除成功))
            viewModel.adapter.data.removeAll { alarmMessageEntity: AlarmMessageEntity -> alarmMessageEntity.isSelected }
            viewModel.adapter.notifyDataSetChanged()
            setAllSelect(0)
            bindingView.tvSelectCount.text = "（0 ）"
            setResult(RESULT_OK)
            // If every loaded entity was deleted, the first page is requested again to refill the
            // list.
            if (viewModel.adapter.data.isEmpty()) {
                initData()
            }

            return
        }
        IKToast.create(this).show(ikBaseEntity?.message ?: IKBaseApplication.context.getString(R.string.string_删除失败))
    }
}
