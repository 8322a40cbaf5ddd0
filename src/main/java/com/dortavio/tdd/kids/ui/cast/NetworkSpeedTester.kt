/*
 * Picks a playback definition (HD, SD or LD) from measured download bandwidth and returns the
 * matching PlayInfoItem. A probe does a ranged GET of up to 200 KB on the IO dispatcher and
 * converts bytes and elapsed time into bits per second. The result is stored with a timestamp in
 * two volatile fields shared by warmUp and selectBestQuality. Either caller reuses a reading
 * younger than five minutes, so an early warmUp lets a later selectBestQuality skip the network.
 */
package com.dortavio.tdd.kids.ui.cast

import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.kids.PlayInfoItem

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 网络速度测试器。
 *
 * 测试网络带宽，选择最合适的清晰度。
 *
 * 预热 + 缓存：
 * - warmUp()：预热测速，结果缓存 5 分钟
 * - selectBestQuality()：优先使用缓存带宽，命中则跳过测速
 * - 缓存 TTL 5 分钟，过期后回退到实时测速
 * - invalidateCache()：清除缓存
 */
object NetworkSpeedTester {

    private const val TAG = "NetworkSpeedTester"

    private const val PROBE_BYTES = 200 * 1024  // 下载 200KB

    // 带宽阈值（bps）- 高于此值可播放对应清晰度
    private const val THRESHOLD_HD = 3_000_000L   // 3Mbps
    private const val THRESHOLD_SD = 1_000_000L    // 1Mbps

    // ===== 缓存机制 =====
    /** 缓存的网络带宽（bps）。volatile 保证多线程可见性。 */
    @Volatile
    private var cachedBandwidthBps: Long = -1L

    /** 缓存时间戳（毫秒时间戳）。 */
    @Volatile
    private var cacheTimestampMs: Long = 0L

    /** 缓存有效期（5 分钟） */
    private const val CACHE_TTL_MS = 5 * 60 * 1000L

    /**
     * 预热网络带宽测速。
     *
     * 结果缓存 5 分钟，后续 selectBestQuality() 直接读缓存跳过测速。
     *
     * @param probeUrl 测速用的下载 URL
     */
    suspend fun warmUp(probeUrl: String) {
        if (isCacheValid()) {
            TddLogger.d(TAG, "warmUp: 缓存有效，跳过测速")
            return
        }
        val bandwidth = measureBandwidth(probeUrl)
        // A failed or timed-out probe stores 0, which isCacheValid accepts as a real reading, so
        // LD stays the target until the TTL runs out or invalidateCache is called.
        cachedBandwidthBps = bandwidth
        cacheTimestampMs = System.currentTimeMillis()
        TddLogger.d(TAG, "warmUp 完成: ${bandwidth / 1000}Kbps -> ${resolveDef(bandwidth)}")
    }

    /**
     * 根据网速从可用清晰度列表中选择最合适的播放地址。
     *
     * 优先使用缓存的带宽，缓存未命中时实时测速。
     * 如果推荐清晰度不可用，自动降级到下一个可用清晰度。
     *
     * @param playInfoList 多清晰度列表
     * @param fallbackProbeUrl 缓存未命中时的测速 URL（回退方案）
     * @return 选中的 PlayInfoItem，null 表示没有可用的播放地址
     */
    suspend fun selectBestQuality(
        playInfoList: List<PlayInfoItem>,
        fallbackProbeUrl: String
    ): PlayInfoItem? {
        // 优先用缓存带宽，缓存未命中才实时测速
        val bandwidth = if (isCacheValid()) {
            TddLogger.d(TAG, "selectBestQuality: 使用缓存带宽 ${cachedBandwidthBps / 1000}Kbps")
            cachedBandwidthBps
        } else {
            TddLogger.d(TAG, "selectBestQuality: 缓存未命中，临时测速")
            val measured = measureBandwidth(fallbackProbeUrl)
            cachedBandwidthBps = measured
            cacheTimestampMs = System.currentTimeMillis()
            measured
        }
        val targetDefinition = resolveDef(bandwidth)

        TddLogger.d(TAG, "selectBestQuality: ${bandwidth / 1000}Kbps -> $targetDefinition")

        // Example: at 4,096,000 bps the target is HD; if the list only has SD and LD items with
        // URLs, the SD item is returned.
        return findBestAvailable(playInfoList, targetDefinition)
    }

