/*
 * Plays an ordered list of audio tracks fetched for one parent id. Per-track positions, played
 * marks and the last chosen track are kept in preferences keyed by that parent id. After the list
 * loads, it picks the last-played track or the first one, fetches a play authorization for its
 * media id and hands both to the player. A resume position is queued and applied once the player
 * reports it is prepared. Player callbacks drive the play/pause icon, the seek bar and throttled
 * progress saves, and completion clears saved progress and advances to the next track. A short
 * guard after each manual seek drops progress reports that still show the pre-seek position, and
 * locked tracks are blocked or routed to a comparison screen.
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
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.kids.databinding.ActivityQingcaiDetectiveAudioBinding
import com.dortavio.tdd.kids.ui.adapter.AudioTrackAdapter
import com.dortavio.tdd.model.kids.KidsContentVideo
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.player.audio.SimpleAudioPlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt field injection supplies kidsService; the binding, player and adapter are created by this
 * class itself in getLayoutView and initView.
 */
@AndroidEntryPoint
class QingcaiDetectiveAudioActivity : Hilt_QingcaiDetectiveAudioActivity() {

    companion object {
        private const val TAG = "QingcaiDetectiveAudio"
        private const val PROGRESS_TAG = "KidsAudioProgress"
        /**
         * Non-forced saves happen at most once per 2,000 ms bucket of playback position, not of
         * wall-clock time.
         */
        private const val PROGRESS_SAVE_INTERVAL_MS = 2_000L
        /**
         * Saved positions under 3,000 ms are not resumed; the track starts from zero instead.
         */
        private const val RESUME_MIN_VALID_MS = 3_000L
        /**
         * Positions within 5,000 ms of the end count as finished: they are not resumed, and saving
         * one clears the stored progress instead.
         */
        private const val RESUME_END_GAP_MS = 5_000L
        /**
         * Minimum position for a non-forced save, and for a saved position to count as played.
         */
        private const val PLAYED_MIN_VALID_MS = 1_000L
        /**
         * Wall-clock window after a manual seek during which reports still near the old position
         * are ignored.
         */
        private const val MANUAL_SEEK_GUARD_MS = 800L
        /**
         * Slack allowed when deciding whether the player has reached a manual seek target.
         */
        private const val MANUAL_SEEK_TOLERANCE_MS = 1_000L
        /**
         * Extras written by actionStart and read lazily by the parentId, coverUrl and intentTitle
         * fields.
         */
        private const val EXTRA_PARENT_ID = "extra_parent_id"
        private const val EXTRA_COVER = "extra_cover"
        private const val EXTRA_TITLE = "extra_title"
        /**
         * These keys and the class name below address a separate activity by string, so they have
         * to match what that screen reads.
         */
        private const val EXTRA_COMPARE_PRODUCT_TITLE = "extra_product_title"
        private const val EXTRA_COMPARE_CONTENT_ID = "extra_content_id"
        private const val EXTRA_COMPARE_SHOW_TOP_NOTICE = "extra_show_top_notice"
        private const val EXTRA_COMPARE_TOP_NOTICE_SUBJECT = "extra_top_notice_subject"
        /**
         * Compared case-insensitively against each item's badge.
         */
        private const val BADGE_LOCKED = "LOCKED"
        private const val COMPARE_DETAIL_ACTIVITY_CLASS_NAME = "com.dortavio.tdd.mall.ui.activity.CompareDetailActivity"
        private const val TIP_NO_NETWORK = "网络异常，请检查网络后重试"
        private const val TIP_LOAD_LIST_FAILED = "加载内容失败，请稍后重试"
        private const val TIP_GET_PLAY_AUTH_FAILED = "获取播放信息失败，请稍后重试"
        private const val TIP_PLAY_FAILED = "播放失败，请稍后重试"
        private const val TIP_CONTENT_LOCKED = "该内容暂未解锁"
        private const val TIP_PERMISSION_DENIED = "暂无播放权限，请先购买后观看"
        /**
         * Compared to the code of a failed play-auth response to choose the permission message
         * over the generic one.
         */
        private const val CODE_PERMISSION_DENIED = "PERMISSION_DENIED"

        /**
         * Only parentId is needed to load anything; a missing or zero id makes loadAudioList stop
         * with a toast. A null cover skips image loading and a null title leaves both title views
         * unchanged.
         */
        fun actionStart(context: Context, parentId: Int, cover: String?, title: String?) {
            val intent = Intent(context, QingcaiDetectiveAudioActivity::class.java).apply {
                putExtra(EXTRA_PARENT_ID, parentId)
                putExtra(EXTRA_COVER, cover)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityQingcaiDetectiveAudioBinding
    private lateinit var audioPlayer: SimpleAudioPlayer
    private lateinit var audioAdapter: AudioTrackAdapter

    @Inject
    lateinit var kidsService: KidsService

    /**
     * Mirrors the server list order; currentPlayingIndex and previous/next navigation index into
     * this list.
     */
    private val audioList = ArrayList<KidsContentVideo>()
    /**
     * Ids marked played in this session or found in preferences; being a set, it lets
     * markAudioPlayed notify the adapter only once per id.
     */
    private val playedAudioIds = linkedSetOf<Int>()

    /**
     * -1 means nothing has been chosen yet; previous treats it like the first item.
     */
    private var currentPlayingIndex: Int = -1
    /**
     * Id of the track whose progress is saved; null after completion, so saves are skipped until
     * playAudio sets the next one.
     */
    private var currentAudioId: Int? = null
    private var currentAudioDurationMs: Long = 0L
    /**
     * Last 2-second bucket written by a non-forced save; -1 lets the first eligible report of a
     * new track be written.
     */
    private var lastProgressBucket: Long = -1L
    /**
     * Resume request created in playAudio and consumed by the prepared callback; the id is checked
     * against currentAudioId so the seek only applies to the track that is still current.
     */
    private var pendingResumeAudioId: Int? = null
    private var pendingResumePositionMs: Long = 0L
    /**
     * Defaults to 0 when the extra is absent; it is part of every preference key, so progress is
     * kept separately per parent.
     */
    internal val parentId by lazy { intent.getIntExtra(EXTRA_PARENT_ID, 0) }
    private val coverUrl by lazy { intent.getStringExtra(EXTRA_COVER) }
    private val intentTitle by lazy { intent.getStringExtra(EXTRA_TITLE) }

    /**
     * Set only from the player's started, paused and completion callbacks, not from button taps.
     */
    private var isPlaying = false
    /**
     * True while a finger is on the seek bar, so progress callbacks do not move the thumb under
     * it.
     */
    private var isUserSeeking = false
    /**
     * Target and pre-seek positions of the last manual seek, plus its time;
     * registerManualSeekGuard sets all three together and clearPendingManualSeekGuard clears them
     * together.
     */
    private var pendingManualSeekPositionMs: Long? = null
    private var pendingManualSeekFromPositionMs: Long? = null
    private var lastManualSeekAtMs: Long = 0L

    override fun getLayoutView(): View {
        binding = ActivityQingcaiDetectiveAudioBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order matters: loadAudioList writes into audioAdapter and can call audioPlayer, so both must
     * exist first. The player callbacks use audioAdapter but only fire once playback has begun.
     */
    override fun initView() {
        initAudioPlayer()
        initializeViews()
        loadAudioList()
    }

    private fun initAudioPlayer() {
        audioPlayer = SimpleAudioPlayer(this)
        audioPlayer.init()

        // Prepared is the point where a queued resume position is sought; playAudio itself never
        // seeks.
        audioPlayer.setOnPreparedListener {
            TddLogger.d(TAG, "播放器准备完成")
            restoreSeekPositionIfNeeded()
        }

        audioPlayer.setOnStartedListener {
            TddLogger.d(TAG, "播放开始")
            isPlaying = true
            updatePlayPauseButton()
            audioAdapter.setPlayingState(true)
            // Starting a track counts as playing it, even from zero, so the played flag is set
            // here as well as by progress saves.
            currentAudioId?.let { audioId -> markAudioPlayed(audioId, "onStarted") }
        }

        audioPlayer.setOnPausedListener {
            TddLogger.d(TAG, "播放暂停")
            isPlaying = false
            updatePlayPauseButton()
            audioAdapter.setPlayingState(false)
        }

        audioPlayer.setOnCompletionListener {
            TddLogger.d(TAG, "播放完成，尝试自动播放下一首")
            // Clearing before advancing means coming back to this track later starts it from zero.
            currentAudioId?.let { audioId ->
                clearSavedProgress(audioId, "completion")
                markAudioPlayed(audioId, "completion")
            }
            // Nulling the id makes the forced save at the start of playAudio return early, so the
            // finished position is not written back over the cleared progress.
            currentAudioId = null
            lastProgressBucket = -1L

            // 自动播放下一首（非手动点击的下一首）
            val hasNext = playNext(isAutoTriggered = true)
            // An auto-triggered playNext starts the next track from zero and shows no end-of-list
            // toast. It returns false when the list has ended or the next item is locked, so the
            // playing state is reset here.
            if (!hasNext) {
                // 播放结束，不再继续播放
                isPlaying = false
                updatePlayPauseButton()
                audioAdapter.setPlayingState(false)
                TddLogger.d(TAG, "已播放到最后一集，自动播放结束")
            }
        }

        audioPlayer.setOnErrorListener { error ->
            TddLogger.e(TAG, "播放错误: $error")
            ToastUtils.show(TIP_PLAY_FAILED)
        }

        // Both values are milliseconds; the duration is cached for the forced save after a manual
        // seek.
        audioPlayer.setOnProgressListener { currentMs, totalMs ->
            currentAudioDurationMs = totalMs

            // seek 刚结束后，底层可能还会短暂回报旧播放位置。
            // 这类“过期进度”不应覆盖手动结果，否则容易出现回跳到重新播放几秒前的情况。
            val shouldIgnoreStaleProgress = shouldIgnoreStaleProgressAfterManualSeek(currentMs)

            // SeekBar holds an Int, so the Long duration is clamped into 0..Int.MAX_VALUE first;
            // the bar's units stay milliseconds.
            binding.seekbar.max = totalMs
                .coerceAtLeast(0L)
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
            binding.tvTotalTime.text = formatDuration(totalMs)
            // The thumb and time label follow the player only when the user is not dragging and
            // the report is not stale.
            if (!isUserSeeking && !shouldIgnoreStaleProgress) {
                binding.seekbar.progress = currentMs
                    .coerceAtLeast(0L)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                binding.tvCurrentTime.text = formatDuration(currentMs)
            }
            // Stale reports are also kept out of saves, or the pre-seek position could be written
            // back.
            if (!shouldIgnoreStaleProgress) {
                saveCurrentProgressIfNeeded(force = false, reason = "onProgress", positionOverride = currentMs, durationOverride = totalMs)
            }
        }
    }

    private fun initializeViews() {
        // 返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 设置标题
        intentTitle?.let {
            binding.tvTitleBlack.text = it
            binding.tvTitleWhite.text = it
        }

        // 加载封面
        loadCoverImage()

        // 设置音频列表
        binding.rvAudioList.layoutManager = LinearLayoutManager(this)
        binding.rvAudioList.itemAnimator = null
        // Item taps go through onAudioSelected, which opens the comparison screen for locked items
        // rather than only showing a toast.
        audioAdapter = AudioTrackAdapter(this) { audio ->
            onAudioSelected(audio)
        }
        binding.rvAudioList.adapter = audioAdapter

        // 播放/暂停按钮
        binding.flPlayPause.setOnClickListener {
            togglePlayPause()
        }

        // 上一首按钮
        binding.ivPrevious.setOnClickListener {
            playPrevious()
        }

        // 下一首按钮
        binding.ivNext.setOnClickListener {
            // A manual next resumes that track's saved position; the Boolean result is not needed
            // here.
            playNext()
        }

        // 进度条拖动
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging only the label moves; the player is sought when the finger lifts.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // 仅更新时间显示
                    updateCurrentTime(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = true
                // 开始拖动时清掉上一次 seek 残留保护，避免误吞正常进度。
                clearPendingManualSeekGuard("startTracking")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val sb = seekBar ?: run {
                    isUserSeeking = false
                    return
                }
                // Seek bar units are milliseconds, so the progress value is the target position
                // directly.
                val targetPosition = sb.progress.toLong()
                // The position before the jump is read before seekTo, so the guard can tell
                // whether the seek went forward or backward.
                val basePosition = audioPlayer.getCurrentPosition().coerceAtLeast(0L)
                isUserSeeking = false
                registerManualSeekGuard(basePosition, targetPosition)
                updateCurrentTime(targetPosition)
                audioPlayer.seekTo(targetPosition)
                // The save is forced so the new position is stored even within the same 2-second
                // bucket. The cached duration lets a drag into the last 5 seconds clear progress
                // instead.
                saveCurrentProgressIfNeeded(
                    force = true,
                    reason = "manualSeek",
                    positionOverride = targetPosition,
                    durationOverride = currentAudioDurationMs
                )
            }
        })
    }

    private fun loadCoverImage() {
        coverUrl?.let { url ->
            // 加载封面到两个ImageView
            ImageLoader.load(binding.ivCoverBig, url)
            ImageLoader.load(binding.ivCoverSmall, url)
        }
    }

    /**
     * Fetches on the IO dispatcher, then replaces the list and touches views back in the lifecycle
     * coroutine.
     */
    private fun loadAudioList() {
        if (parentId == 0) {
            TddLogger.e(TAG, "parentId is 0, cannot load audio list")
            ToastUtils.show("参数错误")
            return
        }
        // 检查网络
        if (!checkNetworkAvailable(this)) {
            ToastUtils.show(TIP_NO_NETWORK)
            return
        }
        // 在协程中发起网络请求
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    kidsService.getMaterialList(parentId)
                }

                TddLogger.d(TAG, "getMaterialList response: success=${response.success}, code=${response.code}, message=${response.message}")

                if (response.success) {
                    // A null data block is treated as an empty list, which leaves the screen with
                    // no playback and no toast.
                    val contentList = response.data?.contentList ?: emptyList()
                    val subject = response.data?.topic
                    TddLogger.d(TAG, "获取到 ${contentList.size} 条音频数据")

                    // 更新音频列表
                    audioList.clear()
                    audioList.addAll(contentList)

                    // 更新标题
                    if (!subject.isNullOrBlank()) {
                        // Only the black title takes the subject; the white title is overwritten
                        // with the track name by playAudio.
                        binding.tvTitleBlack.text = subject
                    }

                    TddLogger.d(TAG, "共加载 ${audioList.size} 条音频数据")
                    audioAdapter.setAudioList(audioList)
                    // Runs after the list is replaced because it only checks ids present in
                    // audioList.
                    syncPlayedStateFromCache()

                    // 有数据时开始播放上面记录的那一集
                    if (audioList.isNotEmpty()) {
                        // Example: if the stored last id is 42 and index 3 holds id 42, playback
                        // starts there and resumes its saved position; with no match it starts at
                        // index 0. If that item is locked, playAudio only shows the locked toast.
                        currentPlayingIndex = resolveInitialPlayIndex()
                        TddLogger.d(TAG, "音频列表加载完成，自动播放: index=$currentPlayingIndex")
                        playAudio(audioList[currentPlayingIndex], resumeFromHistory = true)
                        scrollAudioListToCurrent("initialResume")
                    }
                } else {
                    TddLogger.e(TAG, "获取音频列表失败: ${response.message}")
                    ToastUtils.show(TIP_LOAD_LIST_FAILED)
                }
            } catch (e: Exception) {
                TddLogger.e(TAG, "获取音频列表异常: ${e.message}", e)
                // The network is checked again after the failure to pick between the offline
                // message and the generic one.
                ToastUtils.show(
                    if (!checkNetworkAvailable(this@QingcaiDetectiveAudioActivity)) TIP_NO_NETWORK else TIP_LOAD_LIST_FAILED
                )
            }
        }
    }

    private fun onAudioSelected(audio: KidsContentVideo) {
        // Only list taps open the comparison screen for locked items; previous and next only show
        // a toast.
        if (isAudioLocked(audio)) {
            openCompareDetailForLockedAudio(audio, source = "click")
            return
        }
        // indexOf finds the first element equal to audio; if none matches, the tap does nothing.
        val index = audioList.indexOf(audio)
        if (index != -1) {
            currentPlayingIndex = index
            playAudio(audio, resumeFromHistory = true)
        }
    }

    /**
     * The order is fixed: the outgoing track is saved while currentAudioId still points to it,
     * then all per-track state moves to the new track before any network call. An empty media id
     * stops the method before that switch, while a missing network stops it after the list already
     * highlights the new track.
     */
    private fun playAudio(audio: KidsContentVideo, resumeFromHistory: Boolean = false) {
        if (isAudioLocked(audio)) {
            showLockedTip(audio, source = "playAudio")
            return
        }
        // Drops any pending seek guard so the previous track's target cannot hide the new track's
        // first reports.
        resetSeekInteractionState("playAudio")
        // 切歌前先落一份当前歌进度，方便之后回来恢复。
        saveCurrentProgressIfNeeded(force = true, reason = "switchAudio")

        val mediaId = audio.mediaId ?: ""
        if (mediaId.isEmpty()) {
            ToastUtils.show("音频ID为空")
            return
        }

        currentAudioId = audio.id
        currentAudioDurationMs = 0L
        lastProgressBucket = -1L
        pendingResumeAudioId = audio.id
        // List taps, previous and manual next pass true, and auto advance passes false, so auto
        // advance always starts from zero.
        pendingResumePositionMs = if (resumeFromHistory) readSavedProgress(audio.id) else 0L
        // Stored as soon as a track is chosen, so reopening the screen returns to it even if it
        // never started.
        saveLastAudioId(audio.id)
        audioAdapter.setCurrentPlaying(audio.id)

        // 更新UI
        binding.tvTitleWhite.text = audio.name ?: "未知标题"
        binding.tvCurrentTime.text = "00:00"
        binding.seekbar.progress = 0

        TddLogger.d(TAG, "开始播放音频: mediaId=$mediaId, title=${audio.name}")
        TddLogger.d(PROGRESS_TAG, "准备播放: audioId=${audio.id}, resumeFromHistory=$resumeFromHistory, pendingResumeMs=$pendingResumePositionMs")

        // 检查网络
        if (!checkNetworkAvailable(this)) {
            ToastUtils.show(TIP_NO_NETWORK)
            return
        }

        // 调用接口获取PlayAuth
        lifecycleScope.http(
            request = {
                kidsService.getPlayAuth(mediaId)
            },
            response = { response ->
                if (response.success) {
                    // 成功获取PlayAuth，开始播放
                    val playAuth = response.data.playAuth
                    TddLogger.d(TAG, "获取 PlayAuth 成功，开始播放")
                    // Playback and the prepared, started and progress callbacks all come from the
                    // player after this call.
                    audioPlayer.playWithAuth(
                        videoId = mediaId,
                        playAuth = playAuth,
                        region = "cn-shanghai"
                    )
                } else {
                    // 获取PlayAuth失败
                    val errorMsg = response.message ?: "获取PlayAuth失败"
                    TddLogger.e(TAG, "获取 PlayAuth 失败: $errorMsg")
                    // A permission denial is recognised by its response code string and gets its
                    // own message.
                    ToastUtils.show(
                        if (response.code == CODE_PERMISSION_DENIED) TIP_PERMISSION_DENIED else TIP_GET_PLAY_AUTH_FAILED
                    )
                }
            },
            error = { e ->
                // 获取PlayAuth异常
                TddLogger.e(TAG, "获取 PlayAuth 异常: ${e.message}", e)
                ToastUtils.show(
                    if (checkNetworkAvailable(this@QingcaiDetectiveAudioActivity)) TIP_GET_PLAY_AUTH_FAILED else TIP_NO_NETWORK
                )
            }
        )
    }

    /**
     * Asks the player for its state rather than reading isPlaying, which lags until a callback
     * arrives.
     */
    private fun togglePlayPause() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause()
        } else {
            audioPlayer.start()
        }
    }

    private fun updatePlayPauseButton() {
        binding.ivPlayPause.setImageResource(
            if (isPlaying) com.dortavio.tdd.player.R.mipmap.alivc_playstate_pause
            else com.dortavio.tdd.player.R.mipmap.alivc_playstate_play
        )
    }

    /**
     * Index 0 and the initial -1 both count as first. A locked previous item blocks the move and
     * leaves currentPlayingIndex unchanged.
     */
    private fun playPrevious() {
        if (audioList.isEmpty()) return

        // 如果已经是第一首，给出提示
        if (currentPlayingIndex <= 0) {
            ToastUtils.show("已经是第一集")
            return
        }

        val previousIndex = currentPlayingIndex - 1
        val audio = audioList[previousIndex]
        if (isAudioLocked(audio)) {
            showLockedTip(audio, source = "previous")
            return
        }
        currentPlayingIndex = previousIndex
        playAudio(audio, resumeFromHistory = true)
        scrollAudioListOneStepIfNeeded("previous", direction = -1)
    }

    /**
     * 播放下一首
     * @param isAutoTriggered 是否由自动播放完成事件触发（true: 自动触发, false: 手动点击）
     * @return true: 成功播放下一首, false: 已播放到列表末尾或下一首未解锁
     */
    private fun playNext(isAutoTriggered: Boolean = false): Boolean {
        // From -1 the next index is 0, so next before any track was chosen targets the first item.
        if (audioList.isEmpty()) return false

        // 如果已经是最后一首，给出提示
        val nextIndex = currentPlayingIndex + 1
        if (nextIndex >= audioList.size) {
            // 自动播放完成时不显示 Toast
            if (!isAutoTriggered) {
                ToastUtils.show("已经是最后一集")
            }
            TddLogger.d(TAG, "已到播放列表末尾，不再继续播放")
            return false
        }

        val audio = audioList[nextIndex]
        if (isAudioLocked(audio)) {
            showLockedTip(audio, source = "next")
            return false
        }
        currentPlayingIndex = nextIndex
        // 手动点击“下一首”时恢复该集的历史进度，自动续播时从头播放。
        playAudio(audio, resumeFromHistory = !isAutoTriggered)
        scrollAudioListOneStepIfNeeded(
            reason = if (isAutoTriggered) "autoNext" else "next",
            direction = 1
        )
        return true
    }

    /**
     * Puts the current row roughly in the middle of the list; it is only used after the initial
     * load.
     */
    private fun scrollAudioListToCurrent(reason: String) {
        val targetIndex = currentPlayingIndex
        if (targetIndex < 0 || targetIndex >= audioList.size) {
            return
        }
        binding.rvAudioList.post {
            val layoutManager = binding.rvAudioList.layoutManager as? LinearLayoutManager ?: return@post
            // The height of the first attached child stands in for every row; with no children it
            // is 0.
            val itemHeight = (0 until layoutManager.childCount)
                .mapNotNull { layoutManager.getChildAt(it) }
                .firstOrNull()
                ?.let { layoutManager.getDecoratedBottom(it) - layoutManager.getDecoratedTop(it) }
                ?: 0
            // Example: list height 1000 and row height 100 give offset 450, centring the row. With
            // paddingTop 500 the offset would be 500 instead.
            val center = (binding.rvAudioList.height - itemHeight) / 2
            val offset = center.coerceAtLeast(binding.rvAudioList.paddingTop)
            layoutManager.scrollToPositionWithOffset(targetIndex, offset)
            TddLogger.d(TAG, "scroll audio list to current reason=$reason, index=$targetIndex, offset=$offset")
        }
    }

    /**
     * Keeps the current row visible after previous or next by moving the list only as far as
     * needed.
     */
    private fun scrollAudioListOneStepIfNeeded(reason: String, direction: Int) {
        val targetIndex = currentPlayingIndex
        if (targetIndex < 0 || targetIndex >= audioList.size) {
            return
        }
        // Any positive direction is treated as 1 and any negative as -1.
        val scrollDirection = direction.coerceIn(-1, 1)
        // The block is posted twice so it runs after the adapter change from playAudio has had a
        // chance to lay out. It then checks that the target is still the current index, since
        // another switch may have happened meanwhile.
        binding.rvAudioList.post {
            binding.rvAudioList.post {
            if (targetIndex != currentPlayingIndex || targetIndex < 0 || targetIndex >= audioList.size) {
                return@post
            }
            val layoutManager = binding.rvAudioList.layoutManager as? LinearLayoutManager ?: return@post
            val topPadding = binding.rvAudioList.paddingTop
            val bottomLimit = binding.rvAudioList.height - binding.rvAudioList.paddingBottom
            // A list with no usable height between its paddings has nothing to scroll.
            if (bottomLimit <= topPadding) {
                return@post
            }
            // Stops any running fling so the offsets read below stay valid.
            binding.rvAudioList.stopScroll()

            val targetView = layoutManager.findViewByPosition(targetIndex)
            if (targetView != null) {
                val top = layoutManager.getDecoratedTop(targetView)
                val bottom = layoutManager.getDecoratedBottom(targetView)
                // Example: paddingTop 0 and a bottom limit of 800 with a row top of -30 give dy
                // -30, scrolling up 30 px. A row bottom of 850 gives dy 50, and a row fully inside
                // gives 0.
                val dy = when {
                    top < topPadding -> top - topPadding
                    bottom > bottomLimit -> bottom - bottomLimit
                    else -> 0
                }
                // Shifts of 1 px or less are skipped.
                if (dy <= -2 || dy >= 2) {
                    binding.rvAudioList.smoothScrollBy(0, dy)
                    TddLogger.d(
                        TAG,
                        "ensure audio item visible reason=$reason, index=$targetIndex, top=$top, bottom=$bottom, delta=$dy"
                    )
                } else {
                    TddLogger.d(
                        TAG,
                        "skip audio item scroll reason=$reason, index=$targetIndex, top=$top, bottom=$bottom"
                    )
                }
                return@post
            }

            // Reached only when the target row is not attached, that is, outside the laid-out
            // area.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
                return@post
            }

            // 目标已经就在当前可见区间内，不需要额外微调。
            if (targetIndex in firstVisible..lastVisible) {
                TddLogger.d(
                    TAG,
                    "skip audio item scroll reason=$reason, index=$targetIndex, visible=$firstVisible..$lastVisible"
                )
                return@post
            }

            // Same first-child height estimate as in scrollAudioListToCurrent.
            val itemHeight = (0 until layoutManager.childCount)
                .mapNotNull { layoutManager.getChildAt(it) }
                .firstOrNull()
                ?.let { layoutManager.getDecoratedBottom(it) - layoutManager.getDecoratedTop(it) }
                ?: 0

            // Example: with rows 5..12 visible, target 3 goes to the top. Target 13 moving forward
            // with a bottom limit of 800 and row height 100 gets offset 700, so its bottom edge
            // meets the limit.
            val targetOffset = when {
                // 目标位于当前可见头部：向上点，优先把它放到顶部。
                targetIndex < firstVisible -> topPadding
                // 目标位于当前可见尾部：向下点，优先让它完整落在可视区底部。
                scrollDirection >= 0 -> (bottomLimit - itemHeight).coerceAtLeast(topPadding)
                // 保底：沿着滚动方向把目标带入顶部附近，避免在底部“原地抖动”。
                else -> topPadding
            }
            layoutManager.scrollToPositionWithOffset(targetIndex, targetOffset)
            TddLogger.d(
                TAG,
                "position audio item visible reason=$reason, index=$targetIndex, visible=$firstVisible..$lastVisible, offset=$targetOffset"
            )
        }
    }}

    private fun updateCurrentTime(timeMs: Long) {
        binding.tvCurrentTime.text = formatDuration(timeMs)
    }

    /**
     * Called just before seekTo; both positions are clamped to zero or more.
     */
    private fun registerManualSeekGuard(fromPositionMs: Long, targetPositionMs: Long) {
        pendingManualSeekFromPositionMs = fromPositionMs.coerceAtLeast(0L)
        pendingManualSeekPositionMs = targetPositionMs.coerceAtLeast(0L)
        lastManualSeekAtMs = System.currentTimeMillis()
        TddLogger.d(
            PROGRESS_TAG,
            "register manual seek guard: fromMs=${pendingManualSeekFromPositionMs}, targetMs=${pendingManualSeekPositionMs}"
        )
    }

    /**
     * Returns true only while a guard is set, under 800 ms old and not yet within 1,000 ms of the
     * target. Example: on a forward seek from 10,000 to 60,000, a report of 10,400 is ignored and
     * 59,200 ends the guard. On a backward seek from 60,000 to 10,000, reports above 11,000 are
     * ignored.
     */
    private fun shouldIgnoreStaleProgressAfterManualSeek(currentPosition: Long): Boolean {
        val targetPosition = pendingManualSeekPositionMs ?: return false
        // Without a recorded start position the seek is treated as forward.
        val fromPosition = pendingManualSeekFromPositionMs ?: targetPosition
        // Measured in wall-clock time; past 800 ms the guard is cleared even if the target was
        // never reached.
        val elapsed = System.currentTimeMillis() - lastManualSeekAtMs

        // seek 之后底层可能来不及立刻回报真实进度，
        // 这里用一个很短的保护窗口忽略“明显还停在拖动前附近”的旧进度。
        if (elapsed > MANUAL_SEEK_GUARD_MS) {
            clearPendingManualSeekGuard("guard-timeout")
            return false
        }

        val reachedTarget = if (targetPosition >= fromPosition) {
            currentPosition >= (targetPosition - MANUAL_SEEK_TOLERANCE_MS).coerceAtLeast(0L)
        } else {
            currentPosition <= targetPosition + MANUAL_SEEK_TOLERANCE_MS
        }

        // The first report that reaches the target clears the guard, so later reports are not
        // filtered.
        if (reachedTarget) {
            clearPendingManualSeekGuard("guard-finished")
            return false
        }

        TddLogger.d(
            PROGRESS_TAG,
            "ignore stale progress after manual seek: currentMs=$currentPosition, fromMs=$fromPosition, targetMs=$targetPosition, elapsedMs=$elapsed"
        )
        return true
    }

    private fun clearPendingManualSeekGuard(reason: String) {
        if (pendingManualSeekPositionMs != null || pendingManualSeekFromPositionMs != null) {
            TddLogger.d(
                PROGRESS_TAG,
                "clear manual seek guard: reason=$reason, fromMs=${pendingManualSeekFromPositionMs}, targetMs=${pendingManualSeekPositionMs}"
            )
        }
        pendingManualSeekPositionMs = null
        pendingManualSeekFromPositionMs = null
        lastManualSeekAtMs = 0L
    }

    /**
     * Used on a track switch and in onDestroy; onPause resets only isUserSeeking.
     */
    private fun resetSeekInteractionState(reason: String) {
        isUserSeeking = false
        clearPendingManualSeekGuard(reason)
    }

    /**
     * Integer division drops the milliseconds: 125,900 ms gives 125 s and "02:05". Minutes are not
     * capped at 59, so 3,725,000 ms shows "62:05".
     */
    private fun formatDuration(durationMs: Long): String {
        val totalSeconds = durationMs / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * A track counts as played if it has the played flag or a saved position of at least 1,000 ms.
     * Items without an id are skipped, and the set is rebuilt from scratch on each list load.
     */
    private fun syncPlayedStateFromCache() {
        playedAudioIds.clear()
        audioList.forEach { audio ->
            val audioId = audio.id ?: return@forEach
            val hasPlayedFlag = SPUtils.getBoolean(playedKey(audioId), false)
            val hasProgressHistory = SPUtils.getLong(progressKey(audioId), 0L) >= PLAYED_MIN_VALID_MS
            if (hasPlayedFlag || hasProgressHistory) {
                playedAudioIds.add(audioId)
            }
        }
        audioAdapter.setPlayedIds(playedAudioIds)
        TddLogger.d(PROGRESS_TAG, "同步已播状态: playedCount=${playedAudioIds.size}")
    }

    /**
     * The preference flag is written on every call; the adapter is told only the first time an id
     * joins the set.
     */
    private fun markAudioPlayed(audioId: Int, reason: String) {
        SPUtils.putBoolean(playedKey(audioId), true)
        if (playedAudioIds.add(audioId)) {
            audioAdapter.markPlayed(audioId)
            TddLogger.d(PROGRESS_TAG, "标记已播: audioId=$audioId, reason=$reason")
        }
    }

    // 进入页面后，优先继续上一次播放的集数；找不到时再回到第一集。
    private fun resolveInitialPlayIndex(): Int {
        // -1 is the default when nothing has been stored for this parent.
        val lastId = SPUtils.getInt(lastAudioIdKey(), -1)
        val targetIndex = audioList.indexOfFirst { it.id == lastId }
        return if (targetIndex >= 0) {
            TddLogger.d(PROGRESS_TAG, "恢复上次播放集数: audioId=$lastId, index=$targetIndex")
            targetIndex
        } else {
            0
        }
    }

    // 音频准备完成后再执行 seek。
    private fun restoreSeekPositionIfNeeded() {
        // Runs on every prepare but acts at most once per playAudio call, because the pending
        // fields are cleared before the seek is tried.
        val targetAudioId = pendingResumeAudioId ?: return
        // If another track has become current, the old request is dropped without seeking.
        if (currentAudioId != targetAudioId) {
            pendingResumeAudioId = null
            pendingResumePositionMs = 0L
            return
        }
        val pendingPosition = pendingResumePositionMs
        pendingResumeAudioId = null
        pendingResumePositionMs = 0L
        // A duration of 0 or less is treated as unknown, and shouldResumePosition then checks only
        // the 3-second minimum.
        val durationMs = audioPlayer.getDuration()
        if (!shouldResumePosition(pendingPosition, durationMs)) {
            TddLogger.d(PROGRESS_TAG, "跳过恢复进度: audioId=$targetAudioId, resumeMs=$pendingPosition, durationMs=$durationMs")
            return
        }
        audioPlayer.seekTo(pendingPosition)
        if (durationMs > 0L) {
            // The bar is set directly so the thumb does not sit at zero until the next progress
            // report.
            binding.seekbar.max = durationMs
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
            binding.seekbar.progress = pendingPosition
                .coerceAtMost(Int.MAX_VALUE.toLong())
                .toInt()
            updateCurrentTime(pendingPosition)
        } else {
            // 时长未就绪时，由 onProgress 回调补刷 UI。
            TddLogger.d(
                PROGRESS_TAG,
                "恢复时长未就绪，等待进度回调刷新UI: audioId=$targetAudioId, resumeMs=$pendingPosition"
            )
        }
        TddLogger.d(PROGRESS_TAG, "恢复播放进度: audioId=$targetAudioId, positionMs=$pendingPosition, durationMs=$durationMs")
    }

    // 非强制保存时，进度每 2 秒最多写入一次；接近结尾时清除进度并标记已播。
    private fun saveCurrentProgressIfNeeded(
        force: Boolean,
        reason: String,
        positionOverride: Long? = null,
        durationOverride: Long? = null
    ) {
        // Lifecycle callbacks can reach this before the player exists; nothing is saved then.
        if (!::audioPlayer.isInitialized) return
        val audioId = currentAudioId ?: return
        // Overrides come from progress reports and manual seeks; other callers read position and
        // duration from the player.
        val positionMs = (positionOverride ?: audioPlayer.getCurrentPosition()).coerceAtLeast(0L)
        val durationMs = (durationOverride ?: audioPlayer.getDuration()).coerceAtLeast(0L)
        // 普通进度回调只在每 2 秒的新区间首次写入。
        if (!force) {
            // Example: 4,500 ms is bucket 2 and is saved; 5,900 ms is still bucket 2 and is
            // skipped; 6,000 ms is bucket 3 and is saved. Non-forced saves never write positions
            // under 1,000 ms.
            if (positionMs < PLAYED_MIN_VALID_MS) return
            val bucket = positionMs / PROGRESS_SAVE_INTERVAL_MS
            if (bucket == lastProgressBucket) return
            lastProgressBucket = bucket
        }
        // Example: a 180,000 ms duration puts the end zone at 175,000 ms, so a position of 176,000
        // clears progress and marks the track played. An unknown duration of 0 skips this check.
        if (durationMs > 0L && positionMs >= durationMs - RESUME_END_GAP_MS) {
            clearSavedProgress(audioId, "$reason-nearEnd")
            markAudioPlayed(audioId, "$reason-nearEnd")
            return
        }
        // Forced saves can write positions under 1,000 ms; they are stored but never resumed,
        // because of the 3,000 ms minimum.
        SPUtils.putLong(progressKey(audioId), positionMs)
        saveLastAudioId(audioId)
        if (positionMs >= PLAYED_MIN_VALID_MS) {
            markAudioPlayed(audioId, reason)
        }
        TddLogger.d(PROGRESS_TAG, "保存播放进度: audioId=$audioId, positionMs=$positionMs, durationMs=$durationMs, force=$force, reason=$reason")
    }

    private fun clearSavedProgress(audioId: Int, reason: String) {
        SPUtils.remove(progressKey(audioId))
        TddLogger.d(PROGRESS_TAG, "清除播放进度: audioId=$audioId, reason=$reason")
    }

    private fun readSavedProgress(audioId: Int?): Long {
        if (audioId == null) return 0L
        return SPUtils.getLong(progressKey(audioId), 0L).coerceAtLeast(0L)
    }

    private fun saveLastAudioId(audioId: Int?) {
        if (audioId == null) return
        SPUtils.putInt(lastAudioIdKey(), audioId)
    }

    /**
     * Scoped by parentId, so each parent remembers its own last track.
     */
    private fun lastAudioIdKey(): String {
        return "kids_qingcai_audio_last_id_$parentId"
    }

    /**
     * Both progress and played keys combine parentId and the audio id, so the same audio id under
     * another parent keeps separate state.
     */
    private fun progressKey(audioId: Int): String {
        return "kids_qingcai_audio_progress_${parentId}_$audioId"
    }

    private fun playedKey(audioId: Int): String {
        return "kids_qingcai_audio_played_${parentId}_$audioId"
    }

    /**
     * Example with a 180,000 ms duration: 2,000 gives false, 60,000 gives true and 178,000 gives
     * false, since it is not below 175,000. With an unknown duration any position of 3,000 or more
     * resumes.
     */
    private fun shouldResumePosition(positionMs: Long, durationMs: Long): Boolean {
        if (positionMs < RESUME_MIN_VALID_MS) return false
        if (durationMs <= 0L) return true
        return positionMs < durationMs - RESUME_END_GAP_MS
    }

    /**
     * A null badge does not match, so the item counts as unlocked.
     */
    private fun isAudioLocked(audio: KidsContentVideo): Boolean {
        return audio.badge.equals(BADGE_LOCKED, ignoreCase = true)
    }

    private fun showLockedTip(audio: KidsContentVideo, source: String) {
        ToastUtils.show(TIP_CONTENT_LOCKED)
        TddLogger.d(
            TAG,
            "audio locked, block play: source=$source, id=${audio.id}, title=${audio.name}, badge=${audio.badge}"
        )
    }

    /**
     * Null, zero or negative ids are not sent. The target is addressed by class name inside this
     * app's package; if it cannot be started, runCatching turns the exception into a toast and a
     * log entry.
     */
    private fun openCompareDetailForLockedAudio(audio: KidsContentVideo, source: String) {
        val contentId = audio.id
        if (contentId == null || contentId <= 0) {
            ToastUtils.show("内容ID无效")
            TddLogger.w(
                TAG,
                "openCompareDetail blocked: source=$source, invalid contentId=$contentId, title=${audio.name}, badge=${audio.badge}"
            )
            return
        }
        val productTitle = audio.name.orEmpty()
        runCatching {
            Intent().apply {
                setClassName(packageName, COMPARE_DETAIL_ACTIVITY_CLASS_NAME)
                putExtra(EXTRA_COMPARE_PRODUCT_TITLE, productTitle)
                putExtra(EXTRA_COMPARE_CONTENT_ID, contentId)
                putExtra(EXTRA_COMPARE_SHOW_TOP_NOTICE, true)
                putExtra(EXTRA_COMPARE_TOP_NOTICE_SUBJECT, intentTitle.orEmpty())
            }.let(::startActivity)
            TddLogger.d(
                TAG,
                "openCompareDetail: source=$source, contentId=$contentId, productTitle=$productTitle, badge=${audio.badge}"
            )
        }.onFailure { throwable ->
            ToastUtils.show("对比详情暂不可用")
            TddLogger.e(
                TAG,
                "openCompareDetail failed: source=$source, contentId=$contentId, productTitle=$productTitle, message=${throwable.message}",
                throwable
            )
        }
    }

    /**
     * The save runs before super.onDestroy and release because it reads position and duration from
     * the player.
     */
    override fun onDestroy() {
        resetSeekInteractionState("onDestroy")
        saveCurrentProgressIfNeeded(force = true, reason = "onDestroy")
        super.onDestroy()
        audioPlayer.release()
        TddLogger.d(TAG, "Activity销毁，播放器已释放")
    }

    /**
     * The forced save stores the exact position whatever the bucket; a pending seek guard is left
     * as it is.
     */
    override fun onPause() {
        super.onPause()
        // 页面离开时重置拖动状态，并保存一份当前进度。
        isUserSeeking = false
        saveCurrentProgressIfNeeded(force = true, reason = "onPause")
    }
}
