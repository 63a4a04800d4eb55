/*
 * Picks, applies and persists the UI language. One preference holds "en", "ja", "zh_CN" or the
 * string_跟随系统 text; loadLocale and setLanguageByRegion read it and hand it to setLocale, which
 * maps it to a Locale, updates resources and returns a reconfigured context, while the getters
 * only translate the stored value.
 */
package com.telrotec.common.utils

import android.content.Context
import android.content.res.Resources
import android.os.LocaleList
import android.util.Log
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.R
import java.util.Locale

/**
 * 语言工具类
 */
object LanguageUtils {

    private const val KEY_LANGUAGE = "key_language"
    private const val TAG = "LanguageUtils"
    private var currentLanguage: String = ""

    private var DEFAULT_LANGUAGE: String = if (IKBaseApplication.appConfigProvider.isChinaVersion()) {
        // 中国版本默认简体中文
        "zh_CN"
    } else {
        // 海外版本默认日语
        "ja"
    }

    @JvmStatic
    fun setLocale(context: Context, languageCode: String): Context {
        Log.e(TAG, "setLocale: $languageCode")
        val locale = getLocaleByLanguageCode(languageCode)
        val localeList = LocaleList(locale)
        val resources = context.resources
        val configuration = resources.configuration
        // Updates the passed context's resources in place and also builds the returned context
        // from the same configuration, so callers should use the returned one.
        configuration.setLocales(localeList)
        LocaleList.setDefault(localeList)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // 保存语言
        saveLanguagePreference(languageCode)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun loadLocale(context: Context): Context {
        val language = SharedPreferencesUtil.getString(
            KEY_LANGUAGE, DEFAULT_LANGUAGE
        ).ifEmpty { DEFAULT_LANGUAGE }
        // setLocale writes the code back, so an empty stored value becomes the default code after
        // this call.
        return setLocale(context, language)
    }

    @JvmStatic
    fun setLanguageByRegion(context: Context): Context {
        var language = SharedPreferencesUtil.getString(KEY_LANGUAGE)?: DEFAULT_LANGUAGE
        if (language.isEmpty()) {
            language = DEFAULT_LANGUAGE
        }
        return setLocale(context, language)
    }


    /**
     * 获取语言代码
     */
    @JvmStatic
    fun getLanguage(): String {
        // Normalizes the stored value to one of three codes; the string_跟随系统 text resolves through
        // the system language, and anything else, e.g. "fr", gives DEFAULT_LANGUAGE.
        val language = SharedPreferencesUtil.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE)
        val result = when (language) {
            "en" -> "en"
            "ja" -> "ja"
            "zh_CN" -> "zh_CN"
            IKBaseApplication.context.getString(R.string.string_跟随系统) -> getSystemLanguageCode()
            else -> DEFAULT_LANGUAGE
        }

        currentLanguage = result
        return result
    }

    /**
     * 获取当前保存的语言
     */
    @JvmStatic
    fun getLanguages(): String {
        // Unlike getLanguage, returns the raw stored value and defaults to the string_跟随系统 text
        // rather than DEFAULT_LANGUAGE.
        return SharedPreferencesUtil.getString(KEY_LANGUAGE, IKBaseApplication.context.getString(R.string.string_跟随系统))
    }

    /**
     * 获取语言名称（用于显示）
     */
    @JvmStatic
    fun getLanguageDesc(): String {
        val language = SharedPreferencesUtil.getString(KEY_LANGUAGE, IKBaseApplication.context.getString(R.string.string_跟随系统))
            // Any value other than "en", "ja" or the string_跟随系统 text, including "zh_CN", displays
            // as the string_简体中文 text.
            return when (language) {
                "en" -> "English"
                "ja" -> "日本語"
                IKBaseApplication.context.getString(R.string.string_跟随系统) -> IKBaseApplication.context.getString(R.string.string_跟随系统)
                else -> IKBaseApplication.context.getString(R.string.string_简体中文)
            }
    }

    private fun getLocaleByLanguageCode(languageCode: String): Locale {
        // "zh_CN" maps to the language-only Locale.CHINESE while "ja" maps to Locale.JAPAN with
        // its country; unknown codes keep the current default locale.
        return when (languageCode) {
            "en" -> Locale.ENGLISH
            "zh_CN" -> Locale.CHINESE
            "ja" -> Locale.JAPAN
            IKBaseApplication.context.getString(R.string.string_跟随系统)-> Resources.getSystem().configuration.locales.get(0)
            else -> Locale.getDefault()
        }
    }



    private fun getSystemLanguageCode(): String {
        val systemLang = Locale.getDefault().language

        // Only the language part counts, so "zh_TW" also yields "zh_CN"; unsupported languages
        // fall back to DEFAULT_LANGUAGE.
        return when (systemLang) {
            "en" -> "en"
            "zh" -> "zh_CN"
            "ja" -> "ja"
            else -> DEFAULT_LANGUAGE
        }
    }


    private fun saveLanguagePreference(languageCode: String) {
        SharedPreferencesUtil.saveString(KEY_LANGUAGE, languageCode)
    }
}
