/*
 * Shows the albums of the CHINESE_LANGUAGE product in a horizontal list grouped by season, and
 * opens an album's material list when it is tapped. initView sets up the title bar, list and
 * adapter, reads an optional target album id from the launch intent, then starts loading. Each
 * load observes the view model's result and flattens the seasons into display items with
 * separators; on success it scrolls once to the target album. On failure the list is cleared and a
 * bad-network or load-error view is shown, and either one retries the whole load.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.checkNetworkAvailable
import com.dortavio.tdd.kids.databinding.ActivityKidsChineseLanguageBinding
import com.dortavio.tdd.kids.presentation.viewmodel.ContentLisTypeAlbumViewModel
import com.dortavio.tdd.kids.ui.adapter.SeriousScienceListAdapter
import com.dortavio.tdd.model.kids.ContentBadge
import com.dortavio.tdd.model.kids.KidsContentAlbum
import com.dortavio.tdd.model.kids.KidsContentSeason
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KidsChineseLanguageActivity : Hilt_KidsChineseLanguageActivity() {

    companion object {
        private const val TAG = "KidsChineseLanguage"
        private const val CONTENT_TYPE_ALBUM = "ALBUM"
        private const val PRODUCT_CHINESE_LANGUAGE = "CHINESE_LANGUAGE"

        /**
         * Only a positive id is put into the intent. A null, zero or negative id leaves the extra
         * out, and initView reads that back as no target.
         */
        fun actionStart(context: Context, targetAlbumId: Int? = null) {
            context.startActivity(
                Intent(context, KidsChineseLanguageActivity::class.java).apply {
                    targetAlbumId
                        ?.takeIf { it > 0 }
                        ?.let { putExtra("extra_target_album_id", it) }
                }
            )
        }
    }

    private val viewModel: ContentLisTypeAlbumViewModel by viewModels()
    private lateinit var contentAdapter: SeriousScienceListAdapter
    private lateinit var binding: ActivityKidsChineseLanguageBinding
    private var pendingTargetAlbumId: Int? = null

    override fun getLayoutView(): View {
        binding = ActivityKidsChineseLanguageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.titleBar.setOnRightIconClickListener {
            ChallengeCertificateActivity.actionStart(this, "CHINESE_LANGUAGE")
        }

        // 清除所有 ItemDecoration
        binding.recyclerView.apply {
            // Always removes index 0 because the remaining decorations shift down after each
            // removal, so the loop ends only when none are left.
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            layoutManager = LinearLayoutManager(
                this@KidsChineseLanguageActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            (layoutManager as? LinearLayoutManager)?.isItemPrefetchEnabled = false
        }

        contentAdapter = SeriousScienceListAdapter { item ->
            item.id?.let { KidsMaterialListActivity.actionStart(this, it, PRODUCT_CHINESE_LANGUAGE) }
        }
        binding.recyclerView.adapter = contentAdapter
        // A missing extra reads as 0, so takeIf turns both an absent id and a non-positive id into
        // null, which means no scroll.
        pendingTargetAlbumId = intent?.getIntExtra("extra_target_album_id", 0)?.takeIf { it > 0 }

        loadAllContent()
    }

    override fun shouldUseTransparentBadNetworkBackground(): Boolean = true

    private fun loadAllContent() {
        startLoading()
        // The retry callbacks below call this method again, so each retry shows the loading state
        // again and issues a fresh request.
        viewModel.getContentLisTypeAlbum(
            product = PRODUCT_CHINESE_LANGUAGE,
            contentType = CONTENT_TYPE_ALBUM
        ).observe(this) { result ->
            result.onSuccess { data ->
                val displayItems = buildDisplayItems(data)
                contentAdapter.updateData(displayItems)
                loadFinished()
                // Runs after updateData so the computed position refers to the list the adapter
                // now holds.
                scrollToTargetAlbumIfNeeded(displayItems)
            }.onFailure { e ->
                TddLogger.e(TAG, "loadAllContent error: ${e.message}")
                contentAdapter.updateData(emptyList())
                if (!checkNetworkAvailable(this)) {
                    showBadNetworkView { loadAllContent() }
                } else {
                    showLoadErrorView(e.message ?: getString(R.string.failed_load_data)) { loadAllContent() }
                }
            }
        }
    }

    private fun scrollToTargetAlbumIfNeeded(allItems: List<SeriousScienceListAdapter.DisplayItem>) {
        val targetId = pendingTargetAlbumId ?: return
        // Cleared before the search, so the scroll is tried at most once, even when the album is
        // not found or later results arrive.
        pendingTargetAlbumId = null
        // Separators take positions too. With seasons A (two albums) and B (one album), B's album
        // is at index 3: two albums, one separator, then that album.
        val position = allItems.indexOfFirst { it.content?.id == targetId }
        if (position < 0) {
            TddLogger.w(TAG, "target album not found: albumId=$targetId")
            return
        }
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // An offset of 0 aligns the item with the start edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0)
        TddLogger.d(TAG, "target album positioned: albumId=$targetId, position=$position")
    }

    private fun buildDisplayItems(data: List<KidsContentSeason>): List<SeriousScienceListAdapter.DisplayItem> {
        val items = mutableListOf<SeriousScienceListAdapter.DisplayItem>()
        // A separator comes before every season except the first, so n seasons give n-1
        // separators. An empty or null album list still gets its separator.
        data.forEachIndexed { index, season ->
            if (index > 0) {
                items.add(SeriousScienceListAdapter.DisplayItem.separator())
            }
            season.childContentList.orEmpty().forEach { album ->
                items.add(SeriousScienceListAdapter.DisplayItem.content(album.toContentItem()))
            }
        }
        return items
    }

    private fun KidsContentAlbum.toContentItem(): SeriousScienceListAdapter.ContentItem {
        // Falls back from subTitle to contentTypeDesc to a fixed label, and treats blank strings
        // as missing.
        val tagTitle = subTitle?.takeIf { it.isNotBlank() }
            ?: contentTypeDesc?.takeIf { it.isNotBlank() }
            ?: "专辑"
        val (badgeText, badgeColor) = resolveBadge(badge)
        return SeriousScienceListAdapter.ContentItem(
            id = id,
            title = name.orEmpty(),
            category = tagTitle,
            tag = badgeText,
            tagColor = badgeColor,
            imageUrl = cover?.takeIf { it.isNotBlank() }
        )
    }

    private fun resolveBadge(badge: String?): Pair<String?, String?> {
        // Only NEW and PREVIEW get a text and a hex color. Every other value, including an
        // unrecognised one, gives a null pair.
        return when (ContentBadge.fromString(badge)) {
            ContentBadge.NEW -> "有更新" to "#FF4344"
            ContentBadge.PREVIEW -> "可试学" to "#43BDFF"
            else -> null to null
        }
    }
}
