/*
 * Drives an identity-verification screen by sending the verification forms to the server, fetching
 * the current verification state, uploading ID photos and managing a face-verification QR code.
 * Each request method creates a new MutableLiveData, subscribes to the API call on the io
 * scheduler, delivers results on the main thread and returns the LiveData at once, so callers only
 * get a result by observing it. The shared `data` object is filled by the screen and by
 * uploadImages, and is then serialized by loadCreate and loadExpireVerify. getAuthenticationStatus
 * fills mBean, which the id-type getters and onErrorCount read. initZIMF has to run before
 * getCertifyId for metainfo to be sent, and qrCodeId has to be set before loadCancelCode.
 */
package com.obvadex.ecloud.view.user.authentication.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obvadex.ecloud.R
import com.obvadex.ecloud.entity.AuthenticationBean
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.user.authentication.AuthenticationActivity
import com.obvadex.ecloud.view.user.authentication.bean.AuthenticationSubmitData
import com.obvadex.ecloud.view.user.authentication.bean.CertifyIdBean
import com.alipay.face.api.ZIMFacade
import com.google.gson.Gson
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.imageuploader.ImageBean
import com.telrotec.common.imageuploader.ImageUploader
import com.telrotec.common.imageuploader.UploadConfig
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.MD5Utils
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.tracklib.TrackManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketException

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.HttpException

class AuthenticationViewModel(application: Application) : IKViewModel(application) {

    /**
     * Stays null until getAuthenticationStatus gets a successful response with data; until then
     * both id-type getters return empty lists and onErrorCount changes nothing.
     */
    var mBean: AuthenticationBean? = null

    /**
     * Read only by getCertifyId, where true sends auth_type "person" and false sends
     * "legal_person".
     */
    var isPerson = false //是否是个人
    /**
     * Written by initZIMF; while it is null, getCertifyId leaves the metainfo key out of the
     * request.
     */
    var metaInfos: String? = null
    /**
     * Written only when a getCertifyId response reports success.
     */
    var certifyId: String? = null
    /**
     * Sent by loadCancelCode through toString(), so a null value goes out as the text "null".
     */
    var qrCodeId : Int? = null
    var qrcode: String? = null

    @JvmField val data = AuthenticationSubmitData()

    /**
     * Computed again on every read from mBean, so it follows the latest status response; any null
     * link in the chain gives an empty list.
     */
    val getCompanyCertificateType: List<AuthenticationBean.IdTypeBeanItem>
        get() = mBean?.config?.id_type?.enterprise ?: listOf() //企业证件类型

    val getCompanyPerson: List<AuthenticationBean.IdTypeBeanItem>
        get() = mBean?.config?.id_type?.person ?: listOf() // 个人证件类型

