/*
 * Holds the production-or-test flag and the active base domain, mirrored in SharedPreferencesUtil
 * and loaded on first access. setBaseUrl pushes a new domain into preferences, the IKConstant
 * fields and HttpBuildFactory; the getters derive mini, web and bbs domains from the flag and this
 * domain.
 */
package com.telrotec.common.utils

import android.text.TextUtils
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.R
import com.telrotec.common.network.factory.HttpBuildFactory
import com.telrotec.common.repository.IKConstant

object EnvironmentUtils {
    private const val KEY_ENVIRONMENT = "key_environment"

    /**
     * Property initializers and the init block run in source order, so this default is ready
     * before init uses it as the preference fallback.
     */
    private val DEFAULT_DOMAIN = IKBaseApplication.appConfigProvider.miniDomain

    var currentEnvironment: Boolean = true
    private var currentDomain: String = ""

    init {
        currentEnvironment = SharedPreferencesUtil.getBoolean(KEY_ENVIRONMENT, true)
        currentDomain = SharedPreferencesUtil.getString(IKConstant.DOMAIN, DEFAULT_DOMAIN)
    }

    /**
     * @param environment 是否使用正式环境
     */
    @JvmStatic
    fun setEnvironment(environment: Boolean) {
        currentEnvironment = SharedPreferencesUtil.getBoolean(KEY_ENVIRONMENT, true)
        saveEnvironmentPreference(environment)
    }

    @JvmStatic
     fun getBaseUrl(): String{
        if (TextUtils.isEmpty(currentDomain)) {
            currentDomain = SharedPreferencesUtil.getString(IKConstant.DOMAIN,
                DEFAULT_DOMAIN)
        }
        return currentDomain
    }

    @JvmStatic
    fun setBaseUrl(domain: String) {
        // currentDomain is set first because getBbsDomain below builds its host from it.
        currentDomain = domain
        SharedPreferencesUtil.saveString(IKConstant.DOMAIN, domain)
        IKConstant.IK_WEB_DOMAIN = domain
        IKConstant.IK_MINI_HTTP = "${domain}api/v3/"
        IKConstant.IK_TRACK_DOMAIN = "${domain}api/v3/"
        IKConstant.IK_BBS_DOMAIN = getBbsDomain()
        IKConstant.IK_MINI_DOMAIN = domain
        HttpBuildFactory.getInstance().setBaseUrl(domain)
    }

    @JvmStatic
    fun saveEnvironmentPreference(environment: Boolean) {
        SharedPreferencesUtil.saveBoolean(KEY_ENVIRONMENT, environment)
    }

    @JvmStatic
    fun getMiniDomain(): String {
        return if (currentEnvironment) currentDomain
        else IKBaseApplication.appConfigProvider.miniTestDomain
    }

    @JvmStatic
    fun getBbsDomain(): String {
        return "${IKBaseApplication.appConfigProvider.bbsDomain.substringBefore(".")}.${currentDomain.substringAfter(".")}"
    }

    @JvmStatic
    fun getWebDomain(): String {
        return if (currentEnvironment) currentDomain
        else IKBaseApplication.appConfigProvider.webTestDomain
    }

    @JvmStatic
    fun getMiniHttp(): String{
        // Returns the configured default, not any domain set through setBaseUrl.
        return  DEFAULT_DOMAIN
    }

    /**
     * 获取环境描述
     */
    @JvmStatic
    fun getEnvironmentDesc(): String {
        return if (currentEnvironment) {
            IKBaseApplication.context.getString(R.string.string_正式)
        } else {
            IKBaseApplication.context.getString(R.string.string_测试)
        }
    }

    /**
     * 检查是否为测试环境
     */
    fun isTestEnvironment(): Boolean {
        return !currentEnvironment
    }
}
