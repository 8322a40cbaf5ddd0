/*
 * Gathers the platform, model, brand, OS release, app version and Android ID into a DeviceInfo.
 * Each getter falls back to a fixed value when its source is null or throws.
 */
package com.dortavio.tdd.core.util

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.dortavio.tdd.model.account.DeviceInfo

/**
 * 设备信息工具类
 * 收集设备相关信息
 */
object DeviceInfoUtils {
    /**
     * 获取设备信息数据类
     */
    fun getDeviceInfo(context: Context): DeviceInfo {
        // The "unknown" fallback from getDeviceId becomes an empty string in DeviceInfo, while
        // brand and model keep "unknown".
        val deviceId = getDeviceId(context)
        return DeviceInfo(
            platform = getPlatform(),
            deviceModel = getDeviceModel(),
            systemVersion = getSystemVersion(),
            appVersion = getAppVersion(context),
            deviceId = if (deviceId == "unknown") "" else deviceId,
            deviceBrand = getDeviceBrand()
        )
    }

    /**
     * 获取设备ID
     */
    fun getDeviceId(context: Context): String {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * 获取设备品牌
     */
    fun getDeviceBrand(): String {
        return Build.BRAND ?: "unknown"
    }

    /**
     * 获取设备型号
     */
    fun getDeviceModel(): String {
        return Build.MODEL ?: "unknown"
    }

    /**
     * 获取系统版本
     */
    fun getSystemVersion(): String {
        // Yields, for example, "Android 14" from the release string.
        return "Android ${Build.VERSION.RELEASE}"
    }

    /**
     * 获取应用版本
     */
    fun getAppVersion(context: Context): String {
        return try {
            // versionName can be null and getPackageInfo can throw; both cases report "1.0.0".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0.0"
        } catch (e: Exception) {
            "1.0.0"
        }
    }

    /**
     * 获取平台信息
     */
    fun getPlatform(): String {
        return "ANDROID"
    }
}
