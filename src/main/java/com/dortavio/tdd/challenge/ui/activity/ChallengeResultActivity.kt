/*
 * Shows the result of one challenge attempt, built only from the Intent extras that actionStart
 * packs. initView reads those extras back with defaults, marks the attempt passed when the score
 * reaches the pass mark, and then shows one of two included layouts. ResultDisplayData turns the
 * raw numbers into the display strings that both layouts share. The close button just finishes the
 * screen. Either retry button reopens ChallengeQuestionActivity for the same exam and course, then
 * finishes this screen.
 */
package com.dortavio.tdd.challenge.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.databinding.ActivityChallengeResultBinding
import com.dortavio.tdd.core.util.ImageLoader
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.core.view.base.LandscapeActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 挑战结果页
 * 展示得分、用时等信息
 */
class ChallengeResultActivity : LandscapeActivity() {

    /**
     * Assigned in getLayoutView. Every access below assumes that call ran before initView,
     * otherwise the lateinit access throws.
     */
    private lateinit var binding: ActivityChallengeResultBinding

    companion object {
        private const val EXTRA_SCORE = "extra_score"
        private const val EXTRA_DURATION = "extra_duration"
        private const val EXTRA_EXAM_ID = "extra_exam_id"
        private const val EXTRA_COURSE_ID = "extra_course_id"
        private const val EXTRA_EXAM_NAME = "extra_exam_name"
        private const val EXTRA_CORRECT_COUNT = "extra_correct_count"
        private const val EXTRA_TOTAL_COUNT = "extra_total_count"
        private const val EXTRA_COVER_URL = "extra_cover_url"
        private const val EXTRA_SUBMIT_ICON = "extra_submit_icon"
        private const val TAG = "ChallengeResult"
        /**
         * A score of 70 or more counts as success, so 70 passes and 69 fails.
         */
        private const val PASS_SCORE = 70
        /**
         * The -1 default is not positive, so retryChallenge treats a missing course id as
         * unusable.
         */
        private const val DEFAULT_CHALLENGE_COURSE_ID = -1

        /**
         * A null examName is not stored at all. A null coverUrl or icon is stored as a null extra,
         * which getStringExtra still reads back as null.
         */
        fun actionStart(
            context: Context,
            examId: Int,
            examName: String? = null,
            score: Int,
            duration: Int,
            correctCount: Int,
            totalCount: Int,
            courseId: Int,
            coverUrl: String? = null,
            icon: String? = null
        ) {
            Intent(context, ChallengeResultActivity::class.java).apply {
                putExtra(EXTRA_SCORE, score)
                putExtra(EXTRA_DURATION, duration)
                putExtra(EXTRA_EXAM_ID, examId)
                examName?.let { putExtra(EXTRA_EXAM_NAME, it) }
                putExtra(EXTRA_CORRECT_COUNT, correctCount)
                putExtra(EXTRA_TOTAL_COUNT, totalCount)
                putExtra(EXTRA_COURSE_ID, courseId)
                putExtra(EXTRA_COVER_URL, coverUrl)
                putExtra(EXTRA_SUBMIT_ICON, icon)
                // Inside apply, this is the Intent being built, so the activity starts with all
                // extras already set.
                context.startActivity(this)
            }
        }
    }

    private var score: Int = 0
    private var duration: Int = 0
    private var examId: Int = 0
    private var examName: String? = null
    private var correctCount: Int = 0
    private var totalCount: Int = 0
    private var courseId: Int = DEFAULT_CHALLENGE_COURSE_ID
    private var coverUrl: String? = null
    private var submitIcon: String? = null
    /**
     * Only derived in initView, after score is read, so it stays false until then.
     */
    private var isSuccess: Boolean = false

