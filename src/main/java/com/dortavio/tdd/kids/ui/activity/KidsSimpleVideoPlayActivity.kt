/*
 * Plays a list of videos for children, receiving the list through a one-time token and starting at
 * a clamped index. initView builds the controls, the cast parts and the telemetry before the
 * player, because the player's callbacks call into all of them. Those callbacks keep the shared
 * fields currentIndex, latestPositionMs and latestDurationMs up to date. The telemetry reads these
 * fields back through lambdas, and casting uses them as its start and resume position. Every local
 * or TV progress tick re-checks the daily limit, which stays reached for the life of the screen
 * once hit. While casting, the local player is held paused on the cast item and the controls drive
 * the TV.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dortavio.tdd.core.constants.H5Urls
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.webview.TddWebViewActivity
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsSimpleVideoPlayBinding
import com.dortavio.tdd.kids.ui.cast.KidsCastScreenHelper
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.player.video.PlayAuthPermissionDeniedException
import com.dortavio.tdd.player.video.SimpleVidAuthListPlayer
import com.dortavio.tdd.player.video.TddNetworkPlayAuthProvider
import com.dortavio.tdd.player.video.VidAuthVideoItem
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.fourthline.cling.model.meta.Device

/**
 * 儿童模式视频播放页（横屏）
 *
 * 播放列表经 [KidsVideoPlaylistTransferStore] 以 token 传入；支持每日观看上限遮罩、听音频模式、
 * 投屏（[KidsSimpleVideoCastController] + [KidsCastScreenHelper]），学习时长与观看进度通过
 * [KidsPlaybackTelemetry] 上报。
 */
@AndroidEntryPoint
class KidsSimpleVideoPlayActivity : Hilt_KidsSimpleVideoPlayActivity() {

    companion object {
        private const val TAG = "KidsSimpleVideoPlay"
        private const val CAST_TRACE_TAG = "KidsCastTrace"
        private const val STUDY_LOG_TAG = "KidsStudyDuration"
        private const val EXTRA_PLAYLIST_TOKEN = "extra_playlist_token"
        private const val EXTRA_START_INDEX = "extra_start_index"
        /**
         * Sent to the device search screen with the current castSearchRequestId, the same id that
         * consumeDeviceSearchResult receives back.
         */
        private const val EXTRA_CAST_SEARCH_REQUEST_ID = "cast_search_request_id"
        /**
         * Shown instead of the player's own message when the error is a
         * PlayAuthPermissionDeniedException.
         */
        private const val CODE_PERMISSION_DENIED_TIP = "暂无播放权限，请先购买后观看"

        /** 播放一个列表，从 [initialIndex] 开始。 */
        fun actionStart(context: Context, videoList: List<VidAuthVideoItem>, initialIndex: Int) {
            // The list goes through the transfer store, so a long playlist never hits the binder
            // size limit of the intent.
            val token = KidsVideoPlaylistTransferStore.save(context, ArrayList(videoList))
            val intent = Intent(context, KidsSimpleVideoPlayActivity::class.java).apply {
                putExtra(EXTRA_PLAYLIST_TOKEN, token)
                putExtra(EXTRA_START_INDEX, initialIndex)
            }
            context.startActivity(intent)
        }

        /** 播放单个视频；traceId 为内容 id，用于上报观看进度。 */
        fun actionStartSingle(
            context: Context,
            mediaId: String,
            videoTitle: String,
            coverUrl: String?,
            traceId: String
        ) {
            // materialId is kept only when traceId parses as a Long. For example, "123" is kept,
            // while "abc" becomes null, so toggleLike then answers with its not-supported toast
            // and loadLikeState does nothing.
            actionStart(
                context,
                listOf(
                    VidAuthVideoItem(
                        videoId = mediaId,
                        title = videoTitle,
                        coverUrl = coverUrl,
                        materialId = traceId.takeIf { it.toLongOrNull() != null }
                    )
                ),
                0
            )
        }

        /** 播放 [KidsSimpleVideoItem] 列表。 */
        fun actionStartSimple(context: Context, videoList: List<KidsSimpleVideoItem>, startIndex: Int) {
            // lastWatchTime and watchProgress are carried over so that applyResumePositionIfNeeded
            // can seek each item to its saved point.
            actionStart(
                context,
                videoList.map {
                    VidAuthVideoItem(
                        videoId = it.videoId,
                        title = it.title,
                        coverUrl = it.coverUrl,
                        materialId = it.materialId,
                        lastWatchTime = it.lastWatchTime,
                        watchProgress = it.watchProgress
                    )
                },
                startIndex
            )
        }
    }

