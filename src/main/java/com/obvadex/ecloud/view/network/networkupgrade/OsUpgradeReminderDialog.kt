/*
 * Shows a full-screen, non-cancellable upgrade notice with a scrollable fixed text, a tappable
 * backup link and a confirm button that a checkbox must enable first. The caller passes two
 * optional callbacks: onBackup runs from the link span built in createBackupText, and onConfirm
 * runs when the enabled confirm button is tapped, after which the dialog dismisses itself.
 * onCreateDialog removes the title and blocks cancelling, onStart makes the window transparent and
 * full size, and onCreateView inflates the layout and wires every view.
 */
package com.obvadex.ecloud.view.network.networkupgrade

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.DialogOsUpgradeReminderBinding
import com.telrotec.ikui.helper.DisplayHelper

class OsUpgradeReminderDialog(
    private val onBackup: (() -> Unit)? = null,
    private val onConfirm: (() -> Unit)? = null
) : DialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before that point throws.
     */
    private lateinit var binding: DialogOsUpgradeReminderBinding

    companion object {
        private const val REMINDER_CONTENT = "一、关于本次升级\n" +
                "本次升级将从 telroTec 3.0升级至iKuai 4.0正式版。\n" +
                "telroTec 4.0对界面布局、功能分类、菜单结构和交互方式进行了整体优化。\n" +
                "升级后，左侧菜单、功能分类和页面入口将与3.0版本存在差异，请以4.0页面展示为准。\n" +
                "部分功能的名称、配置路径或展示方式将发生调整，但不代表原有功能丢失。\n" +
                "二、升级前注意事项\n" +
                "升级前请先备份当前配置，避免升级异常后无法快速恢复。\n" +
                "升级过程中设备将重启，网络业务会短暂中断，请提前安排升级时间。\n" +
                "建议在业务低峰期执行升级，减少对正常上网和业务使用的影响。\n" +
                "升级过程中请勿断电、重启设备或关闭浏览器页面。\n" +
                "三、升级后说明\n" +
                "升级完成后，请重新登录设备并检查关键业务配置。\n" +
                "如发现页面入口或配置路径变化，请以新版页面展示为准。"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches and the back key both stop closing the dialog, so it can only be left
        // through the cancel or confirm buttons; the backup link does not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Color 0 is fully transparent ARGB, which hides the default dialog frame so only the
            // layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_os_upgrade_reminder,
            container,
            false
        )
        binding.osUpgradeContainer.layoutParams =
            ViewGroup.LayoutParams(DisplayHelper.getScreenWidth(context), DisplayHelper.getScreenHeight(context))
        binding.osUpgradeContent.text = REMINDER_CONTENT
        // Lets the long notice scroll inside its TextView instead of being cut off.
        binding.osUpgradeContent.movementMethod = ScrollingMovementMethod()
        binding.osUpgradeBackup.text = createBackupText()
        // The ClickableSpan only receives taps with LinkMovementMethod set, and the transparent
        // highlight hides the pressed-state background.
        binding.osUpgradeBackup.movementMethod = LinkMovementMethod.getInstance()
        binding.osUpgradeBackup.highlightColor = android.graphics.Color.TRANSPARENT
        // Confirm follows the checkbox, drawn at 35% opacity while disabled; the listener runs
        // only on changes, so the starting state comes from the layout.
        binding.osUpgradeCheckbox.setOnCheckedChangeListener { _, checked ->
            binding.osUpgradeConfirm.isEnabled = checked
            binding.osUpgradeConfirm.alpha = if (checked) 1f else 0.35f
        }
        binding.osUpgradeCancel.setOnClickListener { dismiss() }
        binding.osUpgradeConfirm.setOnClickListener {
            // Ignores taps while disabled, so onConfirm runs only after the box is checked.
            if (!binding.osUpgradeConfirm.isEnabled) return@setOnClickListener
            onConfirm?.invoke()
            dismiss()
        }
        return binding.root
    }

    private fun createBackupText(): SpannableString {
        val prefix = "为降低风险，建议您  "
        val action = "备份当前配置"
        val text = "$prefix$action"
        return SpannableString(text).apply {
            // The action text sits right after the prefix, so start equals the prefix length and
            // the span covers exactly the action words; the check keeps setSpan from getting -1.
            val start = text.indexOf(action)
            if (start >= 0) {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onBackup?.invoke()
                    }
                }, start, start + action.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
