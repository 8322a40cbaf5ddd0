/*
 * Plays a per-product list of audio items. On start it loads the list from KidsService, picks the
 * first item from saved preferences and, for each item, fetches a play auth and passes it to
 * SimpleAudioPlayer. Player callbacks drive the play button, seek bar, time labels and adapter
 * badges, and the progress callback saves the position per item in SPUtils under keys that include
 * the product. After a manual seek, a short guard drops progress reports that still show the old
 * position. Items with a LOCKED badge never play: a list click opens a goods-detail or
 * compare-detail screen by class name, while previous and next only show a toast.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.base.http
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsKnowledgeAudioBinding
import com.dortavio.tdd.kids.ui.adapter.AudioTrackAdapter
import com.dortavio.tdd.model.kids.KidsContentMaterial
import com.dortavio.tdd.model.kids.KidsContentVideo
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.player.audio.SimpleAudioPlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 儿童端知识音频播放页。
 *
 * 负责承接知识课程音频列表与播放逻辑，
 * 支持列表选中播放、上一首/下一首切换、手动拖动进度保护与进度恢复，
 * 并在锁定态时拦截播放并按业务规则跳转商品详情或对比详情页。
 */
@AndroidEntryPoint
class KidsKnowledgeAudioActivity : Hilt_KidsKnowledgeAudioActivity() {

    /**
     * Used for both network calls: the list request in loadAudioList and the play-auth request in
     * playAudio.
     */
    @Inject
    lateinit var kidsService: KidsService

    /**
     * Assigned in getLayoutView. initView, every callback and every UI update read it, so it has
     * to exist before any of them runs.
     */
    private lateinit var binding: ActivityKidsKnowledgeAudioBinding
    /**
     * Created in initAudioPlayer. saveCurrentProgressIfNeeded checks isInitialized before using
     * it, so a lifecycle save that arrives earlier returns quietly.
     */
    private lateinit var audioPlayer: SimpleAudioPlayer
    /**
     * Created in initializeViews. The player callbacks reference it, but they only fire after a
     * play request, by which time initView has run both setups.
     */
    private lateinit var audioAdapter: AudioTrackAdapter

    /**
     * Backing list for the adapter. The whole list is replaced on each successful load, and
     * currentPlayingIndex always indexes into it.
     */
    private val audioList = mutableListOf<KidsContentVideo>()
    /**
     * -1 means no item has been chosen yet. Only an unlocked item that is actually sent to
     * playAudio updates it.
     */
    private var currentPlayingIndex = -1
    /**
     * Id of the item being prepared or played. Progress saves and resume checks key off it. It is
     * set to null on completion so that later saves do nothing until playAudio picks a new item.
     */
    private var currentAudioId: Int? = null
    /**
     * Last duration reported by the progress callback. It is reset to 0 on every switch and serves
     * as the duration for the forced save after a manual seek.
     */
    private var currentAudioDurationMs: Long = 0L
    /**
     * Index of the 2-second window in which the last throttled save happened. -1 makes sure the
     * first eligible progress report after a switch is saved.
     */
    private var lastProgressBucket = -1L
    /**
     * Together with pendingResumePositionMs, a one-shot resume request. playAudio writes it and
     * restoreSeekPositionIfNeeded consumes it when the player reports prepared.
     */
    private var pendingResumeAudioId: Int? = null
    private var pendingResumePositionMs: Long = 0

    /**
     * True between touch start and touch stop on the seek bar. While it is set, progress reports
     * leave the bar and current-time label alone so the thumb does not jump under the finger.
     */
    private var isUserSeeking: Boolean = false
    /**
     * Mirrors the player's started and paused callbacks and only chooses the play/pause icon.
     * togglePlayPause asks the player directly instead of reading this.
     */
    private var isPlaying: Boolean = false

    /**
     * Target of the last manual seek. While it is non-null, the progress callback may drop
     * reports; see shouldIgnoreStaleProgressAfterManualSeek.
     */
    private var pendingManualSeekPositionMs: Long? = null
    /**
     * Position before the last manual seek. Comparing it with the target gives the seek direction,
     * which decides how convergence is tested.
     */
    private var pendingManualSeekFromPositionMs: Long? = null
    /**
     * Wall-clock time of the last manual seek, used to end the guard after MANUAL_SEEK_GUARD_MS. 0
     * while no guard is active.
     */
    private var lastManualSeekAtMs: Long = 0

    /**
     * In-memory copy of the played flags for the current list. It feeds the adapter badges, and
     * its add() return value prevents notifying the adapter twice for the same item.
     */
    private val playedAudioIds = mutableSetOf<Int>()

    /**
     * Product key from the launch intent. A missing or blank value falls back to FUNNY_PAPER. It
     * is sent with the list request and included in every preference key, so each product keeps
     * separate progress and last-item records.
     */
    internal val product: String by lazy {
        intent.getStringExtra(EXTRA_PRODUCT).orEmpty().ifBlank { PRODUCT_FUNNY_PAPER }
    }

    /**
     * Title shown in the header, with the same blank-to-default fallback as product.
     * openCompareDetailForLockedAudio also passes it along as the notice subject.
     */
    private val pageTitle: String by lazy {
        intent.getStringExtra(EXTRA_PAGE_TITLE).orEmpty().ifBlank { TITLE_FUNNY_PAPER }
    }

    /**
     * Cover image chosen from the product key. Any key not listed, including the default, gets the
     * FUNNY_PAPER image.
     */
    private val avatarResId: Int by lazy {
        when (product) {
            PRODUCT_TANGKAKA_MONSTER_WORLD -> R.mipmap.ic_category_icon_tangkaka
            PRODUCT_PROSODY_PRIMER -> R.mipmap.ic_category_icon_prosody
            PRODUCT_LI_WENG_RHYMES -> R.mipmap.ic_category_icon_li_weng
            PRODUCT_CLASSICAL_CHINESE -> R.mipmap.ic_classical_chinese
            else -> R.mipmap.ic_funny_paper
        }
    }

