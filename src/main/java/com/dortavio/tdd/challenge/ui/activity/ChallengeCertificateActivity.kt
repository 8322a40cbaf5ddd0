/*
 * Loads a product's challenge certificates grouped by season and shows them in a horizontal list,
 * with up to four season buttons kept in step with the scroll position. initView reads the product
 * extra, sets up the buttons and the RecyclerView, and then requests the data. On success,
 * buildDisplayItems flattens the seasons into content items with separators between them and
 * records where each season starts. Button taps scroll to a recorded start. Scroll callbacks map
 * the first visible item back to a season. The methods share selectedSeason, seasonStartPositions
 * and availableSeasons, which each successful load rebuilds.
 */
package com.dortavio.tdd.challenge.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.data.repository.ChallengeCertificateInfo
import com.dortavio.tdd.challenge.data.repository.ChallengeCertificateSeasonInfo
import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository
import com.dortavio.tdd.challenge.databinding.ActivityChallengeCertificateBinding
import com.dortavio.tdd.challenge.ui.adapter.ChallengeCertificateAdapter
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.checkNetworkAvailable
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 挑战证书页
 */
@AndroidEntryPoint
class ChallengeCertificateActivity : Hilt_ChallengeCertificateActivity() {

    private lateinit var binding: ActivityChallengeCertificateBinding
    private lateinit var certificateAdapter: ChallengeCertificateAdapter

    @Inject
    lateinit var challengeExamRepository: ChallengeExamRepository

    /**
     * Stops a second load while one is in flight or done; it is set only after the network check
     * passes, and reset on failure or before an offline retry.
     */
    private var hasRequestedCertificates = false
    private var selectedSeason = DEFAULT_SEASON
    /**
     * Maps a season number to the adapter index of its first item; after completion every season
     * from 1 to 4 has an entry whenever any season had items.
     */
    private val seasonStartPositions = linkedMapOf<Int, Int>()
    /**
     * Seasons that really produced items, which separates them from the positions filled in by
     * completeSeasonStartPositions.
     */
    private val availableSeasons = linkedSetOf<Int>()
    /**
     * Sent to the repository; it also picks the back-button image and whether the season buttons
     * show.
     */
    private var product: String = PRODUCT_POPULAR_SCIENCE

    override fun getLayoutView() = ActivityChallengeCertificateBinding.inflate(LayoutInflater.from(this))
        .also { binding = it }.root

    override fun shouldUseTransparentBadNetworkBackground(): Boolean = true

