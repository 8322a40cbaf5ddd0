/*
 * Shows the screen where a TDD challenge starts. It reads the exam name, score, exam ID, course ID
 * and cover URL from Intent extras, draws them, then asks ChallengeLoadingViewModel to load
 * challenge info for the course. Valid values from the ViewModel overwrite the ones from the
 * Intent. The start button works only with a positive exam ID, and pressing it opens
 * ChallengeQuestionActivity. A companion weak reference tracks the most recently resumed instance,
 * so finishActiveIfAlive can close that instance from elsewhere. initView must parse the extras
 * before it checks the course ID, binds the views and starts the request.
 */
package com.dortavio.tdd.challenge.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.databinding.ActivityChallengeStartBinding
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.util.checkNetworkAvailable
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

/**
 * 开始挑战页。
 *
 * 挑战信息通过 ViewModel 加载。
 */
@AndroidEntryPoint
class ChallengeStartActivity : Hilt_ChallengeStartActivity() {
    /**
     * 挑战开始页视图绑定。
     */
    private lateinit var binding: ActivityChallengeStartBinding

    /**
     * 开始页渲染所需的挑战信息 ViewModel。
     */
    private val viewModel: ChallengeLoadingViewModel by viewModels()

    /**
     * 页面展示的考试名称。
     */
    private var examName: String? = null

    /**
     * 最近一次挑战分数。
     */
    private var score: Int? = null

    /**
     * 当前挑战题目 ID。
     */
    private var examId: Int? = null

    /**
     * 当前挑战对应的课程 ID。
     */
    private var courseId: Int = DEFAULT_CHALLENGE_COURSE_ID

    /**
     * 首页传入的挑战封面 URL。
     */
    private var coverUrl: String? = null

    /**
     * 标记当前页面是否已触发过一次挑战信息请求。
     */
    private var hasRequestedExamScore = false

    /**
     * 标记当前页面是否已展示过“题目准备中”提示。
     */
    private var hasShownExamPreparingToast = false

    /**
     * Intent 参数键、提示文案与启动入口。
     */
    companion object {
        /**
         * 开始页日志标签。
         */
        private const val TAG = "ChallengeStart"

        /**
         * 缺少课程 ID 时使用的保护值。
         */
        private const val DEFAULT_CHALLENGE_COURSE_ID = -1

        /**
         * 传递考试名称的 Intent Extra Key。
         */
        const val EXTRA_EXAM_NAME = "extra_exam_name"

        /**
         * 传递最近分数的 Intent Extra Key。
         */
        const val EXTRA_SCORE = "extra_score"

        /**
         * 传递挑战考试 ID 的 Intent Extra Key。
         */
        const val EXTRA_EXAM_ID = "extra_exam_id"

        /**
         * 传递 TDD 课程 ID 的 Intent Extra Key。
         */
        const val EXTRA_COURSE_ID = "extra_course_id"

        /**
         * 传递课程封面 URL 的 Intent Extra Key。
         */
        const val EXTRA_COVER_URL = "extra_cover_url"

        /**
         * 网络不可用场景下的异常提示。
         */
        private const val TIP_NO_NETWORK = "网络异常，请检查网络后重试"

        /**
         * 挑战信息加载失败时的提示。
         */
        private const val TIP_LOAD_SCORE_FAILED = "获取挑战信息失败，请稍后重试"

        /**
         * examId 无效时的准备中提示。
         */
        private const val TIP_EXAM_PREPARING = "题目正在准备中，请稍后再来挑战"

        /**
         * 当前存活的挑战开始页弱引用。
         */
        private var activeActivityRef: WeakReference<ChallengeStartActivity>? = null

        /**
         * 启动挑战开始页。
         * @param context 启动上下文。
         * @param examName 可选考试名称，用于首页带参数跳转时预渲染。
         * @param score 可选最近分数，用于首页带参数跳转时预渲染。
         * @param examId 可选挑战考试 ID。
         * @param courseId 可选 TDD 课程 ID；缺失时直接走课程缺失提示。
         * @param coverUrl 可选课程封面 URL。
         */
        fun actionStart(
            context: Context,
            examName: String? = null,
            score: Int? = null,
            examId: Int? = null,
            courseId: Int = DEFAULT_CHALLENGE_COURSE_ID,
            coverUrl: String? = null,
        ) {
            // Name, score and exam ID are put only when non-null, so the parse functions can use
            // hasExtra to tell a missing value from a default. The course ID is always put, and
            // the cover URL is put even when null.
            val intent = Intent(context, ChallengeStartActivity::class.java).apply {
                examName?.let { putExtra(EXTRA_EXAM_NAME, it) }
                score?.let { putExtra(EXTRA_SCORE, it) }
                examId?.let { putExtra(EXTRA_EXAM_ID, it) }
                putExtra(EXTRA_COURSE_ID, courseId)
                putExtra(EXTRA_COVER_URL, coverUrl)
            }
            context.startActivity(intent)
        }
        /**
         * 无参数入口，经挑战加载页进入挑战流程。
         * @param context 启动上下文。
         */
        fun actionStart(context: Context) {
            // This overload does not open this screen directly; it hands off to the loading
            // screen, which runs the challenge flow from there.
            ChallengeLoadingActivity.actionStart(context = context)
        }

        /**
         * 安全结束当前存活的挑战开始页。
         *
         * 仅在页面仍存活且未处于 finishing/destroyed 状态时执行。
         */
        fun finishActiveIfAlive() {
            // get() can return null once the instance has been collected, and the state check
            // avoids calling finish on an instance that is already finishing or destroyed.
            activeActivityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.finish()
        }
    }

