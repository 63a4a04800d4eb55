/*
 * Holds configuration fetched from the server once per process. The first getInstance call creates
 * the singleton, and its init block starts loadConfig. The reply arrives later on the main thread,
 * so adBean stays null until the request succeeds, and callers reading it earlier see null. On
 * success the start image URL is saved to AppConfigManager, and adBean is built for the start-page
 * ad when a landing URL is also present.
 */
package com.obvadex.ecloud.config

import android.text.TextUtils
import com.obvadex.ecloud.entity.ad.AdBean
import com.obvadex.ecloud.entity.config.AppConfigBean
import com.obvadex.ecloud.manager.AppConfigManager
import com.obvadex.ecloud.network.HttpClient
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.tracklib.TrackManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 项目所有配置信息
 * 内要包含广告、启动页面配置、全局配置等项目的所有配置信息
 */
class AppConfigMessages {

    companion object {
        private var instance: AppConfigMessages? = null

        /**
         * Creation is checked a second time under the class lock, so racing first callers build
         * only one instance; later calls return the existing instance.
         */
        fun getInstance(): AppConfigMessages {
            if (instance == null) {
                synchronized(AppConfigMessages::class.java) {
                    if (instance == null) {
                        instance = AppConfigMessages()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 广告信息
     */
    var adBean: AdBean? = null
        private set

    @Volatile
    var appConfigBean: AppConfigBean? = null
        private set

    init {
        loadConfig()
    }

    private fun loadConfig() {
        HttpClient.Builder.getApi().loadConfig().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<AppConfigBean>>() {
                override fun onSuccess(adBeanResultData: ResultData<AppConfigBean>) {
                    if (!adBeanResultData.isSuccess) {
                        return
                    }
                    if (adBeanResultData.data == null) {
                        return
                    }

                    val data = adBeanResultData.data!!
                    // The server timestamp reaches the tracking library only when a start image is
                    // present.
                    if (!TextUtils.isEmpty(data.homeStarImg)) {
                        AppConfigManager.setString("star_image_url", data.homeStarImg)
                        TrackManager.getInstance().initServerTime(data.system_timestamp)
                    }

                    // Example: an image URL with an empty homeUrl is still saved above, but adBean
                    // stays null, so isAdCanJump returns false.
                    if (TextUtils.isEmpty(data.homeStarImg) || TextUtils.isEmpty(data.homeUrl)) {
                        return
                    }

                    // The ad fields are copied from the config reply, with homeUrl becoming link
                    // and show_action_bar becoming show_title.
                    adBean = AdBean().apply {
                        link_type = data.link_type
                        link = data.homeUrl
                        params = data.params
                        show_title = data.show_action_bar
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }


    /**
     * The link test matters because adBean is only ever assigned in loadConfig, and only with a
     * non-empty homeUrl.
     */
    fun isAdCanJump(): Boolean {
        return adBean != null && !TextUtils.isEmpty(adBean?.link)
    }
}
