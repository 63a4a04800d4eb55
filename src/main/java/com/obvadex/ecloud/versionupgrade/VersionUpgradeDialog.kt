/*
 * Shows an upgrade prompt as a full-screen, title-less dialog with a transparent background, whose
 * text is bound from a view model holding the version and description. Options are set through
 * chained setters and are applied once in onCreateView. Confirm runs onConfirm and then dismisses.
 * The close icon or a tap outside runs onCancel and then dismisses, unless the upgrade is forced.
 */
package com.obvadex.ecloud.versionupgrade

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.DialogVersionUpgradeBinding
import com.telrotec.ikui.helper.DisplayHelper

class VersionUpgradeDialog(
    private val versionNumber:String,
    private val updateDescription:String,
    private val onConfirm:(()->Unit)?,
    private val onCancel: (() -> Unit)?
) :DialogFragment(){
    // The fragment manager recreates a shown dialog through this; the callbacks can't come back with it,
    // so the restored one closes and its screen offers the upgrade again.
    constructor() : this("", "", null, null)
    /**
     * Both flags are read only in onCreateView, so the setters must run before the dialog is
     * shown. By default the confirm button is visible and the upgrade is optional.
     */
    private var isShowBt=true
    private var isForceUpgrade=false
    private lateinit var binding:DialogVersionUpgradeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // The title has to be removed before the window gets its content, and the content is
            // only added after this method returns.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }
    fun setConfirmButtonVisibility(visible:Boolean):VersionUpgradeDialog{
        isShowBt=visible
        return this
    }
    fun setForceUpgrade(forceUpgrade:Boolean):VersionUpgradeDialog{
        isForceUpgrade=forceUpgrade
        return this
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=DataBindingUtil.inflate(inflater, R.layout.dialog_version_upgrade, container, false)
        binding.viewModel=VersionUpgradeDialogViewModel(versionNumber, updateDescription)
        binding.isShowForceUpgrade=isForceUpgrade
        // Stretching the outer layout over the whole screen makes any tap outside the inner
        // content land on upgradeRl.
        binding.upgradeRl.layoutParams = ConstraintLayout.
        LayoutParams(DisplayHelper.getScreenWidth(context), DisplayHelper.getScreenHeight(context))
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift.
        binding.upgradeBt.visibility=if(isShowBt) View.VISIBLE else View.INVISIBLE
        binding.upgradeCloce.visibility=if(isForceUpgrade) View.GONE else View.VISIBLE
        // With isCancelable false, the back key can't close a forced dialog either.
        isCancelable=!isForceUpgrade
        binding.upgradeBt.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        // Tapping outside the content closes the dialog unless the upgrade is forced
        binding.upgradeRl.setOnClickListener {
            if(isForceUpgrade)return@setOnClickListener
            onCancel?.invoke()
            dismiss()
        }
        binding.upgradeCloce.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
        // Lets a long description scroll inside its text view.
        binding.upgradeTvDescription.movementMethod = ScrollingMovementMethod()
        return binding.root
    }
}
