/*
 * Shows a knowledge-topic screen for one of two topic types picked by an intent extra, loading its
 * topics through the view model and showing them both as a card list and as a category index.
 * initView turns the extra into a TopicUiConfig before anything else reads it, so initData, which
 * sends that config's product to the view model, must run after initView. On success the same
 * topic list feeds the card adapter, the category adapter and a combined watched/total counter,
 * using the same ids in the same order. One flag tracks whether the category panel is open; while
 * it is open the card list is hidden, and choosing a category or the "all" row closes it and
 * scrolls the cards.
 */
package com.dortavio.tdd.growth.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.growth.R
import com.dortavio.tdd.growth.data.model.CardState
import com.dortavio.tdd.growth.data.model.CategoryItem
import com.dortavio.tdd.growth.data.model.KnowledgeItem
import com.dortavio.tdd.growth.data.model.KnowledgePageType
import com.dortavio.tdd.growth.data.model.KnowledgePointItem
import com.dortavio.tdd.growth.databinding.ActivityKnowledgeTopicBinding
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeScienceViewModel
import com.dortavio.tdd.growth.presentation.viewmodel.TopicError
import com.dortavio.tdd.growth.presentation.viewmodel.TopicSuccess
import com.dortavio.tdd.growth.ui.adapter.CategoryAdapter
import com.dortavio.tdd.growth.ui.adapter.KnowledgeScienceAdapter
import com.dortavio.tdd.model.growth.KnowledgeTopicData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KnowledgeTopicActivity : Hilt_KnowledgeTopicActivity() {

    companion object {
        const val TYPE_POPULAR_SCIENCE = "POPULAR_SCIENCE"
        const val TYPE_CHINESE_LANGUAGE = "CHINESE_LANGUAGE"
        /**
         * Private, so actionStart is the only place here that writes this extra.
         */
        private const val EXTRA_TOPIC_TYPE = "extra_topic_type"

        /**
         * Any string other than TYPE_CHINESE_LANGUAGE, including an unknown one, ends up with the
         * popular-science config in resolveTopicConfig.
         */
        fun actionStart(context: Context, topicType: String) {
            val intent = Intent(context, KnowledgeTopicActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_TYPE, topicType)
            context.startActivity(intent)
        }

        fun actionStartScience(context: Context) {
            actionStart(context, TYPE_POPULAR_SCIENCE)
        }

        fun actionStartChinese(context: Context) {
            actionStart(context, TYPE_CHINESE_LANGUAGE)
        }
    }

    private val viewModel: KnowledgeScienceViewModel by viewModels()
    private lateinit var adapter: KnowledgeScienceAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * True only while the category panel is visible and the card list is gone; only
     * toggleCategoryList changes it.
     */
    private var isCategoryListExpanded = false
    private lateinit var binding: ActivityKnowledgeTopicBinding
    /**
     * Set at the start of initView and read later by initData, the observer and both converters,
     * so none of them may run before initView.
     */
    private lateinit var topicConfig: TopicUiConfig

    override fun getLayoutView(): View {
        // Every other method reaches views through this binding, so it has to be assigned before
        // any of them runs.
        binding = ActivityKnowledgeTopicBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // A missing extra gives null, which resolveTopicConfig maps to popular science.
        topicConfig = resolveTopicConfig(intent.getStringExtra(EXTRA_TOPIC_TYPE))

        applyTopicHeader(topicConfig)

        // 展开全部按钮点击事件
        binding.llExpandAll.setOnClickListener {
            toggleCategoryList()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = KnowledgeScienceAdapter()
        binding.recyclerView.adapter = adapter

        // 设置分类列表
        setupCategoryList()

        observeViewModel()
    }

    private fun applyTopicHeader(config: TopicUiConfig) {
        binding.customHeaderView.setHeaderBackground(config.headerBackgroundRes)
        binding.customHeaderView.setHeaderTitle(getString(config.headerTitleRes))
        binding.customHeaderView.setBackButtonColor(Color.WHITE)
    }

    private fun setupCategoryList() {
        val layoutCategory = binding.layoutCategoryList
        // The rows of the included category layout are looked up by id under its root view.
        val rvCategoryList = layoutCategory.root.findViewById<RecyclerView>(R.id.rvCategoryList)
        val llAllCategory = layoutCategory.root.findViewById<View>(R.id.llAllCategory)

        rvCategoryList.layoutManager = LinearLayoutManager(this)
        // The callback receives the tapped category and its position in the category list.
        categoryAdapter = CategoryAdapter { category, categoryPosition ->
            scrollToAndExpandCategory(category, categoryPosition)
        }
        rvCategoryList.adapter = categoryAdapter

        // 点击全部分类，收起列表
        llAllCategory.setOnClickListener {
            collapseCategoryList()
            // 滚动到列表顶部
            binding.recyclerView.post {
                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // An offset of 0 puts the first card flush with the top, while
                    // scrollToPosition only brings it into view.
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * 根据分类点击定位列表项，并自动展开该列表项。
     */
    private fun scrollToAndExpandCategory(category: CategoryItem, categoryPosition: Int) {
        // Both lists are built from the same topics in the same order, so the position is tried
        // first. If it is out of range or points at another id, a search by id is used. For
        // example, position 3 against two cards fails the range check, and if no id matches the
        // method returns with the panel still open.
        var targetIndex = categoryPosition
        if (targetIndex !in adapter.currentList.indices ||
            adapter.currentList[targetIndex].id != category.id
        ) {
            targetIndex = adapter.currentList.indexOfFirst { it.id == category.id }
        }
        if (targetIndex == -1) {
            return
        }

        collapseCategoryList()
        adapter.expandItemAt(targetIndex)

        // 滚动到目标分类位置
        binding.recyclerView.post {
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(targetIndex, 0)
            } else {
                binding.recyclerView.scrollToPosition(targetIndex)
            }
        }
    }

    override fun initData() {
        // Sends the string "POPULAR_SCIENCE" or "CHINESE_LANGUAGE".
        viewModel.fetchKnowledgeTopic(topicConfig.product)
    }

    private fun observeViewModel() {
        // Any state other than success or error, such as a loading state, is ignored by the else
        // branch.
        viewModel.topicState.observe(this) { state ->
            when (state) {
                is TopicSuccess -> {
                    TddLogger.d(topicConfig.logTag, "获取数据成功: ${state.data.size}条")
                    // The card list and the category list are built from the same data here, so
                    // their positions line up for scrollToAndExpandCategory.
                    val knowledgeItems = convertToKnowledgeItems(state.data)
                    adapter.submitList(knowledgeItems)
                    val categoryItems = convertToCategoryItems(state.data)
                    categoryAdapter.submitList(categoryItems)
                    updateAllProgress(state.data)
                }
                is TopicError -> {
                    TddLogger.e(topicConfig.logTag, "获取数据失败: ${state.message}")
                    ToastUtils.show(state.message)
                }
                else -> {}
            }
        }
    }

    private fun updateAllProgress(topics: List<KnowledgeTopicData>) {
        // Topics with watched 3 and 5 and totals 10 and 8 show "8/18"; an empty list shows "0/0".
        val totalWatched = topics.sumOf { it.watched }
        val totalCount = topics.sumOf { it.total }
        val tvAllProgress =
            binding.layoutCategoryList.root.findViewById<TextView>(R.id.tvAllProgress)
        // The safe call skips the update when the layout has no view with this id.
        tvAllProgress?.text = "$totalWatched/$totalCount"
    }

    private fun convertToKnowledgeItems(topics: List<KnowledgeTopicData>): List<KnowledgeItem> {
        // A missing topic id uses buildFallbackTopicId. watchStatus "FINISHED" becomes LEARNED and
        // "LOCKED" becomes LOCKED; every other value, unknown ones included, becomes NORMAL. Each
        // point's pageType comes from the current topic config.
        return topics.map { topic ->
            KnowledgeItem(
                id = topic.id?.toString() ?: buildFallbackTopicId(topic),
                title = topic.name,
                learnedCount = topic.watched,
                unlearnedCount = topic.unwatched,
                imageUrl = topic.cover,
                knowledgePoints = topic.contentList.map { contentItem ->
                    KnowledgePointItem(
                        id = contentItem.id.toString(),
                        title = contentItem.name,
                        tags = contentItem.knowledgePoints.map { it.content },
                        state = when (contentItem.watchStatus) {
                            "FINISHED" -> CardState.LEARNED
                            "LOCKED" -> CardState.LOCKED
                            else -> CardState.NORMAL
                        },
                        pageType = topicConfig.pageType,
                        itemId = contentItem.itemId
                    )
                }
            )
        }
    }

    private fun convertToCategoryItems(topics: List<KnowledgeTopicData>): List<CategoryItem> {
        // Uses the same id expression as the cards so the lookup by id matches, but takes its name
        // from topic.title, while the card title uses topic.name.
        return topics.map { topic ->
            CategoryItem(
                id = topic.id?.toString() ?: buildFallbackTopicId(topic),
                name = topic.title,
                learnedCount = topic.watched,
                totalCount = topic.total
            )
        }
    }

    private fun buildFallbackTopicId(topic: KnowledgeTopicData): String {
        // Joins name, subTitle and title with underscores and hashes the result. Topics with the
        // same three fields get the same id, and a lookup by id then lands on the first of them.
        return "${topic.name}_${topic.subTitle}_${topic.title}".hashCode().toString()
    }

    private fun toggleCategoryList() {
        // The flag is flipped first, so the branch below sets the views to match the new state.
        isCategoryListExpanded = !isCategoryListExpanded

        // The arrow rotates to an absolute 180 or 0 degrees, so repeated toggles do not add up.
        if (isCategoryListExpanded) {
            // 展开分类列表
            binding.layoutCategoryList.root.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.tvExpandAll.text = getString(R.string.collapse)
            // 箭头向上旋转
            binding.ivExpandArrow.animate()
                .rotation(180f)
                .setDuration(300)
                .start()
        } else {
            // 收起分类列表
            binding.layoutCategoryList.root.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvExpandAll.text = getString(R.string.expand)
            // 箭头恢复原位
            binding.ivExpandArrow.animate()
                .rotation(0f)
                .setDuration(300)
                .start()
        }
    }

    private fun collapseCategoryList() {
        // Does nothing when the panel is already closed, so callers can call it without reopening
        // the panel.
        if (!isCategoryListExpanded) {
            return
        }
        toggleCategoryList()
    }

    private fun resolveTopicConfig(type: String?): TopicUiConfig {
        // Only TYPE_CHINESE_LANGUAGE picks the Chinese config; null and every other value get
        // popular science.
        return when (type) {
            TYPE_CHINESE_LANGUAGE -> TopicUiConfig(
                product = TYPE_CHINESE_LANGUAGE,
                headerBackgroundRes = R.mipmap.bg_knowledge_chinese_head,
                headerTitleRes = R.string.knowledge_chinese_title,
                pageType = KnowledgePageType.CHINESE,
                logTag = "KnowledgeChinese"
            )
            else -> TopicUiConfig(
                product = TYPE_POPULAR_SCIENCE,
                headerBackgroundRes = R.mipmap.bg_knowledge_science_head,
                headerTitleRes = R.string.knowledge_science_title,
                pageType = KnowledgePageType.SCIENCE,
                logTag = "KnowledgeScience"
            )
        }
    }

}
