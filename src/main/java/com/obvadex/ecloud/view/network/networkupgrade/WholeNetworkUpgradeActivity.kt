/*
 * Lists the devices across the whole network that can be upgraded, lets the user pick the router,
 * AP and switch groups, and starts the upgrade. initView sets up the pull-to-refresh list and
 * observes the view model's selection, log, upgrade and loading LiveData. initData observes page
 * results and makes the first request. The upgrade button needs a selection first. If the view
 * model returns an OS4 router, the button opens a backup reminder instead of the plain
 * confirmation, and both routes end in startUpgrade.
 */
package com.obvadex.ecloud.view.network.networkupgrade

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityWholeNetworkUpgradeBinding
import com.obvadex.ecloud.versionupgrade.VersionUpgradeDialog
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog

class WholeNetworkUpgradeActivity : IKUIActivity<WholeNetworkUpgradeViewModel, ActivityWholeNetworkUpgradeBinding>() {

    override fun initTheme(): IKUIThemeOptions {
        val themeOptions = IKUIThemeOptions.Builder()
            .showInitLoading(true)
            .setEmptyBtShow(true)
            .setEmptyIcon(R.drawable.ic_upgrade_bj)
            .setTitleText(IKBaseApplication.context.getString(R.string.string_整网升级))
            .build()
        return themeOptions
    }

    override fun initView() {
        // The view model gets the launch intent before the adapter is fetched or any request is
        // made.
        viewModel.setIntent(intent)
        bindingView.viewModel = viewModel
        bindingView.networkUpgradeRv.layoutManager = LinearLayoutManager(this)
        bindingView.networkUpgradeRv.adapter = viewModel.getAdapter()
        with(bindingView.networkUpgradeSrl) {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Refresh and load-more both call requestData(false); only the first request in
            // initData passes true.
            setOnRefreshListener { viewModel.requestData(false) }
            setOnLoadMoreListener { viewModel.requestData(false) }
        }
        // The AP selection drives item2's icon, router drives item1 and switch drives item3, the
        // same mapping onIKClick uses.
        viewModel.apSelect.observe(this) {
            // The icon changes only when the group has devices, so an empty group keeps its layout
            // background; a null count throws here.
            if (viewModel.apCount.get()!! > 0) {
                bindingView.networkUpgradeItem2Choice.setBackgroundResource(
                    if (it!!) {
                        R.drawable.ic_route_list_select
                    } else {
                        R.drawable.ic_route_list_unselect
                    }
                )
            }
        }
        viewModel.routerSelect.observe(this) {
            if (viewModel.routerCount.get()!! > 0) {
                bindingView.networkUpgradeItem1Choice.setBackgroundResource(
                    if (it!!) {
                        R.drawable.ic_route_list_select
                    } else {
                        R.drawable.ic_route_list_unselect
                    }
                )
            }
        }
        viewModel.switchSelect.observe(this) {
            if (viewModel.switchCount.get()!! > 0) {
                bindingView.networkUpgradeItem3Choice.setBackgroundResource(
                    if (it!!) {
                        R.drawable.ic_route_list_select
                    } else {
                        R.drawable.ic_route_list_unselect
                    }
                )
            }
        }

        viewModel.upgradeLog.observe(this) {
            // obj carries the version name and obj2 the log text, and both must be Strings or the
            // cast throws.
            val vn = it.obj as String
            val upgradeLog = it.obj2 as String
            // The confirm button is hidden, so the dialog only shows the log.
            VersionUpgradeDialog(vn, upgradeLog, null, null)
                .setConfirmButtonVisibility(false)
                .show(supportFragmentManager, "")
        }
        viewModel.upgrade.observe(this) {
            // This closes the loading shown by startUpgrade; the user sees a toast only on
            // failure.
            dismissLoading()
            if (!it.isSuccess) {
                IKToast.create(this).show(it.message)
            }
        }
        // The loading indicator follows isGetUpgradeLog, shown while true and dismissed while
        // false.
        viewModel.isGetUpgradeLog.observe(this) {
            if (it!!) {
                showLoading()
            } else {
                dismissLoading()
            }

        }
    }

