/*
 * Keeps the camera reading Code 128 bar codes one at a time and sends each one to user/scan as a
 * type-3 benefit card. Analysis stops on each hit. It restarts half a second after the request
 * either answers or fails. sns collects the distinct accepted serial numbers. Every way out (back
 * arrow, title, system back) goes through finishWithCards, which turns that list into the result.
 */
package com.obvadex.ecloud.view.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.scan.bean.ScanResultBean
import com.obvadex.ecloud.view.scan.bean.ScanResultData
import com.google.gson.Gson
import com.google.zxing.Result
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.helper.StatusBarHelper
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.LoadingDialog
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Continuous scan of benefit cards (ScanType.CONTINUOUS): every bar code goes to user/scan as a
 * type-3 benefit card, an accepted card's sn joins the list, and leaving the screen hands the list
 * back as a ScanResultBean("3", sns) in JSON under "data" (result code 601), as ScanActivitys does.
 */
class ScanningActivity : BarcodeCameraScanActivity() {
    private lateinit var loadingDialog: LoadingDialog
    private val sns = ArrayList<String>()

    /**
     * Beeps and vibrates on each decoded code.
     */
    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
        cameraScan.setVibrate(true)
    }

    override fun initUI() {
        super.initUI()
        loadingDialog = LoadingDialog(this)

        val flashlightIcon = findViewById<ImageView>(R.id.ivFlashlights)!!
        val flashText = findViewById<TextView>(R.id.tvFlash)!!
        findViewById<LinearLayout>(R.id.llFlashlights)!!.setOnClickListener {
            val torch = !cameraScan.isTorchEnabled
            cameraScan.enableTorch(torch)
            flashText.text = getString(if (torch) R.string.string_轻触关灯 else R.string.string_轻触照亮)
            flashlightIcon.setImageResource(if (torch) R.drawable.camera_scan_flashlight_on else R.drawable.camera_scan_flashlight_off)
        }
        val titleLayout = findViewById<LinearLayout>(R.id.llTitle)!!
        val layoutParams = titleLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        titleLayout.layoutParams = layoutParams
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { finishWithCards() }
        findViewById<TextView>(R.id.tvTitle)!!.setOnClickListener { finishWithCards() }
        findViewById<ImageView>(R.id.ivAlbum)!!.visibility = View.GONE
        // Routes system back through finishWithCards as well, so leaving this way still returns
        // the collected cards.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithCards()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun createAnalyzer(): Analyzer<Result> {
        val config = DecodeConfig()
        // Decodes only Code 128, and only inside a centred area set by the 0.8 ratio with no
        // offset, rather than across the whole frame.
        config.hints = DecodeFormatManager.CODE_128_HINTS
        config.setFullAreaScan(false)
            .setSupportVerticalCode(true)
            .setSupportLuminanceInvert(true)
            .setAreaRectRatio(0.8f)
            .setAreaRectVerticalOffset(0)
            .setAreaRectHorizontalOffset(0)
        return MultiFormatAnalyzer(config)
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Stays paused until scanNext runs, so a card is not sent again while its request is still
        // open.
        cameraScan.setAnalyzeImage(false)
        addCard(result.result.text)
    }

    private fun addCard(content: String) {
        loadingDialog.show()
        // The request body is the scanned text plus the fixed benefit card kind "3".
        val map = HashMap<String, Any>()
        map["content"] = content
        map["type"] = "benefit_card"
        map["benefit_card_type"] = "3"
        HttpClient.Builder.getApi()
            .loadUserScan(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResultData<ScanResultData>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(entity: ResultData<ScanResultData>) {
                    val sn = entity.data?.sn
                    // An answer counts as accepted only with code 7000 and a non-null sn. Any
                    // other answer just shows the server's message.
                    if (entity.code == 7000 && sn != null) {
                        // A card already in sns is not added again, so the returned list holds
                        // each sn once. For example, scanning A, B, A leaves [A, B].
                        if (sns.contains(sn)) {
                            IKToast.create(this@ScanningActivity).show("请勿重复添加")
                        } else {
                            sns.add(sn)
                            IKToast.create(this@ScanningActivity).show(entity.message)
                        }
                    } else {
                        IKToast.create(this@ScanningActivity).show(entity.message)
                    }
                    // Scanning resumes after every answer, whether the card was accepted or not.
                    scanNext()
                }

                override fun onError(e: Throwable) {
                    // RxJava calls either onError or onComplete, not both. On failure the dialog
                    // is therefore closed here, and on success in onComplete.
                    loadingDialog.dismiss()
                    IKToast.create(this@ScanningActivity).show(getString(R.string.string_网络异常_请检查网络连接))
                    scanNext()
                }

                override fun onComplete() {
                    loadingDialog.dismiss()
                }
            })
    }

    private fun scanNext() {
        // Resumes decoding 500 ms after an answer, rather than at once.
        window.decorView.postDelayed({ cameraScan.setAnalyzeImage(true) }, 500)
    }

    private fun finishWithCards() {
        // With no accepted cards no result is set, so the caller gets Android's default canceled
        // result with no data.
        if (sns.isNotEmpty()) {
            val intent = Intent()
            // For example, with sns [A, B] the "data" extra is the JSON of ScanResultBean("3", [A,
            // B]).
            intent.putExtra("data", Gson().toJson(ScanResultBean("3", sns)))
            setResult(601, intent)
        }
        finish()
    }

    companion object {
        fun getStartIntent(activity: Activity, mScanType: ScanType): Intent {
            return Intent(activity, ScanningActivity::class.java)
        }
    }
}
