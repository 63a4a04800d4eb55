/*
 * A dialog fragment that shows a progress bar with a percentage label and an optional button that
 * only dismisses it. setBackgroundButtonVisibility has to be called before the view is created,
 * because onCreateView reads the flag once. Hiding the button also makes the dialog
 * non-cancelable, so it cannot be closed by back press. updateProgress writes through the binding,
 * so it works only after onCreateView has run.
 */
package com.obvadex.ecloud.download

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FragmentDialogScheduBinding
import com.telrotec.common.utils.IKOnClickListener

class ScheduleDialog : DialogFragment() {

    private lateinit var mBinding: FragmentDialogScheduBinding
    private var isShowBackgroundButton: Boolean = true

    /**
     * Returns this so the call can be chained before show.
     */
    fun setBackgroundButtonVisibility(visible: Boolean): ScheduleDialog {
        this.isShowBackgroundButton = visible
        isCancelable = visible
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_schedu, container, false)
        mBinding.scheduBt.visibility = if (isShowBackgroundButton) View.VISIBLE else View.GONE
        // Applied again here so that cancelability matches the button when the view is built.
        isCancelable = isShowBackgroundButton
        mBinding.scheduBt.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                dismiss()
            }
        })
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        // The window feature is requested before any content is attached, which the window
        // requires.
        window?.requestFeature(STYLE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // 禁止点击边框消失
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }


    /**
     * Calling this before onCreateView throws, because mBinding is still uninitialized. For
     * example, 42 is shown as "     42%".
     */
    fun updateProgress(progress: Int) {
        mBinding.progressBar.progress = progress
        mBinding.progressBar.setText(String.format("     %d%%", progress))
    }

}
