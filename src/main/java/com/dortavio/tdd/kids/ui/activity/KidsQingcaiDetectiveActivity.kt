/*
 * Shows a horizontally scrolling list of detective seasons and opens an audio detail screen when
 * one is tapped. initView wires the adapter, then starts observing the view model's state, then
 * asks for the list with fixed product and content type keys. Each state from the view model
 * becomes one page state of loading, content, empty, bad network or load error. The two error
 * states offer a retry that sends the same request again.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsQingcaiDetectiveBinding
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveEmpty
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveError
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveLoading
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveNetworkError
import com.dortavio.tdd.kids.presentation.state.KidsQingcaiDetectiveSuccess
import com.dortavio.tdd.kids.presentation.viewmodel.KidsQingcaiDetectiveViewModel
import com.dortavio.tdd.kids.ui.adapter.QingcaiDetectiveSeasonAdapter
import dagger.hilt.android.AndroidEntryPoint
import com.dortavio.tdd.core.ui.R as CoreR

@AndroidEntryPoint
class KidsQingcaiDetectiveActivity : Hilt_KidsQingcaiDetectiveActivity() {

    companion object {
        private const val TAG = "KidsQingcaiDetective"
        private const val PRODUCT_DETECTIVE_AGENCY = "DETECTIVE_AGENCY"
        private const val CONTENT_TYPE_ALBUM = "ALBUM"

        /**
         * Starts the screen with no extras, because the request keys are fixed constants in this
         * class.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, KidsQingcaiDetectiveActivity::class.java))
        }
    }

    /**
     * The view model is scoped to this activity, so its state lives across configuration changes.
     */
    private val viewModel: KidsQingcaiDetectiveViewModel by viewModels()
    private lateinit var binding: ActivityKidsQingcaiDetectiveBinding
    private lateinit var seasonAdapter: QingcaiDetectiveSeasonAdapter

    override fun getLayoutView(): View {
        binding = ActivityKidsQingcaiDetectiveBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The adapter is assigned before observeContentState runs because the observer calls
     * seasonAdapter.updateData, and reading the lateinit field before that would throw.
     */
    override fun initView() {
        binding.titleBar.setOnBackClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        seasonAdapter = QingcaiDetectiveSeasonAdapter { season ->
            val id = season.id
            // A null, zero or negative id does not open the detail screen. The user gets a toast
            // and the id is logged as a warning.
            if (id != null && id > 0) {
                // Subtitle and name joined by a space, falling back to the series name
                val detailTitle = buildString {
                    season.subTitle
                        ?.takeIf { it.isNotBlank() }
                        ?.let { append(it) }
                    // For example, subTitle "S1" and name "Case" give "S1 Case". If both are null
                    // or blank, the result is blank and ifBlank puts in the fixed fallback title.
                    if (!season.subTitle.isNullOrEmpty() && !season.name.isNullOrEmpty()) {
                        append(" ")
                    }
                    season.name
                        ?.takeIf { it.isNotBlank() }
                        ?.let { append(it) }
                }.ifBlank { "青菜侦探社" }
                QingcaiDetectiveAudioActivity.actionStart(
                    context = this,
                    parentId = id,
                    cover = season.cover,
                    title = detailTitle
                )
            } else {
                ToastUtils.show("内容ID无效")
                TddLogger.w(TAG, "invalid season id on click: id=$id, name=${season.name}")
            }
        }
        binding.recyclerView.adapter = seasonAdapter
        observeContentState()
        loadContent()
    }

    /**
     * Returns true in every case to the base screen's hook for the bad-network page background.
     */
    override fun shouldUseTransparentBadNetworkBackground(): Boolean = true

    private fun observeContentState() {
        viewModel.state.observe(this) { state ->
            when (state) {
                is KidsQingcaiDetectiveLoading -> renderPageState(PageLceState.Loading)
                is KidsQingcaiDetectiveSuccess -> {
                    // The list is filled before the page switches to content, so the content view
                    // never shows old or empty rows.
                    seasonAdapter.updateData(state.list)
                    renderPageState(PageLceState.Content)
                    TddLogger.d(TAG, "Loaded ${state.list.size} seasons")
                }

                is KidsQingcaiDetectiveEmpty -> {
                    // Every non-success state clears the adapter, so rows from an earlier load
                    // don't stay behind the overlay.
                    seasonAdapter.updateData(emptyList())
                    TddLogger.w(TAG, "Content list is empty")
                    renderPageState(
                        PageLceState.Empty(
                            getString(R.string.kids_qingcai_detective_empty_tip)
                        )
                    )
                }

                is KidsQingcaiDetectiveNetworkError -> {
                    seasonAdapter.updateData(emptyList())
                    TddLogger.w(TAG, "Content list network error: ${state.message}")
                    renderPageState(
                        PageLceState.BadNetwork(onRetry = { loadContent() })
                    )
                }

                is KidsQingcaiDetectiveError -> {
                    seasonAdapter.updateData(emptyList())
                    TddLogger.e(TAG, "Content list load error: ${state.message}")
                    renderPageState(
                        PageLceState.LoadError(
                            tip = state.message.takeIf { it.isNotBlank() }
                                ?: getString(CoreR.string.failed_load_data),
                            onRetry = { loadContent() }
                        )
                    )
                }
            }
        }
    }

    private fun loadContent() {
        // Both arguments are the fixed constants from the companion object.
        viewModel.loadContentList(PRODUCT_DETECTIVE_AGENCY, CONTENT_TYPE_ALBUM)
    }
}
