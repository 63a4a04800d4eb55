/*
 * Provides a form view for identity-document verification. The user picks a document type, uploads
 * front and back images, lets on-device text recognition fill in the name, number and expiry, and
 * then submits after local checks pass. Taps go through onClick. An image tap runs
 * requestPermission, then selectPhotos, isValidImage, onOcr and parseIdCard, which writes
 * recognized values into the widgets and into the shared requestData. requestData, viewModel and
 * onAuthClickListener come from outside; every write to requestData is null-safe, so values are
 * silently dropped until it is assigned. setPerson should run before setData, because isPerson
 * decides which quota text setData shows.
 */
package com.obvadex.ecloud.view.user.authentication.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityAuthenticationPersonInformationBinding
import com.obvadex.ecloud.entity.AuthenticationBean
import com.obvadex.ecloud.utils.TimeUtils
import com.obvadex.ecloud.view.user.authentication.OnAuthClickListener
import com.obvadex.ecloud.view.user.authentication.bean.AuthenticationSubmitData
import com.obvadex.ecloud.view.user.authentication.viewmodel.AuthenticationViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.album.IKAlbumManager
import com.telrotec.ikui.viewpic.PicturesWrapper
import com.telrotec.ikui.widget.IKToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click listener and registers itself on seven child views, so every tap reaches
 * onClick, where the view is identified by comparing it against the binding's views.
 */
class LegalPersonInfoView : LinearLayout, View.OnClickListener {

