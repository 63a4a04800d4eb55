/*
 * Shows the face-recognition success screen as a custom layout that inflates its content to fill
 * its parent. Its single button forwards clicks to the host's OnAuthClickListener as
 * onCompleteClick, and setData only stores the bean without changing any view.
 */
package com.obvadex.ecloud.view.user.authentication.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvadex.ecloud.databinding.FaceRecognitionSuccessLayoutBinding
import com.obvadex.ecloud.entity.AuthenticationBean
import com.obvadex.ecloud.view.user.authentication.OnAuthClickListener
import com.obvadex.ecloud.view.user.authentication.bean.AuthenticationSubmitData
import com.obvadex.ecloud.view.user.authentication.viewmodel.AuthenticationViewModel

class FaceRecognitionSuccessView : ConstraintLayout {
    var detailsData = false

    private var binding: FaceRecognitionSuccessLayoutBinding? = null
    var onAuthClickListener: OnAuthClickListener? = null

    var requestData: AuthenticationSubmitData? = null
    private var mData: AuthenticationBean? = null

    var viewModel: AuthenticationViewModel? = null

    /**
     * All constructors call initView, so XML and code creation both inflate the layout.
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

        // attachToRoot is true, so the inflated content is added as this view's child.
        binding = FaceRecognitionSuccessLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Null-safe call: a click before a listener is assigned does nothing.
        binding?.faceAuthCodeBt?.setOnClickListener {
            onAuthClickListener?.onCompleteClick()
        }
    }

    /**
     * Stores the bean only; the displayed views are not updated from it.
     */
    fun setData(data: AuthenticationBean?) {
        mData = data
    }
}
