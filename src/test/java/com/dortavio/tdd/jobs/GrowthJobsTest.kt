/*
 * Checks the mine tab's knowledge record and study record pages end to end against `TestBackend`,
 * on a phone-sized screen so the lists get room to lay out. Before each test the app is started,
 * the prompt is accepted, the user signs in and two watch reports go out through the app's
 * `KidsService`. Only then is the mine tab opened, so both pages load with progress already
 * stored.
 */
package com.dortavio.tdd.jobs

import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.growth.ui.activity.KnowledgeRecordActivity
import com.dortavio.tdd.growth.ui.activity.KnowledgeTopicActivity
import com.dortavio.tdd.growth.ui.activity.StudyRecordActivity
import com.dortavio.tdd.mall.ui.activity.CompareDetailActivity
import com.dortavio.tdd.model.kids.ContentProgressReportRequest
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.support.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Knowledge record, study record: both opened from the mine tab. */
/** A phone-sized screen: on Robolectric's default 470 px the header and stats card leave the lists no room. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class GrowthJobsTest {
    companion object {
        private const val PHONE = "13800001111"

        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    private val driver = AppDriver()

    /** First start, signed in, videos 111 (whole) and 211 (half) watched, then the mine tab. */
    @Before
    fun mineTab() {
        TestBackend.fresh()
        driver.launch()
        driver.settle()
        driver.tap("同意")
        driver.settle(3000)
        driver.shownDialogs().forEach { it.dismiss() }
        driver.signIn(PHONE)
        // The reports are sent before the mine tab opens, so its pages read the stored progress on
        // their first load.
        runBlocking {
            val kids = ServiceCreator.create(KidsService::class.java)
            kids.reportContentProgress(ContentProgressReportRequest(111, 300, 300))
            kids.reportContentProgress(ContentProgressReportRequest(211, 100, 100))
        }
        driver.settle()
        driver.tap("我的")
        driver.settle(2000)
    }

    @Test
    fun knowledgeRecordLeadsToTopicsAndALockedPointToThePurchasePage() {
        // Pages are reached by tapping visible labels, so renaming these labels breaks the test.
        driver.tap("知识体系")
        driver.settle()
        assertTrue(driver.describe(), driver.top is KnowledgeRecordActivity)
        // The two points of the finished video count in all, this year and this month.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().count { it == "2" } >= 3)

        driver.tap("科学储备")
        driver.settle()
        assertTrue(driver.describe(), driver.top is KnowledgeTopicActivity)
        assertTrue(driver.describe(), driver.visibleTexts().containsAll(listOf("动物王国", "学习进度：33%")))
        driver.tap("动物王国")
        driver.settle()
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("狮子的吼声"))
        // 112 is not bought and not a preview: its point leads to the purchase page.
        driver.tap("象鼻的功能")
        driver.settle()
        assertTrue(driver.describe(), driver.top is CompareDetailActivity)
    }

    @Test
    fun studyRecordShowsTheWatchStatsAndTodaysVideos() {
        driver.tap("学习记录")
        driver.settle()
        assertTrue(driver.describe(), driver.top is StudyRecordActivity)
        val texts = driver.visibleTexts()
        // Both reported videos appear in the list, the whole and the partly watched one alike.
        assertTrue(texts.toString(), texts.containsAll(listOf("狮子为什么会吼叫", "月亮为什么会变形")))
    }
}
