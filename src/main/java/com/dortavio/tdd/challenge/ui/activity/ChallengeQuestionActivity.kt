/*
 * Runs one challenge exam screen. initView reads and checks the launch extras, wires the three
 * option views and asks the ViewModel to start the exam. The start result fills questions,
 * recordId and an all-null answers list, and showQuestion renders the first item. Each question
 * accepts one choice, which locks the options and reveals right or wrong. The next button
 * advances, and on the last question it submits the count from countCorrect. The uiState observer
 * drives the modal loading state and handles each one-shot result or error; a submit result opens
 * the result screen and closes this one.
 */
package com.dortavio.tdd.challenge.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.data.model.ChallengeQuestionItem
import com.dortavio.tdd.challenge.databinding.ActivityChallengeQuestionBinding
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeQuestionViewModel
import com.dortavio.tdd.challenge.ui.widget.ChallengeOptionView
import com.dortavio.tdd.core.base.LoadingPolicy
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * 挑战答题页。
 *
 * 开始考试拿到 recordId 与题目，逐题作答（答后标出对错与正确答案），最后一题提交成绩并打开结果页。
 */
@AndroidEntryPoint
class ChallengeQuestionActivity : Hilt_ChallengeQuestionActivity() {
    private lateinit var binding: ActivityChallengeQuestionBinding
    private val viewModel: ChallengeQuestionViewModel by viewModels()

    private var examId: Int = 0
    private var courseId: Int = DEFAULT_CHALLENGE_COURSE_ID
    private var examName: String? = null
    private var coverUrl: String? = null

    private var recordId: Int = 0
    private var questions: List<ChallengeQuestionItem> = emptyList()
    private var currentIndex: Int = 0

    /**
     * 每题所选选项下标，未答为 null。
     */
    private val answers = mutableListOf<Int?>()

    /**
     * Always three views, in the same order as optionLabels and the option indices stored in
     * answers. Only valid after getLayoutView has set binding.
     */
    private val optionViews: List<ChallengeOptionView>
        get() = listOf(binding.optionA, binding.optionB, binding.optionC)

    companion object {
        private const val TAG = "ChallengeQuestion"
        private const val DEFAULT_CHALLENGE_COURSE_ID = -1
        private const val EXTRA_EXAM_ID = "extra_exam_id"
        private const val EXTRA_COURSE_ID = "extra_course_id"
        private const val EXTRA_EXAM_NAME = "extra_exam_name"
        private const val EXTRA_COVER_URL = "extra_cover_url"

        fun actionStart(
            context: Context,
            examId: Int,
            courseId: Int,
            examName: String? = null,
            coverUrl: String? = null
        ) {
            val intent = Intent(context, ChallengeQuestionActivity::class.java).apply {
                putExtra(EXTRA_EXAM_ID, examId)
                putExtra(EXTRA_COURSE_ID, courseId)
                // examName is added only when non-null, while coverUrl is always put; initView
                // treats a missing value and a blank one alike.
                examName?.let { putExtra(EXTRA_EXAM_NAME, it) }
                putExtra(EXTRA_COVER_URL, coverUrl)
            }
            context.startActivity(intent)
        }

        /**
         * 答对题数：所选下标等于正确答案下标的题目数。
         */
        fun countCorrect(questions: List<ChallengeQuestionItem>, answers: List<Int?>): Int =
            questions.indices.count { answers.getOrNull(it) == questions[it].correctAnswerIndex }
    }

    override fun getLayoutView(): View {
        binding = ActivityChallengeQuestionBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun initView() {
        examId = intent.getIntExtra(EXTRA_EXAM_ID, 0)
        courseId = intent.getIntExtra(EXTRA_COURSE_ID, DEFAULT_CHALLENGE_COURSE_ID)
        // A name that is blank after trimming becomes null, so the result screen never receives
        // whitespace as the name.
        examName = intent.getStringExtra(EXTRA_EXAM_NAME)?.trim()?.ifBlank { null }
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL)?.ifBlank { null }
        TddLogger.d(TAG, "initView: examId=$examId, courseId=$courseId, examName=$examName")

        // A missing exam id reads as 0 and a missing course id as -1, so either absent extra
        // closes the screen before any listener or request is set up.
        if (examId <= 0 || courseId <= 0) {
            ToastUtils.show("挑战参数缺失，请返回重试")
            finish()
            return
        }

        binding.ivClose.setOnClickListener { finish() }
        optionViews.forEachIndexed { index, optionView ->
            optionView.setOnClickListener { onOptionSelected(index) }
        }
        binding.btnNextQuestion.setOnClickListener { onNextClicked() }
        // Stays disabled until an option is picked for the current question.
        binding.btnNextQuestion.isEnabled = false

        observeViewModel()
        viewModel.startExam(examId)
    }

