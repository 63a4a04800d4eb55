/*
 * Supplies fixed identity and environment values to shared library code through the
 * AppConfigProvider interface. These are the application id, version name and code, region flags
 * and web and test domains. Every value is a constant returned from a getter, so nothing changes
 * at runtime. The two accessor functions return this same object, typed either as the interface or
 * as AppConfig.
 */
package com.obvadex.ecloud.config

import com.telrotec.common.config.AppConfigProvider

object AppConfig : AppConfigProvider {

    override val appLicationId: String get() {
        return "com.obvadex.ecloud"
    }

    override val appVersion: String get() {
        return "5.1.15"
    }

    override val appVersionCode: Int get() {
        return 310
    }

    /**
     * Both region flags and appRegion are hard-coded and must be changed together to stay
     * consistent.
     */
    override fun isChinaVersion(): Boolean {
        return true
    }

    override fun isOverseasVersion(): Boolean {
        return false
    }

    override val appRegion: String get() {
        return "china"
    }

    override val bbsDomain: String get() {
        return "https://bbs.example/"
    }

    override val webTestDomain: String get() {
        return "http://mini-app.example/"
    }

    override val miniTestDomain: String get() {
        return "http://mini-app.example/"
    }

    override val webDomain: String get() {
        return "https://mini.example/"
    }

    override val miniDomain: String get() {
        return "https://mini.example/"
    }

    fun getAppConfigProvider(): AppConfigProvider {
        return this
    }


    fun getAppAppConfig(): AppConfig {
        return this
    }

}
