/*
 * Drives the kids part of the app end to end under Robolectric. The @BeforeClass hook starts the
 * shared backend once, and @Before calls TestBackend.fresh before each test. Each test then signs
 * in a fixed phone and can seed server state through KidsService before launch. It taps through
 * kids home and checks which activity is on top and which texts show. The companion helpers
 * (openKidsHome, kids, click, press) are also imported by KidsPlayerJobsTest, so their order of
 * steps serves both classes. Every UI action is followed by driver.settle, so replies and screen
 * loads finish before the next assertion.
 */
package com.dortavio.tdd.jobs

import android.view.View
import android.widget.EditText
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.challenge.ui.activity.ChallengeCertificateActivity
import com.dortavio.tdd.challenge.ui.activity.ChallengeStartActivity
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.kids.ui.activity.*
import com.dortavio.tdd.model.kids.ContentProgressReportRequest
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.network.base.ServiceCreator
import com.dortavio.tdd.network.service.AccountService
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.support.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Kids home and the screens it opens, from the main shell's kids tab. */
@RunWith(RobolectricTestRunner::class)
class KidsJobsTest {
    companion object {
        /**
         * The phone that openKidsHome signs in with; KidsPlayerJobsTest imports it to read that
         * user's study seconds from the server.
         */
        const val PHONE = "13800002222"
        /**
         * Runs once per class, so the backend exists before any test's fresh call.
         */
        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }

        /** Signs in, starts the app and opens the kids tab. */
        fun openKidsHome(driver: AppDriver, before: () -> Unit = {}): KidsHomeActivity {
            // Written before sign-in and launch, so the app starts with consent already recorded.
            SPUtils.putBoolean("privacy_agreement_accepted", true)
            driver.signIn(PHONE)
            // The hook runs after sign-in and before launch, so whatever it seeds on the server is
            // in place when kids home first loads.
            before()
            driver.launch()
            driver.settle(2000)
            // Dialogs shown at launch are dismissed so the tab tap reaches the shell underneath
            // them.
            driver.shownDialogs().forEach { it.dismiss() }
            // The tab is found by the app module's string resource, not a literal, so the label
            // follows that resource.
            driver.tap(RuntimeEnvironment.getApplication().getString(com.dortavio.tdd.app.R.string.app_tab_kids))
            driver.settle(2000)
            // The cast throws ClassCastException if the kids tab opened anything else, which fails
            // the calling test at once.
            return driver.top as KidsHomeActivity
        }

        /**
         * Builds a new KidsService proxy on each call; these tests call its methods inside
         * runBlocking.
         */
        fun kids(): KidsService = ServiceCreator.create(KidsService::class.java)

        /** Touches the view named [id] (an icon with no text) on the top screen. */
        fun click(driver: AppDriver, id: String) {
            // Looks the id up by name through reflection on the kids module's R.id. The field is
            // static, hence getInt(null), and a misspelt name throws NoSuchFieldException.
            val res = com.dortavio.tdd.kids.R.id::class.java.getField(id).getInt(null)
            // The view must be on the activity that is on top right now; the driver touches it and
            // the settle lets the opened screen load.
            driver.touch(driver.top!!.findViewById(res))
            driver.settle(2000)
        }

