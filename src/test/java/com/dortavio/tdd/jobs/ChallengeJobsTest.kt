/*
 * Runs challenge flows end to end against `TestBackend`, with a user signed in before each test. A
 * loading screen for course 11 leads to the start page, questions are answered by tapping option
 * texts, and the result page shows either the pass or the fail layout. A helper passes exams
 * through the app's `ChallengeExamApiService` beforehand, so the certificate page has certificates
 * to group by season.
 */
package com.dortavio.tdd.jobs

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.challenge.R
import com.dortavio.tdd.challenge.data.api.ChallengeExamApiService
import com.dortavio.tdd.challenge.data.api.ChallengeExamSubmitRequest
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeLoadingActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeQuestionActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeResultActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeStartActivity
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.support.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Take a challenge, certificates (landscape screens opened from a kids album). */
@RunWith(RobolectricTestRunner::class)
class ChallengeJobsTest {
    companion object {
        private const val PHONE = "13800001111"

        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()

    @Before
    fun seed() {
        // The backend is reset, the privacy prompt marked accepted and the user signed in, so
        // every test starts logged in on clean data.
        TestBackend.fresh()
        SPUtils.putBoolean("privacy_agreement_accepted", true)
        driver.signIn(PHONE)
    }

    /**
     * Taps one option per question. The last option is followed by submit and the others by next,
     * and the looper settles only after all of them.
     */
    private fun answer(vararg options: String) {
        options.forEachIndexed { i, option ->
            driver.tap(option)
            driver.tap(if (i == options.lastIndex) "提交" else "下一题")
        }
        driver.settle()
    }

    @Test
    fun aChallengeGoesFromLoadingToQuestionsToAResultAndCanBeRetried() {
        val app = RuntimeEnvironment.getApplication()
        // `extra_course_id` 11 selects the challenge. After loading, the start page must be on
        // top.
        driver.open(Intent(app, ChallengeLoadingActivity::class.java).putExtra("extra_course_id", 11))
        driver.settle(2000)
        assertTrue(driver.describe(), driver.top is ChallengeStartActivity)
        assertTrue(driver.visibleTexts().contains("动物王国挑战"))

        driver.tap("开始挑战")
        driver.settle()
        assertTrue(driver.describe(), driver.top is ChallengeQuestionActivity)
        // Options that the backend scores as correct, giving the pass layout and a score
        // containing 100.
        answer("宣示领地", "鼻子", "抱团")
        val passed = driver.top as ChallengeResultActivity
        assertEquals(View.VISIBLE, passed.findViewById<View>(R.id.layoutSuccess).visibility)
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().any { it.contains("100") })

        // Retry: all wrong this time gives the failure stats and no certificate.
        driver.tap("再挑战一次")
        driver.settle()
        assertTrue(driver.describe(), driver.top is ChallengeQuestionActivity)
        // Options it scores as wrong, giving the fail layout with the success layout hidden.
        answer("唱歌", "嘴巴", "生火")
        val failed = driver.top as ChallengeResultActivity
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.layoutFail).visibility)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.layoutSuccess).visibility)
    }

    /** Passes an exam through the app's own service, as a finished challenge would. */
    private fun pass(examId: Int, courseId: Int) = runBlocking {
        // Goes through the app's own service instead of calling the backend directly.
        val api = ServiceCreator.create(ChallengeExamApiService::class.java)
        val start = api.startExam(examId).data!!
        val total = start.questions!!.size
        // The question count fills both count fields, reporting a full score for that course.
        api.submitExam(ChallengeExamSubmitRequest(start.recordId!!, examId, total, total, courseId))
    }

    @Test
    fun certificatesAreShownPerSeasonAndASeasonButtonJumpsToIt() {
        // Courses 11 and 12 yield season 1's two certificates. Course 21 yields season 2's one.
        pass(601, 11)
        pass(602, 12)
        pass(603, 21)
        val app = RuntimeEnvironment.getApplication()
        // `extra_product` selects which product's certificates are listed.
        val page = driver.open(Intent(app, ChallengeCertificateActivity::class.java).putExtra("extra_product", "POPULAR_SCIENCE"))
        driver.settle()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Season 1's two certificates, a separator, season 2's one.
        assertEquals(4, list.adapter!!.itemCount)

        // The seed holds too few certificates to fill the width, so the jump ends with season 2's one in view.
        driver.tap("第二季")
        driver.settle()
        // Positions 0 and 1 are season 1, position 2 is the separator, and position 3 is season
        // 2's certificate.
        assertEquals(3, (list.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition())
    }
}
