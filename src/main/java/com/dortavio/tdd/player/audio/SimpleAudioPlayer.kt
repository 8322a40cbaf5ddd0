/*
 * Wraps an Aliyun AliPlayer to play on-demand media identified by a video ID and a play-auth
 * credential, with start, pause, stop, seek and volume control plus simple callbacks. Control
 * calls go through runPlayerAction, which moves work onto the main looper and reads the player
 * under playerLock, so callers on any thread are marshalled there. Native player events are turned
 * back into main-thread callbacks; isPlayingState tracks start and pause so each callback fires
 * once per transition, and position and duration are cached in volatile fields for callers off the
 * main thread. init must run before any playback call, which otherwise only logs a warning, and
 * release (called directly or on lifecycle destroy) detaches everything and sets isReleased so
 * late events are dropped.
 */
package com.dortavio.tdd.player.audio

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.VidAuth
import com.dortavio.tdd.core.util.TddLogger

/**
 * 超简易阿里云音频点播播放器封装
 *
 * 特点：
 * - 极简API，开箱即用
 * - 集成LifecycleObserver，自动管理生命周期
 * - 内置线程安全和错误处理
 * - 提供完整的播放控制功能
 * - 适用于快速集成和简单场景
 *
 * 使用示例：
 * ```kotlin
 * // 在Activity/Fragment中使用
 * class MyActivity : AppCompatActivity() {
 *     private val player = SimpleAudioPlayer(this, this).apply {
 *         setOnPreparedListener { start() }
 *         setOnCompletionListener { /* 播放完成 */ }
 *         setOnErrorListener { errorInfo -> /* 处理错误 */ }
 *     }
 *
 *     override fun onCreate(savedInstanceState: Bundle?) {
 *         super.onCreate(savedInstanceState)
 *         player.init()
 *         player.playWithAuth(videoId, playAuth)
 *     }
 * }
 * ```
 */
class SimpleAudioPlayer(
    private val context: Context,
    lifecycleOwner: LifecycleOwner? = null
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "SimpleAudioPlayer"
        /**
         * Position events arriving less than this many milliseconds after the last forwarded one
         * only update the cache; e.g. last forwarded at 1000, an event at 1300 is dropped and one
         * at 1500 is forwarded.
         */
        private const val PROGRESS_THROTTLE_MS = 500L // 进度回调节流阈值：500ms
    }

    // 播放器实例
    @Volatile
    private var aliPlayer: AliPlayer? = null

    // 播放状态
    @Volatile
    private var isPlayingState = false

    /**
     * Set true by release and false again by init; every event handler checks it before calling
     * out, so blocks already posted when release runs do nothing.
     */
    @Volatile
    private var isReleased = false

    // 立即初始化：如果传入 lifecycleOwner，立即绑定
    init {
        // Kotlin runs this block in declaration order, so it executes before the fields declared
        // below it, including mainHandler and playerLock, are assigned.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    // 进度回调节流
    @Volatile
    private var lastProgressTime = 0L

    /**
     * Written by position info events and by getCurrentPosition on the main thread; callers on
     * other threads only ever see this cached value.
     */
    @Volatile
    private var lastKnownPosition = 0L

    /**
     * Only overwritten with positive durations (apart from resets to 0), so a player reporting 0
     * while preparing does not erase a known length.
     */
    @Volatile
    private var lastKnownDuration = 0L

    // 主线程 Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 锁
    private val playerLock = Any()

    // 回调函数
    @Volatile
    private var onPreparedListener: (() -> Unit)? = null

    @Volatile
    private var onStartedListener: (() -> Unit)? = null

    @Volatile
    private var onPausedListener: (() -> Unit)? = null

    @Volatile
    private var onCompletionListener: (() -> Unit)? = null

    @Volatile
    private var onErrorListener: ((ErrorInfo) -> Unit)? = null

    @Volatile
    private var onProgressListener: ((position: Long, duration: Long) -> Unit)? = null

    /**
     * 初始化播放器
     * 必须在使用前调用
     */
    fun init() {
        // Called from a background thread this only posts, so the player does not exist yet when
        // init returns; a playWithAuth later posted from the same thread still runs after it
        // because the Handler runs posts in order.
        runOnMain {
            synchronized(playerLock) {
                if (aliPlayer != null) {
                    TddLogger.w(TAG, "播放器已经初始化")
                    // A second init is a no-op, but after release aliPlayer is null again, so init
                    // builds a fresh player.
                    return@runOnMain
                }

                val player = AliPlayerFactory.createAliPlayer(context.applicationContext)
                aliPlayer = player
                player.apply {
                    // Clearing isReleased lets a released instance be reused, but release also
                    // cleared the callbacks, so they must be set again.
                    isReleased = false
                    isPlayingState = false
                    resetProgressCache()

                    // Inside apply this config is the player's own; it is changed and written back
                    // with setConfig (values in milliseconds, retry count 2).
                    val config = config
                    config.mMaxDelayTime = 5000
                    config.mNetworkTimeout = 15000
                    config.mNetworkRetryCount = 2
                    setConfig(config)

                    // With autoplay on, playback begins once prepared even if the prepared
                    // callback does not call start.
                    setAutoPlay(true)
                    setupListeners()
                }
                TddLogger.d(TAG, "播放器初始化完成")
            }
        }
    }

    /**
     * 设置播放器监听器
     */
    private fun AliPlayer.setupListeners() {
        // Each handler rechecks isReleased on the main thread because release may run between the
        // native event and the posted block.
        setOnPreparedListener {
            dispatchOnMain {
                if (!isReleased) {
                    TddLogger.d(TAG, "onPrepared: 播放器准备完成")
                    onPreparedListener?.invoke()
                }
            }
        }

        // Rendering start and the started state both go through notifyStartedIfNeeded, so
        // whichever arrives first fires onStarted and the other is ignored.
        setOnRenderingStartListener {
            dispatchOnMain {
                if (!isReleased) {
                    TddLogger.d(TAG, "onRenderingStart: 开始渲染（播放开始）")
                    notifyStartedIfNeeded()
                }
            }
        }

        setOnCompletionListener {
            dispatchOnMain {
                if (!isReleased) {
                    TddLogger.d(TAG, "onCompletion: 播放完成")
                    isPlayingState = false
                    onCompletionListener?.invoke()
                }
            }
        }

        // Clearing the flag means the next started event fires onStarted again.
        setOnErrorListener { errorInfo ->
            dispatchOnMain {
                if (!isReleased) {
                    TddLogger.e(TAG, "onError: code=${errorInfo.code}, msg=${errorInfo.msg}, extra=${errorInfo.extra}")
                    isPlayingState = false
                    onErrorListener?.invoke(errorInfo)
                }
            }
        }

        setOnStateChangedListener { state ->
            dispatchOnMain {
                if (!isReleased) {
                    TddLogger.d(TAG, "onStateChanged: $state")
                    // 状态码对应 IPlayer 中的播放器状态常量
                    when (state) {
                        IPlayer.started -> notifyStartedIfNeeded()
                        IPlayer.paused -> notifyPausedIfNeeded()
                        // These states only clear the flag without firing onPaused, so a stop
                        // while playing produces no paused callback.
                        IPlayer.idle, IPlayer.stopped, IPlayer.completion, IPlayer.error -> {
                            isPlayingState = false
                        }
                    }
                }
            }
        }

        // Not wrapped in dispatchOnMain: the cache is updated on whatever thread delivers the
        // event and only the user callback is posted.
        setOnInfoListener { bean ->
            if (bean.code == InfoCode.CurrentPosition) {
                if (isReleased) {
                    return@setOnInfoListener
                }

                // 持续缓存播放进度
                val player = this
                // If reading the player throws, the cached values are kept; a non-positive
                // duration is not cached but is still passed to the progress callback.
                val position = runCatching { player.currentPosition }.getOrElse { lastKnownPosition }
                val duration = runCatching { player.duration }.getOrElse { lastKnownDuration }
                lastKnownPosition = position
                if (duration > 0L) {
                    lastKnownDuration = duration
                }

                val current = System.currentTimeMillis()
                if (current - lastProgressTime < PROGRESS_THROTTLE_MS) {
                    return@setOnInfoListener
                }
                lastProgressTime = current

                dispatchOnMain {
                    if (!isReleased) {
                        // position and duration were captured above, so the callback sees the
                        // values from when the event arrived, not when the post runs.
                        onProgressListener?.invoke(position, duration)
                    }
                }
            }
        }
    }

    /**
     * 使用VideoId和PlayAuth播放
     *
     * @param videoId 视频ID
     * @param playAuth 播放凭证
     * @param region 区域，默认cn-shanghai
     */
    fun playWithAuth(
        videoId: String,
        playAuth: String,
        region: String = "cn-shanghai"
    ) {
        // 参数验证在调用线程上进行
        if (videoId.isBlank() || playAuth.isBlank() || region.isBlank()) {
            // Checked on the caller's thread before any posting; a whitespace-only value counts as
            // blank and is rejected.
            TddLogger.e(TAG, "playWithAuth 参数非法: videoId/playAuth/region 不能为空")
            return
        }

        // The old source is stopped first and a stop failure is only logged, so a new source is
        // still set.
        runPlayerAction("playWithAuth") { player ->
            TddLogger.d(TAG, "playWithAuth: videoId=$videoId, region=$region")

            // 停止当前播放内容并重置状态
            runCatching { player.stop() }.onFailure { e ->
                TddLogger.w(TAG, "playWithAuth: stop 失败，继续设置新数据源: ${e.message}")
            }
            isPlayingState = false
            // Resetting the cache makes off-main getCurrentPosition report 0 until the new source
            // sends position events.
            resetProgressCache()

            val vidAuth = VidAuth().apply {
                vid = videoId
                this.playAuth = playAuth
                this.region = region
            }

            player.setDataSource(vidAuth)
            player.prepare()
            TddLogger.d(TAG, "播放器准备中...")
        }
    }

    /**
     * 开始播放
     */
    fun start() = runPlayerAction("start") { player ->
        player.start()
        // isPlayingState is not set here; it becomes true only when a started or rendering event
        // arrives.
        TddLogger.d(TAG, "start: 请求开始播放")
    }

    /**
     * 暂停播放
     */
    fun pause() = runPlayerAction("pause") { player ->
        player.pause()
        // onPaused fires right away; the later paused state event finds the flag already false and
        // does not fire it twice.
        notifyPausedIfNeeded()
        TddLogger.d(TAG, "pause: 暂停播放")
    }

    /**
     * 停止播放
     */
    fun stop() = runPlayerAction("stop") { player ->
        player.stop()
        // The flag is cleared directly, so onPaused is not fired for a stop.
        isPlayingState = false
        resetProgressCache()
        TddLogger.d(TAG, "stop: 停止播放")
    }

    /**
     * 跳转到指定位置
     *
     * @param position 播放位置（毫秒）
     */
    fun seekTo(position: Long) {
        // 参数验证在调用线程上进行
        val safePosition = position.coerceAtLeast(0L)

        // Negative input was already raised to 0 above, so seekTo(-5) seeks to 0 with no warning.
        runPlayerAction("seekTo") { player ->
            val duration = runCatching { player.duration }.getOrElse { lastKnownDuration }
            // Clamped only when a duration is known: with duration 60000, seekTo(75000) becomes
            // 60000 and logs a warning; with duration 0 the value passes unchanged.
            val targetPosition = when {
                duration > 0L -> safePosition.coerceAtMost(duration)
                else -> safePosition
            }

            if (targetPosition != safePosition) {
                TddLogger.w(TAG, "seekTo: position=$position 超出范围，已调整为 $targetPosition")
            }

            player.seekTo(targetPosition, IPlayer.SeekMode.Accurate)
            TddLogger.d(TAG, "seekTo: position=$targetPosition")
        }
    }

    /**
     * 获取当前播放位置
     *
     * @return 当前播放位置（毫秒）
     */
    fun getCurrentPosition(): Long {
        // On the main thread the player is read under the lock and the cache refreshed; a null
        // player or a thrown exception keeps the cached value.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            lastKnownPosition = synchronized(playerLock) {
                runCatching { aliPlayer?.currentPosition }.getOrNull()
            } ?: lastKnownPosition
            lastKnownPosition
        } else {
            lastKnownPosition
        }
    }

    /**
     * 获取视频总时长
     *
     * @return 总时长（毫秒）
     */
    fun getDuration(): Long {
        // A non-positive reading is not cached, so while the player reports 0 this returns the
        // previous lastKnownDuration.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            val duration = synchronized(playerLock) {
                runCatching { aliPlayer?.duration }.getOrNull()
            } ?: lastKnownDuration
            if (duration > 0L) {
                lastKnownDuration = duration
            }
            lastKnownDuration
        } else {
            lastKnownDuration
        }
    }

    /**
     * 检查是否正在播放
     *
     * @return 是否正在播放
     */
    fun isPlaying(): Boolean = isPlayingState

    /**
     * 设置音量
     *
     * @param volume 音量值（0.0-1.0）
     */
    fun setVolume(volume: Float) {
        // 参数验证在调用线程上进行
        val clampedVolume = volume.coerceIn(0.0f, 1.0f)
        // e.g. 1.5 becomes 1.0 and -0.2 becomes 0.0, each with a warning.
        if (clampedVolume != volume) {
            TddLogger.w(TAG, "setVolume: volume=$volume 超出范围，已调整为 $clampedVolume")
        }

        runPlayerAction("setVolume") { player ->
            player.setVolume(clampedVolume)
        }
    }

    /**
     * 设置准备完成监听器
     */
    fun setOnPreparedListener(listener: () -> Unit) {
        // Each setter replaces the single stored callback; release clears all of them.
        onPreparedListener = listener
    }

    /**
     * 设置播放开始监听器
     */
    fun setOnStartedListener(listener: () -> Unit) {
        onStartedListener = listener
    }

    /**
     * 设置播放暂停监听器
     */
    fun setOnPausedListener(listener: () -> Unit) {
        onPausedListener = listener
    }

    /**
     * 设置播放完成监听器
     */
    fun setOnCompletionListener(listener: () -> Unit) {
        onCompletionListener = listener
    }

    /**
     * 设置错误监听器
     */
    fun setOnErrorListener(listener: (ErrorInfo) -> Unit) {
        onErrorListener = listener
    }

    /**
     * 设置进度监听器
     */
    fun setOnProgressListener(listener: (position: Long, duration: Long) -> Unit) {
        onProgressListener = listener
    }

    /**
     * 释放播放器资源
     */
    fun release() {
        // The reference is swapped out under the lock, so a runPlayerAction running afterwards
        // sees null and only logs.
        runOnMain {
            val player = synchronized(playerLock) {
                val current = aliPlayer
                aliPlayer = null
                current
            }
            isReleased = true
            isPlayingState = false
            resetProgressCache()

            // Native listeners are detached before the player is released; any exception is logged
            // and cleanup continues.
            runCatching {
                player?.setOnPreparedListener(null)
                player?.setOnRenderingStartListener(null)
                player?.setOnCompletionListener(null)
                player?.setOnErrorListener(null)
                player?.setOnStateChangedListener(null)
                player?.setOnInfoListener(null)
                player?.release()
            }.onFailure { e ->
                TddLogger.e(TAG, "release 失败: ${e.message}", e)
            }

            // 清理所有监听器
            clearListeners()

            TddLogger.d(TAG, "release: 播放器已释放")
        }
    }

    /**
     * 如果还未标记播放中，则通知播放开始
     */
    private fun notifyStartedIfNeeded() {
        // Guards against double callbacks when several start signals arrive for one transition.
        if (!isPlayingState) {
            isPlayingState = true
            onStartedListener?.invoke()
        }
    }

    /**
     * 如果当前在播放状态，则通知暂停
     */
    private fun notifyPausedIfNeeded() {
        if (isPlayingState) {
            isPlayingState = false
            onPausedListener?.invoke()
        }
    }

    /**
     * 在主线程执行指定的播放器操作，统一异常处理与日志输出
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun runPlayerAction(
        actionName: String,
        crossinline action: (AliPlayer) -> Unit
    ) {
        // The player is read under the lock but the action runs outside it; exceptions are logged,
        // not thrown, and the caller gets no result.
        runOnMain {
            val player = synchronized(playerLock) { aliPlayer }
            if (player != null && !isReleased) {
                runCatching { action(player) }
                    .onFailure { e -> TddLogger.e(TAG, "$actionName 失败: ${e.message}", e) }
            } else {
                TddLogger.w(TAG, "$actionName: 播放器未初始化或已释放")
            }
        }
    }

    /**
     * 在主线程执行指定逻辑，必要时自动切换到主线程
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun runOnMain(crossinline block: () -> Unit) {
        // On the main thread the block runs synchronously; elsewhere it is posted and the caller
        // returns before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    /**
     * 生命周期回调：当生命周期被销毁时自动释放播放器
     * Activity/Fragment destroy 前会自动调用，无需手动触发
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Goes through release, so from a background lifecycle the cleanup is posted rather than
        // immediate.
        TddLogger.d(TAG, "onDestroy: 生命周期结束，自动释放播放器")
        release()
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun dispatchOnMain(crossinline block: () -> Unit) {
        // Same switch as runOnMain, used for callbacks coming from player events.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    private fun clearListeners() {
        onPreparedListener = null
        onStartedListener = null
        onPausedListener = null
        onCompletionListener = null
        onErrorListener = null
        onProgressListener = null
    }

    /**
     * lastProgressTime is reset too, so the first position event after a reset is forwarded
     * immediately.
     */
    private fun resetProgressCache() {
        lastProgressTime = 0L
        lastKnownPosition = 0L
        lastKnownDuration = 0L
    }
}