    /**
     * 清除带宽缓存。
     *
     * 下次 warmUp() 或 selectBestQuality() 会重新测速。
     */
    fun invalidateCache() {
        cachedBandwidthBps = -1L
        cacheTimestampMs = 0L
        TddLogger.d(TAG, "缓存已清除")
    }

    /** 判断缓存是否仍然有效（5 分钟内） */
    private fun isCacheValid(): Boolean =
        cachedBandwidthBps >= 0 && (System.currentTimeMillis() - cacheTimestampMs) < CACHE_TTL_MS

    /** 从可用列表中找最合适的清晰度，优先目标定义，降级递减 */
    private fun findBestAvailable(
        list: List<PlayInfoItem>,
        targetDef: String
    ): PlayInfoItem? {
        // 降级顺序：目标定义 -> 次优 -> 最低
        val fallbackOrder = when (targetDef) {
            "HD" -> listOf("HD", "SD", "LD")
            "SD" -> listOf("SD", "LD", "HD")
            else -> listOf("LD", "SD", "HD")
        }
        // Earlier entries in fallbackOrder win, and within one definition the first item with a
        // non-blank URL wins. Items with other definition strings are never picked, and an empty
        // list returns null.
        for (def in fallbackOrder) {
            val match = list.find { it.definition == def && it.playUrl.isNotBlank() }
            if (match != null) return match
        }
        return null
    }

    /**
     * 下载前 PROBE_BYTES 字节来测量带宽。
     * @return 带宽（bps），0 表示测试失败
     */
    private suspend fun measureBandwidth(url: String): Long = withContext(Dispatchers.IO) {
        // 超时保护：3 秒内必须测完
        withTimeoutOrNull(3000L) {
            measureBandwidthOnce(url)
        } ?: run {
            TddLogger.w(TAG, "测速超时")
            0L
        }
    }

    private fun measureBandwidthOnce(url: String): Long {
        // 读取循环同样受 3 秒总时限约束（阻塞读取无法被协程取消）
        val deadlineMs = System.currentTimeMillis() + 3000L
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 2000
            connection.readTimeout = 2000
            connection.requestMethod = "GET"
            // 只下载前 PROBE_BYTES 字节
            connection.setRequestProperty("Range", "bytes=0-${PROBE_BYTES - 1}")

            connection.connect()

            // Timing starts after connect(), so connection setup is left out but the wait for the
            // first byte is counted.
            val startMs = System.currentTimeMillis()
            var totalBytes = 0L
            val buffer = ByteArray(8192)
            connection.inputStream.use { stream ->
                var read: Int
                // read() runs before the limit checks, so the chunk read after the byte cap or
                // deadline is reached is not counted. If the server ignores Range, the total can
                // still pass PROBE_BYTES by less than one buffer.
                while (stream.read(buffer).also { read = it } != -1 && totalBytes < PROBE_BYTES &&
                    System.currentTimeMillis() < deadlineMs
                ) {
                    totalBytes += read
                }
            }
            val endMs = System.currentTimeMillis()
            connection.disconnect()

            // Clamped to 1 ms to avoid dividing by zero. Example: 204,800 bytes in 400 ms gives
            // 204800 * 8 * 1000 / 400 = 4,096,000 bps.
            val durationMs = (endMs - startMs).coerceAtLeast(1)
            val bandwidthBps = (totalBytes * 8 * 1000) / durationMs

            TddLogger.d(TAG, "测速: ${totalBytes / 1024}KB in ${durationMs}ms = ${bandwidthBps / 1000}Kbps")
            bandwidthBps
        } catch (e: Throwable) {
            TddLogger.w(TAG, "测速失败: ${e.message}")
            0L
        }
    }

    /** 带宽 -> 清晰度定义映射 */
    private fun resolveDef(bandwidthBps: Long): String = when {
        // Both thresholds are inclusive: exactly 3,000,000 bps is HD and exactly 1,000,000 bps is
        // SD.
        bandwidthBps >= THRESHOLD_HD -> "HD"
        bandwidthBps >= THRESHOLD_SD -> "SD"
        else -> "LD"
    }
}