    /**
     * Used by the telemetry, the cast controller and the like calls, so it must be set before
     * setupCast and setupTelemetry run.
     */
    @Inject
    lateinit var kidsService: KidsService

    private lateinit var binding: ActivityKidsSimpleVideoPlayBinding
    private lateinit var player: SimpleVidAuthListPlayer
    private lateinit var telemetry: KidsPlaybackTelemetry
    private lateinit var castController: KidsSimpleVideoCastController
    private lateinit var castOverlayRenderer: KidsSimpleVideoCastOverlayRenderer
    /**
     * Nullable because onDestroy clears it; after that, every call made through ?. does nothing.
     */
    private var castScreenHelper: KidsCastScreenHelper? = null

    /**
     * Shared with the telemetry; onDestroy removes all of its pending callbacks and messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var videoItems: List<VidAuthVideoItem> = emptyList()
    /**
     * Index of the item shown. Telemetry, casting and the like calls all read it, and renderItem
     * expects it to be set before it runs.
     */
    private var currentIndex = 0
    /**
     * Milliseconds. During local play it comes from the player, and during casting from the TV's
     * progress, so leaving the cast resumes at the TV's point.
     */
    private var latestPositionMs = 0L
    private var latestDurationMs = 0L
    /**
     * True while a finger is on the local seek bar; progress ticks then leave the bar and its
     * labels alone.
     */
    private var isUserSeeking = false
    private var isAudioMode = false
    /**
     * Once set it is never cleared here; play, resume and cast resumes are all refused after that.
     */
    private var isDailyLimitReached = false
    private var isCastingUi = false
    private var castIsPlaying = false
    /**
     * Raised by one before each device search, so each search carries a new id.
     */
    private var castSearchRequestId = 0L
    private var isLiked = false
    // The position the TV overlay shows while the user drags its seek bar and until the TV answers.
    private var castSeekPinnedMs: Long? = null
    // The item whose saved position has already been applied, so a resume seek happens once.
    private var resumeAppliedIndex = -1