        /** Taps the control that reads [word] (a picture with its word over it) and lets the screen it opens load. */
        fun press(driver: AppDriver, word: String) {
            driver.tap(word)
            driver.settle(2000)
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test gets its own driver.
     */
    private val driver = AppDriver()

    @Before
    fun seed() { TestBackend.fresh() }

    /**
     * Finishes the top activity directly, so screens' own back handling is bypassed; the short
     * settle lets the screen beneath resume.
     */
    private fun back() { driver.top!!.finish(); driver.settle(500) }

    @Test
    fun homeShowsItsSectionsAndBannerAndEachEntryOpensItsScreen() {
        // The seeded daily limit of 30 shows up below as the 30 in 今天还能观看30分钟哦！, and the progress
        // report gives home a recently watched card.
        val home = openKidsHome(driver) {
            runBlocking {
                kids().updateStudySetting(StudySettingRequest(true, 30, true, "CHILD"))
                kids().reportContentProgress(ContentProgressReportRequest(122, 60))
            }
        }
        val texts = driver.visibleTexts()
        // The message is the whole visible text list, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("狮子为什么会吼叫", "向日葵追太阳", "植物世界", "今天还能观看30分钟哦！")))
        // The recent card opens the watched episode's album, and the first today item its album: both list episodes.
        val episodes = listOf("向日葵追太阳", "仙人掌的刺")
        // The outer card id only narrows the lookup, so the cardView touched is the one inside the
        // recently watched card.
        driver.touch(driver.top!!.findViewById<View>(com.dortavio.tdd.kids.R.id.cardRecentlyWatched)
            .findViewById(com.dortavio.tdd.kids.R.id.cardView))
        driver.settle(2000)
        assertTrue(driver.describe(), driver.top is KidsMaterialListActivity && driver.visibleTexts().containsAll(episodes))
        back()
        driver.tap("植物世界")
        driver.settle(2000)
        assertTrue(driver.describe(), driver.top is KidsMaterialListActivity && driver.visibleTexts().containsAll(episodes))
        back()
        // linkedMapOf keeps insertion order, so the entries are pressed in this order, each
        // starting from kids home after back().
        val entries = linkedMapOf(
            "搜索" to KidsKeywordSearchActivity::class, "我的喜欢" to KidsFavoriteActivity::class,
            "最近观看" to KidsRecentWatchActivity::class, "严肃科普" to KidsPopularScienceActivity::class,
            "大话语文" to KidsChineseLanguageActivity::class, "土豆趣报" to KidsKnowledgeAudioActivity::class,
            "青菜侦探社" to KidsQingcaiDetectiveActivity::class, "地球大冒险" to KidsMaterialListActivity::class,
        )
        for ((word, screen) in entries) {
            press(driver, word)
            // The word is the assertion message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(word, screen, driver.top!!::class)
            back()
        }
        // Each entry opens its own content: 严肃科普 its albums, the second category its own audio page.
        press(driver, "严肃科普")
        assertTrue(driver.describe(), driver.top is KidsPopularScienceActivity && "动物王国" in driver.visibleTexts())
        back()
        press(driver, "误会大了古诗文")
        assertTrue(driver.describe(), driver.top is KidsKnowledgeAudioActivity && "误会大了古诗文" in driver.visibleTexts())
        back()
        driver.tap("向日葵追太阳")
        assertTrue(driver.top is KidsSimpleVideoPlayActivity)
        back()
        // Identity, not type: the same home instance is still beneath everything, so no entry
        // replaced it.
        assertTrue(driver.top === home)
    }

    @Test
    fun recentlyWatchedPlaysUnlockedItemsAndRefusesLockedOnes() {
        openKidsHome(driver) {
            runBlocking {
                // Two progress reports put two items in the recent list; one is locked and one is
                // not, as the taps below show.
                kids().reportContentProgress(ContentProgressReportRequest(112, 60))
                kids().reportContentProgress(ContentProgressReportRequest(111, 30))
            }
        }
        click(driver, "layoutRecentlyWatched")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("狮子为什么会吼叫", "大象的长鼻子")))
        driver.tap("大象的长鼻子")
        // A locked item only toasts and leaves the recent list on top; only the unlocked one opens
        // the player.
        assertEquals("该内容暂未解锁", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.top is KidsRecentWatchActivity)
        driver.tap("狮子为什么会吼叫")
        assertTrue(driver.top is KidsSimpleVideoPlayActivity)
    }

    @Test
    fun favouritesListTheUsersContentAndPlayFromIt() {
        // Both contents are favourited on the server before launch, so the favourites screen lists
        // them on its first load.
        openKidsHome(driver) { runBlocking { kids().favoriteContent("211"); kids().favoriteContent("311") } }
        press(driver, "我的喜欢")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("月亮为什么会变形", "日和月")))
        driver.tap("月亮为什么会变形")
        assertTrue(driver.describe(), driver.top is KidsSimpleVideoPlayActivity)
        // The extra settle lets the player finish loading before its favourite label is read.
        driver.settle()
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("已喜欢"))
        // Touching the like control on a favourited item removes the favourite; the server read
        // after it confirms the change beyond the label.
        click(driver, "videoLikeContainer")
        assertTrue(driver.visibleTexts().toString(), "已喜欢" !in driver.visibleTexts())
        // Reads content 211 back from the server, the same id favourited before launch.
        assertFalse(runBlocking { kids().getContentDetail("211") }.data.favorite)
    }

    @Test
    fun keywordSearchFindsContentAndOpensItsAlbum() {
        openKidsHome(driver)
        press(driver, "搜索")
        // Held across the searches, since the search screen stays on top throughout.
        val input = driver.top!!.findViewById<EditText>(com.dortavio.tdd.kids.R.id.etSearchInput)
        // On this screen the word 搜索 is its search button; with an empty field it only toasts.
        press(driver, "搜索")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        input.setText("探险")
        press(driver, "搜索")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("沙漠探险", "雨林探险")))
        driver.tap("沙漠探险")
        assertTrue(driver.describe(), driver.top is KidsMaterialListActivity)
    }

    @Test
    fun albumsBySeasonOpenEpisodesThatPlayAndStartAChallenge() {
        openKidsHome(driver)
        press(driver, "严肃科普")
        // The second season's list shows 太阳系, which the first one is not checked for.
        click(driver, "btnSemester2")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("太阳系"))
        click(driver, "flMyCertificate")
        assertTrue(driver.top is ChallengeCertificateActivity)
        back()
        // Back to the first season, whose album 动物王国 lists the two episodes checked next.
        click(driver, "btnSemester1")
        driver.tap("动物王国")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("狮子为什么会吼叫", "大象的长鼻子")))
        val album = driver.top!!
        driver.tap("狮子为什么会吼叫")
        assertTrue(driver.top is KidsSimpleVideoPlayActivity)
        back()
        // Finishing the player returns to the same album instance, not a new one.
        assertTrue(driver.top === album)
        click(driver, "flRightContent")
        assertTrue(driver.describe(), driver.top is ChallengeStartActivity)
        // Finishes screens one at a time until kids home is on top, however many the challenge
        // flow stacked.
        while (driver.top !is KidsHomeActivity) back()
        press(driver, "大话语文")
        driver.tap("象形字")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("日和月", "山和水")))
        // A locked episode never plays: it leads to the purchase page of the item that sells it.
        driver.tap("山和水")
        assertEquals(driver.describe(), "GoodDetailActivity", driver.top!!.javaClass.simpleName)
        // The default of 0 makes a missing extra fail against 204.
        assertEquals(204, driver.top!!.intent.getIntExtra("product_id", 0))
    }

    @Test
    fun detectiveSeasonsOpenTheirAudio() {
        openKidsHome(driver)
        press(driver, "青菜侦探社")
        driver.tap("失踪的蛋糕")
        assertTrue(driver.describe(), driver.top is QingcaiDetectiveAudioActivity)
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("蛋糕不见了", "真相大白")))
    }

    @Test
    fun chosenCharacterIsSavedAndKidsHomeKeepsIt() {
        openKidsHome(driver)
        // The word 角色 on kids home opens the character selection screen.
        press(driver, "角色")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("小土豆", "小青菜")))
        driver.tap("小青菜")
        assertEquals("角色更新成功", ShadowToast.getTextOfLatestToast())
        // The chosen character is read back from AccountService, so the check covers the server
        // and not just the toast.
        assertEquals(2L, runBlocking { ServiceCreator.create(AccountService::class.java).getUserChildInfo() }.data!!.characterId)
        back()
        // Kids home reloaded the child and hands the new character to the next selection.
        press(driver, "角色")
        // The default of -1 makes a missing extra fail; a value of 2 shows kids home passed on the
        // reloaded character.
        assertEquals(2L, driver.top!!.intent.getLongExtra("extra_character_id", -1))
    }
}