    /**
     * Inflates the view binding and returns its root as the content view.
     */
    override fun getLayoutView(): View {
        binding = ActivityKidsKnowledgeAudioBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The order matters. The player is created first, initializeViews then builds the adapter that
     * the player callbacks and loadAudioList use, and only then is the list requested.
     */
    override fun initView() {
        initAudioPlayer()
        initializeViews()
        loadAudioList()
    }

    /**
     * 初始化音频播放器及其事件回调。
     */
    private fun initAudioPlayer() {
        // Constructed and initialized before any listener is attached; the callbacks below are all
        // set on this one instance.
        audioPlayer = SimpleAudioPlayer(this)
        audioPlayer.init()

        audioPlayer.apply {
            // Fires for each newly prepared item. A resume position is applied here because
            // seeking is only meaningful once the media is ready.
            setOnPreparedListener {
                TddLogger.d(TAG, "播放器准备完成")
                restoreSeekPositionIfNeeded()
            }

            // An item counts as played as soon as playback starts, independent of how much of it
            // is heard.
            setOnStartedListener {
                TddLogger.d(TAG, "播放开始")
                isPlaying = true
                updatePlayPauseButton()
                audioAdapter.setPlayingState(true)
                currentAudioId?.let { markAudioPlayed(it, "onStarted") }
            }

            // Pausing only updates the UI. Progress is not saved here; onPause and the progress
            // callback take care of that.
            setOnPausedListener {
                TddLogger.d(TAG, "播放暂停")
                isPlaying = false
                updatePlayPauseButton()
                audioAdapter.setPlayingState(false)
            }

            // On completion, the saved position is removed so the next visit starts this item from
            // the beginning, and the item is marked played.
            setOnCompletionListener {
                TddLogger.d(TAG, "播放完成，尝试自动播放下一首")
                currentAudioId?.let { id ->
                    clearSavedProgress(id, "completion")
                    markAudioPlayed(id, "completion")
                }
                // currentAudioId is cleared before playNext. The forced switchAudio save inside
                // playAudio therefore returns at once and cannot write the finished item's end
                // position back.
                currentAudioId = null
                lastProgressBucket = -1L
                // An automatic advance starts the next item from zero. When there is no next item,
                // or it is locked, the UI is set back to the paused state.
                val hasNext = playNext(autoTriggered = true)
                if (!hasNext) {
                    isPlaying = false
                    updatePlayPauseButton()
                    audioAdapter.setPlayingState(false)
                    TddLogger.d(TAG, "已播放到最后一集，自动播放结束")
                }
            }

            // Errors only log and show a toast. The current item and the play state are left as
            // they are.
            setOnErrorListener { error ->
                TddLogger.e(TAG, "播放错误: $error")
                ToastUtils.show(TIP_PLAY_FAILED)
            }

            // Called repeatedly during playback with the position and duration in milliseconds.
            // The guard check runs first because it can also clear the guard once the player has
            // caught up.
            setOnProgressListener { current, duration ->
                currentAudioDurationMs = duration
                val pendingGuardActive = shouldIgnoreStaleProgressAfterManualSeek(current)
                // The seek bar works in milliseconds. Values are clamped to 0..Int.MAX_VALUE, so a
                // negative duration such as -1 gives max 0 and very long durations do not
                // overflow.
                binding.seekbar.max = duration.coerceAtLeast(0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                binding.tvTotalTime.text = formatDuration(duration)

                // The bar and label are updated only when the user is not dragging and no stale
                // report is being filtered.
                if (!isUserSeeking && !pendingGuardActive) {
                    binding.seekbar.progress = current.coerceAtLeast(0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                    binding.tvCurrentTime.text = formatDuration(current)
                }

                // During the guard no save happens, so an old pre-seek position cannot overwrite
                // the forced manualSeek save.
                if (!pendingGuardActive) {
                    saveCurrentProgressIfNeeded(
                        force = false,
                        reason = "onProgress",
                        positionOverride = current,
                        durationOverride = duration
                    )
                }
            }
        }
    }

    /**
     * 初始化页面交互控件与列表配置。
     */
    private fun initializeViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Both titles start with the page title. playAudio later replaces the white title with the
        // item name.
        binding.tvTitleBlack.text = pageTitle
        binding.tvTitleWhite.text = pageTitle
        binding.ivCoverBig.setImageResource(avatarResId)
        binding.ivCoverSmall.setImageResource(avatarResId)

        binding.rvAudioList.layoutManager = LinearLayoutManager(this)
        // With no item animator, adapter updates such as the played badge or the playing marker
        // apply without change animations.
        binding.rvAudioList.itemAnimator = null
        // Row clicks go to onAudioSelected, which handles locked items before anything plays.
        audioAdapter = AudioTrackAdapter(this) { audio ->
            onAudioSelected(audio)
        }
        binding.rvAudioList.adapter = audioAdapter

        // Pressing the button only asks the player to start or pause. The icon changes later,
        // through the started and paused callbacks.
        binding.flPlayPause.setOnClickListener {
            togglePlayPause()
        }

        binding.ivPrevious.setOnClickListener {
            playPrevious()
        }

        // For manual presses the Boolean result of playNext is ignored; only the completion
        // handler uses it.
        binding.ivNext.setOnClickListener {
            playNext()
        }

        binding.seekbar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // 拖动过程中只更新当前时间文案，真正 Seek 在松手时执行。
                    if (fromUser) {
                        // Because max is the duration in milliseconds, progress is a millisecond
                        // position as well and can be formatted directly.
                        updateCurrentTime(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isUserSeeking = true
                    // 用户开始拖动时，清掉上一轮遗留的拖动保护。
                    clearPendingManualSeekGuard("startTracking")
                }

                // A null SeekBar only ends the dragging state. No seek or save happens.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    if (seekBar == null) {
                        isUserSeeking = false
                        return
                    }

                    // Both positions are read before seekTo. The player's current position is the
                    // "from" side of the guard and tells whether the seek goes forward or
                    // backward.
                    val targetPosition = seekBar.progress.toLong()
                    val fromPositionMs = audioPlayer.getCurrentPosition().coerceAtLeast(0L)
                    // The seeking flag is cleared before the guard is registered. From here on the
                    // guard, not the drag flag, decides whether progress reports are shown.
                    isUserSeeking = false

                    // 拖动结束后立即修正时间显示，避免短暂回弹到累计进度。
                    registerManualSeekGuard(fromPositionMs, targetPosition)
                    updateCurrentTime(targetPosition)
                    audioPlayer.seekTo(targetPosition)
                    // Forced, so the new position is stored right away without throttling or the
                    // 1-second minimum. A target within 5 s of the end clears the saved progress
                    // and marks the item played instead.
                    saveCurrentProgressIfNeeded(
                        force = true,
                        reason = "manualSeek",
                        positionOverride = targetPosition,
                        durationOverride = currentAudioDurationMs
                    )
                }
            }
        )
    }

    /**
     * 加载知识音频列表并按进度恢复初始播放项。
     */
    private fun loadAudioList() {
        // Without a network connection the page shows only a toast, and nothing in this class
        // loads the list again later.
        if (!checkNetworkAvailable(this)) {
            ToastUtils.show(TIP_NO_NETWORK)
            return
        }

        // Runs on lifecycleScope, so the request is dropped if the activity is destroyed. The
        // request itself runs on the IO dispatcher, and the list and UI updates run back on the
        // main thread.
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    kidsService.getContentListTypeMaterial(product = product, contentType = CONTENT_TYPE)
                }
                TddLogger.d(TAG, "getContentListTypeMaterial response: success=${response.success}, code=${response.code}, message=${response.message}")

                if (response.success) {
                    val materialList = response.data
                    // The material list is mapped one-to-one, in the same order, to the
                    // KidsContentVideo model that the adapter and all playback code use.
                    val videoList = materialList.toAudioVideoList()
                    TddLogger.d(TAG, "获取到 ${videoList.size} 条音频数据，product=$product")

                    // The list is replaced in place, so audioList stays the same object that the
                    // adapter was given.
                    audioList.clear()
                    audioList.addAll(videoList)
                    TddLogger.d(TAG, "共加载 ${audioList.size} 条音频数据，product=$product")
                    audioAdapter.setAudioList(audioList)
                    // Runs after the adapter has the list, so the badges read from preferences can
                    // be applied to rows that already exist.
                    syncPlayedStateFromCache()

                    if (audioList.isNotEmpty()) {
                        // Starts with the last item played for this product, or the first item.
                        // History resume is requested, so the saved position may be restored once
                        // the player is prepared.
                        currentPlayingIndex = resolveInitialPlayIndex()
                        TddLogger.d(TAG, "音频列表加载完成，自动播放: index=$currentPlayingIndex")
                        playAudio(audioList[currentPlayingIndex], true)
                        scrollAudioListToCurrent("initialResume")
                    } else {
                        ToastUtils.show("暂无内容数据")
                    }
                } else {
                    TddLogger.e(TAG, "获取音频列表失败: ${response.message}", null)
                    ToastUtils.show(TIP_LOAD_LIST_FAILED)
                }
            } catch (e: Exception) {
                TddLogger.e(TAG, "获取音频列表异常: ${e.message}", e)
                ToastUtils.show(
                    if (!checkNetworkAvailable(this@KidsKnowledgeAudioActivity)) {
                        TIP_NO_NETWORK
                    } else {
                        TIP_LOAD_LIST_FAILED
                    }
                )
            }
        }
    }

    /**
     * 处理用户在列表中的音频选择行为。
     */
    private fun onAudioSelected(audio: KidsContentVideo) {
        // A locked item never plays. If the product is CLASSICAL_CHINESE and itemId is positive,
        // the goods-detail screen opens; otherwise the compare-detail screen is tried, which may
        // do nothing for the excluded products.
        if (isAudioLocked(audio)) {
            if (shouldOpenGoodDetailForLockedAudio(audio)) {
                openGoodDetailForLockedAudio(audio, "click")
            } else {
                openCompareDetailForLockedAudio(audio, "click")
            }
            return
        }

        // -1 when the clicked item is not in the current list, for example after a reload; the
        // click is then ignored.
        val index = audioList.indexOf(audio)
        if (index == -1) {
            return
        }

        currentPlayingIndex = index
        playAudio(audio, true)
    }

    /**
     * 根据音频资源播放，必要时恢复历史进度。
     *
     * @param audio 目标音频项
     * @param resumeFromHistory 是否尝试从历史进度开始播放
     */
    private fun playAudio(audio: KidsContentVideo, resumeFromHistory: Boolean = false) {
        // Every path to playback goes through this check, so locked items are stopped here too,
        // for example when the initial item is locked. In that case only the toast appears.
        if (isAudioLocked(audio)) {
            showLockedTip(audio, "playAudio")
            return
        }

        // 中途切歌时，先把当前播放时间落盘，再准备切到目标歌曲。
        resetSeekInteractionState("playAudio")
        // This forced save still uses the old currentAudioId and the player's current position, so
        // it has to run before currentAudioId is replaced below.
        saveCurrentProgressIfNeeded(
            force = true,
            reason = "switchAudio"
        )

        val mediaId = audio.mediaId.orEmpty()
        // An empty mediaId returns before currentAudioId changes, so the previous item stays the
        // one being tracked.
        if (mediaId.isEmpty()) {
            ToastUtils.show("音频ID为空")
            return
        }

        currentAudioId = audio.id
        currentAudioDurationMs = 0L
        lastProgressBucket = -1L
        // 只有列表点击、上下首手动切歌和启动恢复时才带入历史进度，列表自动切歌统一从头播。
        pendingResumeAudioId = audio.id
        pendingResumePositionMs = if (resumeFromHistory) {
            readSavedProgress(audio.id)
        } else {
            0L
        }
        // Recorded before the play-auth request, so reopening the page selects this item even if
        // playback never starts.
        saveLastAudioId(audio.id)
        audioAdapter.setCurrentPlaying(audio.id)

        // The UI switches to the new item right away. The seek bar max keeps its old value until
        // the first progress report of the new item.
        binding.tvTitleWhite.text = audio.name ?: "未知标题"
        binding.tvCurrentTime.text = "00:00"
        binding.seekbar.progress = 0
        TddLogger.d(TAG, "开始播放音频: mediaId=$mediaId, title=${audio.name}")
        TddLogger.d(
            PROGRESS_TAG,
            "准备播放: audioId=${audio.id}, resumeFromHistory=$resumeFromHistory, pendingResumeMs=$pendingResumePositionMs"
        )

        // The network check comes after the state and UI have switched, so without a connection
        // the new item is shown as current but never plays.
        if (!checkNetworkAvailable(this)) {
            ToastUtils.show(TIP_NO_NETWORK)
            return
        }

        // Fetches a play auth for the mediaId. Only on success is it passed to the player, which
        // then prepares and fires the callbacks set in initAudioPlayer.
        lifecycleScope.http(
            request = { kidsService.getPlayAuth(mediaId) },
            response = { response ->
                if (response.success) {
                    val playAuth = response.data.playAuth
                    TddLogger.d(TAG, "获取 PlayAuth 成功，开始播放")
                    audioPlayer.playWithAuth(mediaId, playAuth, "cn-shanghai")
                } else {
                    val message = response.message ?: "获取PlayAuth失败"
                    TddLogger.e(TAG, "获取 PlayAuth 失败: $message", null)
                    ToastUtils.show(
                        if (response.code == CODE_PERMISSION_DENIED) {
                            TIP_PERMISSION_DENIED
                        } else {
                            TIP_GET_PLAY_AUTH_FAILED
                        }
                    )
                }
            },
            error = { e ->
                TddLogger.e(TAG, "获取 PlayAuth 异常: ${e.message}", e)
                ToastUtils.show(
                    if (!checkNetworkAvailable(this@KidsKnowledgeAudioActivity)) {
                        TIP_NO_NETWORK
                    } else {
                        TIP_GET_PLAY_AUTH_FAILED
                    }
                )
            }
        )
    }

    /**
     * 切换播放与暂停状态。
     */
    private fun togglePlayPause() {
        // Reads the player's actual state rather than the isPlaying field; the icon catches up
        // through the callbacks.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause()
        } else {
            audioPlayer.start()
        }
    }

    /**
     * 按当前播放态刷新按钮样式。
     */
    private fun updatePlayPauseButton() {
        binding.ivPlayPause.setImageResource(
            if (isPlaying) com.dortavio.tdd.player.R.mipmap.alivc_playstate_pause
            else com.dortavio.tdd.player.R.mipmap.alivc_playstate_play
        )
    }

    /**
     * 播放上一首。
     */
    private fun playPrevious() {
        if (audioList.isEmpty()) {
            return
        }

        // Example: with index 3 it tries index 2. At index 0 it only shows a toast. A locked
        // previous item shows the locked toast and leaves the current item unchanged.
        if (currentPlayingIndex > 0) {
            val previousIndex = currentPlayingIndex - 1
            val audio = audioList[previousIndex]
            if (isAudioLocked(audio)) {
                showLockedTip(audio, "previous")
                return
            }

            currentPlayingIndex = previousIndex
            // Manual steps back resume from the saved position. The list then scrolls by at most
            // one row toward the new item.
            playAudio(audio, true)
            scrollAudioListOneStepIfNeeded("previous", -1)
        } else {
            ToastUtils.show("已经是第一集")
        }
    }

    /**
     * 播放下一首。
     */
    private fun playNext(autoTriggered: Boolean = false): Boolean {
        if (audioList.isEmpty()) {
            return false
        }

        // Example: with 5 items and index 4 there is no next item. It returns true only when a new
        // item was actually sent to playAudio.
        if (currentPlayingIndex < audioList.size - 1) {
            val nextIndex = currentPlayingIndex + 1
            val audio = audioList[nextIndex]
            // A locked next item returns false. When this happens after completion, the handler
            // treats it as the end of the list and shows the paused state.
            if (isAudioLocked(audio)) {
                showLockedTip(audio, "next")
                return false
            }

            currentPlayingIndex = nextIndex
            // Manual next resumes from the saved position; an automatic advance starts from zero.
            playAudio(audio, !autoTriggered)
            scrollAudioListOneStepIfNeeded(if (autoTriggered) "autoNext" else "next", 1)
            return true
        } else {
            // The end-of-list toast appears only for a button press, not after the last item
            // finishes by itself.
            if (!autoTriggered) {
                ToastUtils.show("已经是最后一集")
            }
            TddLogger.d(TAG, "已到播放列表末尾，不再继续播放")
            return false
        }
    }

    /**
     * 把列表滚动到当前播放项位置。
     *
     * 页面初始化时只需做一次定位，保证用户进入时能直接看到正在播放的那一项。
     */
    private fun scrollAudioListToCurrent(reason: String) {
        // The index is captured before post, so the scroll targets the item that was current when
        // it was requested.
        val index = currentPlayingIndex
        if (index !in audioList.indices) {
            return
        }

        // Posted so that it runs after the list has been laid out and the height and child sizes
        // are real.
        binding.rvAudioList.post {
            val layoutManager = binding.rvAudioList.layoutManager as? LinearLayoutManager ?: return@post
            // The height of the first attached child stands for every row, or 0 when no child is
            // laid out yet.
            val itemHeight = (0 until layoutManager.childCount)
                .asSequence()
                .mapNotNull { layoutManager.getChildAt(it) }
                .firstOrNull()
                ?.let { child ->
                    layoutManager.getDecoratedBottom(child) - layoutManager.getDecoratedTop(child)
                } ?: 0
            // Centers the item. Example: list height 1000 and row height 200 give an offset of
            // 400. A row taller than the list gives a negative value, which is raised to
            // paddingTop.
            val targetOffset = ((binding.rvAudioList.height - itemHeight) / 2)
                .coerceAtLeast(binding.rvAudioList.paddingTop)
            layoutManager.scrollToPositionWithOffset(index, targetOffset)
            TddLogger.d(TAG, "scroll audio list to current reason=$reason, index=$index, offset=$targetOffset")
        }
    }

    /**
     * 播放切换后只做最小滚动，尽量把新的当前项拉回可视区。
     *
     * 使用两轮 `post`，在列表完成布局后再取 itemView 与滚动位置。
     *
     * 如果目标项本来就在可见区，直接跳过滚动。
     */
    private fun scrollAudioListOneStepIfNeeded(reason: String, direction: Int) {
        val index = currentPlayingIndex
        if (index !in audioList.indices) {
            return
        }

        // Any positive direction becomes 1 and any negative one -1; only the sign is used, when
        // the target row is not laid out.
        val normalizedDirection = direction.coerceIn(-1, 1)
        binding.rvAudioList.post {
            // The second post lets the layout pass that follows the adapter's selection update
            // finish first.
            binding.rvAudioList.post {
                // Skipped if another switch happened while the posts were waiting, so an old
                // request never moves the list.
                if (index != currentPlayingIndex || index !in audioList.indices) {
                    return@post
                }

                val layoutManager = binding.rvAudioList.layoutManager as? LinearLayoutManager ?: return@post
                val topBound = binding.rvAudioList.paddingTop
                val bottomBound = binding.rvAudioList.height - binding.rvAudioList.paddingBottom
                // A list with no usable height, for example before it is measured, is left as it
                // is.
                if (bottomBound <= topBound) {
                    return@post
                }

                // 先停掉正在进行的滚动，再按需补位。
                binding.rvAudioList.stopScroll()

                val target = layoutManager.findViewByPosition(index)
                if (target != null) {
                    val top = layoutManager.getDecoratedTop(target)
                    val bottom = layoutManager.getDecoratedBottom(target)
                    // Example: with topBound 0 and the row's top at -30, delta is -30 and the list
                    // scrolls up 30 px. With bottomBound 1000 and bottom 1050, delta is 50.
                    val visibilityDelta = when {
                        top < topBound -> top - topBound
                        bottom > bottomBound -> bottom - bottomBound
                        else -> 0
                    }

                    // A difference of up to 1 px either way is ignored, so rounding does not start
                    // a tiny scroll.
                    if (visibilityDelta !in -1..1) {
                        binding.rvAudioList.smoothScrollBy(0, visibilityDelta)
                        TddLogger.d(
                            TAG,
                            "ensure audio item visible reason=$reason, index=$index, top=$top, bottom=$bottom, delta=$visibilityDelta"
                        )
                    } else {
                        TddLogger.d(
                            TAG,
                            "skip audio item scroll reason=$reason, index=$index, top=$top, bottom=$bottom"
                        )
                    }
                    return@post
                }

                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
                    return@post
                }

                // The row is inside the visible range reported by the layout manager even though
                // no view was found for it, so nothing is moved.
                if (index in firstVisible..lastVisible) {
                    TddLogger.d(
                        TAG,
                        "skip audio item scroll reason=$reason, index=$index, visible=$firstVisible..$lastVisible"
                    )
                    return@post
                }

                // 目标项未布局时，按方向把它定位到可视区顶部或底部。
                val firstChild = (0 until layoutManager.childCount)
                    .asSequence()
                    .mapNotNull { layoutManager.getChildAt(it) }
                    .firstOrNull()
                val childHeight = firstChild?.let { child ->
                    layoutManager.getDecoratedBottom(child) - layoutManager.getDecoratedTop(child)
                } ?: 0
                // When the target is above the visible rows or the move is backward, it is pinned
                // to the top. Otherwise it goes to the bottom: bottomBound 1000 with a 200 px row
                // gives offset 800.
                val offset = if (index < firstVisible || normalizedDirection < 0) {
                    topBound
                } else {
                    (bottomBound - childHeight).coerceAtLeast(topBound)
                }
                layoutManager.scrollToPositionWithOffset(index, offset)
                TddLogger.d(
                    TAG,
                    "position audio item visible reason=$reason, index=$index, visible=$firstVisible..$lastVisible, offset=$offset"
                )
            }
        }
    }

    /**
     * 更新当前进度展示文本。
     */
    private fun updateCurrentTime(timeMs: Long) {
        binding.tvCurrentTime.text = formatDuration(timeMs)
    }

    /**
     * 记录一次手动拖动 seek 的临时保护窗口。
     *
     * 刚完成 seek 的那一小段时间里，播放器上报的进度可能仍是 seek 前的位置，
     * 这里用短期时间戳过滤掉这部分“旧进度”。
     */
    private fun registerManualSeekGuard(fromPositionMs: Long, targetPositionMs: Long) {
        // Positions are clamped at 0. The timestamp starts the window that
        // shouldIgnoreStaleProgressAfterManualSeek checks.
        pendingManualSeekFromPositionMs = fromPositionMs.coerceAtLeast(0L)
        pendingManualSeekPositionMs = targetPositionMs.coerceAtLeast(0L)
        lastManualSeekAtMs = System.currentTimeMillis()
        TddLogger.d(
            PROGRESS_TAG,
            "register manual seek guard: fromMs=${pendingManualSeekFromPositionMs}, targetMs=${pendingManualSeekPositionMs}"
        )
    }

    /**
     * 判断当前进度是否属于拖动后的过渡态，需要忽略。
     */
    private fun shouldIgnoreStaleProgressAfterManualSeek(currentPositionMs: Long): Boolean {
        // No target means no guard, and the report is used normally.
        val target = pendingManualSeekPositionMs ?: return false
        // Without a recorded start, "from" equals the target, which is handled like a forward
        // seek.
        val from = pendingManualSeekFromPositionMs ?: target
        val elapsedSinceSeek = System.currentTimeMillis() - lastManualSeekAtMs

        // 只拦一个很短的过渡窗口，避免异常情况下长时间把真实进度吞掉。
        if (elapsedSinceSeek > MANUAL_SEEK_GUARD_MS) {
            clearPendingManualSeekGuard("guard-timeout")
            return false
        }

        // 当前进度已经贴近或跨过目标位置时，说明播放器已经追上 seek 结果，可以解除保护。
        val seekConverged = if (target >= from) {
            currentPositionMs >= (target - MANUAL_SEEK_TOLERANCE_MS).coerceAtLeast(0L)
        } else {
            currentPositionMs <= target + MANUAL_SEEK_TOLERANCE_MS
        }

        if (seekConverged) {
            clearPendingManualSeekGuard("guard-finished")
            return false
        }

        TddLogger.d(
            PROGRESS_TAG,
            "ignore stale progress after manual seek: currentMs=$currentPositionMs, fromMs=$from, targetMs=$target, elapsedMs=$elapsedSinceSeek"
        )
        // Only reports that are inside the window and not yet near the target reach this point.
        // Both the UI update and the save skip them.
        return true
    }

    /**
     * 主动清理一次拖动过渡保护。
     */
    private fun clearPendingManualSeekGuard(reason: String) {
        // Logs only when a guard was actually active; clearing always resets all three fields.
        if (pendingManualSeekPositionMs != null || pendingManualSeekFromPositionMs != null) {
            TddLogger.d(
                PROGRESS_TAG,
                "clear manual seek guard: reason=$reason, fromMs=$pendingManualSeekFromPositionMs, targetMs=$pendingManualSeekPositionMs"
            )
        }
        pendingManualSeekPositionMs = null
        pendingManualSeekFromPositionMs = null
        lastManualSeekAtMs = 0L
    }

    /**
     * 把“拖动中”和“拖动后保护窗口”两个阶段一起重置。
     */
    private fun resetSeekInteractionState(reason: String) {
        // Called on item switch and on destroy, so neither the drag flag nor a pending guard
        // carries over.
        isUserSeeking = false
        clearPendingManualSeekGuard(reason)
    }

    /**
     * 将毫秒时长格式化为“分:秒”文本。
     */
    private fun formatDuration(durationMs: Long): String {
        // Whole seconds only, and minutes are not capped. Example: 125999 ms gives "02:05", and
        // 3725000 ms gives "62:05".
        val totalSeconds = durationMs / 1000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * 根据本地缓存同步“已播标记”，用于音频列表 badge 展示。
     */
    private fun syncPlayedStateFromCache() {
        // An item counts as played if its played flag is set or its saved progress is at least
        // PLAYED_MIN_VALID_MS (1000 ms).
        playedAudioIds.clear()
        audioList.forEach { item ->
            val id = item.id ?: return@forEach
            val hasPlayedFlag = SPUtils.getBoolean(playedKey(id), false)
            val progressMs = SPUtils.getLong(progressKey(id), 0L)
            if (hasPlayedFlag || progressMs >= PLAYED_MIN_VALID_MS) {
                playedAudioIds.add(id)
            }
        }
        audioAdapter.setPlayedIds(playedAudioIds)
        TddLogger.d(PROGRESS_TAG, "同步已播状态: playedCount=${playedAudioIds.size}")
    }

    /**
     * 标记某一项已播，并即时刷新列表 badge。
     */
    private fun markAudioPlayed(audioId: Int, reason: String) {
        // The preference is always written. The adapter is only notified the first time an id is
        // added in this session.
        SPUtils.putBoolean(playedKey(audioId), true)
        if (playedAudioIds.add(audioId)) {
            audioAdapter.markPlayed(audioId)
            TddLogger.d(PROGRESS_TAG, "标记已播: audioId=$audioId, reason=$reason")
        }
    }

    /**
     * 计算进入页面后应优先定位到的播放项。
     *
     * 读取上次播放记录并映射到当前列表索引。
     */
    private fun resolveInitialPlayIndex(): Int {
        // -1 is the default when nothing is stored. If the stored id is not in the current list,
        // for example because the item was removed, index 0 is used.
        val lastAudioId = SPUtils.getInt(lastAudioIdKey(), -1)
        val mappedIndex = audioList.indexOfFirst { it.id == lastAudioId }
        if (mappedIndex >= 0) {
            TddLogger.d(PROGRESS_TAG, "恢复上次播放集数: audioId=$lastAudioId, index=$mappedIndex")
            return mappedIndex
        }
        return 0
    }

    /**
     * 在音频就绪后恢复上次播放进度。
     */
    private fun restoreSeekPositionIfNeeded() {
        // Runs at most once per playAudio call, because the request is cleared on every path
        // below.
        val targetAudioId = pendingResumeAudioId ?: return
        val activeAudioId = currentAudioId
        // A prepared callback for an item other than the current one drops the request instead of
        // seeking the wrong item.
        if (activeAudioId == null || targetAudioId != activeAudioId) {
            pendingResumeAudioId = null
            pendingResumePositionMs = 0
            return
        }

        val targetPosition = pendingResumePositionMs
        pendingResumeAudioId = null
        pendingResumePositionMs = 0

        // The duration may be 0 or less if it is not yet known; shouldResumePosition then accepts
        // any valid start position.
        val duration = audioPlayer.getDuration()
        if (!shouldResumePosition(targetPosition, duration)) {
            TddLogger.d(
                PROGRESS_TAG,
                "跳过恢复进度: audioId=$targetAudioId, resumeMs=$targetPosition, durationMs=$duration"
            )
            return
        }

        audioPlayer.seekTo(targetPosition)
        // When the duration is known, the bar jumps to the resume point at once. Otherwise the
        // next progress report updates it.
        if (duration > 0L) {
            val safeDuration = duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            val safeProgress = targetPosition.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            binding.seekbar.max = safeDuration
            binding.seekbar.progress = safeProgress
            updateCurrentTime(targetPosition)
        } else {
            TddLogger.d(
                PROGRESS_TAG,
                "恢复时长未就绪，等待进度回调刷新UI: audioId=$targetAudioId, resumeMs=$targetPosition"
            )
        }
        TddLogger.d(
            PROGRESS_TAG,
            "恢复播放进度: audioId=$targetAudioId, positionMs=$targetPosition, durationMs=$duration"
        )
    }

    /**
     * 判断指定时间位置是否适合作为续播点。
     *
     * 校验进度起点有效且不过于靠近结尾。
     */
    private fun shouldResumePosition(positionMs: Long, durationMs: Long): Boolean {
        // Example with a 60000 ms duration: 2000 is rejected (under 3000), 56000 is rejected (not
        // below 55000), and 30000 is accepted.
        if (positionMs < RESUME_MIN_VALID_MS) {
            return false
        }
        if (durationMs <= 0L) {
            return true
        }
        return positionMs < durationMs - RESUME_END_GAP_MS
    }

    /**
     * 将当前播放进度按节流策略写入本地缓存。
     *
     * @param force 是否忽略节流直接写入
     * @param reason 写入原因
     * @param positionOverride 指定写入位置
     * @param durationOverride 指定总时长
     */
    private fun saveCurrentProgressIfNeeded(
        force: Boolean,
        reason: String,
        positionOverride: Long? = null,
        durationOverride: Long? = null
    ) {
        if (!this::audioPlayer.isInitialized) {
            return
        }

        // With no current item, for example right after completion, nothing is saved.
        val audioId = currentAudioId ?: return
        // Overrides come from the progress callback or the manual seek; otherwise the player is
        // asked. Negative values become 0.
        val currentPosition = (positionOverride ?: audioPlayer.getCurrentPosition()).coerceAtLeast(0L)
        val duration = (durationOverride ?: audioPlayer.getDuration()).coerceAtLeast(0L)

        // Throttled saves skip positions under 1000 ms and save at most once per 2000 ms window.
        // Example: 4500 and 5900 are both in bucket 2, so only the first is saved; 6000 starts
        // bucket 3.
        if (!force) {
            if (currentPosition < PLAYED_MIN_VALID_MS) {
                return
            }

            val bucket = currentPosition / PROGRESS_SAVE_INTERVAL_MS
            if (bucket == lastProgressBucket) {
                return
            }
            lastProgressBucket = bucket
        }

        // Near the end the progress is cleared instead of stored. Example: duration 60000 and
        // position 55500, which is at least 55000, clears the progress and marks the item played.
        // With an unknown duration (0) the raw position is stored.
        if (duration > 0L && currentPosition >= duration - RESUME_END_GAP_MS) {
            clearSavedProgress(audioId, "$reason-nearEnd")
            markAudioPlayed(audioId, "$reason-nearEnd")
            return
        }

        SPUtils.putLong(progressKey(audioId), currentPosition)
        // Every stored position also refreshes the last-item record, so reopening lands on the
        // item that was saved most recently.
        saveLastAudioId(audioId)
        // Forced saves below 1000 ms are stored but do not mark the item played.
        if (currentPosition >= PLAYED_MIN_VALID_MS) {
            markAudioPlayed(audioId, reason)
        }
        TddLogger.d(
            PROGRESS_TAG,
            "保存播放进度: audioId=$audioId, positionMs=$currentPosition, durationMs=$duration, force=$force, reason=$reason"
        )
    }

    private fun clearSavedProgress(audioId: Int, reason: String) {
        SPUtils.remove(progressKey(audioId))
        TddLogger.d(PROGRESS_TAG, "清除播放进度: audioId=$audioId, reason=$reason")
    }

    /**
     * A null id or a missing key gives 0, and negative stored values are clamped to 0.
     */
    private fun readSavedProgress(audioId: Int?): Long {
        return audioId?.let { SPUtils.getLong(progressKey(it), 0L).coerceAtLeast(0L) } ?: 0L
    }

    private fun saveLastAudioId(audioId: Int?) {
        audioId?.let { SPUtils.putInt(lastAudioIdKey(), it) }
    }

    /**
     * All three key builders include product, so the same item id under two products has separate
     * records.
     */
    private fun lastAudioIdKey(): String = "kids_knowledge_audio_last_id_$product"

    private fun progressKey(audioId: Int): String = "kids_knowledge_audio_progress_${product}_$audioId"

    private fun playedKey(audioId: Int): String = "kids_knowledge_audio_played_${product}_$audioId"

    /**
     * 将素材列表模型转换为页面统一使用的音频列表模型。
     */
    private fun List<KidsContentMaterial>.toAudioVideoList(): List<KidsContentVideo> {
        // watchProgress is always null here; playback position comes only from the local
        // preference keys.
        return map { material ->
            KidsContentVideo(
                id = material.id,
                name = material.name,
                cover = material.cover,
                parentId = material.parentId,
                badge = material.badge,
                watchProgress = null,
                mediaId = material.mediaId,
                itemId = material.itemId
            )
        }
    }

    /**
     * 判断音频项是否处于锁定状态。
     *
     * @param audio 音频实体
     * @return true 表示需要阻止播放
     */
    private fun isAudioLocked(audio: KidsContentVideo): Boolean {
        // Compared without regard to case. A null badge counts as unlocked.
        return audio.badge.equals(BADGE_LOCKED, ignoreCase = true)
    }

    /**
     * 判断锁定项是否应优先跳转商品详情。
     *
     * 仅古诗文（CLASSICAL_CHINESE）且 itemId 有效时返回 true。
     */
    private fun shouldOpenGoodDetailForLockedAudio(audio: KidsContentVideo): Boolean {
        // Only CLASSICAL_CHINESE with a positive itemId qualifies; a null itemId counts as 0.
        return product == PRODUCT_CLASSICAL_CHINESE && (audio.itemId ?: 0) > 0
    }

    /**
     * 播放拦截后统一提示用户当前内容暂未解锁。
     */
    private fun showLockedTip(audio: KidsContentVideo, source: String) {
        ToastUtils.show(TIP_CONTENT_LOCKED)
        TddLogger.d(
            TAG,
            "audio locked, block play: source=$source, id=${audio.id}, title=${audio.name}, badge=${audio.badge}"
        )
    }

    /**
     * 锁定态下打开商品详情页。
     */
    private fun openGoodDetailForLockedAudio(audio: KidsContentVideo, source: String) {
        // Non-positive ids are rejected with a toast and a warning before any intent is built.
        val productId = (audio.itemId ?: 0)
        if (productId <= 0) {
            ToastUtils.show("商品ID无效")
            TddLogger.w(
                TAG,
                "openGoodDetail blocked: source=$source, invalid itemId=${audio.itemId}, title=${audio.name}, badge=${audio.badge}"
            )
            return
        }

        val title = audio.name.orEmpty()
        // The target is addressed by class name inside this app's package, so this module does not
        // reference the mall classes directly.
        val intent = Intent().apply {
            setClassName(packageName, GOOD_DETAIL_ACTIVITY_CLASS_NAME)
            putExtra(EXTRA_GOOD_DETAIL_PRODUCT_ID, productId)
            putExtra(EXTRA_GOOD_DETAIL_PRODUCT_TITLE, title)
            putExtra(EXTRA_GOOD_DETAIL_PRODUCT, product)
        }
        // runCatching turns a failed launch, such as a missing activity, into a toast and an error
        // log.
        runCatching {
            startActivity(intent)
            TddLogger.d(
                TAG,
                "openGoodDetail: source=$source, itemId=$productId, productTitle=$title, badge=${audio.badge}, product=$product"
            )
        }.onFailure { throwable ->
            ToastUtils.show("商品详情暂不可用")
            TddLogger.e(
                TAG,
                "openGoodDetail failed: source=$source, itemId=$productId, productTitle=$title, message=${throwable.message}",
                throwable
            )
        }
    }

    /**
     * 锁定态下跳转对比详情页并透传当前内容 ID。
     */
    private fun openCompareDetailForLockedAudio(audio: KidsContentVideo, source: String) {
        // For these three products a locked click does nothing visible; it is only logged.
        val excludedProducts = setOf(
            PRODUCT_TANGKAKA_MONSTER_WORLD,
            PRODUCT_PROSODY_PRIMER,
            PRODUCT_LI_WENG_RHYMES
        )
        if (product in excludedProducts) {
            TddLogger.d(
                TAG,
                "openCompareDetail blocked: source=$source, product=$product (excluded), id=${audio.id}, title=${audio.name}"
            )
            return
        }

        // A null id counts as 0 and is rejected like any non-positive id.
        val contentId = audio.id ?: 0
        if (contentId <= 0) {
            ToastUtils.show("内容ID无效")
            TddLogger.w(
                TAG,
                "openCompareDetail blocked: source=$source, invalid contentId=${audio.id}, title=${audio.name}, badge=${audio.badge}"
            )
            return
        }

        val title = audio.name.orEmpty()
        val intent = Intent().apply {
            setClassName(packageName, COMPARE_DETAIL_ACTIVITY_CLASS_NAME)
            putExtra(EXTRA_COMPARE_PRODUCT_TITLE, title)
            putExtra(EXTRA_COMPARE_CONTENT_ID, contentId)
            // The compare screen is asked to show its top notice, with the page title as the
            // subject.
            putExtra(EXTRA_COMPARE_SHOW_TOP_NOTICE, true)
            putExtra(EXTRA_COMPARE_TOP_NOTICE_SUBJECT, pageTitle)
        }
        runCatching {
            startActivity(intent)
            TddLogger.d(
                TAG,
                "openCompareDetail: source=$source, contentId=$contentId, productTitle=$title, badge=${audio.badge}"
            )
        }.onFailure { throwable ->
            ToastUtils.show("对比详情暂不可用")
            TddLogger.e(
                TAG,
                "openCompareDetail failed: source=$source, contentId=$contentId, productTitle=$title, message=${throwable.message}",
                throwable
            )
        }
    }

    /**
     * Activity 销毁时释放播放资源。
     */
    override fun onDestroy() {
        // Progress is saved before the player is released, because the forced save reads the
        // player's current position.
        resetSeekInteractionState("onDestroy")
        saveCurrentProgressIfNeeded(force = true, reason = "onDestroy")
        super.onDestroy()
        audioPlayer.release()
        TddLogger.d(TAG, "Activity销毁，播放器已释放")
    }

    /**
     * Activity 暂停时补存进度，避免退后台导致回退。
     */
    override fun onPause() {
        // 切后台时直接结束滑动状态，避免回来后卡在“拖动中”分支里不再刷新 UI。
        super.onPause()
        // The position is also saved whenever the page leaves the foreground.
        isUserSeeking = false
        saveCurrentProgressIfNeeded(force = true, reason = "onPause")
    }

    companion object {
        /**
         * Intent extra keys read by the product and pageTitle delegates and written by
         * actionStart.
         */
        private const val EXTRA_PAGE_TITLE = "extra_page_title"
        private const val EXTRA_PRODUCT = "extra_product"

        /**
         * Product keys are sent to the list request and included in the preference keys. Changing
         * one orphans that product's saved progress.
         */
        private const val PRODUCT_FUNNY_PAPER = "FUNNY_PAPER"
        private const val PRODUCT_CLASSICAL_CHINESE = "CLASSICAL_CHINESE"
        private const val PRODUCT_TANGKAKA_MONSTER_WORLD = "TANGKAKA_MONSTER_WORLD"
        private const val PRODUCT_PROSODY_PRIMER = "PROSODY_PRIMER"
        private const val PRODUCT_LI_WENG_RHYMES = "LI_WENG_RHYMES"

        /**
         * TITLE_FUNNY_PAPER is also the fallback page title when the intent provides none.
         */
        private const val TITLE_FUNNY_PAPER = "土豆趣报"
        private const val TITLE_CLASSICAL_CHINESE = "误会大了古诗文"
        private const val TITLE_TANGKAKA_MONSTER_WORLD = "唐咖咖的怪物世界"
        private const val TITLE_PROSODY_PRIMER = "声律启蒙"
        private const val TITLE_LI_WENG_RHYMES = "笠翁对韵"

        // 对比详情页跳转常量。
        private const val COMPARE_DETAIL_ACTIVITY_CLASS_NAME = "com.dortavio.tdd.mall.ui.activity.CompareDetailActivity"
        /**
         * The extra keys must match the ones the compare-detail screen reads, since this class
         * only refers to it by name.
         */
        private const val EXTRA_COMPARE_PRODUCT_TITLE = "extra_product_title"
        private const val EXTRA_COMPARE_CONTENT_ID = "extra_content_id"
        private const val EXTRA_COMPARE_SHOW_TOP_NOTICE = "extra_show_top_notice"
        private const val EXTRA_COMPARE_TOP_NOTICE_SUBJECT = "extra_top_notice_subject"

        private const val GOOD_DETAIL_ACTIVITY_CLASS_NAME = "com.dortavio.tdd.mall.ui.activity.GoodDetailActivity"
        /**
         * Extra keys for the goods-detail screen; product_id is passed as an Int.
         */
        private const val EXTRA_GOOD_DETAIL_PRODUCT_ID = "product_id"
        private const val EXTRA_GOOD_DETAIL_PRODUCT_TITLE = "product_title"
        private const val EXTRA_GOOD_DETAIL_PRODUCT = "product"

        /**
         * Badge value that blocks playback, compared without regard to case.
         */
        private const val BADGE_LOCKED = "LOCKED"
        /**
         * Compared with response.code to choose the permission toast.
         */
        private const val CODE_PERMISSION_DENIED = "PERMISSION_DENIED"

        private const val TIP_NO_NETWORK = "网络异常，请检查网络后重试"
        private const val TIP_PLAY_FAILED = "播放失败，请稍后重试"
        private const val TIP_PERMISSION_DENIED = "暂无播放权限，请先购买后观看"
        private const val TIP_GET_PLAY_AUTH_FAILED = "获取播放信息失败，请稍后重试"
        private const val TIP_LOAD_LIST_FAILED = "加载内容失败，请稍后重试"
        private const val TIP_CONTENT_LOCKED = "该内容暂未解锁"

        // 播放进度保存相关配置。
        private const val PROGRESS_SAVE_INTERVAL_MS = 2_000L
        /**
         * Smallest saved position worth resuming; anything shorter starts from zero.
         */
        private const val RESUME_MIN_VALID_MS = 3_000L
        /**
         * Positions within this distance of the end count as finished, both when saving and when
         * resuming.
         */
        private const val RESUME_END_GAP_MS = 5_000L
        /**
         * Longest time that progress reports are filtered after a manual seek.
         */
        private const val MANUAL_SEEK_GUARD_MS = 800L
        /**
         * How close a report must be to the seek target to end the guard early.
         */
        private const val MANUAL_SEEK_TOLERANCE_MS = 1_000L
        /**
         * Minimum position for a throttled save and for counting an item as played from its saved
         * progress.
         */
        private const val PLAYED_MIN_VALID_MS = 1_000L

        /**
         * Content type sent with every list request, together with the product.
         */
        private const val CONTENT_TYPE = "MATERIAL"
        private const val TAG = "KidsKnowledgeAudio"
        private const val PROGRESS_TAG = "KidsKnowledgeAudioProgress"

        /**
         * 启动“土豆趣报”知识音频页。
         *
         * @param context 触发跳转的 Context
         */
        fun actionStartFunnyPaper(context: Context) {
            // Each public starter passes a fixed product key and title to actionStart; no other
            // launch options exist.
            actionStart(
                context = context,
                product = PRODUCT_FUNNY_PAPER,
                pageTitle = TITLE_FUNNY_PAPER
            )
        }

        /**
         * 启动“误会大了古诗文”知识音频页。
         *
         * @param context 触发跳转的 Context
         */
        fun actionStartClassicalChinese(context: Context) {
            actionStart(
                context = context,
                product = PRODUCT_CLASSICAL_CHINESE,
                pageTitle = TITLE_CLASSICAL_CHINESE
            )
        }

        /**
         * 启动“唐咖咖的怪物世界”知识音频页。
         *
         * @param context 触发跳转的 Context
         */
        fun actionStartTangkakaMonsterWorld(context: Context) {
            actionStart(
                context = context,
                product = PRODUCT_TANGKAKA_MONSTER_WORLD,
                pageTitle = TITLE_TANGKAKA_MONSTER_WORLD
            )
        }

        /**
         * 启动“声律启蒙”知识音频页。
         *
         * @param context 触发跳转的 Context
         */
        fun actionStartProsodyPrimer(context: Context) {
            actionStart(
                context = context,
                product = PRODUCT_PROSODY_PRIMER,
                pageTitle = TITLE_PROSODY_PRIMER
            )
        }

        /**
         * 启动“笠翁对韵”知识音频页。
         *
         * @param context 触发跳转的 Context
         */
        fun actionStartLiWengRhymes(context: Context) {
            actionStart(
                context = context,
                product = PRODUCT_LI_WENG_RHYMES,
                pageTitle = TITLE_LI_WENG_RHYMES
            )
        }

        /**
         * 统一构建页面跳转参数并启动 Activity。
         */
        private fun actionStart(context: Context, product: String, pageTitle: String) {
            // Only the product and page title are passed along. A caller that supplies neither
            // gets the FUNNY_PAPER defaults through the lazy fallbacks.
            context.startActivity(
                Intent(context, KidsKnowledgeAudioActivity::class.java).apply {
                    putExtra(EXTRA_PRODUCT, product)
                    putExtra(EXTRA_PAGE_TITLE, pageTitle)
                }
            )
        }
    }
}