    /**
     * Registered while the activity is constructed, as result launchers must be registered before
     * the activity starts. The origin device is passed only while the cast UI shows, which lets
     * the controller tell whether the same device was chosen again.
     */
    private val castDeviceSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val searchResult = castController.consumeDeviceSearchResult(
                resultCode = result.resultCode,
                data = result.data,
                resultOk = RESULT_OK,
                originDeviceUdn = castScreenHelper?.currentDevice?.takeIf { isCastingUi }?.identity?.udn?.identifierString,
                requestId = castSearchRequestId
            )
            val device = searchResult.selectedDevice
            // A new cast starts only when a device was chosen and it differs from the current one;
            // picking the same TV again changes nothing.
            if (searchResult.deviceSelected && device != null && !searchResult.selectedSameDevice) {
                startCasting(device, forceReconnect = false)
            }
        }

    override fun getLayoutView(): View {
        binding = ActivityKidsSimpleVideoPlayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        val token = intent.getStringExtra(EXTRA_PLAYLIST_TOKEN)
        val items = KidsVideoPlaylistTransferStore.consume(this, token)
        if (items.isNullOrEmpty()) {
            // An unknown, consumed or expired token gives no list.
            ToastUtils.show("播放列表已失效，请重新进入")
            finish()
            return
        }
        videoItems = items
        // The start index is clamped to the list. For example, index 7 with 3 items gives 2, and
        // -1 gives 0.
        currentIndex = intent.getIntExtra(EXTRA_START_INDEX, 0).coerceIn(0, items.lastIndex)

        // The player goes last because its callbacks use the telemetry, the cast renderer and the
        // controls built before it.
        setupControls()
        setupCast()
        setupTelemetry()
        setupPlayer()

        // When the limit is already reached, checkDailyLimit has shown its overlay and nothing
        // starts playing.
        if (!checkDailyLimit()) {
            player.play(currentIndex)
        }
    }

    private fun setupPlayer() {
        player = SimpleVidAuthListPlayer(this, TddNetworkPlayAuthProvider)
        player.bindSurfaceView(binding.videoSurface)
        // castAdjacent sets currentIndex before calling player.play, so this callback sees no
        // index change and sends no "switch" report for a cast move.
        player.onItemChanged = { item, index ->
            if (index != currentIndex) {
                // The finished item's position is reported before the index moves on.
                telemetry.reportContentProgressForIndex(
                    index = currentIndex,
                    reason = "switch",
                    overridePositionSeconds = latestPositionMs / 1000L
                )
            }
            currentIndex = index
            latestPositionMs = 0L
            latestDurationMs = 0L
            telemetry.resetAutoContentProgressReporter()
            renderItem(item)
        }
        // Every non-playing state refreshes study tracking with a flush, so time studied so far is
        // written when playback stops.
        player.onStateChanged = stateChanged@{ state ->
            val playing = state == SimpleVidAuthListPlayer.State.PLAYING
            // While casting, the local player only holds the cast item and stays paused.
            if (playing && isCastingUi) {
                player.pause()
                return@stateChanged
            }
            // The resume seek waits for the first PLAYING state, when the player can accept a
            // seek; applyResumePositionIfNeeded itself makes sure it runs only once per item.
            updatePlayPauseIcons(playing)
            if (playing) {
                applyResumePositionIfNeeded()
            }
            telemetry.refreshStudyTrackingState("state_$state", flushOnStop = !playing)
        }
        // The limit is checked on every tick, so it can stop a video mid-way as soon as today's
        // total reaches it.
        player.onProgress = { position, duration ->
            latestPositionMs = position
            latestDurationMs = duration
            if (!isUserSeeking) {
                renderProgress(position, duration)
            }
            checkDailyLimit()
        }
        player.onLoadingStatusChanged = { loading ->
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // The duration is sent as the position, with force, so a finished item is recorded at its
        // full length. For example, 95 000 ms gives 95 seconds.
        player.onCompletion = { _, index ->
            telemetry.reportContentProgressForIndex(
                index = index,
                reason = "completion",
                overridePositionSeconds = latestDurationMs / 1000L,
                force = true
            )
        }
        // The loading view is hidden here because an error may arrive while loading is still
        // shown.
        player.onError = { message, throwable ->
            TddLogger.e(TAG, "player error: $message", throwable)
            binding.loadingView.visibility = View.GONE
            ToastUtils.show(
                if (throwable is PlayAuthPermissionDeniedException) CODE_PERMISSION_DENIED_TIP else message
            )
        }
        player.setPlaylist(videoItems, currentIndex)
    }

    /**
     * The lambdas read the live fields at call time, so the telemetry always sees the current
     * index, list and position rather than copies.
     */
    private fun setupTelemetry() {
        telemetry = KidsPlaybackTelemetry(
            kidsService = kidsService,
            lifecycleScope = lifecycleScope,
            mainHandler = mainHandler,
            dayFormatter = SimpleDateFormat(KidsStudySettingCacheUtils.STUDY_DAY_PATTERN, Locale.getDefault()),
            enableDebugLog = false,
            studyLogTag = STUDY_LOG_TAG,
            getCurrentIndex = { currentIndex },
            getVideoItems = { videoItems },
            getLatestWatchPositionMs = { latestPositionMs },
            shouldTrackStudyNow = { shouldTrackStudyNow() }
        )
        // This runs before setupPlayer, which is why shouldTrackStudyNow checks that player is
        // initialized.
        telemetry.initStudyDurationTracker()
    }

    /** Study time counts only while the video plays locally on a visible screen under the limit. */
    private fun shouldTrackStudyNow(): Boolean {
        // The isInitialized check covers calls made while the telemetry is built, before
        // setupPlayer has assigned the player.
        return ::player.isInitialized && player.isPlaying() && !isDailyLimitReached && !isFinishing &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun setupControls() {
        val controls = binding.playerControlOverlay
        controls.titleBack.setOnClickListener { finish() }
        controls.playPauseIcon.setOnClickListener { togglePlayPause() }
        controls.previousButton.setOnClickListener { player.playPrevious() }
        controls.nextButton.setOnClickListener { player.playNext() }
        // The seek bar works in milliseconds, because renderProgress sets its max to the duration.
        // While dragging, only the time label follows the finger; the seek happens on release.
        controls.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    controls.positionText.text = formatTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = true
            }

            // On release the target goes to the TV while casting, and to the local player
            // otherwise.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
                val target = seekBar?.progress?.toLong() ?: return
                if (isCastingUi) {
                    castScreenHelper?.seekTo(target)
                } else {
                    player.seekTo(target)
                }
            }
        })
        controls.audioModeContainer.setOnClickListener { setAudioMode(true) }
        controls.audioExitContainer.setOnClickListener { setAudioMode(false) }
        controls.audioExitContainer.visibility = View.GONE
        controls.videoLikeContainer.setOnClickListener { toggleLike() }
        controls.screenCostContainer.setOnClickListener { openCastDeviceSearch() }

        val audioMode = binding.kidsAudioModeOverlay
        audioMode.kidsAudioModeBackVideoClick.setOnClickListener { setAudioMode(false) }
        audioMode.kidsAudioModePlayStateIcon.setOnClickListener { togglePlayPause() }

        binding.kidsDailyLimitOverlay.btnDailyLimitTomorrow.setOnClickListener { finish() }
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the controls underneath.
        binding.kidsDailyLimitOverlay.root.setOnClickListener { }
    }

    /**
     * It reads currentIndex for the like lookup, so callers set the index first. The like text is
     * reset to "喜欢" until the server's answer arrives.
     */
    private fun renderItem(item: VidAuthVideoItem) {
        binding.playerControlOverlay.titleText.text = item.title
        binding.kidsAudioModeOverlay.kidsAudioModeTitle.text = item.title
        ImageLoader.load(binding.kidsAudioModeOverlay.kidsAudioModePortrait, item.coverUrl)
        binding.playerControlOverlay.videoLikeText.text = "喜欢"
        isLiked = false
        // Gives up when the item has no materialId; the label then stays at "喜欢".
        loadLikeState(currentIndex)
        renderProgress(0L, 0L)
    }

    /** Shows the like state the server holds for the item at [index]. */
    private fun loadLikeState(index: Int) {
        // The index is captured at launch and compared again when the reply arrives.
        val contentId = videoItems.getOrNull(index)?.materialId ?: return
        lifecycleScope.launch {
            try {
                val response = kidsService.getContentDetail(contentId)
                // A reply for an item that is no longer the current one is dropped.
                if (!response.success || index != currentIndex) return@launch
                isLiked = response.data.favorite
                binding.playerControlOverlay.videoLikeText.text = if (isLiked) "已喜欢" else "喜欢"
            } catch (e: Exception) {
                TddLogger.w(TAG, "content detail failed: ${e.message}")
            }
        }
    }

    /**
     * safeToInt clamps both values. For example, a negative duration becomes 0, and one above
     * Int.MAX_VALUE ms becomes Int.MAX_VALUE.
     */
    private fun renderProgress(position: Long, duration: Long) {
        val controls = binding.playerControlOverlay
        controls.progressSeekBar.max = safeToInt(duration)
        controls.progressSeekBar.progress = safeToInt(position)
        controls.positionText.text = formatTime(position)
        controls.durationText.text = formatTime(duration)
    }

    /**
     * Both the control bar and the audio overlay get the same icon, so the two views never
     * disagree.
     */
    private fun updatePlayPauseIcons(playing: Boolean) {
        val iconRes = if (playing) {
            com.dortavio.tdd.player.R.mipmap.alivc_playstate_pause
        } else {
            com.dortavio.tdd.player.R.mipmap.alivc_playstate_play
        }
        binding.playerControlOverlay.playPauseIcon.setImageResource(iconRes)
        binding.kidsAudioModeOverlay.kidsAudioModePlayStateIcon.setImageResource(iconRes)
    }

    /** A saved position (seconds) is applied once per item, unless the item was watched to the end. */
    private fun applyResumePositionIfNeeded() {
        // The index is marked as applied before any check, so an item without a saved time is not
        // checked again. For example, lastWatchTime 125 with progress 40 seeks to 125 000 ms,
        // while progress 100 plays from the start.
        if (resumeAppliedIndex == currentIndex) return
        resumeAppliedIndex = currentIndex
        val item = videoItems.getOrNull(currentIndex) ?: return
        val lastWatchSeconds = item.lastWatchTime ?: return
        if (lastWatchSeconds <= 0L || (item.watchProgress ?: 0) >= 100) return
        player.seekTo(lastWatchSeconds * 1000L)
    }

    /**
     * While casting, the button follows castIsPlaying, which changes only at cast start and on a
     * successful play or pause control.
     */
    private fun togglePlayPause() {
        if (isCastingUi) {
            if (castIsPlaying) castScreenHelper?.pause() else castScreenHelper?.play()
            return
        }
        // Only local play is blocked by the limit; past the limit, TV play is paused again by
        // onProgressUpdate.
        if (isDailyLimitReached) return
        if (player.isPlaying()) player.pause() else player.resume()
    }

    /**
     * Only view visibility changes here; the player keeps playing as before.
     */
    private fun setAudioMode(enabled: Boolean) {
        isAudioMode = enabled
        binding.kidsAudioModeOverlay.root.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.playerControlOverlay.audioModeContainer.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.playerControlOverlay.audioExitContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Shows the daily-limit overlay and stops playback once today's studied seconds reach the
     * configured limit; returns whether the limit is reached.
     */
    private fun checkDailyLimit(): Boolean {
        // The reached state is sticky, so later ticks return at once without reading the cache.
        if (isDailyLimitReached) return true
        val setting = KidsStudySettingCacheUtils.getStudySettingCache()
        if (!setting.dailyLimitSwitch) return false
        // Minutes become seconds: 30 gives 1800. A negative setting counts as 0, so with the
        // switch on and 0 minutes, 0 studied seconds already reach the limit.
        val limitSeconds = setting.dailyLimitMinutes.coerceAtLeast(0) * 60L
        val studiedSeconds = KidsStudySettingCacheUtils.getTodayStudiedSeconds()
        if (studiedSeconds < limitSeconds) return false
        isDailyLimitReached = true
        // The guard allows this to run even if the player has not been built yet.
        if (::player.isInitialized) {
            player.pause()
        }
        telemetry.stopStudyTracking(flush = true, reason = "daily_limit")
        telemetry.reportCurrentContentProgress("daily_limit")
        val overlay = binding.kidsDailyLimitOverlay
        overlay.tvDailyLimitTitle.setText(R.string.kids_daily_limit_title)
        // The minutes shown are rounded down; for example, 1830 studied seconds show as 30.
        overlay.tvDailyLimitRemain.text = getString(R.string.kids_daily_limit_remain, (studiedSeconds / 60L).toInt())
        overlay.root.visibility = View.VISIBLE
        return true
    }

    /**
     * The target state is fixed before the request, and isLiked and the label change only when the
     * server reports success.
     */
    private fun toggleLike() {
        val contentId = videoItems.getOrNull(currentIndex)?.materialId
        if (contentId.isNullOrBlank()) {
            ToastUtils.show("该视频暂不支持收藏")
            return
        }
        val like = !isLiked
        lifecycleScope.launch {
            try {
                val response = if (like) {
                    kidsService.favoriteContent(contentId)
                } else {
                    kidsService.unFavoriteContent(contentId)
                }
                if (response.success) {
                    isLiked = like
                    binding.playerControlOverlay.videoLikeText.text = if (like) "已喜欢" else "喜欢"
                } else {
                    ToastUtils.show(response.message ?: "操作失败")
                }
            } catch (e: Exception) {
                ToastUtils.show(getString(com.dortavio.tdd.core.ui.R.string.failed_load_data))
            }
        }
    }

    // ==================== 投屏 ====================

    private fun setupCast() {
        // The cast overlay gets the same time formatting and Int clamping as the local controls.
        castOverlayRenderer = KidsSimpleVideoCastOverlayRenderer(
            binding.kidsScreenCostOverlay,
            ::formatTime,
            ::safeToInt
        )
        castController = KidsSimpleVideoCastController(
            context = this,
            kidsService = kidsService,
            lifecycleScope = lifecycleScope,
            logTag = TAG,
            castTraceTag = CAST_TRACE_TAG,
            noNetworkTip = getString(com.dortavio.tdd.core.ui.R.string.bad_network_view_tip),
            getPlayInfoFailedTip = "获取播放信息失败，请稍后重试"
        )
        val helper = KidsCastScreenHelper(this)
        helper.setOnCastScreenListener(object : KidsCastScreenHelper.OnCastScreenListener {
            // castIsPlaying starts true and any leftover seek pin is dropped when a cast begins.
            override fun onCastStarted(deviceName: String, videoTitle: String) {
                isCastingUi = true
                castIsPlaying = true
                castSeekPinnedMs = null
                binding.kidsScreenCostOverlay.root.visibility = View.VISIBLE
                castOverlayRenderer.showPlaying(deviceName, videoTitle, true)
                // The length known from local playback shows until the TV reports its own.
                castOverlayRenderer.updateDuration(latestDurationMs)
            }

            override fun onCastExit() {
                leaveCastUi(resumeLocal = true)
            }

            // The overlay turns to its disconnected view only if the cast UI is already visible;
            // otherwise only the toast appears.
            override fun onCastFailed(errorMsg: String) {
                ToastUtils.show(errorMsg)
                if (isCastingUi) {
                    castOverlayRenderer.showDisconnected()
                }
            }

            // A cast that finishes by itself leaves the local player paused, while onCastExit
            // resumes it.
            override fun onCastFinished() {
                leaveCastUi(resumeLocal = false)
            }

            override fun onProgressUpdate(currentPosition: Long, duration: Long) {
                // Time played on the TV counts as today's study, as the local tracker stops while
                // casting: a forward step of one or two polls is added to today's total.
                val step = currentPosition - latestPositionMs
                // For example, going from 10 000 to 11 500 ms is a step of 1500, which adds 1
                // second. A step of 500 adds 0. Backward seeks and jumps over 2000 ms add nothing.
                if (step in 1L..2_000L) {
                    telemetry.ensureTodayStudySecondsAtLeast(
                        KidsStudySettingCacheUtils.getTodayStudiedSeconds() + step / 1000L,
                        "cast_progress"
                    )
                }
                latestPositionMs = currentPosition
                // Past the limit the TV is paused again whenever it plays.
                if (checkDailyLimit() && castIsPlaying) {
                    castScreenHelper?.pause()
                }
                // While a drag or its control request is pending, the overlay keeps showing the
                // pinned position instead of the TV's stale one.
                val pinned = castSeekPinnedMs
                if (pinned != null) {
                    castOverlayRenderer.updateProgressLocked(pinned, duration)
                } else {
                    castOverlayRenderer.updateProgress(currentPosition, duration)
                }
            }

            override fun onDeviceDisconnected() {
                castOverlayRenderer.showDisconnected()
            }

            override fun onCastControlFailed(action: String, errorMsg: String, requestToken: Long) {
                // Only the newest control is answered, so any answer ends a pending seek.
                castSeekPinnedMs = null
                TddLogger.w(CAST_TRACE_TAG, "cast control $action failed: $errorMsg, token=$requestToken")
            }

            override fun onCastControlSucceeded(action: String, requestToken: Long) {
                castSeekPinnedMs = null
                // Only play and pause change the play state; other actions such as seek just
                // release the pin.
                if (action == "play" || action == "pause") {
                    castIsPlaying = action == "play"
                    castOverlayRenderer.updatePlayStateIcon(castIsPlaying)
                }
            }
        })
        castScreenHelper = helper

        val overlay = binding.kidsScreenCostOverlay
        overlay.kidsIvExit.setOnClickListener {
            // No cast may start while the exit is under way; leaveCastUi lifts the guard.
            castController.setExitGuardEnabled(true, "user_exit")
            castScreenHelper?.stop()
        }
        overlay.kidsVideoCastScreenStateIcon.setOnClickListener { togglePlayPause() }
        overlay.kidsCastChangeDeviceContainer.setOnClickListener { openCastDeviceSearch() }
        // Reconnects to the current device, or opens the device search when there is no current
        // device.
        overlay.kidsTvRestart.setOnClickListener {
            castScreenHelper?.currentDevice?.let {
                castOverlayRenderer.showReconnecting()
                startCasting(it, forceReconnect = true)
            } ?: openCastDeviceSearch()
        }
        overlay.kidsTvScreenCostHelp.setOnClickListener {
            TddWebViewActivity.actionStart(this, H5Urls.SCREEN_CAST_GUIDE, getString(R.string.kids_cast_help), noAuth = true)
        }
        // The pin is set when a drag starts, on each move and on release. It is cleared by a
        // control answer, a new cast or leaving the cast UI.
        overlay.kidsCastScreenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) castSeekPinnedMs = progress.toLong()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                castSeekPinnedMs = seekBar?.progress?.toLong()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val target = seekBar?.progress?.toLong() ?: return
                castSeekPinnedMs = target
                castScreenHelper?.seekTo(target)
            }
        })
        overlay.kidsPreVideoCast.setOnClickListener { castAdjacent(-1) }
        overlay.kidsNextVideoCast.setOnClickListener { castAdjacent(1) }
    }

    /**
     * For example, the first search sends id 1 and the next sends 2, and consumeDeviceSearchResult
     * is given the newest one.
     */
    private fun openCastDeviceSearch() {
        castSearchRequestId += 1
        val intent = Intent(this, KidsCastDeviceSearchActivity::class.java).apply {
            putExtra(EXTRA_CAST_SEARCH_REQUEST_ID, castSearchRequestId)
        }
        castDeviceSearchLauncher.launch(intent)
    }

    /**
     * Each attempt gets a new random session id and starts at the local position. If starting
     * fails before any command is sent, local play resumes; when local play is paused for the
     * cast, tracking is refreshed with a flush.
     */
    private fun startCasting(device: Device<*, *, *>, forceReconnect: Boolean) {
        castController.startCastingCurrentVideo(
            videoItems = videoItems,
            currentIndex = currentIndex,
            startPositionMs = latestPositionMs,
            explicitDevice = device,
            forceReconnect = forceReconnect,
            player = player,
            castScreenHelper = castScreenHelper,
            isCasting = castScreenHelper?.isCasting == true,
            castSessionId = UUID.randomUUID().toString(),
            getCurrentPreferredCastDevice = { castScreenHelper?.currentDevice },
            getCurrentVideoTitle = { videoItems.getOrNull(currentIndex)?.title.orEmpty() },
            onLocalPlaybackPausedForCast = { telemetry.refreshStudyTrackingState("cast_start", flushOnStop = true) },
            onCastStartFailedBeforeCommand = { player.resume() }
        )
    }

    /**
     * Does nothing at the list ends or without a current device. For example, index 0 with step -1
     * gives -1, which is outside the indices.
     */
    private fun castAdjacent(step: Int) {
        val target = currentIndex + step
        if (target !in videoItems.indices) return
        val device = castScreenHelper?.currentDevice ?: return
        // The index is set before renderItem so the like lookup uses the new item. It is also set
        // before player.play, so onItemChanged reports no switch.
        currentIndex = target
        renderItem(videoItems[target])
        latestPositionMs = 0L
        latestDurationMs = 0L
        // The local player follows the cast item, so leaving the cast resumes the right video.
        resumeAppliedIndex = target
        // The local player moves to the same item, and onStateChanged keeps it paused because the
        // cast UI is showing.
        player.play(target)
        startCasting(device, forceReconnect = false)
    }

    /**
     * Resuming seeks the local player to latestPositionMs, which TV progress kept current, so play
     * continues where the TV stopped.
     */
    private fun leaveCastUi(resumeLocal: Boolean) {
        // Drops any cast start still pending so it cannot reopen the cast UI, and lifts the exit
        // guard set by the exit button.
        castController.invalidatePendingCastStart("leave_cast_ui")
        castController.setExitGuardEnabled(false, "leave_cast_ui")
        isCastingUi = false
        castSeekPinnedMs = null
        castIsPlaying = false
        castOverlayRenderer.hide()
        binding.kidsScreenCostOverlay.root.visibility = View.GONE
        // Local play stays paused when the limit has been reached or the cast ended by itself.
        if (resumeLocal && !isDailyLimitReached) {
            player.seekTo(latestPositionMs)
            player.resume()
        }
    }

    // ==================== 生命周期 ====================

    override fun onResume() {
        // The guard covers the case where initView finished early on an empty list, before the
        // telemetry was built.
        super.onResume()
        if (::telemetry.isInitialized) {
            telemetry.refreshStudyTrackingState("resume")
        }
    }

    /**
     * Progress is reported before tracking stops, so the report still sees the current state.
     */
    override fun onPause() {
        super.onPause()
        if (::telemetry.isInitialized) {
            telemetry.reportCurrentContentProgress("pause")
            telemetry.stopStudyTracking(flush = true, reason = "pause")
        }
        // While casting, the local player is already held paused, so it is left alone.
        if (::player.isInitialized && player.isPlaying() && !isCastingUi) {
            player.pause()
        }
    }

    /**
     * No flush here, since onPause runs before this and has already flushed.
     */
    override fun onDestroy() {
        if (::telemetry.isInitialized) {
            telemetry.stopStudyTracking(flush = false, reason = "destroy")
        }
        if (::player.isInitialized) {
            player.release()
        }
        castScreenHelper?.release()
        castScreenHelper = null
        // Clears everything still queued on the shared handler, including any posted by the
        // telemetry.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * For example, 3 725 000 ms gives 1:02:05, 65 000 ms gives 01:05, and negative values give
     * 00:00. Locale.US keeps ASCII digits.
     */
    private fun formatTime(timeMs: Long): String {
        val totalSeconds = (timeMs / 1000L).coerceAtLeast(0L)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * For example, 3 000 000 000 becomes 2147483647 and -5 becomes 0, which keeps seek bar values
     * in range.
     */
    private fun safeToInt(value: Long): Int = value.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
}