    /**
     * 渲染挑战开始页视图。
     * @return 挑战开始页根视图。
     */
    override fun getLayoutView(): View {
        binding = ActivityChallengeStartBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    /**
     * 页面重新可见时刷新当前活动引用。
     */
    override fun onResume() {
        super.onResume()
        // The reference is set on resume, not on create, so when several instances exist the one
        // most recently brought to the front is the one tracked.
        activeActivityRef = WeakReference(this)
    }

    /**
     * 页面销毁时清理当前活动引用。
     */
    override fun onDestroy() {
        // The identity check stops an older instance from clearing a newer one's reference. For
        // example, A resumes, then B resumes (reference is B), then A is destroyed: the reference
        // stays B.
        if (activeActivityRef?.get() === this) {
            activeActivityRef = null
        }
        super.onDestroy()
    }

    /**
     * 初始化挑战开始页内容与交互；课程 ID 无效时提示并关闭页面。
     */
    override fun initView() {
        examName = parseExamNameFromIntent()
        score = parseScoreFromIntent()
        examId = parseExamIdFromIntent()
        courseId = parseCourseIdFromIntent()
        coverUrl = parseCoverUrlFromIntent()
        TddLogger.d(
            TAG,
            "initView: examName=$examName, score=$score, examId=$examId, courseId=$courseId, coverUrl=$coverUrl",
        )

        // A missing extra parses to -1, so it lands here too; the early return skips the observer,
        // the request and the click listeners.
        if (courseId <= 0) {
            ToastUtils.show("课程信息缺失，请返回重试")
            finish()
            return
        }

        bindExamNameText()
        bindScoreText()
        updateStartButtonEnabled()
        observeViewModel()
        requestExamScoreIfNeeded()

        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.btnStartChallenge.setOnClickListener {
            // Copying to a local lets the compiler smart-cast the mutable property after the null
            // check.
            val targetExamId = examId
            if (targetExamId == null || targetExamId <= 0) {
                ToastUtils.show(TIP_EXAM_PREPARING)
                return@setOnClickListener
            }
            // This repeats the course check from the top of initView, so the click can never start
            // a question screen without a positive course ID.
            if (courseId <= 0) {
                ToastUtils.show("课程信息缺失，请返回重试")
                return@setOnClickListener
            }
            ChallengeQuestionActivity.actionStart(
                context = this,
                examId = targetExamId,
                courseId = courseId,
                examName = examName,
                coverUrl = coverUrl,
            )
        }
    }

    /**
     * 监听挑战开始页加载状态变化；ViewModel 返回的非法 examId 在本地忽略。
     */
    private fun observeViewModel() {
        // The modal loading state follows isLoadingScore on every emission, before the
        // hasLoadedScore gate, so the overlay also appears before the first result arrives.
        viewModel.uiState.observe(this) { state ->
            if (state.isLoadingScore) {
                showLoading(LoadingPolicy.MODAL)
            } else {
                hideLoading(LoadingPolicy.MODAL)
            }
            if (!state.hasLoadedScore) {
                return@observe
            }

            // Only non-blank names, non-null scores and positive IDs replace the current values,
            // so the Intent values survive empty results. For example, Intent examId 12 with state
            // examId 0 keeps 12 and leaves the button enabled.
            if (!state.examName.isNullOrBlank()) {
                examName = state.examName
            }
            if (state.score != null) {
                score = state.score
            }
            if (state.examId != null && state.examId > 0) {
                examId = state.examId
            }
            bindExamNameText()
            bindScoreText()
            updateStartButtonEnabled()

            // This check uses the exam ID from the state, not the local one, and the flag limits
            // the toast to once per Activity instance; a state with an error message goes to the
            // error branch instead.
            if (state.errorMessage.isNullOrBlank() && (state.examId == null || state.examId <= 0) && !hasShownExamPreparingToast) {
                hasShownExamPreparingToast = true
                ToastUtils.show(TIP_EXAM_PREPARING)
            }

            state.errorMessage?.let {
                // The toast text depends on connectivity at the moment the error is seen.
                // consumeErrorMessage is then called on the ViewModel, so one error leads to one
                // toast.
                val tip = if (checkNetworkAvailable(this)) TIP_LOAD_SCORE_FAILED else TIP_NO_NETWORK
                ToastUtils.show(tip)
                viewModel.consumeErrorMessage()
            }
        }
    }

    /**
     * 按需加载开始页挑战信息；网络不可用时仅提示，课程 ID 非法时跳过。
     */
    private fun requestExamScoreIfNeeded() {
        // The flag is set only after the network check passes, so an offline call shows a toast
        // without marking the request as sent.
        if (hasRequestedExamScore || courseId <= 0) {
            return
        }
        if (!checkNetworkAvailable(this)) {
            ToastUtils.show(TIP_NO_NETWORK)
            return
        }
        hasRequestedExamScore = true
        viewModel.loadExamScore(courseId)
    }

    /**
     * 读取分数参数。
     * @return 分数参数；不存在时返回 null。
     */
    private fun parseScoreFromIntent(): Int? {
        // hasExtra is checked first because getIntExtra needs a default value; without the check,
        // a missing score would show as 0.
        if (!intent.hasExtra(EXTRA_SCORE)) return null
        return intent.getIntExtra(EXTRA_SCORE, 0)
    }

    /**
     * 读取考试名称参数。
     * @return 考试名称；为空或纯空白时返回 null。
     */
    private fun parseExamNameFromIntent(): String? {
        // The name is trimmed, and a blank result becomes null, so "  " shows as an empty label.
        return intent.getStringExtra(EXTRA_EXAM_NAME)?.trim()?.takeIf { it.isNotBlank() }
    }

    /**
     * 读取挑战考试 ID 参数。
     * @return 挑战考试 ID；不存在时返回 null。
     */
    private fun parseExamIdFromIntent(): Int? {
        if (!intent.hasExtra(EXTRA_EXAM_ID)) return null
        // As with the score, a missing exam ID stays null rather than turning into the 0 default.
        return intent.getIntExtra(EXTRA_EXAM_ID, 0)
    }

    /**
     * 读取 TDD 课程 ID 参数。
     * @return TDD 课程 ID；缺失时返回保护值。
     */
    private fun parseCourseIdFromIntent(): Int {
        // A missing extra returns -1, which initView treats as an invalid course.
        return intent.getIntExtra(EXTRA_COURSE_ID, DEFAULT_CHALLENGE_COURSE_ID)
    }

    /**
     * 读取课程封面 URL 参数。
     * @return 封面 URL；为空或纯空白时返回 null。
     */
    private fun parseCoverUrlFromIntent(): String? {
        // Unlike the exam name, the URL is not trimmed; only a blank value becomes null.
        return intent.getStringExtra(EXTRA_COVER_URL)?.takeIf { it.isNotBlank() }
    }

    /**
     * 绑定考试名称文案；名称为空时展示空字符串。
     */
    private fun bindExamNameText() {
        // A null name is shown as an empty string, which clears any earlier text.
        binding.tvExamName.text = examName.orEmpty()
    }

    /**
     * 绑定最近分数文案；分数为空时退回默认文案。
     */
    private fun bindScoreText() {
        val value = score
        // A null score shows the default description; a value such as 85 is formatted into the
        // last-score string resource.
        binding.tvScore.text = if (value == null) {
            getString(R.string.challenge_start_desc)
        } else {
            getString(R.string.challenge_start_last_score_format, value)
        }
    }

    /**
     * 更新开始按钮可用状态。
     */
    private fun updateStartButtonEnabled() {
        // The !! is needed because a mutable property cannot be smart-cast. A null or non-positive
        // ID disables the button and dims it to 0.6 alpha.
        val enabled = examId != null && examId!! > 0
        binding.btnStartChallenge.isEnabled = enabled
        binding.btnStartChallenge.alpha = if (enabled) 1f else 0.6f
    }
}
