/*
 * Displays a Wi-Fi network's name and password next to a QR code that a phone can scan to join,
 * and copies the password to the clipboard. All work happens in onCreate, which sizes the window
 * and wires the tap handlers. Taps on the outer layout or the icon close the dialog, while taps on
 * the inner panel are ignored. onCreate then fills in the text, draws a logo drawable into a
 * bitmap and passes it into the QR code. A manual link closes the dialog and opens the system
 * Wi-Fi settings.
 */
package com.obvadex.ecloud.widget.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvadex.ecloud.R
import com.obvadex.ecloud.utils.CopyUtils
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.helper.DisplayHelper
import com.telrotec.ikui.widget.IKLinearLayout
import com.telrotec.ikui.widget.IKToast
import com.king.zxing.util.CodeUtils

internal class NetworkWiFIDialog(context: Context, val ssid: String, val paws: String?, val enc: String? = null) : AppCompatDialog(context, R.style.IKDialogs) {

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_network_wifi)

        window!!.apply {
            val attrs = this.attributes
            val mWidth = DisplayHelper.getScreenWidth(context)
            attrs.width = (mWidth * 0.85).toInt()
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.attributes = attrs
        }

        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.ik_dialog_network_wifi_icon)!!.setOnClickListener { dismiss() }
        findViewById<ConstraintLayout>(R.id.ik_dialog_network_wifi_layout)!!.setOnClickListener { dismiss() }
        // This empty listener makes the inner panel consume its own clicks, so taps inside it do
        // not reach the outer layout's dismiss handler.
        findViewById<IKLinearLayout>(R.id.ik_dialog_network_wifi)!!.setOnClickListener { }
        findViewById<TextView>(R.id.ik_dialog_network_wifi_manual)!!.setOnClickListener {
            dismiss()
            context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        findViewById<TextView>(R.id.ik_dialog_network_wifi_name)!!.text = IKBaseApplication.context.getString(R.string.string_名称s, ssid)
        // A null or empty password shows the string_无 text instead of a value.
        findViewById<TextView>(R.id.ik_dialog_network_wifi_password)?.text = IKBaseApplication.context.getString(R.string.string_密码s, if (TextUtils.isEmpty(paws)) context.getString(R.string.string_无) else paws)
        val avatarResource = AppCompatResources.getDrawable(context, R.drawable.ic_code_logo)!!
        // The drawable is drawn into a bitmap at its intrinsic size so it can be handed to
        // CodeUtils.createQRCode as the logo.
        val bitmap = Bitmap.createBitmap(avatarResource.intrinsicWidth, avatarResource.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        avatarResource.setBounds(0, 0, canvas.width, canvas.height)
        avatarResource.draw(canvas)
        // This is the payload for a network without a password, using the WIFI: scheme with
        // T:nopass.
        val pwd = "WIFI:T:nopass;S:$ssid;;"
        //不支持 分号结束 就不用显示二维码了
        if (ssid.contains(";") || paws != null && paws.contains(";")) {
            findViewById<ImageView>(R.id.ik_dialog_network_wifi_qrcode)?.visibility=View.GONE
            findViewById<TextView>(R.id.ik_dialog_network_wifi_hint)?.visibility= View.GONE
        }
        val qrCodeBitmap: Bitmap = CodeUtils.createQRCode(
                if (!TextUtils.isEmpty(paws)) {
                    // Any non-empty password gives a WPA payload whatever enc holds, so ssid Home
                    // with paws abc123 becomes WIFI:T:WPA;S:Home;P:abc123;;.
                    if (!TextUtils.isEmpty(enc) && enc != "off") {
                        "WIFI:T:WPA;S:$ssid;P:$paws;;"
                    } else {
                        "WIFI:T:WPA;S:$ssid;P:$paws;;"
                    }
                } else
                    pwd, 300, bitmap, 0.26f)
        findViewById<ImageView>(R.id.ik_dialog_network_wifi_qrcode)!!.setImageBitmap(qrCodeBitmap)
        // Only a non-empty password is copied, and a toast confirms the copy.
        if (!TextUtils.isEmpty(paws)) {
            CopyUtils.copyText(paws)
            IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_密码已复制))
        }
    }

}
