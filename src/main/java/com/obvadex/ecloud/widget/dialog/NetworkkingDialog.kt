/*
 * Shows a modal progress dialog while a network connection is tried, counting down from 30 seconds
 * and giving up when the time runs out. show starts the loading indicator and a new timer, and
 * each tick rewrites the label with the seconds left. When the timer finishes, the dialog shows a
 * failure toast, dismisses itself and calls onTimeout. Cancel calls onCancel and then dismisses,
 * and dismiss stops both the indicator and the timer.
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
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.helper.DisplayHelper
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.loading.IKLoading

internal class NetworkkingDialog(context: Context, private val listener: NetworkkingDialog.OnDialogActionListener?) : AppCompatDialog(context, R.style.IKDialogs) {

    private var loading: IKLoading? = null
    private var tvLoading: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_network_kking)

        window!!.apply {
            val attrs = this.attributes
            val mWidth = DisplayHelper.getScreenWidth(context)
            attrs.width = (mWidth * 0.85).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = attrs
        }

        setCanceledOnTouchOutside(false)
        loading = findViewById(R.id.cache_loading)
        tvLoading = findViewById(R.id.tv_loading)
        // The first label shows the timer's full length, so the text is filled before the first
        // tick arrives.
        tvLoading?.text = IKBaseApplication.context.getString(R.string.string_正在连接网络, "30s")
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

    private fun startCountDown() {
        // Cancelling the previous timer first stops repeated show calls from running two
        // countdowns at once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(30 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 29,400 ms left shows 29s.
                val count = millisUntilFinished / 1000
                tvLoading?.text = IKBaseApplication.context.getString(R.string.string_正在连接网络, "${count}s")
            }

            override fun onFinish() {
                IKToast.create(context).show(R.string.string_连接失败)
                dismiss()
                listener?.onTimeout()
            }
        }.start()
    }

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