    override fun initData() {
        viewModel.dataList.observe(this) {
            if (!it.isSuccess) {
                // On failure, the failed state goes to the refresh layout and the title and paging
                // updates are skipped.
                loadFailed(it.message, bindingView.networkUpgradeSrl)
                return@observe
            }
            if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
                // The title count is the adapter item count minus one: 4 items give 3, while 1 or
                // 0 items fall back to the plain title.
                getIKActionBar().setTitleText(checkNetworkUpgradeStatus(viewModel.getAdapter().itemCount - 1))
            }

            // When loadFinish returns true for this item count, the observer stops before closing
            // the header or footer.
            if (loadFinish(
                    viewModel.getAdapter().itemCount,
                    IKBaseApplication.context
                        .getString(R.string.string_您的网络已是最新版本)
                )
            ) {
                return@observe
            }
            bindingView.networkUpgradeSrl.closeHeaderOrFooter()
            // Load-more stays enabled only while the result says there are more pages.
            bindingView.networkUpgradeSrl.setEnableLoadMore(it.isLoadMore)
        }

        viewModel.closeRefresh.observe(this) {
            bindingView.networkUpgradeSrl.closeHeaderOrFooter()
        }
        // The first request is made after every observer above is attached.
        viewModel.requestData(true)
    }

    /**
     *  标题内容的变化
     */
    private fun checkNetworkUpgradeStatus(devicesCount: Int): CharSequence {
        // A count of zero or less gives the plain title with no coloured span.
        if (devicesCount <= 0) {
            return IKBaseApplication.context.getString(R.string.string_整网升级)!!
        }
        val titleContent: CharSequence =
            String.format(
                getString(R.string.network_all_upgrade_count),
                devicesCount.toString()
            )
        val spannableBuilder = SpannableStringBuilder(titleContent)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#00AAFF"))
        // Only the first match of the count's digits in the formatted text is coloured. For
        // example, with count 3, the first "3" in the string gets the blue span.
        spannableBuilder.setSpan(
            colorSpan,
            titleContent.indexOf(devicesCount.toString()),
            titleContent.indexOf(devicesCount.toString()) + devicesCount.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableBuilder
    }

    override fun onIKClick(v: View) {
        super.onIKClick(v)
        if (v == bindingView.networkUpgradeBt) {
            // With nothing selected, the user gets a prompt and no upgrade starts.
            if (!viewModel.getIsSelect()) {
                IKToast.create(this).show(
                    IKBaseApplication.context
                        .getString(R.string.string_请先选择设备)
                )
                return
            }

            // 检查是否选中了 OS4 路由器
            val os4UpgradeRouter = viewModel.getOs4UpgradeRouter()
            // An OS4 router takes priority, so the normal confirmation dialog is not shown in that
            // case.
            if (os4UpgradeRouter != null) {
                showOsUpgradeReminder(os4UpgradeRouter.gwid)
                return
            }

            showUpgradeConfirmDialog()
        } else if (v == bindingView.networkUpgradeItem1Choice) {
            viewModel.selectRouter()
        } else if (v == bindingView.networkUpgradeItem2Choice) {
            viewModel.selectAp()
        } else if (v == bindingView.networkUpgradeItem3Choice) {
            viewModel.selectSwitch()
        }
    }

    /**
     * 显示普通升级确认对话框
     */
    private fun showUpgradeConfirmDialog() {
        IKDialog.Builder(this@WholeNetworkUpgradeActivity)
            .setPromptText(
                IKBaseApplication.context.getString(R.string.string_升级)
            )
            .setContentText(
                IKBaseApplication.context
                    .getString(R.string.string_升级将会重启设备_确认升级_)
            )
            .setOnConfirmListener { _, _ -> startUpgrade() }
            .show()
    }

    /**
     * 显示 OS4 升级提醒对话框
     */
    private fun showOsUpgradeReminder(gwid: String?) {
        OsUpgradeReminderDialog(
            {
                // A null or empty gwid cannot be backed up, so only a failure toast is shown.
                if (gwid.isNullOrEmpty()) {
                    IKToast.create(this@WholeNetworkUpgradeActivity).show(
                        IKBaseApplication.context.getString(R.string.string_操作失败)
                    )
                } else {
                // Each tap makes a new backup LiveData tied to this activity's lifecycle; success
                // shows a fixed message, and failure shows the server message.
                val backupLiveData = viewModel.createRouterBackup(gwid)
                backupLiveData.observe(this@WholeNetworkUpgradeActivity) {
                    IKToast.create(this@WholeNetworkUpgradeActivity)
                        .show(if (it.isSuccess) "备份成功" else it.message)
                }
                }
            },
            {
                // The second callback starts the upgrade directly, without the normal confirmation
                // dialog.
                startUpgrade()
            }
        ).show(supportFragmentManager, "os_upgrade_reminder")
    }

    /**
     * 开始升级
     */
    private fun startUpgrade() {
        // The upgrade observer in initView dismisses this loading indicator when the result
        // arrives.
        showLoading()
        viewModel.requestUpgrade()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_whole_network_upgrade
    }
}