    //查询企业实名认证结果
    fun loadCertifiedEnt() :  MutableLiveData<ResultData<Any>> {
        // Every outcome (success, error or failed) sets a value here, so an observer always
        // receives exactly one ResultData from this call.
        val mliveData = MutableLiveData<ResultData<Any>>()
        // The four fields are read from `data` when the method is called; later edits to the form
        // are not included in this request.
        val map = HashMap<String, String>()
        // 真实姓名
        map["real_name"] = data.real_name
        // 身份证号
        map["id_card"] = data.id_card
        // 企业名称
        map["enterprise_name"] = data.enterprise_name
        // 填写证号
        map["number"] = data.number
        HttpClient.Builder
            .getApi()
            .loadCertifiedEnt(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(adBeanResultData: ResultData<Any>) {
                    mliveData.value = adBeanResultData
                }

                override fun onError(e: Throwable) {
                    // Errors are turned into a ResultData with isSuccess false that carries the
                    // exception message, so the observer handles every outcome through one type.
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = e.message
                    mliveData.value = d
                }

                override fun onFailed(code: Int, me: String?) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = me
                    mliveData.value = d
                }
            }
            )
        return mliveData
    }

    /**
     * 查询认证信息
     */
    fun getAuthenticationStatus(): MutableLiveData<AuthenticationBean> {
        // A value is set only when the response reports success and carries data; any other
        // outcome leaves this LiveData without a value.
        val mliveData = MutableLiveData<AuthenticationBean>()
        HttpClient.Builder
            .getApi()
            .loadAuthenticationDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<AuthenticationBean>>() {
                override fun onSuccess(adBeanResultData: ResultData<AuthenticationBean>) {
                    if (adBeanResultData.isSuccess() && adBeanResultData.getData() != null) {
                        // mBean is assigned before the value is posted, so observers that read the
                        // id-type getters in their callback already see the new config.
                        mBean = adBeanResultData.getData()
                        mliveData.value = adBeanResultData.getData()
                    }
                }

                override fun onError(e: Throwable) {
                    // Defers to the IKObserver default behavior and sets no value on the LiveData.
                    super.onError(e)
                }
            })
        return mliveData
    }



    //提交企业认证
    fun loadCreate(stage: String): MutableLiveData<ResultData<Any>> {
        val mliveData = MutableLiveData<ResultData<Any>>()
        // Writing stage into the shared object means it stays set afterwards and is also
        // serialized by a later loadExpireVerify.
        data.stage = stage
        // Gson serializes every field of `data`, including image results that uploadImages stored,
        // into the JSON body.
        val g = Gson().toJson(data)
        val body = RequestBody.create(MediaType.parse("application/json"), g.toString())
        HttpClient.Builder
            .getApi()
            .loadCreate(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(adBeanResultData: ResultData<Any>) {
                    // Only responses that report success are posted; a response that reports
                    // failure leaves the LiveData without a value, while errors and failed calls
                    // still post a failure.
                    if (adBeanResultData.isSuccess()) {
                        mliveData.value = adBeanResultData
                    }
                }

                override fun onError(e: Throwable) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = e.message
                    mliveData.value = d
                }

                override fun onFailed(code: Int, me: String?) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = me
                    mliveData.value = d
                }
            })
        return mliveData
    }


    /**
     * Reports a verification attempt of the given auth_type and, depending on the outcome, raises
     * the matching local counter in mBean's config through onErrorCount.
     */
    fun loadSubmit(auth_type: String): MutableLiveData<ResultData<Any>> {
        val mliveData = MutableLiveData<ResultData<Any>>()
        val map = HashMap<String, String>()
        // 认证类型
        map["auth_type"] = auth_type
        HttpClient.Builder
            .getApi()
            .loadFailCommit(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(adBeanResultData: ResultData<Any>) {
                    if (adBeanResultData.isSuccess()) {
                       // The counter is raised on a successful report; a response that reports
                       // failure is posted without counting.
                       onErrorCount(auth_type)
                    }
                    mliveData.value = adBeanResultData
                }

                override fun onError(e: Throwable) {
                    // Errors and failed calls also raise the counter before the failure is posted.
                    // For example, an error for "enterprise" moves ent_card_number from 2 to 3.
                    onErrorCount(auth_type)
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = e.message
                    mliveData.value = d
                }

                override fun onFailed(code: Int, me: String?) {
                    onErrorCount(auth_type)
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = me
                    mliveData.value = d
                }
            })
        return mliveData
    }

    // 按认证类型累加本地计数
    private fun onErrorCount(auth_type: String) {
        Log.e("authenticationView", "auth_type:" + auth_type)
        // Only "enterprise", "person" and "legal_person" change a counter; any other auth_type is
        // just logged.
        when (auth_type) {
            "enterprise" -> {
                // If mBean or config is null, the safe-call assignment is skipped together with
                // its right side; if the count itself is null, `!!` throws.
                mBean?.config?.ent_card_number =  mBean?.config?.ent_card_number!! + 1
            }
            "person" -> {
                mBean?.config?.person_number =  mBean?.config?.person_number!! + 1
            }
            "legal_person" ->  {
                mBean?.config?.ent_person_number =  mBean?.config?.ent_person_number!! + 1
            }
        }
    }

    /**
     * install takes the activity, while the meta infos are read with the application context; the
     * result is kept in metaInfos for the next getCertifyId request.
     */
    fun initZIMF(activity: AuthenticationActivity) {
        // 初始化ZIMFacade
        ZIMFacade.install(activity)
        metaInfos = ZIMFacade.getMetaInfos(IKBaseApplication.context)
    }

    //获取认证id
    val getCertifyId: MutableLiveData<ResultData<CertifyIdBean>>
        get() {
            val mliveData = MutableLiveData<ResultData<CertifyIdBean>>()
            val map = HashMap<String, String>()
            //是否是个人
            map["auth_type"] = if (isPerson) "person" else "legal_person"
            //获取到的mataInfo
            if (metaInfos != null) {
                map["metainfo"] = metaInfos!!
            }
            // 真实姓名
            map["real_name"] = data.real_name
            // 身份证号
            map["id_card"] = data.id_card
            // The timestamp is sent as is and also as part of the signed text. For timestamp T,
            // sign is MD5Utils.covert of T followed directly by the constant text.
            val timestamp = TrackManager.getInstance().currentTime
            map["timestamp"] = timestamp
            val md5 = MD5Utils.covert(timestamp + "SIGN_SALT")
            map["sign"] = md5

            HttpClient.Builder
                .getApi()
                .getCertifyId(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<CertifyIdBean>>() {

                    // The parameter `data` hides the class field of the same name inside this
                    // callback; both branches post the response, and only a success also stores
                    // certifyId.
                    override fun onSuccess(data: ResultData<CertifyIdBean>) {
                        if (data.isSuccess) {
                            certifyId = data.data.CertifyId
                            mliveData.value = data
                        } else {
                            mliveData.value = data
                        }
                    }

                    override fun onError(e: Throwable) {
                        // An HttpException is replaced with the localized network-error string;
                        // any other error passes on its own message.
                        if (e is HttpException) {
                            val rdData = ResultData<CertifyIdBean>()
                            rdData.isSuccess = false
                            rdData.message = IKBaseApplication.context.getString(R.string.string_网络连接异常)
                            mliveData.value = rdData
                        } else {
                            val rdData = ResultData<CertifyIdBean>()
                            rdData.isSuccess = false
                            rdData.message = e.message
                            mliveData.value = rdData
                        }
                    }

                    override fun onFailed(code: Int, messages: String) {
                        val rdData = ResultData<CertifyIdBean>()
                        rdData.isSuccess = false
                        rdData.message = messages
                        mliveData.value = rdData
                    }
                })
            return mliveData
        }

    /**
     * Uploads the images and writes each returned result into `data` according to type: type 1
     * fills certificate_image, type 2 fills the ID front or back, and any other type uploads
     * without storing anything.
     */
    fun uploadImages(
        list: List<ImageBean>,
        type : Int,
    ): MutableLiveData<ResultData<String>> {
        val rdMutableLiveData = MutableLiveData<ResultData<String>>()
        val uploader = ImageUploader(UploadConfig(UploadConfig.UploadType.MINI))
        val cmap = HashMap<String, String>()
        val clientId = UserDataManager.getInstance().clientId
        // The client id from UserDataManager is attached as a header to the uploader's requests.
        cmap["telrotec-client-id"] = clientId
        uploader.setHeaders(cmap)
        uploader.uploadImages(list, null)
            .subscribe(object : Observer<ImageBean> {
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(imageBean: ImageBean) {
                    when (type) {
                        1 -> { //证件照片
                            // With several images, each onNext overwrites the last, so the last
                            // image emitted decides certificate_image.
                            data.certificate_image  = imageBean.result.data
                        }
                        2 -> {
                            // Images are matched by tag against the stored paths; an image whose
                            // tag equals neither path is uploaded but not recorded.
                            if (imageBean.tag.equals(data.id_card_front_path)) {
                                data.id_card_front  = imageBean.result.data
                            }
                            if (imageBean.tag.equals(data.id_card_back_path)) {
                                data.id_card_back  = imageBean.result.data
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (e is SocketException) {
                        val errorMessage = e.message
                        // Only a SocketException whose message contains this text gets the fixed
                        // failure message; every other error passes its own message.
                        if (errorMessage != null && errorMessage.contains("Software caused connection abort")) {
                            Log.e("Upload", "连接被对方关闭，可能是服务端拒绝、网络中断或超时")
                            val rdData =  ResultData<String>()
                            rdData.isSuccess = false
                            rdData.message = "上传失败"
                            rdMutableLiveData.value = rdData
                            return
                        }
                    }
                    val rdData =  ResultData<String>()
                    rdData.isSuccess = false
                    rdData.message = e.message
                    rdMutableLiveData.value = rdData
                }

                // Success is posted without a payload; the upload results are already stored in
                // `data` by the onNext calls before this point.
                override fun onComplete() {
                    val rdData =  ResultData<String>()
                    rdData.isSuccess = true
                    rdMutableLiveData.value = rdData
                }
            })

        return rdMutableLiveData
    }


    /**
     * 获取人脸认证二维码
     */
    fun loadCode(): MutableLiveData<ResultData<CertifyIdBean>> {
        // Every outcome sets a value; this method does not write qrCodeId or qrcode itself.
        val mliveData = MutableLiveData<ResultData<CertifyIdBean>>()
        HttpClient.Builder
            .getApi()
            .loadCreateQrcode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<CertifyIdBean>>() {
                override fun onSuccess(adBeanResultData: ResultData<CertifyIdBean>) {
                    mliveData.value = adBeanResultData
                }

                override fun onError(e: Throwable) {
                    var  d = ResultData<CertifyIdBean>()
                    d.isSuccess = false
                    d.message = e.message
                    mliveData.value = d
                }

                override fun onFailed(code: Int, me: String?) {
                    var  d = ResultData<CertifyIdBean>()
                    d.isSuccess = false
                    d.message = me
                    mliveData.value = d
                }

            })
        return mliveData
    }

    /**
     * 删除二维码
     */
    fun loadCancelCode() : LiveData<ResultData<Any>>  {
        // This local `data` hides the class field inside this method, so the form object is not
        // used here.
        val data = MutableLiveData<ResultData<Any>>()
        val map = HashMap<String, String>()
        map.put("id", qrCodeId.toString())
        val getData =  HttpClient.Builder.getApi().loadDeleteQrcode(IKHttp.covert(map))
        getData.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(adBeanResultData: ResultData<Any>) {
                    data.value = adBeanResultData
                }

                override fun onError(e: Throwable) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = e.message
                    data.value = d
                }

                override fun onFailed(code: Int, me: String?) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = me
                    data.value = d
                }
            })
        return data
    }


    /**
     * 覆盖之前的认证
     */
    fun loadExpireVerify() : LiveData<ResultData<Any>>  {
        val data = MutableLiveData<ResultData<Any>>()
        // `this.data` is needed because the local `data` above hides the shared form object.
        val g = Gson().toJson(this.data)
        val body = RequestBody.create(MediaType.parse("application/json"), g.toString())
        val getData =  HttpClient.Builder.getApi().loadExpireVerify(body)
        getData.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(adBeanResultData: ResultData<Any>) {
                   data.value = adBeanResultData
                    // Apart from posting the result, every failure path in this method also shows
                    // a toast with the failure message.
                    if (!adBeanResultData.isSuccess) {
                        IKToast.create(getApplication<Application>()).show(adBeanResultData.message)
                    }
                }

                override fun onError(e: Throwable) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = e.message
                    data.value = d
                    IKToast.create(getApplication<Application>()).show(e.message)
                }

                override fun onFailed(code: Int, me: String?) {
                    var  d = ResultData<Any>()
                    d.isSuccess = false
                    d.message = me
                    data.value = d
                    IKToast.create(getApplication<Application>()).show(me)
                }
            })
        return data
    }

}
