/*
 * Tests the exam rules through a ChallengeExamRepository built on a fake ChallengeExamApiService,
 * whose replies come from the mutable questions and score fields. These tests cover how startExam
 * orders questions, trims or pads options and picks the right index, how countCorrect counts
 * answers, and what ChallengeLoadingViewModel puts into its state. One test instead uses a live
 * repository against TestBackend to check that the server's score matches countCorrect. The last
 * test builds ChallengeResultActivity with a given score and checks which layout shows.
 */
package com.dortavio.tdd.challenge

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.data.api.ChallengeCertificateSeasonResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService
import com.dortavio.tdd.challenge.data.api.ChallengeExamQuestionOptionResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamQuestionResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamScoreResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamStartResponse
import com.dortavio.tdd.challenge.data.api.ChallengeExamSubmitRequest
import com.dortavio.tdd.challenge.data.api.ChallengeExamSubmitResponse
import com.dortavio.tdd.challenge.data.model.ChallengeQuestionItem
import com.dortavio.tdd.challenge.data.repository.ChallengeExamRepository
import com.dortavio.tdd.challenge.presentation.usecase.GetChallengeExamScoreUseCase
import com.dortavio.tdd.challenge.presentation.viewmodel.ChallengeLoadingViewModel
import com.dortavio.tdd.challenge.ui.activity.ChallengeQuestionActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeResultActivity
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.TokenUtils
import com.dortavio.tdd.model.account.LoginResponse
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.support.TestBackend
import com.dortavio.tdd.model.common.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The exam: which option counts as right, how answers are counted, what the start screen gets, the pass mark. */
@RunWith(RobolectricTestRunner::class)
class ChallengeExamRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { TestBackend.server() }
    }

    /**
     * The fake reads these vars on every call, so each test sets the data that startExam and
     * getExamScore return.
     */
    private var questions: List<ChallengeExamQuestionResponse> = emptyList()
    private var score = ChallengeExamScoreResponse("动物王国", 85, 12)

    private val service = object : ChallengeExamApiService {
        // Every start returns record id 99 with whatever questions are currently set.
        override suspend fun startExam(examId: Int) = ApiResponse(true, "OK", null, ChallengeExamStartResponse(99, questions))
        override suspend fun getExamScore(courseId: Int) = ApiResponse(true, "OK", null, score)
        override suspend fun getCertificateList(product: String?) =
            ApiResponse<List<ChallengeCertificateSeasonResponse>>(true, "OK", null, emptyList())
        // Submitting throws on the fake; only the live repository in the server test submits.
        override suspend fun submitExam(request: ChallengeExamSubmitRequest): ApiResponse<ChallengeExamSubmitResponse> =
            error("not used here")
    }
    private val repository = ChallengeExamRepository(service)

    @Before fun setUp() = TddLogger.init(false)

    /**
     * The id is always 1 and the type is always "SINGLE". Each pair gives an option's key and its
     * text.
     */
    private fun question(title: String, correct: String?, sort: Int?, vararg options: Pair<String, String>) =
        ChallengeExamQuestionResponse(1, title, "SINGLE", null, correct, sort,
            options.map { ChallengeExamQuestionOptionResponse(it.first, it.second) })

    @Test fun theRightAnswerIndexPointsIntoTheThreeOptionsShown() = runBlocking {
        questions = listOf(
            question("猫有几条腿", "c", 2, "C" to "四条", "a" to "两条", "B" to "三条"),
            question("哪个会飞", "D", 1, "A" to "鱼", "B" to "狗", "C" to "猫", "D" to "鸟"),
            question("几个太阳", "B", null, "A" to "一个", "B" to "两个"),
        )
        // startExam(7) asks the fake, which returns record 99 and the three questions.
        val exam = repository.startExam(7)
        assertEquals(99, exam.recordId)
        // Sorted by sortOrder, a missing one last.
        assertEquals(listOf("哪个会飞", "猫有几条腿", "几个太阳"), exam.questions.map { it.text })
        val legs = exam.questions[1]
        // The keys "C", "a" and "B" sort as a, B, C regardless of case, so the texts come out in
        // that order. The correct key "c" then matches "C" at index 2.
        assertEquals(listOf("两条", "三条", "四条"), legs.options)
        assertEquals(2, legs.correctAnswerIndex)
        // "D" is not among the three options kept: the index still names one of them.
        val flying = exam.questions[0]
        // Four options are cut to three, and the correct index must still point at one of the kept
        // options.
        assertEquals(3, flying.options.size)
        assertTrue(flying.correctAnswerIndex in flying.options.indices)
        // Two options are padded with "" up to three, and the correct key "B" gives index 1.
        assertEquals(listOf("一个", "两个", ""), exam.questions[2].options)
        assertEquals(1, exam.questions[2].correctAnswerIndex)
    }

    @Test fun anExamWithoutQuestionsDoesNotStart() {
        questions = emptyList()
        // runCatching captures what startExam throws on an empty list, which must be an
        // IllegalStateException.
        val failure = runCatching { runBlocking { repository.startExam(7) } }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }

    @Test fun onlyAnswersOnTheRightOptionCount() {
        val items = listOf(
            ChallengeQuestionItem("q1", listOf("a", "b", "c"), 0),
            ChallengeQuestionItem("q2", listOf("a", "b", "c"), 2),
            ChallengeQuestionItem("q3", listOf("a", "b", "c"), 1),
        )
        // Answers are compared position by position: [0, 2, 0] against the right answers [0, 2, 1]
        // gives 2.
        assertEquals(2, ChallengeQuestionActivity.countCorrect(items, listOf(0, 2, 0)))
        // A null answer never counts, and 1 against 2 is wrong, so the result is 0.
        assertEquals(0, ChallengeQuestionActivity.countCorrect(items, listOf(null, 1, null)))
    }

    @Test fun theStartScreenGetsTheLastScoreAndTheExamToStart() {
        val viewModel = ChallengeLoadingViewModel(GetChallengeExamScoreUseCase(repository))
        viewModel.loadExamScore(5)
        // The main looper is idled for up to five seconds, until the state reports a loaded score,
        // so that posted updates reach uiState.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value?.hasLoadedScore != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The !! throws if no state arrived before the deadline.
        val state = viewModel.uiState.value!!
        assertEquals("动物王国", state.examName)
        assertEquals(85, state.score)
        // examId comes from the score reply's third field, which is 12.
        assertEquals(12, state.examId)
    }

    @Test fun answersScoredOnTheServerMatchTheRightOptionsShown() = runBlocking {
        SPUtils.init(RuntimeEnvironment.getApplication())
        TestBackend.fresh()
        val session = TestBackend.login("13700000007")
        // Stores the server's session, so calls through ServiceCreator go out signed in.
        TokenUtils.saveTokens(LoginResponse(session.accessToken, session.refreshToken, session.tokenType, session.expiresIn, session.userId))
        val live = ChallengeExamRepository(ServiceCreator.create(ChallengeExamApiService::class.java))
        suspend fun take(wrong: Int): Int {
            val exam = live.startExam(601)
            // The first `wrong` answers are (correct + 1) % 2, which always differs from the
            // correct index: 0 gives 1, 1 gives 0, and 2 gives 1.
            val answers = exam.questions.mapIndexed { i, q -> if (i < wrong) (q.correctAnswerIndex + 1) % 2 else q.correctAnswerIndex }
            val correct = ChallengeQuestionActivity.countCorrect(exam.questions, answers)
            // The server's score is returned, not a score computed locally.
            return live.submitExam(exam.recordId, 601, correct, exam.questions.size, 11).score
        }
        assertEquals(100, take(wrong = 0))
        assertEquals(67, take(wrong = 1))
    }

    @Test fun seventyPointsPassAndSixtyNineFail() {
        SPUtils.init(RuntimeEnvironment.getApplication())
        // The correct count is score / 10 out of 10, so 70 gives 7 and 69 gives 6.
        fun result(score: Int): ChallengeResultActivity {
            val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeResultActivity::class.java)
                .putExtra("extra_score", score).putExtra("extra_exam_id", 12).putExtra("extra_course_id", 5)
                .putExtra("extra_total_count", 10).putExtra("extra_correct_count", score / 10)
            return Robolectric.buildActivity(ChallengeResultActivity::class.java, intent).setup().get()
        }
        // 70 is the lowest passing score and 69 the highest failing one, so the pass mark is
        // checked on both sides.
        val passed = result(70)
        assertEquals(View.VISIBLE, passed.findViewById<View>(R.id.layoutSuccess).visibility)
        assertEquals(View.GONE, passed.findViewById<View>(R.id.layoutFail).visibility)
        val failed = result(69)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.layoutSuccess).visibility)
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.layoutFail).visibility)
        assertEquals("69分", failed.findViewById<android.widget.TextView>(R.id.tvFailStatScore).text.toString())
    }
}