    private fun observeViewModel() {
        viewModel.uiState.observe(this) { state ->
            if (state.isStarting || state.isSubmitting) {
                showLoading(LoadingPolicy.MODAL)
            } else {
                hideLoading(LoadingPolicy.MODAL)
            }

            // Each one-shot field is consumed before it is handled, so the same state arriving
            // again does not restart the quiz, repeat a toast or open the result screen twice.
            state.startResult?.let { result ->
                viewModel.consumeStartResult()
                recordId = result.recordId
                questions = result.questionList
                answers.clear()
                // One null per question keeps answers index-aligned with questions for
                // onOptionSelected and countCorrect.
                repeat(questions.size) { answers.add(null) }
                showQuestion(0)
            }
            state.startErrorMessage?.let {
                viewModel.consumeStartErrorMessage()
                ToastUtils.show(it)
                finish()
            }

            state.submitResult?.let { result ->
                viewModel.consumeSubmitResult()
                // 结果页替代开始页与答题页，返回时回到挑战入口。
                ChallengeStartActivity.finishActiveIfAlive()
                ChallengeResultActivity.actionStart(
                    context = this,
                    examId = result.examId,
                    examName = examName,
                    score = result.score,
                    duration = result.duration,
                    correctCount = result.correctCount,
                    totalCount = result.totalCount,
                    courseId = result.courseId,
                    coverUrl = coverUrl,
                    icon = result.icon
                )
                finish()
            }
            state.submitErrorMessage?.let {
                viewModel.consumeSubmitErrorMessage()
                ToastUtils.show(it)
                // Turns the button back on so the last question can be submitted again; the
                // recorded answers are kept.
                binding.btnNextQuestion.isEnabled = true
            }
        }
    }

    private fun showQuestion(index: Int) {
        // An out-of-range index, including any index into an empty list, leaves the screen
        // unchanged.
        val question = questions.getOrNull(index) ?: return
        currentIndex = index
        binding.tvQuestionNumber.text = "第${index + 1}题"
        binding.tvCurrentQuestion.text = "${index + 1}"
        binding.tvTotalQuestion.text = "/${questions.size}"
        binding.tvQuestion.text = question.text
        optionViews.forEachIndexed { optionIndex, optionView ->
            val text = question.options.getOrNull(optionIndex).orEmpty()
            // Options that are missing or blank are hidden. The view is still reset below, so no
            // marking from the previous question carries over.
            optionView.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
            optionView.setOptionText(text)
            optionView.setLabelIcon(optionLabels[optionIndex])
            optionView.reset()
            optionView.setOptionEnabled(true)
        }
        binding.btnNextQuestion.isEnabled = false
        // The label switches on the last question, matching the submit branch in onNextClicked.
        binding.btnNextQuestion.text = if (index == questions.lastIndex) "提交" else "下一题"
        binding.scrollView.scrollTo(0, 0)
        // Every question before index is answered, so the bar shows index out of total until a
        // choice is made.
        updateProgress(answered = index)
    }

    private fun onOptionSelected(optionIndex: Int) {
        val question = questions.getOrNull(currentIndex) ?: return
        // Only the first choice for a question counts; later taps are ignored.
        if (answers[currentIndex] != null) return
        answers[currentIndex] = optionIndex
        val correctIndex = question.correctAnswerIndex
        optionViews.forEach { it.setOptionEnabled(false) }
        if (optionIndex == correctIndex) {
            optionViews[optionIndex].showCorrect(showAnswerTag = false)
        } else {
            optionViews[optionIndex].showWrong()
            // getOrNull skips the highlight when the correct index has no matching view among the
            // three.
            optionViews.getOrNull(correctIndex)?.showCorrect(showAnswerTag = true)
        }
        binding.btnNextQuestion.isEnabled = true
        updateProgress(answered = currentIndex + 1)
    }

    private fun onNextClicked() {
        // Guards the button as well, though it is normally disabled until the current question has
        // an answer.
        if (answers.getOrNull(currentIndex) == null) {
            ToastUtils.show("请先选择答案")
            return
        }
        if (currentIndex < questions.lastIndex) {
            showQuestion(currentIndex + 1)
            return
        }
        // Disabled before submitting so repeated taps send one request; a submit error turns it
        // back on.
        binding.btnNextQuestion.isEnabled = false
        viewModel.submitExam(
            recordId = recordId,
            examId = examId,
            correctCount = countCorrect(questions, answers),
            totalCount = questions.size,
            courseId = courseId
        )
    }

    /**
     * 进度条按已答题数填充，标记跟随填充末端。
     */
    private fun updateProgress(answered: Int) {
        // Kept at least 1 so an empty question list cannot divide by zero.
        val total = questions.size.coerceAtLeast(1)
        // Posted so the track has been laid out and its width is known when the fill is sized.
        binding.viewProgressTrack.post {
            val trackWidth = binding.viewProgressTrack.width
            // Integer math: a 300 px track with 2 of 5 answered gives a 120 px fill.
            val fillWidth = trackWidth * answered / total
            binding.viewProgressFill.layoutParams = binding.viewProgressFill.layoutParams.apply { width = fillWidth }
            // Centers the marker on the end of the fill, clamped at 0 so it never starts left of
            // the track.
            binding.ivProgressMarker.translationX = (fillWidth - binding.ivProgressMarker.width / 2f).coerceAtLeast(0f)
        }
    }

    /**
     * showQuestion indexes this by option position, so it must hold one drawable per entry in
     * optionViews.
     */
    private val optionLabels = intArrayOf(
        R.drawable.ic_challenge_option_a,
        R.drawable.ic_challenge_option_b,
        R.drawable.ic_challenge_option_c
    )
}
