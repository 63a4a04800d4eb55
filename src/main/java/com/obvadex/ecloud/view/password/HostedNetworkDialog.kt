/*
 * Shows a full-screen dialog for a shared network described by TelrotecPasswordData and can send
 * that share's code to the server. show builds the dialog, fills the device name, email text and
 * image, and keeps the dialog so dismiss can close it later. acceptNetwork posts the code through
 * HttpClient and handles the reply on the main thread. On success it may open the network by its
 * gwid and posts a network-list refresh event. Each of the three callbacks clears the loading
 * indicator when the host is an IKUIActivity.
 */
package com.obvadex.ecloud.view.password

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.network.wrapper.NetworkWrapper
import com.obvadex.ecloud.view.scan.bean.TelrotecPasswordData
import com.bumptech.glide.Glide
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.EventBusConstant
import com.telrotec.common.entity.EventBusEntity
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.widget.IKToast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class HostedNetworkDialog(private val activity: Activity, private val data: TelrotecPasswordData?) {
    private var dialog: Dialog? = null

    /**
     * Show share dialog.
     */
    fun show() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_share_layout)

        val window = dialog.window
        if (window != null) {
            // A transparent background and MATCH_PARENT size let the layout's own drawing fill the
            // screen instead of the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val shareContent = dialog.findViewById<TextView>(R.id.ik_tv_share_content)
        val qrCode = dialog.findViewById<ImageView>(R.id.ik_iv_share_qr_code)
        val deviceName = dialog.findViewById<TextView>(R.id.ik_tv_device_name)
        val refuse = dialog.findViewById<TextView>(R.id.ik_tv_refuse)
        val accept = dialog.findViewById<TextView>(R.id.ik_tv_accept)
        // A missing link anywhere in data?.params leaves these views empty rather than throwing,
        // and the email falls back to an empty string.
        deviceName.text = data?.params?.remark
        shareContent.text = data?.params?.email ?: ""
        Glide.with(activity).load(data?.params?.image).into(qrCode)
        refuse.setOnClickListener {
            // The request is sent only when codes is present, so with no code this click does
            // nothing. Loading is shown only for IKUIActivity hosts, and the callbacks clear it
            // under the same check.
            val code = data?.params?.codes
            if (code != null) {
                if (activity is IKUIActivity<*, *>) {
                    (activity as IKUIActivity<*, *>).showLoading()
                }
                acceptNetwork(code)
            }
        }
        // The ik_tv_accept view and the close icon only close the dialog and make no server call.
        accept.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.ik_iv_close).setOnClickListener { dialog.dismiss() }
        // Storing the local dialog in the field is what lets dismiss() close it later; before
        // show() runs the field is null and dismiss() does nothing.
        this.dialog = dialog
        this.dialog!!.show()
    }

    fun dismiss() {
        if (this.dialog != null) {
            this.dialog!!.dismiss()
        }
    }

    private fun acceptNetwork(code: String) {
        val param = HashMap<String, Any>()
        param["code"] = code
        HttpClient.Builder.getApi()
            .receiveEntrust(IKHttp.covert(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<TelrotecPasswordData>>() {
                override fun onSuccess(result: ResultData<TelrotecPasswordData>) {
                    if (activity is IKUIActivity<*, *>) {
                        (activity as IKUIActivity<*, *>).dismissLoading()
                    }
                    if (result.isSuccess) {
                        IKToast.create(activity).show(
                            IKBaseApplication.context.getString(R.string.string_接受成功)
                        )
                        // The network screen opens only when the reply carries data with a gwid,
                        // but the refresh event is posted either way.
                        if (null != result.data && null != result.data.gwid) {
                            NetworkWrapper(result.data.gwid).start(activity)
                        }
                        EventBus.getDefault().post(EventBusEntity(EventBusConstant.REFRESH_NETWORK_LIST))
                        dismiss()
                    } else {
                        // A reply that is not successful shows the server message and leaves the
                        // dialog open, whereas onError and onFailed also call dismiss().
                        IKToast.create(activity)
                            .show(result.message)
                    }
                }

                override fun onError(e: Throwable) {
                    if (activity is IKUIActivity<*, *>) {
                        (activity as IKUIActivity<*, *>).dismissLoading()
                    }
                    IKToast.create(activity).show(e.message)
                    dismiss()
                }

                override fun onFailed(code: Int, message: String) {
                    if (activity is IKUIActivity<*, *>) {
                        (activity as IKUIActivity<*, *>).dismissLoading()
                    }
                    IKToast.create(activity)
                        .show(message)
                    dismiss()
                }
            })
    }
}
