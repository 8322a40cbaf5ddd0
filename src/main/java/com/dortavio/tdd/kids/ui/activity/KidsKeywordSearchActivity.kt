/*
 * Lets the user search content by keyword, shows matches in a two-row horizontal grid, and keeps
 * clickable chips for past keywords. A search starts from the search icon, the keyboard's search
 * or done action, or a history chip. search trims the text, stores it in history, redraws the
 * chips and observes the LiveData the view model returns for that keyword. History is one
 * newline-joined string in SPUtils. resultList holds the same items as the adapter, in the same
 * order, so openResult can route a tapped result by its product and content type.
 */
package com.dortavio.tdd.kids.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.kids.R
import com.dortavio.tdd.kids.databinding.ActivityKidsKeywordSearchBinding
import com.dortavio.tdd.kids.presentation.viewmodel.KidsKeywordSearchViewModel
import com.dortavio.tdd.kids.ui.adapter.GridContentCardAdapter
import com.dortavio.tdd.kids.util.StudyEntryNavigator
import com.dortavio.tdd.model.kids.KidsContentSearchItem
import dagger.hilt.android.AndroidEntryPoint

/**
 * 关键字搜索页面
 *
 * 顶部为搜索栏，下方为搜索历史标签与横向两行的结果网格；无结果时显示空状态。
 */
@AndroidEntryPoint
class KidsKeywordSearchActivity : Hilt_KidsKeywordSearchActivity() {

