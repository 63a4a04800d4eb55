package com.obvadex.ecloud.config

import com.telrotec.common.config.AppConfigProvider

/**
 * Fixed build values. isChinaVersion and isOverseasVersion return opposite values, and
 * getAppRegion returns "china" to match.
 */
object AppConfig : AppConfigProvider {

    override fun getAppLicationId(): String {
        return "com.obvadex.ecloud"
    }

    override fun getAppVersion(): String {
        return "5.1.15"
    }

    override fun getAppVersionCode(): Int {
        return 310
    }

    override fun isChinaVersion(): Boolean {
        return true
    }

    override fun isOverseasVersion(): Boolean {
        return false
    }

    override fun getAppRegion(): String {
        return "china"
    }

    override fun getBbsDomain(): String {
        return "https://bbs.example/"
    }

    /**
     * Test and production each use one host for both web and mini.
     */
    override fun getWebTestDomain(): String {
        return "http://mini-app.example/"
    }

    override fun getMiniTestDomain(): String {
        return "http://mini-app.example/"
    }

    override fun getWebDomain(): String {
        return "https://mini.example/"
    }

    override fun getMiniDomain(): String {
        return "https://mini.example/"
    }

    /**
     * Both getters return this same object, either as the interface or as the concrete type.
     */
    fun getAppConfigProvider(): AppConfigProvider {
        return this
    }


    fun getAppAppConfig(): AppConfig {
        return this
    }

}
