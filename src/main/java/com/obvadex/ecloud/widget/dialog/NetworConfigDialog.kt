/*
 * Shows a modal dialog with a loading indicator and a cancel button, and reports cancellation to
 * an optional listener. onCreate sizes the window and wires the cancel button. show starts the
 * indicator, and dismiss stops it and cancels any countdown timer, so the indicator runs only
 * while the dialog is visible.
 */
package com.obvadex.ecloud.widget.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.obvadex.ecloud.R
import com.telrotec.ikui.helper.DisplayHelper
import com.telrotec.ikui.widget.loading.IKLoading

internal class NetworConfigDialog(context: Context, private val listener: OnDialogActionListener?) : AppCompatDialog(context, R.style.IKDialogs) {

    private var loading: IKLoading? = null
    private var tvLoading: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_network_config)

        window!!.apply {
            val attrs = this.attributes
            val mWidth = DisplayHelper.getScreenWidth(context)
            // The width is 85% of the screen width, truncated to an int, so a 1080 px screen gives
            // 918 px; the height wraps the content.
            attrs.width = (mWidth * 0.85).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = attrs
        }

        setCanceledOnTouchOutside(false)
        loading = findViewById(R.id.cache_loading)
        // The listener is notified before dismiss, so its callback runs while the dialog is still
        // showing.
        findViewById<View>(R.id.cancel)!!.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        loading?.start()
        startCountDown()
    }

    private fun startCountDown() {}

    /**
     * Cleanup runs on every dismissal, whether it comes from the cancel button or from a caller.
     */
    override fun dismiss() {
        super.dismiss()
        loading?.stop()
        countDownTimer?.cancel()
    }

    interface OnDialogActionListener {
        fun onConfirm(account: String)
        fun onCancel()
        fun onTimeout()
    }
}
