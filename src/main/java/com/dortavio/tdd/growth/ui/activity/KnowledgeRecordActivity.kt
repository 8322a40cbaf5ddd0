/*
 * Shows the user's knowledge-point statistics and per-subject progress, and opens subject topic
 * pages when a progress card is tapped. The inflated binding is shared by every view step. The
 * view model's state is shared by the loading and observing steps. initData asks the view model to
 * load. The observer in observeViewModel turns each state into a page loading, content or error
 * state and fills the cards.
 */
package com.dortavio.tdd.growth.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.dortavio.tdd.core.ui.R
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.view.base.lce.PageLceState
import com.dortavio.tdd.growth.databinding.ActivityKnowledgeRecordBinding
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordError
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordLoading
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordNetworkError
import com.dortavio.tdd.growth.presentation.state.KnowledgeRecordSuccess
import com.dortavio.tdd.growth.presentation.viewmodel.KnowledgeRecordViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 知识点记录页面
 * 展示用户的知识点统计
 */
@AndroidEntryPoint
class KnowledgeRecordActivity : Hilt_KnowledgeRecordActivity() {

    /**
     * Assigns the lateinit binding. initView and the observer both read binding, so this must run
     * before them; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    override fun getLayoutView(): View {
        binding = ActivityKnowledgeRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        /**
         * Starts the page with a plain intent that carries no extras.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, KnowledgeRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityKnowledgeRecordBinding

    /**
     * Scoped to this activity via the viewModels delegate, so the same instance is reused across
     * configuration changes.
     */
    private val viewModel: KnowledgeRecordViewModel by viewModels()

    override fun initView() {
        // 科学课卡片点击事件
        binding.scienceProgressCard.setOnCardClickListener {
            // Each subject card opens the topic page through its own entry point: science here,
            // Chinese below.
            KnowledgeTopicActivity.actionStartScience(this)
        }

        // 语文课卡片点击事件
        binding.chineseProgressCard.setOnCardClickListener {
            KnowledgeTopicActivity.actionStartChinese(this)
        }

        // 观察 ViewModel 状态
        observeViewModel()
    }

    /**
     * Starts the load whose results reach the observer registered in initView.
     */
    override fun initData() {
        // 加载知识点产品数据
        viewModel.loadKnowledgeProduct()
    }

    /**
     * 观察 ViewModel 状态变化
     */
    private fun observeViewModel() {
        // Tied to this activity's lifecycle, so the observer stops with the page.
        viewModel.state.observe(this) { state ->
            when (state) {
                is KnowledgeRecordLoading -> {
                    renderPageState(PageLceState.Loading)
                }
                is KnowledgeRecordSuccess -> {
                    // A null stat skips the stats card. Product codes other than the two handled
                    // are ignored. For example, watched = null and unwatched = 5 sets the science
                    // card to 0 learned and 5 unlearned.
                    val data = state.data

                    // 更新统计卡片
                    data.knowledgePointStat?.let { stat ->
                        binding.knowledgeStatsCard.setStats(
                            totalCount = stat.totalKnowledgePoint ?: 0,
                            yearCount = stat.yearKnowledgePoint ?: 0,
                            monthCount = stat.monthKnowledgePoint ?: 0
                        )
                    }

                    // 更新产品卡片
                    data.productKnowledgePointList?.forEach { product ->
                        when(product.product) {
                            "POPULAR_SCIENCE" -> {
                                binding.scienceProgressCard.setProgress(
                                    learnedCount = product.watched ?: 0,
                                    unlearnedCount = product.unwatched ?: 0
                                )
                            }

                            "CHINESE_LANGUAGE" -> {
                                binding.chineseProgressCard.setProgress(
                                    learnedCount = product.watched ?: 0,
                                    unlearnedCount = product.unwatched ?: 0
                                )
                            }
                        }
                    }
                    // Shown even when the stat or product list is null, so cards keep whatever
                    // values they already had.
                    renderPageState(PageLceState.Content)

                    // 日志记录
                    TddLogger.d(
                        "KnowledgeRecord",
                        "获取知识点产品数据成功: totalKnowledgePoint=${data.knowledgePointStat?.totalKnowledgePoint}, productCount=${data.productKnowledgePointList?.size}"
                    )
                }
                is KnowledgeRecordNetworkError -> {
                    // The retry callback reloads, which sends new states back through this same
                    // observer.
                    renderPageState(
                        PageLceState.BadNetwork { viewModel.loadKnowledgeProduct() }
                    )
                    TddLogger.e("KnowledgeRecord", "获取知识点产品数据网络异常: ${state.message}")
                }
                is KnowledgeRecordError -> {
                    // A blank message, such as "  ", falls back to the generic load-failure
                    // string. The log still records the raw message.
                    val message = state.message
                        .ifBlank { getString(R.string.failed_load_data) }
                    renderPageState(PageLceState.LoadError(message))
                    TddLogger.e("KnowledgeRecord", "获取知识点产品数据失败: ${state.message}")
                }
            }
        }
    }
}