    companion object {
        private const val TAG = "KidsKeywordSearch"
        private const val SP_KEY_SEARCH_HISTORY = "kids_keyword_search_history"
        private const val MAX_HISTORY = 10

        /** 启动页面 */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, KidsKeywordSearchActivity::class.java))
        }
    }

    private lateinit var binding: ActivityKidsKeywordSearchBinding
    private val viewModel: KidsKeywordSearchViewModel by viewModels()
    private lateinit var resultAdapter: GridContentCardAdapter
    private var resultList = emptyList<KidsContentSearchItem>()

    override fun getLayoutView(): View {
        binding = ActivityKidsKeywordSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.ivSearchIcon.setOnClickListener { search(binding.etSearchInput.text.toString()) }
        binding.ivClearIcon.setOnClickListener { binding.etSearchInput.setText("") }
        // Hidden at start because the field starts empty; doAfterTextChanged keeps it in step
        // afterwards.
        binding.ivClearIcon.visibility = View.GONE
        binding.etSearchInput.doAfterTextChanged { text ->
            binding.ivClearIcon.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Both the search and done actions trigger a search, and returning true consumes the
        // action; any other action is left to the default handling.
        binding.etSearchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(binding.etSearchInput.text.toString())
                true
            } else {
                false
            }
        }

        binding.rvSearchResult.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        resultAdapter = GridContentCardAdapter(this)
        resultAdapter.setOnItemClickListener { _, position -> openResult(position) }
        binding.rvSearchResult.adapter = resultAdapter

        // Neither the grid nor the empty state shows until the first search finishes.
        binding.layoutEmptyState.visibility = View.GONE
        binding.rvSearchResult.visibility = View.GONE
        renderHistory()
    }

    private fun search(rawKeyword: String) {
        val keyword = rawKeyword.trim()
        if (keyword.isEmpty()) {
            ToastUtils.show("请输入搜索内容")
            return
        }
        saveHistory(keyword)
        renderHistory()
        startLoading()
        // Each call returns a new LiveData, so the observer is attached to this search's instance.
        viewModel.searchContent(keyword).observe(this) { result ->
            loadFinished()
            result.onSuccess { list ->
                TddLogger.d(TAG, "search keyword=$keyword, size=${list.size}")
                renderResults(list)
            }.onFailure { e ->
                TddLogger.w(TAG, "search keyword=$keyword failed: ${e.message}")
                // A failure clears earlier results and shows the empty state along with the toast.
                renderResults(emptyList())
                ToastUtils.show(e.message ?: getString(com.dortavio.tdd.core.ui.R.string.failed_load_data))
            }
        }
    }

    private fun renderResults(list: List<KidsContentSearchItem>) {
        resultList = list
        resultAdapter.updateData(list.map { item ->
            GridContentCardAdapter.ContentItem(
                title = item.name.orEmpty(),
                imageUrl = item.cover,
                grade = 0,
                semester = 0,
                tag = item.subTitle
            )
        })
        val empty = list.isEmpty()
        // The grid and the empty state are never visible together: an empty list hides the grid.
        binding.rvSearchResult.visibility = if (empty) View.GONE else View.VISIBLE
        binding.layoutEmptyState.visibility = if (empty) View.VISIBLE else View.GONE
        if (empty) {
            binding.tvEmptyTip.setText(R.string.kids_search_empty_tip)
        }
    }

    /**
     * Opens the album a result belongs to: a material opens its parent album, an album opens
     * itself; products without a material list go through the product routing.
     */
    private fun openResult(position: Int) {
        val item = resultList.getOrNull(position) ?: return
        // Upper-cased so matching ignores case; a null product falls to the else branch and
        // StudyEntryNavigator.
        val product = item.product?.uppercase()
        // Case-insensitive match; for example, a MATERIAL result with parentId 42 and id 7 opens
        // album 42, while any other type with id 7 opens 7.
        val albumId = if (item.contentType.equals("MATERIAL", ignoreCase = true)) item.parentId else item.id
        when (product) {
            "EARTH_ADVENTURE", "POPULAR_SCIENCE", "CHINESE_LANGUAGE" ->
                KidsMaterialListActivity.actionStart(this, albumId ?: 0, product, item.cover)
            "DETECTIVE_AGENCY" ->
                if (albumId != null && albumId > 0) {
                    // Used only for a positive album id; a null or non-positive id goes to the
                    // product's study entry instead, while the material-list products receive 0
                    // for a null id.
                    QingcaiDetectiveAudioActivity.actionStart(this, albumId, item.cover, item.name)
                } else {
                    StudyEntryNavigator.openStudy(this, product)
                }
            else -> StudyEntryNavigator.openStudy(this, product)
        }
    }

    /**
     * A missing preference or blank pieces give no entries, so an empty store yields an empty
     * list.
     */
    private fun loadHistory(): List<String> =
        SPUtils.getString(SP_KEY_SEARCH_HISTORY, "").split('\n').filter { it.isNotBlank() }

    /** The newest keyword goes first; a repeated keyword moves to the front, and at most 10 are kept. */
    private fun saveHistory(keyword: String) {
        // Example: stored [b, a] and keyword a gives [a, b]; with ten stored and a new keyword,
        // the last one is dropped.
        val history = (listOf(keyword) + loadHistory().filter { it != keyword }).take(MAX_HISTORY)
        SPUtils.putString(SP_KEY_SEARCH_HISTORY, history.joinToString("\n"))
    }

    private fun renderHistory() {
        // Cleared first so redrawing after every search does not duplicate chips.
        binding.flexboxHistory.removeAllViews()
        val density = resources.displayMetrics.density
        loadHistory().forEach { keyword ->
            val chip = TextView(this).apply {
                text = keyword
                setTextColor(0xFF222222.toInt())
                setBackgroundResource(R.drawable.bg_tag_corner)
                // 12 and 6 density-independent units converted to pixels; for example, density 2.0
                // gives 24 and 12 pixels.
                val horizontalPadding = (12 * density).toInt()
                val verticalPadding = (6 * density).toInt()
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setOnClickListener {
                    // Fills the field first so the box shows the keyword, then search saves it,
                    // which moves it to the front of the history.
                    binding.etSearchInput.setText(keyword)
                    search(keyword)
                }
            }
            binding.flexboxHistory.addView(chip)
        }
    }
}