    override fun initView() {
        // A missing or blank extra falls back to the popular-science product.
        product = intent.getStringExtra(EXTRA_PRODUCT)?.takeIf { it.isNotBlank() } ?: PRODUCT_POPULAR_SCIENCE
        val currentIsChinese = product == PRODUCT_CHINESE_LANGUAGE
        binding.btnBack.setBackgroundResource(
            if (currentIsChinese) R.mipmap.ic_back_orange_circle else R.mipmap.ic_back_yellow_circle
        )
        binding.scrollSeasonButtons.visibility = if (product == PRODUCT_POPULAR_SCIENCE) View.VISIBLE else View.GONE
        binding.btnBack.setOnClickListener { finish() }

        binding.btnSeason1.setOnClickListener { selectSeasonAndScroll(1) }
        binding.btnSeason2.setOnClickListener { selectSeasonAndScroll(2) }
        binding.btnSeason3.setOnClickListener { selectSeasonAndScroll(3) }
        binding.btnSeason4.setOnClickListener { selectSeasonAndScroll(4) }

        certificateAdapter = ChallengeCertificateAdapter()
        binding.recyclerView.apply {
            // Removes any decorations already on the list before it is set up.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            layoutManager = LinearLayoutManager(
                this@ChallengeCertificateActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            (layoutManager as? LinearLayoutManager)?.isItemPrefetchEnabled = false
            adapter = certificateAdapter
            // Both scroll movement and the return to idle re-derive the highlighted season, so a
            // manual swipe also moves the highlight.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    syncSeasonSelectionWithScroll()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        syncSeasonSelectionWithScroll()
                    }
                }
            })
        }

        // Highlights season 1 before any data arrives.
        updateSeasonSelection(DEFAULT_SEASON)
        requestCertificatesIfNeeded()
    }

    /**
     * Calls startLoading, then checks the network. Offline, it shows the bad-network view, whose
     * retry clears the flag and calls this method again. Online, it marks the request, shows modal
     * loading and fetches in lifecycleScope.
     */
    private fun requestCertificatesIfNeeded() {
        if (hasRequestedCertificates) return
        startLoading()
        if (!checkNetworkAvailable(this)) {
            showBadNetworkView {
                hasRequestedCertificates = false
                requestCertificatesIfNeeded()
            }
            return
        }
        hasRequestedCertificates = true
        showLoading(LoadingPolicy.MODAL)
        lifecycleScope.launch {
            // runCatching sends any thrown error to onFailure instead of letting it escape the
            // coroutine.
            runCatching { challengeExamRepository.getCertificateList(product) }
                .onSuccess { apiData ->
                    val displayItems = buildDisplayItems(apiData)
                    certificateAdapter.updateData(displayItems)
                    loadFinished()
                    // Jumps without animation to selectedSeason, which
                    // applySeason4ButtonVisibility may have just changed.
                    scrollToSeason(selectedSeason, animated = false)
                }
                .onFailure { error ->
                    hasRequestedCertificates = false
                    // With no start positions, scrollToSeason does nothing and
                    // findSeasonByPosition returns the default season.
                    seasonStartPositions.clear()
                    certificateAdapter.updateData(emptyList())
                    TddLogger.e(TAG, "requestCertificates failed: ${error.message}", error)
                    // Checks the network again to choose between the bad-network view and an error
                    // view showing the error message, or the fallback tip when there is none.
                    if (!checkNetworkAvailable(this@ChallengeCertificateActivity)) {
                        showBadNetworkView { requestCertificatesIfNeeded() }
                    } else {
                        showLoadErrorView(error.message ?: TIP_LOAD_CERTIFICATE_FAILED) {
                            requestCertificatesIfNeeded()
                        }
                    }
                }
            // Runs after either branch, so the modal loading is always hidden once the fetch
            // finishes.
            hideLoading(LoadingPolicy.MODAL)
        }
    }

    /**
     * A tap records and highlights the season before the animated scroll starts. The scroll
     * listener can then re-highlight seasons the list passes on the way.
     */
    private fun selectSeasonAndScroll(season: Int) {
        selectedSeason = season
        updateSeasonSelection(season)
        scrollToSeason(season, animated = true)
    }

    /**
     * Selects exactly one button for seasons 1 to 4; any other value leaves all four unselected.
     */
    private fun updateSeasonSelection(season: Int) {
        binding.btnSeason1.isSelected = season == 1
        binding.btnSeason2.isSelected = season == 2
        binding.btnSeason3.isSelected = season == 3
        binding.btnSeason4.isSelected = season == 4
        // selected 状态变化时主动刷新 drawableState
        binding.btnSeason1.refreshDrawableState()
        binding.btnSeason2.refreshDrawableState()
        binding.btnSeason3.refreshDrawableState()
        binding.btnSeason4.refreshDrawableState()
    }

    /**
     * Example: seasons A with two certificates, B with none and C with one give the items A1, A2,
     * separator, C1. The starts are 1→0 and 3→3, and completion adds 2→3 and 4→3. availableSeasons
     * is {1, 3}.
     */
    private fun buildDisplayItems(seasons: List<ChallengeCertificateSeasonInfo>): List<ChallengeCertificateAdapter.DisplayItem> {
        seasonStartPositions.clear()
        availableSeasons.clear()
        val displayItems = mutableListOf<ChallengeCertificateAdapter.DisplayItem>()
        // Only the first four seasons count. The season number is the list index plus one, even
        // when an earlier season is empty.
        seasons.take(MAX_SEASON_COUNT).forEachIndexed { index, info ->
            val season = index + 1
            val seasonItems = info.certificateList.map { certificateInfo ->
                toCertificateItem(certificateInfo, season)
            }
            if (seasonItems.isNotEmpty()) {
                // A separator goes only between non-empty seasons, never before the first one.
                if (displayItems.isNotEmpty()) {
                    displayItems.add(ChallengeCertificateAdapter.DisplayItem.separator())
                }
                // The start is recorded after the separator is added, so it points at the season's
                // first content item.
                seasonStartPositions[season] = displayItems.size
                availableSeasons.add(season)
                seasonItems.forEach { item ->
                    displayItems.add(ChallengeCertificateAdapter.DisplayItem.content(item))
                }
            }
        }
        completeSeasonStartPositions()
        applySeason4ButtonVisibility()
        return displayItems
    }

    /**
     * Each missing season takes the start of the nearest later season, otherwise the nearest
     * earlier one, otherwise 0. Nothing is filled in when no season had items.
     */
    private fun completeSeasonStartPositions() {
        if (seasonStartPositions.isEmpty()) return
        for (season in 1..MAX_SEASON_COUNT) {
            if (seasonStartPositions[season] != null) continue
            val nextPosition = ((season + 1)..MAX_SEASON_COUNT)
                .firstNotNullOfOrNull { seasonStartPositions[it] }
            val previousPosition = (season - 1 downTo 1)
                .firstNotNullOfOrNull { seasonStartPositions[it] }
            seasonStartPositions[season] = nextPosition ?: previousPosition ?: 0
        }
    }

    /**
     * Hides the season 4 button when season 4 has no items. If season 4 was selected, the
     * selection falls back to the highest available season, or to the default.
     */
    private fun applySeason4ButtonVisibility() {
        val hasSeason4 = availableSeasons.contains(4)
        binding.btnSeason4.visibility = if (hasSeason4) View.VISIBLE else View.GONE
        if (!hasSeason4 && selectedSeason == 4) {
            val fallback = availableSeasons.maxOrNull() ?: DEFAULT_SEASON
            selectedSeason = fallback
            updateSeasonSelection(fallback)
        }
    }

    private fun toCertificateItem(
        info: ChallengeCertificateInfo,
        season: Int
    ): ChallengeCertificateAdapter.CertificateItem {
        val score = info.score
        // A null or non-positive score counts as not challenged, and the used-time and
        // acquire-time texts are then null.
        val hasScore = score != null && score > 0
        return ChallengeCertificateAdapter.CertificateItem(
            season = season,
            coverUrl = info.cover,
            isChallenged = hasScore,
            score = if (hasScore) "${score}分" else UNCHALLENGED_SCORE_TEXT,
            usedTime = if (hasScore) "用时${formatDuration(info.duration)}" else null,
            acquireTime = if (hasScore) "获得时间${formatObtainedTime(info.obtainedTime)}" else null
        )
    }

    /**
     * Example: 125 seconds gives "2分5秒" and 45 gives "45秒"; null or a negative value gives "--".
     */
    private fun formatDuration(durationSeconds: Int?): String {
        if (durationSeconds == null || durationSeconds < 0) return "--"
        val minutes = durationSeconds / 60
        val seconds = durationSeconds % 60
        return buildString {
            if (minutes > 0) {
                append(minutes)
                append("分")
            }
            append(seconds)
            append("秒")
        }
    }

    /**
     * Parses the server pattern with a new formatter on each call. A string that fails to parse is
     * returned unchanged, and a null or blank one gives "--".
     */
    private fun formatObtainedTime(rawTime: String?): String {
        if (rawTime.isNullOrBlank()) return "--"
        val parsed = runCatching {
            SimpleDateFormat(SERVER_TIME_PATTERN, Locale.getDefault()).parse(rawTime)
        }.getOrNull() ?: return rawTime
        return SimpleDateFormat(DISPLAY_TIME_PATTERN, Locale.getDefault()).format(parsed)
    }

    /**
     * Does nothing when no start is recorded, such as before data loads or after a failure. The
     * animated path snaps the target's start edge to the list's start.
     */
    private fun scrollToSeason(season: Int, animated: Boolean) {
        val targetPosition = seasonStartPositions[season] ?: return
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (!animated) {
            layoutManager.scrollToPositionWithOffset(targetPosition, 0)
            return
        }
        val smoothScroller = object : LinearSmoothScroller(this) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Updates the buttons only when the derived season differs from the current one.
     */
    private fun syncSeasonSelectionWithScroll() {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return
        val currentSeason = findSeasonByPosition(firstVisible)
        if (currentSeason != selectedSeason) {
            selectedSeason = currentSeason
            updateSeasonSelection(currentSeason)
        }
    }

    /**
     * Ignores filled-in entries and sorts the real starts. It returns the last season whose start
     * is at or before the position. With starts 1→0 and 3→3, position 2 (the separator) gives
     * season 1 and position 3 gives season 3.
     */
    private fun findSeasonByPosition(position: Int): Int {
        if (seasonStartPositions.isEmpty()) return DEFAULT_SEASON
        val orderedSeasons = seasonStartPositions.entries
            .filter { availableSeasons.contains(it.key) }
            .sortedBy { it.value }
        if (orderedSeasons.isEmpty()) return DEFAULT_SEASON
        var current = orderedSeasons.first().key
        orderedSeasons.forEach { (season, startPos) ->
            if (position >= startPos) {
                current = season
            }
        }
        return current
    }

    companion object {
        private const val TAG = "ChallengeCertificate"
        private const val DEFAULT_SEASON = 1
        private const val MAX_SEASON_COUNT = 4
        private const val UNCHALLENGED_SCORE_TEXT = "未挑战"
        private const val SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val DISPLAY_TIME_PATTERN = "yyyy年M月d日 HH:mm"
        private const val TIP_NO_NETWORK = "网络异常，请检查网络后重试"
        private const val TIP_LOAD_CERTIFICATE_FAILED = "获取证书失败，请稍后重试"
        private const val EXTRA_PRODUCT = "extra_product"
        private const val PRODUCT_POPULAR_SCIENCE = "POPULAR_SCIENCE"
        private const val PRODUCT_CHINESE_LANGUAGE = "CHINESE_LANGUAGE"

        /**
         * A null product puts no extra in the intent, so initView defaults to popular science.
         */
        fun actionStart(context: Context, product: String? = null) {
            val intent = Intent(context, ChallengeCertificateActivity::class.java).apply {
                product?.let { putExtra(EXTRA_PRODUCT, it) }
            }
            context.startActivity(intent)
        }
    }
}
