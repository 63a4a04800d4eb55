/*
 * A form view for enterprise verification, inflated from a view binding and driven by its own
 * click handling. The photo tap asks for camera permission and opens the album for one image. The
 * image is checked for size and type, decoded, and passed to ML Kit Chinese text recognition.
 * Regexes then pull a company name and an 18-character credit code into the form. The certificate
 * type comes from `viewModel`, and the expiry comes from a date picker or a long-term toggle.
 * `viewModel` and `requestData` must be assigned from outside before use, and submit copies the
 * fields into `requestData`, validates them, and notifies `onAuthClickListener`.
 */
package com.obvadex.ecloud.view.user.authentication.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityAuthenticationInformationBinding
import com.obvadex.ecloud.entity.AuthenticationBean
import com.obvadex.ecloud.utils.TimeUtils
import com.obvadex.ecloud.view.user.authentication.OnAuthClickListener
import com.obvadex.ecloud.view.user.authentication.bean.AuthenticationSubmitData
import com.obvadex.ecloud.view.user.authentication.viewmodel.AuthenticationViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.IKOnClickListener
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.album.IKAlbumManager
import com.telrotec.ikui.viewpic.PicturesWrapper
import com.telrotec.ikui.widget.IKToast

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class CompanyInfoView : ConstraintLayout, View.OnClickListener {
    /**
     * Index of the last confirmed certificate type, so the picker reopens on that row.
     */
    private var options1 = 0
    /**
     * Last date picked in the expiry picker; null makes the picker start at the current date.
     */
    private var time: Date? = null
    var isDetailsData = false

    //是否长期
    private var isLongTerm = false
    private var binding: ActivityAuthenticationInformationBinding? = null
    var viewModel: AuthenticationViewModel? = null
    /**
     * Image URL of the chosen certificate type, shown full screen when `enterpriseTvSl` is tapped.
     */
    private var imgUrl = ""
    /**
     * Assigned from outside; while it is null every write through `?.` is skipped, so submit stops
     * at the first validation message.
     */
    var requestData: AuthenticationSubmitData? = null
    /**
     * The construction context; permission and preview code cast it to `FragmentActivity` or
     * `Activity`.
     */
    private var mContent: Context? = null
    private var mData: AuthenticationBean? = null

    var onAuthClickListener: OnAuthClickListener? = null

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
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context)
    }

    /**
     * Inflates with attach set to true so the layout becomes this view's child. Every tappable
     * field routes to `onClick`, except the photo, whose `IKOnClickListener` leads to
     * `requestPermission`.
     */
    private fun initView(context: Context?) {
        mContent = context
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val inflate = ActivityAuthenticationInformationBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding = inflate
        binding?.enterpriseImg?.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                requestPermission()
            }
        })
        binding?.enterpriseTvSelected?.setOnClickListener(this)
        binding?.enterpriseTvYxq?.setOnClickListener(this)
        binding?.enterpriseTvSl?.setOnClickListener(this)
        binding?.enterpriseIsLl?.setOnClickListener(this)
        binding?.enterpriseBt?.setOnClickListener(this)
    }

    private fun showTimeDialog() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Allowed range runs from now to 200 years ahead, so past dates cannot be picked.
        endDate.add(Calendar.YEAR, 200)
        TimePickerBuilder(
            context
        ) { date, v ->
            binding?.enterpriseTvYxq?.text = formatDate(date!!)
            // Stored so the next opening of the picker starts at this date.
            time = date
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startDate, endDate)
            .setDate(dateToCalendar(time))
            .build().show()
    }

    /**
     * 格式化日期
     */
    fun formatDate(date: Date): String {
        // Gives a zero-padded four-digit year, two-digit month and day, using the default locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(date)
    }

    /**
     * 将日期转换为日历
     */
    fun dateToCalendar(date: Date?): Calendar {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * 显示证件类型选择弹窗
     */
    private fun showIDTypeDialog() {
        // Items are the certificate type names, or an empty list when `viewModel` is null.
        val optionsPickerView =
            OptionsPickerBuilder(
                context,
                OnOptionsSelectListener { options1, option2, option3, v ->
                    if (viewModel?.getCompanyCertificateType!!.isNotEmpty()) {
                        binding?.enterpriseTvSelected?.text =
                            viewModel?.getCompanyCertificateType?.get(options1)?.name
                        imgUrl = viewModel?.getCompanyCertificateType?.get(options1)?.image ?: ""
                        requestData?.enterprise_type =
                            viewModel?.getCompanyCertificateType?.get(options1)?.name
                        this.options1 = options1
                    }
                })
                .setTitleText("请选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSelectOptions(options1, 0, 0)
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2f)
                .setItemVisibleCount(6)
                .setCyclic(false, false, false)
                .build<Any>()
        optionsPickerView.setPicker(
            viewModel?.getCompanyCertificateType?.map { it.name } ?: emptyList())
        optionsPickerView.show()
    }

    private fun requestPermission() {
        // Returns silently when the context is not a `LifecycleOwner`; otherwise it is assumed to
        // also be a `FragmentActivity`.
        if (!(mContent is LifecycleOwner)) return
        PermissionUtils.requestCamera(
            mContent as FragmentActivity,
            IKBaseApplication.context.getString(R.string.string_相机_相册_存储权限使用说明_),
            IKBaseApplication.context.getString(R.string.string_用于发帖添加图片操作),
            IKBaseApplication.context.getString(R.string.string_添加图片操作)
        ).observe((mContent as LifecycleOwner)) {
            // The emitted value is taken as whether the permission was granted.
            selectPhotos(it as Boolean)
        }
    }

    private fun selectPhotos(result: Boolean) {
        if (!result) {
            IKToast.create(context).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册))
            return
        }
        // Asks the album for at most one photo; only the first result is used below.
        IKAlbumManager.selectPhotosGif(
            true,
            false,
            false,
            context as FragmentActivity,
            1,
            object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (!isValidImage(context, photos[0].uri)) {
                        IKToast.create(context).show("请上传符合要求的证件照片")
                        return
                    }
                    // Decodes from the file path first and falls back to the content URI stream
                    // when that returns null.
                    val bitmap = BitmapFactory.decodeFile(photos[0].path)
                        ?: context.contentResolver.openInputStream(photos[0].uri)?.use { BitmapFactory.decodeStream(it) }
                    if (bitmap == null) {
                        IKToast.create(context).show("请上传符合要求的证件照片")
                        return
                    }
                    onOcr(
                        bitmap,
                        photos[0].path
                    )
                }

                override fun onCancel() {}
            })
    }

    /**
     * Rotation 0 means the bitmap is read as is. The recognizer is closed on completion whether
     * recognition succeeded or failed. `path` is carried through so the same file can be shown and
     * submitted.
     */
    fun onOcr(bitmap: Bitmap, path: String) {
        val image =
            InputImage.fromBitmap(bitmap, 0)
        val options = ChineseTextRecognizerOptions.Builder().build()
        val recognizer =
            TextRecognition.getClient(options)
        val task = recognizer.process(image)
        task.addOnSuccessListener(OnSuccessListener { result: Text ->
            // 可以打印识别到的文本, 调试用
            for (block in result.textBlocks) {
                val blockText = block.text
                Log.d("OCR----lpx", blockText)
            }
            // 解析识别的文本内容
            parseBusinessLicense(result.text, path)
        }).addOnFailureListener { e: Exception ->
            Log.e(
                "OCR----lpx",
                "识别失败",
                e
            )
            IKToast.create(context).show("识别失败")
        }.addOnCompleteListener { recognizer.close() }
    }

    fun isValidImage(context: Context, imageUri: Uri): Boolean {
        val contentResolver = context.contentResolver

        // 文件大小上限 5MB（字节）
        val localFileSizeLimit = 5 * 1024 * 1024;

        // 1. 检查文件大小
        contentResolver.query(imageUri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val fileSize = cursor.getLong(0)
                if (fileSize > localFileSizeLimit) {
                    return false  // 文件过大，返回 false
                }
            }
        }

        // 2. 检查文件类型（扩展名）
        val mimeType = contentResolver.getType(imageUri)
        // Type is judged from the MIME type, not the file name. For example, image/png gives png
        // and passes, image/webp gives webp and fails, and a null MIME type gives null and fails.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

        // 3. 检查扩展名是否为 jpg, jpeg, png
        return when (extension) {
            "jpg", "jpeg", "png" -> true // 扩展名合法
            else -> false  // 扩展名不符合要求，返回 false
        }
    }

    private fun parseBusinessLicense(ocrText: String, path: String) {
        // 解析公司名称
        val companyNamePattern = Pattern.compile("称[:：]?\\s*([\\u4e00-\\u9fa5\\(\\)（）\\w]+)")
        val companyNameMatcher = companyNamePattern.matcher(ocrText)
        var companyName = ""
        if (companyNameMatcher.find()) {
            companyName = companyNameMatcher.group(1).trim { it <= ' ' }
        }

        // 解析统一社会信用代码
        val creditCodePattern = Pattern.compile("([0-9A-Z]{18})")
        val creditCodeMatcher = creditCodePattern.matcher(ocrText)
        var creditCode = ""
        if (creditCodeMatcher.find()) {
            creditCode = creditCodeMatcher.group(1)
        }

        // 输出解析结果
        Log.d("OCR解析", "公司名称: $companyName")
        Log.d("OCR解析", "统一社会信用代码: $creditCode")
        // Only the credit code decides success. The company name may still be empty and is filled
        // in as found.
        if (!TextUtils.isEmpty(creditCode)) {
            binding?.enterpriseImg?.let { Glide.with(context).load(path).into(it) };
            requestData?.certificate_path = path
            // The local path replaces any earlier certificate image value.
            requestData?.certificate_image = ""
            binding?.enterpriseTvQyname?.setText(companyName)
            binding?.enterpriseTvZjh?.setText(creditCode)
        } else {
            IKToast.create(context).show("请上传有效证件")
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: AuthenticationBean?) {
        // Defaults to the first enterprise certificate type, or to empty text when the config has
        // none.
        mData = data
        binding?.enterpriseTvSelected?.text =
            data?.config?.id_type?.getEnterprise()?.getOrNull(0)?.name ?: ""
        imgUrl = data?.config?.id_type?.getEnterprise()?.getOrNull(0)?.image ?: ""
        requestData?.enterprise_type =
            data?.config?.id_type?.getEnterprise()?.getOrNull(0)?.name ?: ""
        // Shows two config values as used/total for today's certificate checks.
        binding?.enterpriseTvCount?.text =
            "今日证件验证机会（${data?.config?.getEntCardNumber()}/${data?.config?.ent_card_number_total}）"
        // The same condition makes the submit branch in `onClick` return early, so the grey
        // background matches a disabled button.
        if ((data?.canContinueRealNameAuth() == true)) {
            binding?.enterpriseBt?.setBackgroundResource(R.drawable.rounded_gradient_button_20dp_ececec)
        }
    }

    override fun onClick(v: View) {
        // Compares the clicked view against each bound view.
        when (v) {
            binding?.enterpriseTvSelected -> {
                showIDTypeDialog()
            }

            binding?.enterpriseTvYxq -> {
                // While long-term is on, the date cannot be picked.
                if (isLongTerm) return
                showTimeDialog()
            }

            binding?.enterpriseTvSl -> {
                // Opens a full-screen viewer for the sample image, anchored at the tapped view.
                val pw = PicturesWrapper()
                val paths = ArrayList<String>()
                paths.add(imgUrl)
                pw.setList(paths).setRectsAdd(binding!!.enterpriseTvSl)
                    .start(mContent as Activity)
            }
            //长期
            binding?.enterpriseIsLl -> {
                isLongTerm = !isLongTerm
                // A single space marks long-term in the field. Turning it off clears any picked
                // date from the text, although `time` keeps it for the picker.
                binding?.enterpriseTvYxq?.text = if (isLongTerm) " " else ""
                binding?.enterpriseIsLlImg?.setImageResource(if (isLongTerm) R.drawable.ic_au_sun else R.drawable.ic_au_issun)
            }

            binding?.enterpriseBt -> {
                if (mData?.canContinueRealNameAuth() == true) return
                requestData?.auth_type = "enterprise"
                requestData?.enterprise_name = binding?.enterpriseTvQyname?.getText().toString()
                requestData?.number = binding?.enterpriseTvZjh?.getText().toString()
                // Long-term sends a fixed far-future date instead of the field text.
                requestData?.certificate_end_time =
                    if (isLongTerm) "2199-01-01" else binding?.enterpriseTvYxq?.getText()
                        .toString()
                // Checks run in order, and the first failing one is shown: type, licence image,
                // name, code, expiry present, expiry in the future. Both expiry checks are skipped
                // for long-term.
                val requestDataString = when {
                    requestData?.enterprise_type.isNullOrEmpty() -> "请选择企业类型"

                    requestData?.certificate_path.isNullOrEmpty() -> "请点击上传企业营业执照"

                    requestData?.enterprise_name.isNullOrEmpty() -> "请填写企业名称"

                    requestData?.number.isNullOrEmpty() -> "请填写统一社会信用代码"

                    requestData?.certificate_end_time.isNullOrEmpty() && !isLongTerm -> "请选择证件有效期"

                    !isLongTerm && !TimeUtils.isFutureDate(requestData?.certificate_end_time) -> "证件已过期或今日过期"

                    else -> null
                }
                if (requestDataString != null) {
                    IKToast.create(context).show(requestDataString)
                    return
                }
                // Reached only when every check passes.
                onAuthClickListener?.onEnterpriseClick()
            }
        }
    }
}
