/*
 * Wraps one private SharedPreferences file in a single object with typed getters and setters,
 * removal by key or by prefix, and full clearing. init must run first, because every other method
 * reads the lateinit sp and throws UninitializedPropertyAccessException before that; a later init
 * call replaces the instance. All writes use apply, so new values are visible to reads at once
 * while the disk write happens in the background.
 */
package com.dortavio.tdd.core.util

import android.content.Context
import android.content.SharedPreferences

/**
 * SP 工具类
 * 封装 SharedPreferences 操作
 */
object SPUtils {

    private const val SP_NAME = "TuDoudouSP"

    private lateinit var sp: SharedPreferences

    /**
     * 初始化
     */
    fun init(context: Context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存字符串
     */
    fun putString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    /**
     * 获取字符串
     */
    fun getString(key: String, defaultValue: String = ""): String {
        // The elvis operator keeps the result non-null even if the stored value comes back null.
        return sp.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * 保存整型
     */
    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    /**
     * 获取整型
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        // A key stored under a different type makes these getters throw ClassCastException rather
        // than return the default.
        return sp.getInt(key, defaultValue)
    }

    /**
     * 保存布尔值
     */
    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    /**
     * 获取布尔值
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    /**
     * 保存 Long
     */
    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    /**
     * 获取 Long
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return sp.getLong(key, defaultValue)
    }

    /**
     * 保存 Float
     */
    fun putFloat(key: String, value: Float) {
        sp.edit().putFloat(key, value).apply()
    }

    /**
     * 获取 Float
     */
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return sp.getFloat(key, defaultValue)
    }

    /**
     * 删除指定 key
     */
    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    /**
     * 删除指定前缀的所有 key
     *
     * @param prefixes 需要删除的 key 前缀列表
     * @return 删除的 key 数量
     */
    fun removeByPrefixes(vararg prefixes: String): Int {
        if (prefixes.isEmpty()) {
            return 0
        }

        // For example, keys a_1, a_2 and b with the prefix a_ select a_1 and a_2, and the method
        // returns 2; an empty prefix matches every key, since any string starts with it.
        val keysToRemove = sp.all.keys.filter { key ->
            prefixes.any { prefix -> key.startsWith(prefix) }
        }

        if (keysToRemove.isEmpty()) {
            return 0
        }

        // All removals go through one editor, so they are applied together in a single batch.
        val editor = sp.edit()
        keysToRemove.forEach { key -> editor.remove(key) }
        editor.apply()
        return keysToRemove.size
    }

    /**
     * 清空所有数据
     */
    fun clear() {
        sp.edit().clear().apply()
    }

    /**
     * 是否包含指定 key
     */
    fun contains(key: String): Boolean {
        return sp.contains(key)
    }
}
