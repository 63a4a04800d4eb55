/*
 * Wraps one private SharedPreferences file as a process-wide store for string, boolean and int
 * values. init must run before any other call, because every method reads the lateinit preferences
 * and throws UninitializedPropertyAccessException otherwise. Writes use apply(), so values update
 * in memory at once and are saved to disk in the background.
 */
package com.obvadex.ecloud.manager

import android.content.Context
import android.content.SharedPreferences

object AppConfigManager {
    private const val PREFERENCES_FILE_NAME = "app_config_prefs"
    private lateinit var preferences: SharedPreferences

    /** 初始化，需在读写前调用 */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    /** 保存字符串类型数据 */
    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /** 获取字符串类型数据 */
    fun getString(key: String, defaultValue: String = ""): String {
        // The platform getString is nullable, so the elvis keeps the result non-null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    /** 保存布尔类型数据 */
    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** 获取布尔类型数据 */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return preferences.getBoolean(key, defaultValue)
    }

    /** 保存整数类型数据 */
    fun setInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /** 获取整数类型数据 */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }

    /** 删除指定键的值 */
    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /** 清除所有存储的数据 */
    fun clearAll() {
        // This removes every key in this preferences file, including keys written by other
        // callers.
        preferences.edit().clear().apply()
    }
}