    /**
     * Assigned by initView in every constructor, so it is non-null once construction finishes.
     */
    private var binding: ActivityAuthenticationPersonInformationBinding? = null
    private var mContext: Context? = null
    /**
     * Last confirmed picker row, 0 at first; showIDTypeDialog preselects it so the picker reopens
     * on the previous choice.
     */
    private var options1 = 0
    /**
     * Collects all submission fields; the caller owns and assigns it, and this view only fills it
     * in.
     */
    var requestData: AuthenticationSubmitData? = null
    var onAuthClickListener: OnAuthClickListener? = null
    var viewModel: AuthenticationViewModel? = null
    private var mData: AuthenticationBean? = null
    /**
     * Sample image of the currently selected document type, shown when enterpriseTvSl is tapped;
     * stays empty when the type has no image.
     */
    private var imgUrl: String = ""
    /**
     * Switches labels, quota text and auth_type between the personal and enterprise variants.
     */
    private var isPerson = false
    var detailsData = false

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

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context)
    }

    /**
     * Inflating with attachToRoot true makes the layout this LinearLayout's children, and the
     * MATCH_PARENT params make the view fill its parent.
     */
    private fun initView(context: Context) {
        layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        mContext = context
        binding = ActivityAuthenticationPersonInformationBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {
            binding!!.enterpriseBt.setOnClickListener(this@LegalPersonInfoView)
            binding!!.enterpriseTvSelected.setOnClickListener(this@LegalPersonInfoView)
            binding!!.enterpriseTvSl.setOnClickListener(this@LegalPersonInfoView)
            binding!!.enterpriseTvYxq.setOnClickListener(this@LegalPersonInfoView)
            binding!!.enterpriseIsLl.setOnClickListener(this@LegalPersonInfoView)
            binding!!.enterpriseImg.setOnClickListener(this@LegalPersonInfoView)
            binding!!.enterpriseGhImg.setOnClickListener(this@LegalPersonInfoView)


        }


    }

    /**
     * Only true rewrites the labels and hints; false keeps the layout defaults, and a later call
     * with false does not restore them.
     */
    fun setPerson(person: Boolean) {
        isPerson = person
        if (person) {
            binding?.enterpriseTv?.text = "证件类型"
            binding?.enterpriseTvNameTitle?.text = "姓名"
            binding?.enterpriseTvQyname?.hint = "请输入姓名"
            binding?.enterpriseTvZjh?.hint = "请输入证件号"

        }
    }


    /**
     * Picker rows are the names from viewModel.getCompanyPerson, or none when that is null; the
     * callback indexes the same list, so the chosen row maps back to its name and image.
     */
    private fun showIDTypeDialog() {

        val data =
            if (viewModel?.getCompanyPerson != null) {
                viewModel?.getCompanyPerson?.map { it.name }!!
            } else emptyList()

        val pvOptions =
            OptionsPickerBuilder(context) { options1: Int, _: Int, _: Int, _: View? ->
                // 返回的分别是三个级别的选中位置
                if (viewModel?.getCompanyPerson?.isNotEmpty()!!) {
                    // Shows the chosen name, remembers its sample image, and records it as id_type
                    // for submission.
                    binding?.enterpriseTvSelected?.text = viewModel?.getCompanyPerson?.get(options1)?.name
                    imgUrl=viewModel?.getCompanyPerson?.get(options1)?.image?:""
                    requestData?.id_type = viewModel?.getCompanyPerson?.get(options1)?.name
                    // this. targets the field; the lambda parameter of the same name holds the row
                    // just confirmed.
                    this.options1 = options1
                }
            }
                .setTitleText("请选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSelectOptions(options1, 0, 0)
                .setContentTextSize(20) // 设置滚轮文字大小
                .setOutSideCancelable(true) // 触摸OptionsPickerView以外的地方是否可以取消显示
                .setLineSpacingMultiplier(2f)

                .setItemVisibleCount(6)
                .setCyclic(false, false, false)
                .build<Any>()

        // An empty list yields a picker with no rows, and the non-empty check in the callback then
        // leaves all fields unchanged.
        pvOptions.setPicker(data)
        pvOptions.show()
    }


    /**
     * Rotation 0 means the bitmap is recognized exactly as decoded, and the Chinese recognizer is
     * used so the Chinese labels in parseIdCard can match; path is only stored and displayed,
     * never read for recognition.
     */
    fun onOcr(bitmap: Bitmap, isFront: Boolean, path: String) {
        val image = InputImage.fromBitmap(bitmap, 0)

        val recognizer =
            TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
        // Recognition is asynchronous. Fields update only in the success listener, a failure is
        // logged and shown, and the recognizer is closed once the task completes.
        val result = recognizer.process(image)
            .addOnSuccessListener { visionText ->
                for (block in visionText.textBlocks) {
                    // Per-block text is only logged; parsing uses the whole recognized text.
                    Log.d("OCR----dev", block.text)
                }
                val ocrText = visionText.text
                parseIdCard(ocrText, isFront,path)
            }
            .addOnFailureListener { e ->
                Log.e("OCR----dev", "识别失败", e)
                IKToast.create(context).show("识别失败")
            }
            .addOnCompleteListener { recognizer.close() }


    }

    // 解析关键信息
    private fun parseIdCard(ocrText: String, isFront: Boolean,path: String) {
        // 匹配姓名（中文）
        val nameRegex = "姓名\\s*([\\u4e00-\\u9fa5]+)".toRegex()
        // Captures the run of CJK characters after the name label, with whitespace allowed in
        // between; empty when the label or the name is missing.
        val name = nameRegex.find(ocrText)?.groupValues?.get(1) ?: ""

// 匹配身份证号（去除中间空格）
        val idRegex = "(\\d{6}\\s*\\d{4}\\s*\\d{2}\\s*\\d{2}\\s*\\d{3}[0-9Xx])".toRegex()
        // Matches 18 characters in groups of 6, 4, 2, 2 and 3 digits plus a final digit or X, with
        // gaps allowed; for example "123456 7890 12 34 567X" becomes "12345678901234567X".
        var idNumber = idRegex.find(ocrText)?.groupValues?.get(1)?.replace("\\s+".toRegex(), "") ?: ""

// 匹配到期时间
        val expireRegex = "\\d{4}\\.\\d{2}\\.\\d{2}-(\\d{4}\\.\\d{2}\\.\\d{2})".toRegex()
        // Expects a range written as yyyy.MM.dd-yyyy.MM.dd and keeps only the second date, so text
        // without such a range gives an empty string.
        val expireDate = expireRegex.find(ocrText)?.groupValues?.get(1) ?: ""

        // 输出结果
        Log.d("OCR解析", "姓名: $name")
        Log.d("OCR解析", "身份证号: $idNumber")
        Log.d("OCR解析", "到期时间: $expireDate")
        // The front side is accepted only when the text contains both labels; name and number are
        // then written even if their regexes found nothing, replacing earlier input with blanks.
        if (isFront) {
            if (ocrText.contains("姓名") && ocrText.contains("身份")) {

                binding?.enterpriseTvQyname?.setText(name)
                binding?.enterpriseTvZjh?.setText(idNumber)
                binding?.enterpriseImg?.let {
                    Glide.with(context)
                        .load(path).into(it)
                }
                // Stores the local path and clears id_card_front, so the submitted front image
                // comes from this pick.
                requestData?.id_card_front_path = path
                requestData?.id_card_front = ""
            } else {
                IKToast.create(context).show("请上传清晰的人像面")
            }
        } else {
            // The back side is checked for expiry first, so an expired card returns before the
            // image, path or date change; an empty expiry skips this check.
            if (!TextUtils.isEmpty(expireDate)) {
                // Dots become dashes to match the yyyy-MM-dd pattern that isBeforeToday and
                // stringToDate parse.
                if (isBeforeToday(expireDate.replace(".","-"))) {
                    IKToast.create(context).show("证件已过期或今日过期")
                    return
                }
            }
            if (ocrText.contains("中华人民共和国")) {
                binding?.enterpriseGhImg?.let {
                    Glide.with(context)
                        .load(path).into(it)
                }
                requestData?.id_card_back_path = path
                requestData?.id_card_back = ""
                // With long-term on, the recognized date is neither shown nor kept in time,
                // leaving the expiry field as the toggle set it.
                if (!isLongTerm) {
                    binding?.enterpriseTvYxq?.text = expireDate.replace(".","-")
                    // Stored so the date picker later opens on the recognized expiry.
                    time = stringToDate(expireDate.replace(".","-"))
                }
            } else {
                IKToast.create(context).show("请上传清晰的国徽面")
            }

        }


    }

    /**
     * Returns true only for a date strictly before today, so today itself gives false. On API 26
     * and later it compares LocalDate values and returns false for unparseable text; older
     * versions compare against midnight today built with Calendar.
     */
    fun isBeforeToday(dateStr: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val date = try {
                LocalDate.parse(dateStr, formatter)
            } catch (e: DateTimeParseException) {
                return false
            }
            val today = LocalDate.now()
            date.isBefore(today)
        } else {
            val formatter = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
            val date = formatter.parse(dateStr)  // java.util.Date
            val calendar = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, 0)
                set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0)
            }
            date?.before(calendar.time) ?: false
        }
    }

    /**
     * Preselects the first entry of the config's person id types, or blanks it when missing, and
     * records it in requestData as the default id_type.
     */
    fun setData(data: AuthenticationBean?) {
        mData = data
        binding?.enterpriseTvSelected?.text = data?.config?.id_type?.person?.getOrNull(0)?.name ?: ""
        imgUrl=data?.config?.id_type?.person?.getOrNull(0)?.image ?: ""
        requestData?.id_type = data?.config?.id_type?.person?.getOrNull(0)?.name ?: ""

        if (isPerson) {
            // Shows the quota as (number/total), using the person counters or the enterprise
            // counters depending on isPerson.
            binding?.enterpriseTvCount?.text = "今日验证机会（${data?.config?.personNumber}/${data?.config?.person_number_total}）"
        } else binding?.enterpriseTvCount?.text = "今日证件验证机会（${data?.config?.entCardNumber}/${data?.config?.ent_card_number_total}）"
        if (data?.canContinueRealNameAuth() == true) {
            // Changes the submit button's background under the same condition that makes onClick
            // ignore submit taps.
            binding?.enterpriseBt?.setBackgroundResource(R.drawable.rounded_gradient_button_20dp_ececec)

        }

    }

    override fun onClick(v: View) {

        when (v) {
            binding?.enterpriseTvSelected -> {

                showIDTypeDialog()

            }            binding?.enterpriseTvYxq -> {
                // The date picker is disabled while long-term is on, since the submitted end time
                // then comes from a fixed value.
                if (isLongTerm) {
                    return
                }
                showTimeDialog()
            }
            binding?.enterpriseTvSl->{
                // Previews the selected type's sample image anchored on the tapped view; mContext
                // is cast to Activity, so the view must be created with an Activity context.
                PicturesWrapper()
                    .setList(ArrayList<String>().also { it.add(imgUrl) })
                    .setRectsAdd(binding!!.enterpriseTvSl)
                    .start(mContext as Activity)
            }

            binding?.enterpriseIsLl ->{
                // Each toggle clears any picked or recognized date text from the field, but time
                // keeps its value for the picker.
                isLongTerm = !isLongTerm
                binding?.enterpriseTvYxq?.text = if (isLongTerm) " "  else  ""
                binding?.enterpriseIsLlImg?.setImageResource(if (isLongTerm) R.drawable.ic_au_sun  else R.drawable.ic_au_issun)
            }

            binding?.enterpriseImg -> {
                requestPermission(true)
            }

            binding?.enterpriseGhImg->{
                requestPermission(false)
            }
            binding?.enterpriseBt -> {
                // Submit taps do nothing while canContinueRealNameAuth is true, matching the
                // button style set in setData.
                if (mData?.canContinueRealNameAuth() == true) {

                    return
                }
                requestData?.apply {
                    auth_type = if (isPerson) "person" else "enterprise"
                    real_name = binding?.enterpriseTvQyname?.text.toString()
                    id_card = binding?.enterpriseTvZjh?.text.toString()
                    // Long-term sends a fixed far-future date instead of the field text.
                    id_card_end_time =if (isLongTerm) "2199-01-01" else binding?.enterpriseTvYxq?.text.toString()

                }

                // Checks run in this order and only the first failure is shown; with both images
                // missing, for example, only the front-image message appears.
                val msg: String? = when {
                    requestData?.id_type.isNullOrEmpty() -> {
                        "请选择证件类型"
                    }
                    requestData?.id_card_front_path.isNullOrEmpty() -> {
                        "请点击上传证件人像面"
                    }
                    requestData?.id_card_back_path.isNullOrEmpty() -> {
                        "请点击上传证件国徽面"
                    }
                    requestData?.real_name.isNullOrEmpty() -> {
                        "请填写姓名"
                    }
                    requestData?.id_card.isNullOrEmpty() -> {
                        "请填写证件号"
                    }

                    !isValidIDCard(requestData?.id_card) -> {
                        "证件号码格式错误"

                    }

                    // Since long-term always supplies a date, this branch matters only when
                    // long-term is off.
                    requestData?.id_card_end_time.isNullOrEmpty() && !isLongTerm-> {
                        "请选择证件有效期"
                    }

                    // The end date is rejected unless TimeUtils.isFutureDate accepts it, and
                    // long-term skips this check.
                    !isLongTerm && !TimeUtils.isFutureDate(requestData?.id_card_end_time) -> {
                        "证件已过期或今日过期"

                    }

                    else -> {
                        null
                    }
                }
                msg?.let {
                    IKToast.create(context).show(it)
                    return
                }
                // The callbacks take no arguments; the validated values are left in requestData
                // for the caller.
                if (!isPerson) {
                    onAuthClickListener?.onEnterpriseInfoClick()
                } else onAuthClickListener?.onPersonalInfoClick()
            }
        }
    }

    /**
     * Checks only the shape, exactly 17 digits then a digit or X/x, with no checksum; null gives
     * false, so a 15-digit number fails.
     */
    private fun isValidIDCard(idCard: String?): Boolean {
        val regex = Regex("^\\d{17}[0-9Xx]$")
        return idCard?.matches(regex) ?: false
    }
    /**
     * Does nothing unless mContext is a LifecycleOwner, and it also casts mContext to
     * FragmentActivity; each value the observer emits starts photo selection for the given side.
     */
    private fun requestPermission(isFront: Boolean) {
        if (mContext is LifecycleOwner) {
            val observer = PermissionUtils.requestCamera(
                (mContext as FragmentActivity),
                IKBaseApplication.context.getString(R.string.string_相机_相册_存储权限使用说明_),
                IKBaseApplication.context.getString(R.string.string_用于发帖添加图片操作),
                IKBaseApplication.context.getString(R.string.string_添加图片操作)
            )
            observer.observe((mContext as LifecycleOwner)) { aBoolean ->
                selectPhotos(
                    aBoolean,isFront
                )
            }
        }
    }
    /**
     * mediaType carries the isFront flag from requestPermission; a denied permission shows a toast
     * and returns before the album opens.
     */
    private fun selectPhotos(PermissionOk: Boolean, mediaType: Boolean) {
        if (!PermissionOk) IKToast.create(context)
            .show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册)).also { return }

        IKAlbumManager.selectPhotosGif(
            true, false, false, context as FragmentActivity, 1,
            object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                    // 验证图片大小和格式是否符合要求
                    if (!isValidImage(context, photos[0].uri)) {
                        IKToast.create(context).show("请上传符合要求的证件照片")
                    } else {
                        // Decodes from the file path first and falls back to the content URI
                        // stream when that yields null; if both fail, a toast is shown and
                        // recognition is skipped.
                        val bitmap = BitmapFactory.decodeFile(photos[0].path)
                            ?: context.contentResolver.openInputStream(photos[0].uri)?.use { BitmapFactory.decodeStream(it) }
                        if (bitmap == null) {
                            IKToast.create(context).show("请上传符合要求的证件照片")
                        } else {
                            onOcr(
                                bitmap,
                                mediaType,
                                photos[0].path
                            )
                        }

                    }
                }

                override fun onCancel() {
                    // 什么都不做
                }
            })

    }

    /**
     * The size limit is inclusive, so 5,242,880 bytes still passes. When the size query returns no
     * cursor or no row, the size stays 0 and passes. A null MIME type gives a null extension,
     * which is rejected.
     */
    fun isValidImage(context: Context, imageUri: Uri): Boolean {
        val contentResolver = context.contentResolver

        // 检查文件大小是否小于等于5M
        val cursor = contentResolver.query(imageUri, arrayOf(MediaStore.Images.Media.SIZE), null, null, null)
        var fileSize = 0L
        cursor?.use {
            if (it.moveToFirst()) {
                fileSize = it.getLong(0)
            }
        }
        if (fileSize > 5 * 1024 * 1024) { // 5M = 5 * 1024 * 1024 bytes
            return false
        }

        // 检查文件格式是否为JPG/PNG
        val type = contentResolver.getType(imageUri)
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
        if (fileExtension != "jpg" && fileExtension != "jpeg" && fileExtension != "png") {
            return false
        }

        return true
    }

    /**
     * Shared by onClick, parseIdCard and showTimeDialog; when true, date picking is blocked,
     * recognized dates are ignored, and the fixed end date is submitted.
     */
    private var isLongTerm = false
    /**
     * Last picked or recognized expiry date, used only to preselect the date picker.
     */
    private var time : Date? = null

    /**
     * Limits choices to today through 200 years ahead and shows only year, month and day columns;
     * the picker opens on time, or on now when time is null.
     */
    private fun showTimeDialog() {
        val startCalendar = Calendar.getInstance()

        val endCalendar =  Calendar.getInstance()
        endCalendar.add(Calendar.YEAR,200)

        TimePickerBuilder(
            context
        ) { date: Date?, v: View? ->

            binding?.enterpriseTvYxq?.let { it.text = formatDate(date!!) }
            // Keeps the pick so reopening the picker starts on it.
            time = date

        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setRangDate(startCalendar, endCalendar)
            .setDate(dateToCalendar(time))

            .build()
            .show()
    }

    /**
     * Uses the same yyyy-MM-dd pattern that stringToDate parses, so a picked date round-trips
     * through the field text.
     */
    private fun formatDate(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    /**
     * Returns null and prints the stack trace when the text does not parse, leaving time null so
     * the picker falls back to now.
     */
    fun stringToDate(dateStr: String): Date? {
        // 定义日期格式
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            // 将字符串解析为Date对象
            val date = formatter.parse(dateStr)
            date
        } catch (e: Exception) {
            e.printStackTrace()
            null // 出现错误时返回null
        }
    }
    /**
     * A null date yields the current date and time, which the time picker uses as its starting
     * selection.
     */
    private fun dateToCalendar(date: Date?): Calendar {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

}
