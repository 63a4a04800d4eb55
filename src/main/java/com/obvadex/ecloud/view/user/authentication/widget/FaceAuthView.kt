/*
 * Shows a face-authentication screen as a custom layout that inflates its own content to fill the
 * parent and passes its two button clicks to an externally set OnAuthClickListener. It starts with
 * the code-request panel visible and the image hidden. setQrCode then switches to showing the QR
 * bitmap, relabels both buttons and keeps the bitmap so the second button can hand it to
 * saveImage. setData stores the bean and, when detailsData is true, asks the listener to fetch a
 * code. Because every listener call is null-safe, clicks or setData calls before
 * onAuthClickListener is assigned are silently dropped.
 */
package com.obvadex.ecloud.view.user.authentication.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.FaceAuthLayoutBinding
import com.obvadex.ecloud.entity.AuthenticationBean
import com.obvadex.ecloud.view.user.authentication.OnAuthClickListener
import com.obvadex.ecloud.view.user.authentication.bean.AuthenticationSubmitData
import com.obvadex.ecloud.view.user.authentication.viewmodel.AuthenticationViewModel
import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.widget.dialog.IKDialog

class FaceAuthView : ConstraintLayout {
    /**
     * When true, setData immediately calls onGetCodeClick on the listener; left false, setData
     * only stores the bean.
     */
    var detailsData = false

    private var mContent: Context? = null
    private var binding: FaceAuthLayoutBinding? = null
    /**
     * Last bitmap given to setQrCode; it stays null until then, so tapping generateCode earlier
     * passes null to saveImage.
     */
    private var bitmap: Bitmap? = null
    private var isPerson = false
    var onAuthClickListener: OnAuthClickListener? = null

    /**
     * 入参数据
     */
    var requestData: AuthenticationSubmitData? = null

    /**
     * 列表数据
     */
    private var mData: AuthenticationBean? = null

    var viewModel: AuthenticationViewModel? = null

    /**
     * Every constructor ends in initView, so the layout is inflated whether the view is built in
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context)
    }

    fun initView(context: Context) {
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        mContent = context

        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // binding's views are live immediately.
        binding = FaceAuthLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // setQrCode later relabels this button, but the click always calls onCompleteClick
        // whatever its text.
        binding?.faceAuthBt?.setOnClickListener {
            onAuthClickListener?.onCompleteClick()
        }

        binding?.generateCode?.setOnClickListener {
            onAuthClickListener?.saveImage(bitmap)
        }

        // Initial state: request panel shown, image removed from layout until a code arrives.
        binding?.faceAuthCodeLl?.visibility = VISIBLE
        binding?.codeImg?.visibility = GONE
    }

    /**
     * mContent must be an Activity for the cast to hold; only the cancel button reaches the
     * listener, through onCancelCodeClick.
     */
    fun showDialog() {
        IKDialog.Builder(mContent as Activity?)
            .setContentText("当前返回会导致二维码失效如需等待可以点击下方[退出]健")
            .setCancelText("重新认证").setConfirmText("继续等待")
            .setOnConfirmListener { dialog, which ->
            }
            .setOnCancelListener { dialog, which ->
                onAuthClickListener?.onCancelCodeClick()
            }.show()
    }

    fun setPerson(person: Boolean) {
        isPerson = person
    }

    fun setQrCode(bitmap: Bitmap) {
        this.bitmap = bitmap
        // INVISIBLE keeps the panel's space in the layout, whereas codeImg started as GONE and
        // took no space.
        binding?.faceAuthCodeLl?.visibility = INVISIBLE
        binding?.codeImg?.visibility = VISIBLE
        binding?.codeImg?.setImageBitmap(bitmap)
        binding?.generateCode?.text = "下载二维码"
        binding?.faceAuthBt?.text = IKBaseApplication.context.getString(R.string.string_退出)
    }

    /**
     * Unlike setDatas, this may trigger a code request when detailsData is set.
     */
    fun setData(data: AuthenticationBean?) {
        mData = data
        if (detailsData) {
            if (onAuthClickListener != null) onAuthClickListener!!.onGetCodeClick()
        }
    }
    fun setDatas(data: AuthenticationBean?) {
        mData = data
    }

}