    override fun getLayoutView(): View {
        binding = ActivityChallengeResultBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun initView() {
        // Missing int extras fall back to 0, so an empty Intent gives a failing 0-point result.
        score = intent.getIntExtra(EXTRA_SCORE, 0)
        duration = intent.getIntExtra(EXTRA_DURATION, 0)
        examId = intent.getIntExtra(EXTRA_EXAM_ID, 0)
        examName = parseExamNameFromIntent()
        correctCount = intent.getIntExtra(EXTRA_CORRECT_COUNT, 0)
        totalCount = intent.getIntExtra(EXTRA_TOTAL_COUNT, 0)
        courseId = parseCourseIdFromIntent()
        coverUrl = parseCoverUrlFromIntent()
        submitIcon = parseSubmitIconFromIntent()
        // For example, score 85 makes isSuccess true and the success layout is shown, while 40
        // shows the fail layout.
        isSuccess = score >= PASS_SCORE
        TddLogger.d(
            TAG,
            "initView: examId=$examId, examName=$examName, courseId=$courseId, score=$score, isSuccess=$isSuccess, coverUrl=$coverUrl, submitIcon=$submitIcon"
        )

        // Rendering reads the fields parsed above, so it must come after them.
        renderResultState()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.layoutSuccess.btnSuccessRetry.setOnClickListener {
            retryChallenge()
        }

        binding.layoutFail.btnFailRetry.setOnClickListener {
            retryChallenge()
        }
    }

    private fun retryChallenge() {
        // The read defaults are 0 for examId and -1 for courseId, so either missing extra stops
        // the retry and shows a toast instead.
        if (examId <= 0 || courseId <= 0) {
            TddLogger.w(TAG, "retryChallenge blocked: examId=$examId, courseId=$courseId")
            ToastUtils.show("挑战参数缺失，请返回重试")
            return
        }
        TddLogger.d(
            TAG,
            "retryChallenge: examId=$examId, courseId=$courseId, coverUrl=$coverUrl"
        )
        ChallengeQuestionActivity.actionStart(
            context = this,
            examId = examId,
            courseId = courseId,
            examName = examName,
            coverUrl = coverUrl
        )
        // Finishing after the start keeps this result screen out of the back stack behind the new
        // question screen.
        finish()
    }

    private fun renderResultState() {
        val displayData = ResultDisplayData(
            title = buildResultTitle(),
            score = score,
            duration = duration,
            correctCount = correctCount,
            totalCount = totalCount,
            acquireTime = formatCurrentTime()
        )
        // Exactly one of the two included layouts is visible, and only that one gets its text
        // bound.
        binding.layoutSuccess.root.visibility = if (isSuccess) View.VISIBLE else View.GONE
        binding.layoutFail.root.visibility = if (isSuccess) View.GONE else View.VISIBLE
        if (isSuccess) {
            bindSuccessData(displayData)
        } else {
            bindFailData(displayData)
        }
    }

    private fun bindSuccessData(data: ResultDisplayData) {
        binding.layoutSuccess.tvSuccessCardTitle.text = data.title
        binding.layoutSuccess.tvSuccessScore.text = data.scoreWithUnit
        // The submit icon is preferred and the cover is the fallback. The parse methods already
        // turn blank strings into null, so when both are absent the loader receives null.
        val imageUrl = submitIcon?.takeIf { it.isNotBlank() }
            ?: coverUrl?.takeIf { it.isNotBlank() }
        TddLogger.d(
            TAG,
            "bindSuccessData: load ivSuccessCardImage with imageUrl=$imageUrl"
        )
        ImageLoader.loadCenterCrop(binding.layoutSuccess.ivSuccessCardImage, imageUrl)
        binding.layoutSuccess.tvSuccessCardScore.text = data.scoreWithUnit
        // The success card reuses the fail-prefixed string resources for duration, total and
        // correct counts.
        binding.layoutSuccess.tvSuccessCardUsedTime.text =
            getString(R.string.challenge_result_fail_duration_prefix, data.getDurationText())
        // The acquire time is when this screen renders, not when the answers were submitted.
        binding.layoutSuccess.tvSuccessCardAcquireTime.text = "获得时间${data.acquireTime}"
        binding.layoutSuccess.tvSuccessStatTotal.text =
            getString(R.string.challenge_result_fail_total_prefix, data.totalWithUnit)
        binding.layoutSuccess.tvSuccessStatCorrect.text =
            getString(R.string.challenge_result_fail_correct_prefix, data.correctWithUnit)
        binding.layoutSuccess.tvSuccessStatDuration.text =
            getString(R.string.challenge_result_fail_duration_prefix, data.getDurationText())
    }

    private fun bindFailData(data: ResultDisplayData) {
        binding.layoutFail.tvFailTitle.text = data.title
        binding.layoutFail.tvFailDesc.text = getString(R.string.challenge_result_fail_no_certificate)
        binding.layoutFail.tvFailStatScore.text = data.scoreWithUnit
        binding.layoutFail.tvFailStatTotal.text =
            getString(R.string.challenge_result_fail_total_prefix, data.totalWithUnit)
        binding.layoutFail.tvFailStatCorrect.text =
            getString(R.string.challenge_result_fail_correct_prefix, data.correctWithUnit)
        binding.layoutFail.tvFailStatDuration.text =
            getString(R.string.challenge_result_fail_duration_prefix, data.getDurationText())
    }

    /**
     * Falls back to DEFAULT_CHALLENGE_COURSE_ID, which the retry guard rejects.
     */
    private fun parseCourseIdFromIntent(): Int =
        intent.getIntExtra(EXTRA_COURSE_ID, DEFAULT_CHALLENGE_COURSE_ID)

    /**
     * The name is trimmed, and a blank name becomes null so that buildResultTitle uses the default
     * title resource.
     */
    private fun parseExamNameFromIntent(): String? =
        intent.getStringExtra(EXTRA_EXAM_NAME)?.trim()?.ifBlank { null }

    /**
     * URLs are not trimmed, and only wholly blank values become null.
     */
    private fun parseCoverUrlFromIntent(): String? =
        intent.getStringExtra(EXTRA_COVER_URL)?.ifBlank { null }

    private fun parseSubmitIconFromIntent(): String? =
        intent.getStringExtra(EXTRA_SUBMIT_ICON)?.ifBlank { null }

    /**
     * An examName of "Java" gives "Java得分". With no name, the title is the default title string
     * plus 得分.
     */
    private fun buildResultTitle(): String {
        val subject = examName ?: getString(R.string.challenge_start_title_main)
        return "${subject}得分"
    }

    private fun formatCurrentTime(): String {
        // The pattern is year.month.day and hour:minute on a 24-hour clock, in the device default
        // locale, formatting the current moment.
        val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
        return formatter.format(Date())
    }

    /**
     * Holds the values both layouts show, with their unit suffixes built once at construction.
     */
    data class ResultDisplayData(
        val title: String,
        val score: Int,
        val duration: Int,
        val correctCount: Int,
        val totalCount: Int,
        val acquireTime: String
    ) {
        /**
         * These are fixed when the object is built, so 85 becomes 85分 and a total of 10 becomes
         * 10题.
         */
        val scoreWithUnit: String = "${score}分"
        val totalWithUnit: String = "${totalCount}题"
        val correctWithUnit: String = "${correctCount}题"

        /**
         * The duration is read as seconds. For example, 125 gives 2分5秒, 45 gives 45秒, and any
         * negative value is clamped to 0秒.
         */
        fun getDurationText(): String {
            val safeDuration = duration.coerceAtLeast(0)
            val minutes = safeDuration / 60
            val seconds = safeDuration % 60
            return if (minutes > 0) "${minutes}分${seconds}秒" else "${seconds}秒"
        }
    }

}
