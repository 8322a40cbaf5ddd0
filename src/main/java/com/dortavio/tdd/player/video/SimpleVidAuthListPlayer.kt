/*
 * Plays a list of VidAuth videos through one AliPlayer instance and reports its progress through
 * optional callbacks. Public calls hop onto the main thread through runOnMain. playInternal
 * validates the chosen index, fetches a play auth on the IO dispatcher, then resumes on the
 * Main-bound scope to stop the player, set the VidAuth source and prepare it. AliPlayer listener
 * events are marshalled back to the main thread and folded into the wrapper's own State through
 * updateState, which notifies only on real changes. A request token discards stale auth results.
 * release is terminal: it detaches the listeners, frees the player, clears the callbacks and
 * cancels the scope.
 */
package com.dortavio.tdd.player.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.Definition
import com.aliyun.player.source.VidAuth
import com.dortavio.tdd.core.util.TddLogger
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基于阿里云 AliPlayer 的 VidAuth 点播播放器（简化版）。
 */
class SimpleVidAuthListPlayer(
    context: Context,
    internal val playAuthProvider: PlayAuthProvider,
    private val defaultRegion: String = DEFAULT_REGION
) {

    /**
     * Wrapper-level lifecycle, driven both by local actions such as pause and playInternal and by
     * AliPlayer state, prepared, rendering and completion events. RELEASED is final.
     */
    enum class State {
        IDLE,
        BUFFERING,
        READY,
        PLAYING,
        PAUSED,
        COMPLETED,
        ERROR,
        RELEASED
    }

    /**
     * The application context is kept so that the player created in ensurePlayer does not hold a
     * shorter-lived context passed by the caller.
     */
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed launch from cancelling the other launches. Main.immediate
     * lets the code after withContext run back on the main thread. The scope is cancelled in
     * release.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Null until ensurePlayer runs on the main thread, and null again after release.
     */
    internal var aliPlayer: AliPlayer? = null
    private var state: State = State.IDLE

    private var playlist: List<VidAuthVideoItem> = emptyList()
    /**
     * -1 means no selection. getNextIndex and getPreviousIndex return null in that case.
     */
    private var currentIndex: Int = -1
    /**
     * Each playInternal call and release increments this token. A launched request drops its auth
     * result unless its captured token still matches. For example, play(0) captures 1, then
     * play(1) captures 2, so the late auth for item 0 is ignored.
     */
    private var playRequestToken: Int = 0

    /**
     * The view and its callback are stored together so that unbinding removes exactly the callback
     * that was added.
     */
    private var boundSurfaceView: SurfaceView? = null
    private var boundSurfaceCallback: SurfaceHolder.Callback? = null
    /**
     * Once true, ensurePlayer, playInternal, runPlayerAction, release and the info listener all
     * return early.
     */
    internal var released = false

    /**
     * Controls wrap-around in getNextIndex and getPreviousIndex.
     */
    var repeatAll: Boolean = true
    var autoPlayNext: Boolean = true
    /**
     * When true, playInternal adds Definition.DEFINITION_AUTO to each VidAuth source.
     */
    var enableAutoDefinition: Boolean = true

    var onStateChanged: ((State) -> Unit)? = null
    var onItemChanged: ((VidAuthVideoItem, Int) -> Unit)? = null
    var onProgress: ((Long, Long) -> Unit)? = null
    var onError: ((String, Throwable?) -> Unit)? = null
    var onCompletion: ((VidAuthVideoItem, Int) -> Unit)? = null
    /** 加载状态变化：true=开始加载 false=加载结束 */
    var onLoadingStatusChanged: ((Boolean) -> Unit)? = null
    /** 加载进度：0~100 + 网速 */
    var onLoadingProgress: ((Int, Float) -> Unit)? = null
    /** 缓冲进度与时长（ms） */
    var onBufferedPosition: ((Long, Long) -> Unit)? = null
    /**
     * The position and duration caches serve as fallbacks when reading the player throws, and as
     * the answers returned to callers off the main thread. The two timestamps throttle dispatches
     * from the info listener. All four are reset before each new source.
     */
    private var lastKnownPosition: Long = 0L
    private var lastKnownDuration: Long = 0L
    private var lastProgressDispatchAt: Long = 0L
    private var lastBufferedDispatchAt: Long = 0L
    /** 码率切换回调：返回切换后的清晰度描述（如 "HD"、"SD"） */
    var onDefinitionChanged: ((String) -> Unit)? = null

    /**
     * If the object is constructed off the main thread, creation is posted, so aliPlayer may be
     * null for a while. playInternal calls ensurePlayer again for that reason.
     */
    init {
        runOnMain {
            ensurePlayer()
        }
    }

    /**
     * Clamps the start index without starting playback. With 3 items, startIndex 7 becomes 2 and
     * -1 becomes 0. An empty list sets -1 and fires no onItemChanged.
     */
    fun setPlaylist(items: List<VidAuthVideoItem>, startIndex: Int = 0) = runOnMain {
        playlist = items
        currentIndex = if (items.isEmpty()) {
            -1
        } else {
            startIndex.coerceIn(0, items.lastIndex)
        }
        if (currentIndex >= 0) {
            onItemChanged?.invoke(items[currentIndex], currentIndex)
        }
    }

    /**
     * The default argument is evaluated on the calling thread when the call is made. A
     * currentIndex of -1 falls back to 0.
     */
    fun play(index: Int = currentIndex.takeIf { it >= 0 } ?: 0) = runOnMain {
        playInternal(index)
    }

    /**
     * Does nothing when there is no next index: an empty list, no current item, or the last item
     * with repeatAll off.
     */
    fun playNext() = runOnMain {
        getNextIndex()?.let(::playInternal)
    }

    fun playPrevious() = runOnMain {
        getPreviousIndex()?.let(::playInternal)
    }

    /**
     * Sets PAUSED right away. If the player's state listener reports paused later, updateState
     * deduplicates it.
     */
    fun pause() = runPlayerAction("pause") {
        it.pause()
        updateState(State.PAUSED)
    }

    fun resume() = runPlayerAction("resume") {
        it.start()
        updateState(State.PLAYING)
    }

    /**
     * Reads the wrapper state on the calling thread. Every state other than PLAYING, including
     * BUFFERING, READY and COMPLETED, leads to resume and start().
     */
    fun togglePlayPause() {
        if (isPlaying()) {
            pause()
        } else {
            resume()
        }
    }

    /**
     * Clamps the target into range. -500 becomes 0. 90000 with a 60000 duration becomes 60000. An
     * unknown or zero duration leaves the position unclamped. A failed duration read falls back to
     * the cached duration.
     */
    fun seekTo(positionMs: Long) = runPlayerAction("seekTo") {
        val safePosition = positionMs.coerceAtLeast(0L)
        val duration = runCatching { it.duration }.getOrDefault(lastKnownDuration)
        val targetPosition = if (duration > 0L) safePosition.coerceAtMost(duration) else safePosition
        it.seekTo(targetPosition, IPlayer.SeekMode.Accurate)
    }

    fun bindSurfaceView(surfaceView: SurfaceView) = runOnMain {
        // Binding the same view again is a no-op. Binding a different view first detaches the old
        // callback.
        if (boundSurfaceView === surfaceView) return@runOnMain
        unbindSurfaceViewInternal()

        boundSurfaceView = surfaceView
        // Each callback reads aliPlayer when it fires, so after release the calls become null-safe
        // no-ops.
        val callback = object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                aliPlayer?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                aliPlayer?.setDisplay(holder)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                aliPlayer?.setDisplay(null)
            }
        }
        boundSurfaceCallback = callback
        surfaceView.holder.addCallback(callback)

        // If the surface already exists, surfaceCreated will not fire for the newly added
        // callback, so the holder is attached here directly.
        val surface = surfaceView.holder.surface
        if (surface != null && surface.isValid) {
            aliPlayer?.setDisplay(surfaceView.holder)
        }
    }

    fun unbindSurfaceView() = runOnMain {
        unbindSurfaceViewInternal()
    }

    fun getCurrentItem(): VidAuthVideoItem? {
        return playlist.getOrNull(currentIndex)
    }

    fun getCurrentIndex(): Int = currentIndex

    /**
     * Reflects the wrapper state, not a query to the player.
     */
    fun isPlaying(): Boolean = state == State.PLAYING

    /** 返回当前视频的清晰度描述，如 "HD"、"SD"、"FHD"（全高清）。未就绪或读取失败时返回 null */
    fun getCurrentDefinition(): String? = runCatching {
        // Any exception inside this block yields null. So does a missing player or missing media
        // info.
        val player = aliPlayer ?: return@runCatching null
        val mi = player.mediaInfo ?: return@runCatching null
        val preferResolutionBased = shouldPreferResolutionDefinition(getVideoTracks(mi.trackInfos))
        // Prefers the current TYPE_VIDEO track and falls back to TYPE_VOD. currentTrack takes the
        // ordinal of the type.
        val current = player.currentTrack(TrackInfo.Type.TYPE_VIDEO.ordinal)
            ?: player.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal)
        resolveTrackDefinition(current, preferResolutionBased)
    }.getOrNull()

    /**
     * 获取当前视频可切换的清晰度列表（去重、按清晰度从低到高排序）。
     */
    fun getAvailableDefinitions(): List<String> = runCatching {
        val mi = aliPlayer?.mediaInfo ?: return@runCatching emptyList<String>()
        val videoTracks = getVideoTracks(mi.trackInfos)
        if (videoTracks.isEmpty()) return@runCatching emptyList<String>()

        // Example: tracks labelled "720P", "HD" and "1080P" become HD, HD and FHD. After distinct
        // and definitionRank sorting, the result is [HD, FHD].
        val preferResolutionBased = shouldPreferResolutionDefinition(videoTracks)
        videoTracks
            .mapNotNull { resolveTrackDefinition(it, preferResolutionBased) }
            .distinct()
            .sortedBy { definitionRank(it) }
    }.getOrElse { emptyList() }

    /**
     * 获取当前媒体信息。
     */
    fun getMediaInfo(): MediaInfo? = aliPlayer?.mediaInfo

    /**
     * 获取当前播放进度（毫秒）。
     * 仅在主线程读取底层播放器，其他线程返回最近缓存的值。
     */
    fun getCurrentPosition(): Long {
        // Only the main thread touches the player here and refreshes the cache. Other threads get
        // the cached value, which is 0 right after a new source is set.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runCatching { aliPlayer?.currentPosition }.getOrNull()?.let { lastKnownPosition = it }
        }
        return lastKnownPosition
    }

    /**
     * 获取当前媒体时长（毫秒）。
     * 仅在主线程读取底层播放器，其他线程返回最近缓存的值。
     */
    fun getDuration(): Long {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runCatching { aliPlayer?.duration }.getOrNull()?.let {
                // Non-positive readings are ignored, so a duration already known is not
                // overwritten by 0 while the next read is pending.
                if (it > 0L) lastKnownDuration = it
            }
        }
        return lastKnownDuration
    }

    /**
     * 获取当前视频分辨率（宽, 高）。
     * 优先从当前选中视频轨道获取，读取失败时返回 (0, 0)。
     */
    fun getCurrentVideoSize(): Pair<Int, Int> {
        return runCatching {
            val player = aliPlayer ?: return Pair(0, 0)
            val track = player.currentTrack(TrackInfo.Type.TYPE_VIDEO.ordinal)
                ?: player.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal)
            // Track dimensions are used when positive. Otherwise the player's own videoWidth or
            // videoHeight is used, with 0 on failure. A missing player returns (0, 0) directly.
            val w = track?.videoWidth?.takeIf { it > 0 } ?: runCatching { player.videoWidth }.getOrElse { 0 }
            val h = track?.videoHeight?.takeIf { it > 0 } ?: runCatching { player.videoHeight }.getOrElse { 0 }
            Pair(w, h)
        }.getOrElse { Pair(0, 0) }
    }

    fun release() = runOnMain {
        if (released) return@runOnMain
        released = true
        // Incrementing the token makes any in-flight auth coroutine drop its result.
        playRequestToken++

        unbindSurfaceViewInternal()

        // Listeners are detached before the native release so no further events reach this object.
        // Exceptions from release are swallowed.
        runCatching {
            aliPlayer?.setOnPreparedListener(null)
            aliPlayer?.setOnRenderingStartListener(null)
            aliPlayer?.setOnCompletionListener(null)
            aliPlayer?.setOnErrorListener(null)
            aliPlayer?.setOnInfoListener(null)
            aliPlayer?.setOnStateChangedListener(null)
            aliPlayer?.setOnLoadingStatusListener(null)
            aliPlayer?.setOnTrackChangedListener(null)
            aliPlayer?.release()
        }
        aliPlayer = null
        // RELEASED is announced before onStateChanged is cleared, so a listener still receives it.
        updateState(State.RELEASED)

        onStateChanged = null
        onItemChanged = null
        onProgress = null
        onError = null
        onCompletion = null
        onLoadingStatusChanged = null
        onLoadingProgress = null
        onBufferedPosition = null
        onDefinitionChanged = null

        scope.cancel()
    }

    private fun ensurePlayer() {
        // Idempotent. The player is never recreated after release.
        if (released || aliPlayer != null) return

        val player = AliPlayerFactory.createAliPlayer(appContext)
        // Auto-play means prepare leads into playback without an explicit start() call.
        player.setAutoPlay(true)
        val config = player.config
        config.mStartBufferDuration = 500
        config.mHighBufferDuration = 5000
        config.mMaxBufferDuration = 50000
        // The modified config is assigned back so the player takes the changed buffer values.
        player.config = config

        player.setOnPreparedListener {
            dispatchOnMain {
                updateState(State.READY)
            }
        }

        player.setOnRenderingStartListener {
            dispatchOnMain {
                updateState(State.PLAYING)
            }
        }

        // Completion marks COMPLETED, reports the finished item, then optionally advances. With
        // repeatAll off, the last item stays COMPLETED.
        player.setOnCompletionListener {
            dispatchOnMain {
                updateState(State.COMPLETED)
                val index = currentIndex
                val item = playlist.getOrNull(index)
                if (item != null) {
                    onCompletion?.invoke(item, index)
                }
                if (autoPlayNext) {
                    getNextIndex()?.let(::playInternal)
                }
            }
        }

        // A null message falls back to a text that includes the error code.
        player.setOnErrorListener { errorInfo ->
            dispatchOnMain {
                emitError(errorInfo.msg ?: "播放错误: ${errorInfo.code}")
            }
        }

        // Runs on whichever thread the player calls it from. It updates the caches directly and
        // posts only the callback to the main thread.
        player.setOnInfoListener { infoBean ->
            if (released) return@setOnInfoListener
            when (infoBean.code) {
                InfoCode.CurrentPosition -> {
                    val now = System.currentTimeMillis()
                    // With a 500 ms throttle, events at 0, 200 and 600 ms dispatch at 0 and 600. A
                    // zero timestamp lets the first event through.
                    if (now - lastProgressDispatchAt < PROGRESS_THROTTLE_MS) return@setOnInfoListener
                    lastProgressDispatchAt = now
                    // Position is read from the player rather than from infoBean.extraValue. On
                    // failure the cached value is kept.
                    val position = runCatching { player.currentPosition }.getOrDefault(lastKnownPosition)
                    val duration = runCatching { player.duration }.getOrDefault(lastKnownDuration)
                    lastKnownPosition = position
                    if (duration > 0L) {
                        lastKnownDuration = duration
                    }
                    dispatchOnMain {
                        onProgress?.invoke(position, duration)
                    }
                }

                InfoCode.BufferedPosition -> {
                    val now = System.currentTimeMillis()
                    if (now - lastBufferedDispatchAt < BUFFERED_PROGRESS_THROTTLE_MS) return@setOnInfoListener
                    lastBufferedDispatchAt = now
                    val duration = runCatching { player.duration }.getOrDefault(lastKnownDuration)
                    if (duration > 0L) {
                        lastKnownDuration = duration
                    }
                    // The buffered position comes from extraValue, with negative values clamped to
                    // 0.
                    val bufferedPosition = infoBean.extraValue.coerceAtLeast(0L)
                    dispatchOnMain {
                        onBufferedPosition?.invoke(bufferedPosition, duration)
                    }
                }
            }
        }

        // initalized and stopped both collapse to IDLE. Codes not listed are ignored.
        player.setOnStateChangedListener { newState ->
            dispatchOnMain {
                when (newState) {
                    IPlayer.idle -> updateState(State.IDLE)
                    IPlayer.initalized -> updateState(State.IDLE)
                    IPlayer.prepared -> updateState(State.READY)
                    IPlayer.started -> updateState(State.PLAYING)
                    IPlayer.paused -> updateState(State.PAUSED)
                    IPlayer.stopped -> updateState(State.IDLE)
                    IPlayer.completion -> updateState(State.COMPLETED)
                    IPlayer.error -> updateState(State.ERROR)
                }
            }
        }

        // 加载状态监听
        player.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                dispatchOnMain { onLoadingStatusChanged?.invoke(true) }
            }
            override fun onLoadingEnd() {
                dispatchOnMain { onLoadingStatusChanged?.invoke(false) }
            }
            override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                dispatchOnMain { onLoadingProgress?.invoke(percent, netSpeed) }
            }
        })

        // 码率切换回调
        player.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            // Recomputes the label with the same resolution-preference rule used by
            // getCurrentDefinition. An unresolvable track yields "". Missing media info sends
            // nothing.
            override fun onChangedSuccess(trackInfo: TrackInfo) {
                dispatchOnMain {
                    val mediaInfo = runCatching { player.mediaInfo }.getOrNull() ?: return@dispatchOnMain
                    val preferResolutionBased = shouldPreferResolutionDefinition(getVideoTracks(mediaInfo.trackInfos))
                    val defLabel = resolveTrackDefinition(trackInfo, preferResolutionBased)
                        ?: ""
                    onDefinitionChanged?.invoke(defLabel)
                }
            }
            // This failure goes straight to onError, not through emitError, so it is not logged
            // and the state does not become ERROR.
            override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                dispatchOnMain {
                    onError?.invoke("码率切换失败: ${errorInfo.msg}", null)
                }
            }
        })

        aliPlayer = player
        // On first creation this is a no-op, because state already starts as IDLE.
        updateState(State.IDLE)
    }

    /**
     * Runs on the main thread. Validation failures go through emitError, set ERROR and leave
     * currentIndex unchanged. Only a valid item updates the index, fires onItemChanged, enters
     * BUFFERING and signals loading before the auth request starts.
     */
    internal fun playInternal(index: Int) {
        if (released) return

        ensurePlayer()
        if (playlist.isEmpty()) {
            emitError("播放列表为空")
            return
        }
        if (index !in playlist.indices) {
            emitError("播放索引越界: $index")
            return
        }

        val item = playlist[index]
        if (item.videoId.isBlank()) {
            emitError("videoId 为空")
            return
        }

        currentIndex = index
        onItemChanged?.invoke(item, index)
        updateState(State.BUFFERING)
        // 通知开始加载
        onLoadingStatusChanged?.invoke(true)

        val requestToken = ++playRequestToken
        scope.launch {
            val playAuthResult = runCatching {
                withContext(Dispatchers.IO) {
                    fetchPlayAuth(item)
                }
            }

            // A released player or a newer request makes this result irrelevant, whether it
            // succeeded or failed.
            if (released || requestToken != playRequestToken) return@launch

            playAuthResult.onFailure { error ->
                emitError("获取 PlayAuth 失败: ${error.message}", error)
            }.onSuccess { playAuth ->
                if (playAuth.isBlank()) {
                    emitError("获取 PlayAuth 失败: PlayAuth 为空")
                    return@onSuccess
                }

                val player = aliPlayer ?: return@onSuccess
                runCatching {
                    resetProgressCache()
                    val auth = VidAuth().apply {
                        vid = item.videoId
                        this.playAuth = playAuth
                        // An item without a region uses the constructor's defaultRegion.
                        region = item.region ?: defaultRegion
                        if (enableAutoDefinition) {
                            setDefinition(ArrayList<Definition>().apply {
                                add(Definition.DEFINITION_AUTO)
                            })
                        }
                    }
                    // The previous source is stopped before the new one is set and prepared.
                    // Failures in any step are reported as a data-source error.
                    player.stop()
                    player.setDataSource(auth)
                    player.prepare()
                }.onFailure { error ->
                    emitError("设置播放源失败: ${error.message}", error)
                }
            }
        }
    }

    /**
     * With 3 items at index 2, this returns 0 when repeatAll is on and null otherwise.
     */
    internal fun getNextIndex(): Int? {
        if (playlist.isEmpty() || currentIndex !in playlist.indices) return null
        val next = currentIndex + 1
        return when {
            next <= playlist.lastIndex -> next
            repeatAll -> 0
            else -> null
        }
    }

    /**
     * Mirror of getNextIndex. At index 0 it wraps to lastIndex only when repeatAll is on.
     */
    private fun getPreviousIndex(): Int? {
        if (playlist.isEmpty() || currentIndex !in playlist.indices) return null
        val previous = currentIndex - 1
        return when {
            previous >= 0 -> previous
            repeatAll -> playlist.lastIndex
            else -> null
        }
    }

    /**
     * Selects the first video track with a non-negative index, then selectTrack(-1) for automatic
     * selection. The source string only labels log lines. Failures are logged and not rethrown.
     */
    internal fun enableAdaptiveTrackSelection(player: AliPlayer, source: String) {
        runCatching {
            // 先切到第一条可用视频轨道，再切回自适应码率
            val fixedTrackIndex = player.mediaInfo?.trackInfos
                ?.firstOrNull { trackInfo ->
                    isVideoTrackType(trackInfo.type) && trackInfo.index >= 0
                }
                ?.index

            if (fixedTrackIndex != null) {
                player.selectTrack(fixedTrackIndex)
                TddLogger.d(TAG, "切换到固定码率成功 source=$source, trackIndex=$fixedTrackIndex")
            } else {
                TddLogger.w(TAG, "未找到可用视频轨道，跳过固定码率切换 source=$source")
            }

            player.selectTrack(-1)
            TddLogger.d(TAG, "切换到自适应码率成功 source=$source, trackIndex=AUTO_SELECT_INDEX")
        }.onFailure { error ->
            TddLogger.w(TAG, "执行码率切换流程失败 source=$source, error=${error.message}")
        }
    }

    /**
     * TYPE_VOD counts as video alongside TYPE_VIDEO. Null gives false.
     */
    internal fun isVideoTrackType(type: TrackInfo.Type?): Boolean {
        return type == TrackInfo.Type.TYPE_VIDEO || type == TrackInfo.Type.TYPE_VOD
    }

    internal fun getVideoTracks(trackInfos: List<TrackInfo>?): List<TrackInfo> {
        return (trackInfos ?: emptyList()).filter { isVideoTrackType(it.type) }
    }

    /**
     * True only with two or more video tracks whose definitions normalize to at most one label but
     * whose sizes differ. Example: three tracks with unrecognized labels at 640x360, 1280x720 and
     * 1920x1080 give an empty label set and three sizes, so it returns true.
     */
    internal fun shouldPreferResolutionDefinition(videoTracks: List<TrackInfo>): Boolean {
        if (videoTracks.size <= 1) return false
        val normalizedDefSet = videoTracks
            .mapNotNull { normalizeDefinition(it.vodDefinition) }
            .distinct()
        val resolutionSet = videoTracks
            .map { "${it.videoWidth}x${it.videoHeight}" }
            .distinct()
        return normalizedDefSet.size <= 1 && resolutionSet.size > 1
    }

    /**
     * With preferResolution, the size-derived label wins. Otherwise the normalized vodDefinition
     * is used first, then the size. Null means neither produced a label.
     */
    internal fun resolveTrackDefinition(trackInfo: TrackInfo?, preferResolution: Boolean = false): String? {
        val info = trackInfo ?: return null
        if (preferResolution) {
            definitionFromResolution(info.videoWidth, info.videoHeight)?.let { return it }
        }

        normalizeDefinition(info.vodDefinition)?.let { return it }
        return definitionFromResolution(info.videoWidth, info.videoHeight)
    }

    /**
     * Trims the input and uppercases it with Locale.ROOT, so " 720p" maps to HD. Unrecognized
     * values return null.
     */
    private fun normalizeDefinition(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        return when (raw.trim().uppercase(Locale.ROOT)) {
            "LD", "270P", "360P", "100000" -> "LD"
            "SD", "480P", "540P", "200000" -> "SD"
            "HD", "720P", "300000" -> "HD"
            "FD", "FHD", "1080P", "FULLHD", "400000" -> "FHD"
            "2K", "1440P", "QHD" -> "2K"
            "4K", "2160P", "UHD" -> "4K"
            else -> null
        }
    }

    private fun definitionFromResolution(videoWidth: Int, videoHeight: Int): String? {
        // The longer side is treated as width so orientation does not matter. A 720x1280 portrait
        // video gives width 1280 and height 720, which maps to HD.
        val width = maxOf(videoWidth, videoHeight)
        val height = minOf(videoWidth, videoHeight)
        if (width <= 0 || height <= 0) return null

        return when {
            width >= 3840 || height >= 2160 -> "4K"
            width >= 2560 || height >= 1440 -> "2K"
            // A 1920x800 video reaches FHD through its width even though its height is below 1080.
            width >= 1920 || height >= 1080 -> "FHD"
            height >= 710 -> "HD"
            height >= 470 -> "SD"
            else -> "LD"
        }
    }

    /**
     * Unknown labels rank 99, so they sort last.
     */
    private fun definitionRank(definition: String): Int {
        return when (definition) {
            "LD" -> 1
            "SD" -> 2
            "HD" -> 3
            "FHD" -> 4
            "2K" -> 5
            "4K" -> 6
            else -> 99
        }
    }

    /**
     * Runs on the main thread. When the player is released or null, the action is skipped with a
     * warning. Exceptions from the block become emitError calls prefixed with the action name.
     */
    private fun runPlayerAction(action: String, block: (AliPlayer) -> Unit) = runOnMain {
        val player = aliPlayer
        if (released || player == null) {
            TddLogger.w(TAG, "$action: player is released or null")
            return@runOnMain
        }
        runCatching {
            block(player)
        }.onFailure { error ->
            emitError("$action 失败: ${error.message}", error)
        }
    }

    /**
     * The order is log, then the ERROR state, then the onError callback.
     */
    private fun emitError(message: String, throwable: Throwable? = null) {
        TddLogger.e(TAG, message, throwable)
        updateState(State.ERROR)
        onError?.invoke(message, throwable)
    }

    /**
     * Setting the same state again fires nothing.
     */
    internal fun updateState(newState: State) {
        if (state == newState) return
        state = newState
        onStateChanged?.invoke(newState)
    }

    /**
     * Both references are cleared even when only one was set.
     */
    private fun unbindSurfaceViewInternal() {
        val surfaceView = boundSurfaceView
        val callback = boundSurfaceCallback
        if (surfaceView != null && callback != null) {
            surfaceView.holder.removeCallback(callback)
        }
        boundSurfaceView = null
        boundSurfaceCallback = null
    }

    /**
     * Runs synchronously on the main thread. From other threads it is posted, so the work happens
     * later in queue order.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    private fun dispatchOnMain(block: () -> Unit) {
        runOnMain(block)
    }

    /**
     * Prevents the previous item's position, duration and throttle timing from carrying over. Zero
     * timestamps let the first new event through.
     */
    private fun resetProgressCache() {
        lastKnownPosition = 0L
        lastKnownDuration = 0L
        lastProgressDispatchAt = 0L
        lastBufferedDispatchAt = 0L
    }

    companion object {
        private const val TAG = "SimpleVidAuthListPlayer"
        private const val DEFAULT_REGION = "cn-shanghai"
        /**
         * The progress and buffered-position throttle intervals are in milliseconds.
         */
        private const val PROGRESS_THROTTLE_MS = 500L
        private const val BUFFERED_PROGRESS_THROTTLE_MS = 300L
    }
}
