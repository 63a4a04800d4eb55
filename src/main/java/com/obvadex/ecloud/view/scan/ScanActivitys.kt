/*
 * Scans codes with the camera or from one image picked from the album, then handles the decoded
 * text according to the ScanType passed in the "type" extra. MAC and LOCAL return the raw text,
 * while other types look for a password token, a real-name-auth URL or the literal
 * "account_management", and otherwise send the text to the server and dispatch the normalized
 * response by type. Every decoded result first turns camera analysis off, and each branch either
 * finishes the activity or turns analysis back on after a short delay. CONTINUOUS mode collects
 * serials in `continuous`, which cloer returns as JSON when the screen closes. createAnalyzer
 * reads mScanType, so its format choice reflects the extra only once initUI has set it.
 */
package com.obvadex.ecloud.view.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.network.NetworkFragment
import com.obvadex.ecloud.view.network.bind.wrapper.RouteAndSwitchBindWrapper
import com.obvadex.ecloud.view.scan.bean.TelrotecPasswordData
import com.obvadex.ecloud.view.scan.bean.ScanResultBean
import com.obvadex.ecloud.view.scan.bean.ScanResultData
import com.obvadex.ecloud.view.user.wrapper.AccountManagerWrapper
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper
import com.google.gson.Gson
import com.google.zxing.Result
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.PermissionUtils
import com.telrotec.ikui.album.IKAlbumManager
import com.telrotec.ikui.helper.StatusBarHelper
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.LoadingDialog
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.camera.scan.util.LogUtils
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.util.CodeUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanActivitys : BarcodeCameraScanActivity() {
    /**
     * Created in initUI, so showLoading, isShowLoading and dismissLoading may only be used after
     * initUI has run.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Replaced in initUI by the "type" extra, and it decides the analyzer hints, the request
     * parameters and which handler receives a server response.
     */
    private var mScanType: ScanType = ScanType.ALL
    /**
     * Stays null until the first accepted CONTINUOUS scan; while non-null, cloer returns it to the
     * caller.
     */
    private var continuous: ScanResultBean? = null
    /**
     * Every successful decode beeps and vibrates.
     */
    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
        cameraScan.setVibrate(true)
    }

    override fun initUI() {
        super.initUI()
        loadingDialog = LoadingDialog(this)
        // The launching intent must carry a ScanType under "type", as getStartIntent provides; the
        // non-null cast throws if the extra is missing.
        mScanType = intent.getSerializableExtra("type") as ScanType

        val flashlightLayout = findViewById<LinearLayout>(R.id.llFlashlights)
        val flashlightIcon = findViewById<ImageView>(R.id.ivFlashlights)
        val flashText = findViewById<TextView>(R.id.tvFlash)
        // Flips the torch and sets the label and icon to match the new state, so the text offers
        // the opposite action.
        flashlightLayout.setOnClickListener {
            if (cameraScan.isTorchEnabled) {
                flashText.text = getString(R.string.string_轻触照亮)
                cameraScan.enableTorch(false)
                flashlightIcon.setImageResource(R.drawable.camera_scan_flashlight_off)
            } else {
                flashlightIcon.setImageResource(R.drawable.camera_scan_flashlight_on)
                flashText.text = getString(R.string.string_轻触关灯)
                cameraScan.enableTorch(true)
            }
        }
        val titleLayout = findViewById<LinearLayout>(R.id.llTitle)

        // Requires the title's parent to be a FrameLayout; the top margin equal to the status bar
        // height keeps the title below the status bar.
        val layoutParams = titleLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        titleLayout.layoutParams = layoutParams
        // Back icon, title and system back all go through cloer, so serials collected in
        // continuous mode are returned on every exit path.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            cloer()
        }
        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            cloer()
        }
        findViewById<ImageView>(R.id.ivAlbum).setOnClickListener {
            openAlbum()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cloer()
            }
        })
    }

    /**
     * Sets result 601 with the collected serials as JSON only when at least one was accepted;
     * otherwise finish leaves Android's default cancelled result.
     */
    private fun cloer() {
        continuous?.let {
            val intent = Intent()
            intent.putExtra("data", Gson().toJson(it))
            setResult(601, intent)
        }
        finish()
    }

    /**
     * The permission helper returns LiveData, and the album opens only once it emits; the emitted
     * value is handed to selectPhotos and the selection is capped at one photo.
     */
    private fun openAlbum() {

        val data = PermissionUtils.requestCamera(
            this,
            this.getString(R.string.string_相机权限使用说明_),
            this.getString(R.string.string_用于扫码登录_添加绑定设备功能操作),
            getString(R.string.string_扫码登录_添加绑定设备)
        )
        data.observe(this) {
            IKAlbumManager.selectPhotos(it, this, 1, object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
                    analyzingImages(photos)
                }

                // Cancelling the picker leaves the camera scan running unchanged.
                override fun onCancel() {
                }
            })
        }


    }

    /**
     * Only the first photo is used; a null list or null photo does nothing.
     */
    fun analyzingImages(photos: java.util.ArrayList<Photo>?) {
        photos?.let {
            val photo = it[0]
            photo?.let {
                setAnalyzingImages(it.uri)
            }
        }
    }


    /**
     * Loads the bitmap on the IO dispatcher, decodes it on Default and handles it on Main. A null
     * decode result throws at the `!!` and is caught with the other exceptions, so an image
     * without a readable code only prints a stack trace.
     */
    private fun setAnalyzingImages(uri: Uri?) {
        if (uri == null) return
        GlobalScope.launch (Dispatchers.Main){
            try {
                // 图片分析 (异步协程)
                val bitmap =
                    withContext(Dispatchers.IO) { MediaStore.Images.Media.getBitmap(contentResolver, uri) }
                val result = withContext(Dispatchers.Default) {
                    CodeUtils.parseCode(bitmap)
                }
                // The album path reuses the camera handler, so it also pauses camera analysis.
                handleScannedCode(result!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



    }

    protected fun showLoading() {
        loadingDialog!!.show()
    }

    protected val isShowLoading: Boolean
        get() = loadingDialog!!.isShowing

    protected fun dismissLoading() {
        loadingDialog!!.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    /**
     * CODE uses QR-only hints and other types use the default hints, but CONTINUOUS then replaces
     * them with Code 128 hints and limits decoding to a centred area at ratio 0.8. All other types
     * scan the full frame. Vertical codes and inverted luminance are accepted in both cases.
     */
    override fun createAnalyzer(): Analyzer<Result> {
        val config = DecodeConfig()
        if (mScanType == ScanType.CODE) {
            config.hints = DecodeFormatManager.QR_CODE_HINTS
        } else {
            config.hints = DecodeFormatManager.DEFAULT_HINTS
        }



        if (mScanType == ScanType.CONTINUOUS) {
            config.hints = DecodeFormatManager.CODE_128_HINTS
            config.setFullAreaScan(false)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0)

        } else {
            config.setFullAreaScan(true)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0)

        }

        return MultiFormatAnalyzer(config)

    }

    /**
     * Camera results take the same route as album images.
     */
    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        val text = result.result.text
        handleScannedCode(text)
    }

    override fun onResume() {
        super.onResume()
        // Turns analysis back on when returning to this screen, which is how scanning resumes
        // after a web page or the account screen opened by scanCode.
        cameraScan?.let { it.setAnalyzeImage(true) }
    }

    private fun handleScannedCode(code: String) {
        LogUtils.d("扫描结果：$code")
        // Paused first so the same code is not handled again while this one is processed; each
        // branch below either finishes or re-enables analysis.
        cameraScan.setAnalyzeImage(false)
        when (mScanType) {
            // MAC and LOCAL skip all server work and return the decoded text as is.
            ScanType.MAC -> {
                val data = ScanResultData("")
                data.result = code;
                onScanResult(data)
            }

            ScanType.LOCAL -> {
                val data = ScanResultData("")
                data.result = code;
                onScanResult(data)
            }

            else -> {
                scanCode(code)
            }
        }
    }

    /**
     * Returns the text as a String extra "data" with result code 601 and closes the screen.
     */
    private fun onScanResult(data: ScanResultData) {
        val intent = Intent()
        intent.putExtra("data", data.result)
        setResult(601, intent)
        finish()
    }

    /**
     * The checks run in order and the first match wins: password token, real-name-auth URL, the
     * literal "account_management", then the server lookup. The loading dialog is shown up front,
     * and every branch dismisses it.
     */
    private fun scanCode(code: String) {
        showLoading()
        if (code.contains("爱口令")) {
            // Captures the text between the first pair of @ signs, e.g. "abc@XYZ@def" gives group
            // 1 = "XYZ".
            val pattern = Pattern.compile("@([^@]+)@");
            val matcher = pattern.matcher(code);
            if (matcher.find() && matcher.groupCount() > 0) {
                val password = matcher.group(1); // 获取捕获的第一个分组，即两个@之间的内容
                val data = checkPassword(password!!)
                data.observe(this) {
                    dismissLoading()
                    if (it.isSuccess) {
                        val intent = Intent()
                        // Copies the extracted password into the response params before the
                        // response object is returned as the "data" extra with code 601.
                        it.data.params.codes = password
                        intent.putExtra("data", it.data)
                        setResult(601, intent)
                        finish()
                    } else {

                        IKToast.create(this).show(it.message)
                        // On failure, shows the server message and resumes scanning after 1000 ms;
                        // the other retry paths below use the same delay.
                        GlobalScope.launch {
                            delay(1000);
                            cameraScan.setAnalyzeImage(true)
                        }
                    }
                }
            } else {
                dismissLoading()
                GlobalScope.launch {
                    delay(1000);
                    cameraScan.setAnalyzeImage(true)
                }
            }
        } else if (code.contains("type=realNameAuth")) {
            dismissLoading()
            // Analysis stays paused while the web page is open, and onResume restarts it on
            // return.
            IKWebWrapper.Builder().ikUrl(true).url(code).build().start(this)
        } else if (code == "account_management") {
            dismissLoading()
            // A null static authentication bean means no state is known, so the scan is ignored
            // and resumed.
            if (NetworkFragment.mAuthenticationBean != null) {
                if (!NetworkFragment.mAuthenticationBean.showAuthenticationEntrance()) {
                    IKToast.create(this).show("当前账号无需认证")
                    GlobalScope.launch {
                        delay(1000);
                        cameraScan.setAnalyzeImage(true)
                    }
                } else {
                    AccountManagerWrapper().start(this)
                }
            } else {
                GlobalScope.launch {
                    delay(1000);
                    cameraScan.setAnalyzeImage(true)
                }
            }
        } else {
            // Everything else goes to the server, and mScanType picks the handler for the
            // normalized response.
            val data = onScanFailed(code)
            data.observe(this) {
                dismissLoading()
                when (mScanType) {
                    ScanType.CONTINUOUS -> {
                        handleContinuousScan(it)
                    }

                    ScanType.WRITEOFF -> {
                        handleWriteOffScan(it, code)
                    }

                    else -> {
                        handleOtherScan(it, code)
                    }
                }
            }
        }
    }

    /**
     * Any message is shown first. Only server code "2000" completes a write-off, returning a type
     * "4" ScanResultBean holding the scanned text as JSON with 601; any other code resumes
     * scanning after 1 s.
     */
    private fun handleWriteOffScan(data: ScanResultData, content: String) {
        if (data.msg != null && data.msg.length != 0) {
            IKToast.create(this).show(data.msg)
        }
        if (data.code == "2000") {
            val intent = Intent()
            intent.putExtra("data", Gson().toJson(ScanResultBean("4", content)))
            setResult(601, intent)
            finish()
        } else {
            GlobalScope.launch {
                delay(1000);
                cameraScan.setAnalyzeImage(true)
            }
        }
    }

    /**
     * Decision order: "504" (set by onScanFailed on network error) shows a toast and retries;
     * pre_bind content ends the screen; "2000" shows the message and closes without a result; an
     * empty message follows the route/switch/web flags; any other message is shown and scanning
     * resumes.
     */
    private fun handleOtherScan(data: ScanResultData, content: String) {
        if (data.code == "504") {
            IKToast.create(this).show(data.msg)
            GlobalScope.launch {
                delay(1000);
                cameraScan.setAnalyzeImage(true)
            }
            return
        }
        if (content.contains("action=pre_bind")) {
            when (data.code) {
                "4101" -> {
                    val intent = Intent()
                    intent.putExtra("phone", data.phone)
                    intent.putExtra("data", data.msg)
                    setResult(4101, intent)
                    finish()
                    return
                }

                "4102" -> {
                    val intent = Intent()
                    intent.putExtra("gwid", data.gwid)
                    intent.putExtra("data", data.msg)
                    setResult(4102, intent)
                    finish()
                    return
                }

                "4103" -> {
                    val intent = Intent()
                    intent.putExtra("data", data.msg)
                    setResult(4103, intent)
                    finish()
                    return
                }

                else ->{}
            }
            if (content.contains("action=pre_bind")) {
                // Other pre_bind responses open the pre-configuration page with the full response
                // and close the scanner.
                IKInnerWebWrapper.openPreConfig(this, data)
                finish()
            }
            return
        }
        if (data.code == "2000") {
            IKToast.create(this).show(data.msg)
            finish()
            return
        }
        // An empty message counts as success. The flags are checked in order and the first true
        // one wins, and data.code is used as the route or URL argument. For 4000 and 6000
        // responses that is the payload's own code, because onScanFailed does not overwrite it.
        // The screen closes even if no flag is set.
        if (data?.msg == null || TextUtils.isEmpty(data.msg)) {
            if (data?.isRoute ?: false) {
                RouteAndSwitchBindWrapper(data.code).startRoute(this)
            } else if (data?.isSwitch ?: false) {
                RouteAndSwitchBindWrapper(data.code).startSwitch(this)
            } else if (data?.isWebView ?: false) {
                IKWebWrapper.Builder().ikUrl(true).url(data.code).build().start(this)
            }
            finish()
        } else {
            IKToast.create(this).show(data.msg)
            GlobalScope.launch {
                delay(1000);
                cameraScan.setAnalyzeImage(true)
            }
        }
    }

    /**
     * isContinuous is set only for server code 7000. Serials are de-duplicated, so scanning A,
     * then A again, shows the repeat toast and leaves the list as [A]. Scanning resumes after 500
     * ms, half the delay of the other paths.
     */
    private fun handleContinuousScan(data: ScanResultData) {
        if (data.isContinuous) {
            if (continuous == null) {
                // Type "3" matches the benefit_card_type sent for CONTINUOUS in loadUserScan.
                continuous = ScanResultBean("3", ArrayList())
            }
            if (!continuous!!.result.contains(data.sn)) {
                continuous!!.result.add(data.sn)
                IKToast.create(this).show(data.msg)
            } else {
                IKToast.create(this).show("请勿重复添加")
            }
        } else {
            IKToast.create(this).show(data.msg)
        }
        GlobalScope.launch {
            delay(500);
            cameraScan.setAnalyzeImage(true)
        }

    }

    /**
     * "content" is always sent; CONTINUOUS and WRITEOFF add card fields, e.g. WRITEOFF with "X"
     * sends {content: X, type: benefit_card, benefit_card_type: 4}. The request runs on the IO
     * scheduler and callbacks arrive on the main thread, which LiveData.value requires.
     */
    private fun loadUserScan(params: String, observer: Observer<ResultData<ScanResultData>>) {
        val map: MutableMap<String, String> = HashMap()
        map["content"] = params
        if (mScanType == ScanType.CONTINUOUS || mScanType == ScanType.WRITEOFF) {
            map["type"] = "benefit_card"
            if (mScanType == ScanType.CONTINUOUS) {
                map["benefit_card_type"] = "3"
            } else {
                map["benefit_card_type"] = "4"
            }
        }
        HttpClient.Builder.getApi()
            .loadUserScan(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Turns every server reply into one ScanResultData, with the numeric code as a string and the
     * message in msg, so the handlers can compare strings such as "2000" or "4101". The LiveData
     * is empty when returned and gets its value once the response arrives.
     */
    fun onScanFailed(qrResult: String): MutableLiveData<ScanResultData> {
        val liveData = MutableLiveData<ScanResultData>()
        loadUserScan(qrResult, object : Observer<ResultData<ScanResultData>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(entity: ResultData<ScanResultData>) {
                when (entity.code) {
                    // The payload object itself is annotated and emitted, so data2 and entity.data
                    // are the same instance.
                    4101, 4102 -> {
                        val data2 = entity.data
                        data2.code = entity.code.toString()
                        data2.msg = entity.message
                        liveData.value = entity.data
                    }

                    4103 -> {
                        val data1 = ScanResultData(entity.message)
                        data1.code = entity.code.toString()
                        data1.msg = entity.message
                        liveData.value = data1
                    }

                    // 4000 and 6000 pass the payload through untouched, keeping its own code and
                    // msg.
                    4000 -> {
                        liveData.value = entity.data
                    }

                    6000 -> {
                        liveData.value = entity.data
                    }

                    2023 -> {
                        liveData.value = ScanResultData(entity.message)
                    }

                    // Only this branch marks a result as continuous, which handleContinuousScan
                    // checks.
                    7000 -> {
                        val data = entity.data
                        data.isContinuous = true
                        data.msg = entity.message
                        liveData.value = data
                    }

                    2000 -> {
                        var data = entity.data
                        // A 2000 reply may carry no payload, so an empty object is created to hold
                        // the code and message.
                        if (data == null) {
                            data = ScanResultData()
                        }
                        data.code = entity.code.toString()
                        data.msg = entity.message
                        liveData.value = data
                    }

                    else -> {
                        val data = ScanResultData(entity.message)
                        data.code = entity.code.toString()
                        data.msg = entity.message
                        liveData.value = data
                    }
                }
            }

            // Any transport error becomes code "504" with a network message, which handleOtherScan
            // treats as retryable.
            override fun onError(e: Throwable) {
                val data = ScanResultData()
                data.code = "504"
                data.msg = getString(R.string.string_网络异常_请检查网络连接)
                liveData.value = data
            }

            override fun onComplete() {
                // The scanCode observer also dismisses the dialog when the value arrives, so the
                // error path, which never reaches onComplete, still closes it.
                dismissLoading()
            }
        })
        return liveData
    }


    /**
     * Inserts a colon every two characters when none is present; the offsets 2, 5, 8, 11 and 14
     * allow for the colons already added, so "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". The check
     * runs on the original input, and msg is set only when it fails. The returned LiveData already
     * holds its value.
     */
    fun onScanAp(qrResult: String): MutableLiveData<ScanResultData> {
        val data = MutableLiveData<ScanResultData>()
        val data1 = ScanResultData("")
        val result: String
        if (qrResult.contains(":")) {

            result = qrResult
        } else {
            val buffer = StringBuffer(qrResult)
            buffer.insert(2, ":")
            buffer.insert(5, ":")
            buffer.insert(8, ":")
            buffer.insert(11, ":")
            buffer.insert(14, ":")
            result = buffer.toString()
        }
        data1.result = result
        if (!this.isTelroTecMac(qrResult)) {
            data1.msg = getString(R.string.string_请扫爱快AP条形码)
        }
        data.value = data1
        return data
    }

    /**
     * 验证是否是爱快的MAC
     */
    private fun isTelroTecMac(mac: String): Boolean {
        // Accepts either the 12-character compact form or the colon-separated form; the first
        // three octets are fixed and the last three may be any hex digits in either case.
        return mac.matches("^089[b|B]4[b|B][A-Fa-f0-9]{6}$".toRegex())
                || mac.matches("^08:9[b|B]:4[b|B]:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}$".toRegex())
    }

    /**
     * Success, failure and error all end up as a ResultData value, so the caller must use
     * isSuccess to tell them apart; failure and error carry only a message.
     */
    private fun checkPassword(code: String): MutableLiveData<ResultData<TelrotecPasswordData>> {
        val data = MutableLiveData<ResultData<TelrotecPasswordData>>()
        HttpClient.Builder.getApi().
        checkPassword(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<TelrotecPasswordData>>() {
                override fun onSuccess(result: ResultData<TelrotecPasswordData>) {
                    data.value = result
                }

                override fun onFailed(code: Int, message: String) {
                    data.value = ResultData(message)
                }

                override fun onError(e: Throwable) {
                    data.value = ResultData(e.message)
                }

            })
        return data
    }

    companion object {
        /**
         * Writes the "type" extra that initUI requires; Kotlin enums are Serializable, which
         * getSerializableExtra relies on.
         */
        fun getStartIntent(activity: Activity, mScanType: ScanType): Intent {
            val intent = Intent(activity, ScanActivitys::class.java)
            intent.putExtra("type", mScanType)
            return intent
        }
    }
}
