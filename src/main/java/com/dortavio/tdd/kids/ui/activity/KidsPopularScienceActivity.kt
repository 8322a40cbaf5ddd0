package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsPopularScienceBinding
import com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel
import com.dortavio.tdd.kids.ui.adapter.SeriousScienceListAdapter
import com.dortavio.tdd.model.kids.ContentBadge
import com.dortavio.tdd.model.kids.KidsContentAlbum
import com.dortavio.tdd.model.kids.KidsContentSeason
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KidsPopularScienceActivity : Hilt_KidsPopularScienceActivity(), View.OnClickListener {

    companion object {
        private const val TAG = "KidsPopularScience"
        private const val PRODUCT_POPULAR_SCIENCE = "POPULAR_SCIENCE"
        private const val CONTENT_TYPE_ALBUM = "ALBUM"

        /**
         * Open the popular-science list.
         * - When [targetAlbumId] is not null and greater than 0: the list scrolls to that album after loading.
         * - Otherwise: the list opens normally
         */
        fun actionStart(context: Context, targetAlbumId: Int? = null) {
            val intent = Intent(context, KidsPopularScienceActivity::class.java).apply {
                // Ids of 0 or less are not put in the intent, so the activity sees them as having
                // no target.
                targetAlbumId?.takeIf { it > 0 }?.let { putExtra("extra_target_album_id", it) }
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityKidsPopularScienceBinding
    private val viewModel: ContentLisTypeAlbumViewModel by viewModels()
    private lateinit var contentAdapter: SeriousScienceListAdapter

    // Currently selected Term 1-4
    private var selectedSemester = 1

    // The term last tapped, or the target album's term, until the user drags the list
    private var requestedSemester: Int? = null

    // Record the starting position of each semester in the list
    private val seasonStartPositions = mutableMapOf<Int, Int>()

    // Record which terms are available
    private val availableSeasons = mutableSetOf<Int>()
    private var pendingTargetAlbumId: Int? = null

    override fun getLayoutView(): View {
        binding = ActivityKidsPopularScienceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun shouldUseTransparentBadNetworkBackground(): Boolean = true

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSemester1.setOnClickListener(this)
        binding.btnSemester2.setOnClickListener(this)
        binding.btnSemester3.setOnClickListener(this)
        binding.btnSemester4.setOnClickListener(this)
        binding.flMyCertificate.setOnClickListener(this)

        val recyclerView = binding.recyclerView
        // Clear all existing decorations
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            isItemPrefetchEnabled = false
        }

        // Monitor the scrolling of RecyclerView to automatically switch the season selection status
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires for programmatic scrolls too, so a smooth scroll started by a button tap can
            // move the highlight through the terms it passes.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Real-time follow-up during scrolling
                syncSemesterSelectionWithScroll()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) requestedSemester = null
                // Sliding stops and switches again
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    syncSemesterSelectionWithScroll()
                }
            }
        })

        contentAdapter = SeriousScienceListAdapter { item ->
            item.id?.let { albumId ->
                TddLogger.d(
                    TAG,
                    "openMaterialList: albumId=$albumId, title=${item.title}, albumCover=${item.imageUrl}"
                )
                KidsMaterialListActivity.actionStart(this, albumId, PRODUCT_POPULAR_SCIENCE, item.imageUrl)
            }
        }
        recyclerView.adapter = contentAdapter

        // 0 is the missing-extra default and is filtered out, the same as actionStart skipping ids
        // of 0 or less.
        pendingTargetAlbumId = intent?.getIntExtra("extra_target_album_id", 0)?.takeIf { it > 0 }

        // Initialization selection status: default to Term 1
        updateSemesterSelection(1)

        loadAllContent()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> finish()
            R.id.btnSemester1 -> selectSemesterAndScroll(1)
            R.id.btnSemester2 -> selectSemesterAndScroll(2)
            R.id.btnSemester3 -> selectSemesterAndScroll(3)
            R.id.btnSemester4 -> selectSemesterAndScroll(4)
            R.id.flMyCertificate -> ChallengeCertificateActivity.actionStart(this, PRODUCT_POPULAR_SCIENCE)
        }
    }

    /**
     * Select Term N and scroll to the corresponding position (for user click)
     */
    private fun selectSemesterAndScroll(semester: Int) {
        selectedSemester = semester
        requestedSemester = semester
        updateSemesterSelection(semester)
        scrollToSemester(semester, smooth = true)
    }

    /**
     * Update season selection status (without scrolling, for scroll syncing)
     */
    private fun updateSemesterSelection(semester: Int) {
        TddLogger.d(TAG, "updateSemesterSelection: semester=$semester")

        // Use isSelected to set the button status. Set the selected buttons to true and the unselected buttons to false to trigger the change of the selected state color of the selector.
        binding.btnSemester1.isSelected = semester == 1
        binding.btnSemester2.isSelected = semester == 2
        binding.btnSemester3.isSelected = semester == 3
        binding.btnSemester4.isSelected = semester == 4

        // Refresh the drawing status to ensure the selector is effective
        binding.btnSemester1.refreshDrawableState()
        binding.btnSemester2.refreshDrawableState()
        binding.btnSemester3.refreshDrawableState()
        binding.btnSemester4.refreshDrawableState()

        TddLogger.d(TAG, "btnSemester3.isSelected=${binding.btnSemester3.isSelected}")
    }

    /**
     * Load all content (including all semester data)
     */
    private fun loadAllContent() {
        startLoading()

        val liveData = viewModel.getContentLisTypeAlbum(PRODUCT_POPULAR_SCIENCE, CONTENT_TYPE_ALBUM)
        liveData.observe(this) { result ->
            result.onSuccess { seasons ->
                // Split seasonal data and create a unified list
                val seasonBuckets = splitContentBySeason(seasons)
                applySemesterButtonVisibility(seasonBuckets)
                val allItems = buildDisplayItems(seasonBuckets)

                // One-time update of all items
                contentAdapter.updateData(allItems)

                loadFinished()

                // An explicit target album takes priority. Only when there is none, or it can't be
                // positioned, does the list jump to the selected term.
                if (!scrollToTargetAlbumIfNeeded(allItems)) {
                    // Scroll to the position of the current selected season (default is Term 1)
                    scrollToSemester(selectedSemester, smooth = false)
                }
            }.onFailure { error ->
                TddLogger.e(TAG, "loadAllContent error: ${error.message}")

                // Cleared together with the adapter, so term buttons do not scroll to positions
                // from an earlier load.
                seasonStartPositions.clear()
                contentAdapter.updateData(emptyList())

                if (!checkNetworkAvailable(this)) {
                    showBadNetworkView { loadAllContent() }
                } else {
                    val errorMessage = error.message
                        ?: getString(com.dortavio.tdd.core.ui.R.string.failed_load_data)
                    showLoadErrorView(errorMessage) { loadAllContent() }
                }
            }
        }
    }

    /**
     * After receiving list data, jump to the pending target album once:
     * - Find the position of the album in the unfolded [allItems].
     * - Update the Term 1–4 highlight status accordingly.
     * - Position the album at the start of the list without animation.
     * Returns false when there is no target, it is not found, or the list cannot be positioned.
     */
    private fun scrollToTargetAlbumIfNeeded(allItems: List<SeriousScienceListAdapter.DisplayItem>): Boolean {
        val targetId = pendingTargetAlbumId ?: return false
        // Cleared before the lookup, so the jump happens at most once even if the LiveData emits
        // again or the album is missing.
        pendingTargetAlbumId = null

        val targetIndex = allItems.indexOfFirst { item ->
            val contentId = item.content?.id
            // Matches content rows only; separators carry no content and never match.
            contentId != null && contentId == targetId
        }

        if (targetIndex < 0) {
            TddLogger.w(TAG, "target album not found: albumId=$targetId")
            return false
        }

        // Set before scrolling, so the highlight is already correct when scroll callbacks run
        // syncSemesterSelectionWithScroll.
        selectedSemester = findSeasonByPosition(targetIndex)
        requestedSemester = selectedSemester
        updateSemesterSelection(selectedSemester)

        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return false
        layoutManager.scrollToPositionWithOffset(targetIndex, 0)
        TddLogger.d(TAG, "target album positioned: albumId=$targetId, position=$targetIndex")
        return true
    }

    private fun splitContentBySeason(seasons: List<KidsContentSeason>): Map<Int, MutableList<SeriousScienceListAdapter.ContentItem>> {
        // All four buckets are always present and kept in insertion order, so later lookups for
        // terms 1 to 4 never return null.
        val seasonBuckets = linkedMapOf<Int, MutableList<SeriousScienceListAdapter.ContentItem>>(
            1 to mutableListOf(),
            2 to mutableListOf(),
            3 to mutableListOf(),
            4 to mutableListOf()
        )

        // Several seasons can resolve to the same term, and their albums are then appended to that
        // one bucket in response order.
        seasons.forEachIndexed { index, season ->
            val seasonIndex = resolveSeasonIndex(season.name, index)
            season.childContentList.orEmpty().forEach { album ->
                seasonBuckets[seasonIndex]?.add(album.toContentItem())
            }
        }

        return seasonBuckets
    }

    private fun applySemesterButtonVisibility(seasonBuckets: Map<Int, List<SeriousScienceListAdapter.ContentItem>>) {
        val hasTerm4 = !seasonBuckets[4].isNullOrEmpty()
        binding.btnSemester4.visibility = if (hasTerm4) View.VISIBLE else View.GONE
        // Term 4 is the only button hidden when empty. If it was selected, the selection moves to
        // the first non-empty term among 1 to 3, or to Term 1.
        if (!hasTerm4 && selectedSemester == 4) {
            selectedSemester = firstAvailableSemester(seasonBuckets)
            updateSemesterSelection(selectedSemester)
        }
    }

    private fun firstAvailableSemester(seasonBuckets: Map<Int, List<SeriousScienceListAdapter.ContentItem>>): Int {
        // Falls back to Term 1 when terms 1 to 3 are all empty.
        return (1..3).firstOrNull { seasonBuckets[it].orEmpty().isNotEmpty() } ?: 1
    }

    private fun buildDisplayItems(seasonBuckets: Map<Int, List<SeriousScienceListAdapter.ContentItem>>): List<SeriousScienceListAdapter.DisplayItem> {
        seasonStartPositions.clear()
        availableSeasons.clear()

        val allItems = mutableListOf<SeriousScienceListAdapter.DisplayItem>()
        val seasonOrder = listOf(1, 2, 3, 4)

        seasonOrder.forEach { seasonIndex ->
            val items = seasonBuckets[seasonIndex].orEmpty()
            if (items.isNotEmpty()) {
                // A separator goes only between two non-empty seasons, never before the first one,
                // so Term starts stay at their first item. Example: 3 items in Term 1 and 2 in
                // Term 2 give Term 2 a start of 4, since the separator takes index 3.
                if (allItems.isNotEmpty()) {
                    allItems.add(SeriousScienceListAdapter.DisplayItem.separator())
                }
                // Recorded after the separator is added, so the start points at the season's first
                // content item, not at the separator before it.
                seasonStartPositions[seasonIndex] = allItems.size
                availableSeasons.add(seasonIndex)
                items.forEach { allItems.add(SeriousScienceListAdapter.DisplayItem.content(it)) }
            }
        }

        completeSeasonStartPositions()
        return allItems
    }

    private fun completeSeasonStartPositions() {
        if (seasonStartPositions.isEmpty()) return
        for (season in 1..4) {
            if (seasonStartPositions[season] == null) {
                // A season with no items borrows the start of the next non-empty season, else the
                // previous one, so tapping its button still scrolls. Example: items only in Terms
                // 1 and 3 at starts 0 and 6 give Term 2 start 6 and Term 4 start 6.
                val nextStartPosition = (season..4).firstNotNullOfOrNull { seasonStartPositions[it] }
                val previousStartPosition = (season downTo 1).firstNotNullOfOrNull { seasonStartPositions[it] }
                seasonStartPositions[season] = nextStartPosition ?: previousStartPosition ?: 0
            }
        }
    }

    private fun resolveSeasonIndex(name: String?, fallbackIndex: Int): Int {
        val rawName = name.orEmpty()
        return when {
            // A season's name decides its term when it contains a matching marker. Otherwise its
            // order in the response does, capped to 1..4, so a fifth or later season lands in Term
            // 4.
            rawName.contains("第一季") || rawName.contains("第1季") -> 1
            rawName.contains("第二季") || rawName.contains("第2季") -> 2
            rawName.contains("第三季") || rawName.contains("第3季") -> 3
            rawName.contains("第四季") || rawName.contains("第4季") -> 4
            else -> (fallbackIndex + 1).coerceIn(1, 4)
        }
    }

    private fun KidsContentAlbum.toContentItem(): SeriousScienceListAdapter.ContentItem {
        // Blank strings count as missing, so the subtitle falls back to the content-type
        // description and then to a fixed label.
        val subtitle = subTitle?.takeIf { it.isNotBlank() }
            ?: contentTypeDesc?.takeIf { it.isNotBlank() }
            ?: "专辑"
        val (badgeText, badgeColor) = resolveBadge(badge)

        return SeriousScienceListAdapter.ContentItem(
            id = id,
            title = name.orEmpty(),
            category = subtitle,
            tag = badgeText,
            tagColor = badgeColor,
            imageUrl = cover?.takeIf { it.isNotBlank() }
        )
    }

    private fun resolveBadge(badge: String?): Pair<String?, String?> {
        // Only the NEW and PREVIEW badges show text and a color; any other value shows no badge.
        return when (ContentBadge.fromString(badge)) {
            ContentBadge.NEW -> "有更新" to "#FF4344"
            ContentBadge.PREVIEW -> "可试学" to "#43BDFF"
            else -> null to null
        }
    }

    /**
     * Scrolling to the position of a specified season
     * @param smooth Whether to use smooth scrolling
     */
    private fun scrollToSemester(semester: Int, smooth: Boolean) {
        // Returns without scrolling before any data has loaded, and after a failed load, because
        // the map is empty then.
        val position = seasonStartPositions[semester] ?: return
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return

        if (smooth) {
            // Snaps the target item to the list's start edge, which is the same alignment as
            // scrollToPositionWithOffset(position, 0) in the non-smooth path.
            val scroller = object : LinearSmoothScroller(this@KidsPopularScienceActivity) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START  // align to the start of the view
                }
            }
            scroller.targetPosition = position
            layoutManager.startSmoothScroll(scroller)
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Synchronously update season selection status based on the first visible item position of the RecyclerView
     */
    private fun syncSemesterSelectionWithScroll() {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) return

        // At the list's end a later term's start may never reach the left edge; while it is in view
        // there, the requested term keeps the highlight instead of the first visible item's term.
        val requested = requestedSemester
        val requestedStart = requested?.let { seasonStartPositions[it] }
        val currentSeason = if (requested != null && requestedStart != null && requested in availableSeasons &&
            !binding.recyclerView.canScrollHorizontally(1) &&
            requestedStart in firstVisiblePosition..layoutManager.findLastVisibleItemPosition()
        ) requested else findSeasonByPosition(firstVisiblePosition)
        // The buttons are updated only when the term changes, which keeps per-frame scroll
        // callbacks cheap.
        if (currentSeason != selectedSemester) {
            selectedSemester = currentSeason
            updateSemesterSelection(currentSeason)
        }
    }

    /**
     * According to the list position, find the season where it is located
     */
    private fun findSeasonByPosition(position: Int): Int {
        // Before any data has loaded, every position is treated as Term 1.
        if (seasonStartPositions.isEmpty()) return 1

        // Only check available seasons
        val sortedSeasons = seasonStartPositions.entries
            .filter { it.key in availableSeasons }
            .sortedBy { it.value }

        if (sortedSeasons.isEmpty()) return 1

        // Take the last season whose start position is <= current position
        var result = sortedSeasons.first().key
        // Entries are sorted by start, so the last one at or before the position wins. A position
        // before every start, which can be a separator index, keeps the first season.
        sortedSeasons.forEach { (season, startPosition) ->
            if (position >= startPosition) {
                result = season
            }
        }
        return result
    }
}
