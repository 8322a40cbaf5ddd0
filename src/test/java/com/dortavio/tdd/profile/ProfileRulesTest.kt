/*
 * Robolectric tests that drive real repositories, use cases and view models against a
 * ProfileService fake built by fakeService, whose answers come from the per-test fields sent and
 * redeemAnswer. Each view model call is followed by idle() before its state is read, and the
 * dialog, image adapter and settings-screen checks use real views and databases in the Robolectric
 * application.
 */
package com.dortavio.tdd.profile

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.profile.RedemptionExchangeData
import com.dortavio.tdd.network.service.FeedbackResponse
import com.dortavio.tdd.network.service.FeedbackSubmitRequest
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.profile.data.repository.FeedbackRepository
import com.dortavio.tdd.profile.data.repository.RedeemRepository
import com.dortavio.tdd.profile.presentation.state.FeedbackHistorySuccess
import com.dortavio.tdd.profile.presentation.state.FeedbackSubmitError
import com.dortavio.tdd.profile.presentation.state.RedeemError
import com.dortavio.tdd.profile.presentation.state.RedeemSuccess
import com.dortavio.tdd.profile.presentation.usecase.ExchangeRedemptionUseCase
import com.dortavio.tdd.profile.presentation.usecase.LoadFeedbackHistoryUseCase
import com.dortavio.tdd.profile.presentation.usecase.SubmitFeedbackUseCase
import com.dortavio.tdd.profile.presentation.usecase.UploadFeedbackImageUseCase
import com.dortavio.tdd.profile.presentation.viewmodel.FeedbackViewModel
import com.dortavio.tdd.profile.presentation.viewmodel.RedeemViewModel
import com.dortavio.tdd.profile.ui.activity.MoreSettingsActivity
import com.dortavio.tdd.profile.ui.adapter.ImagePickerAdapter
import com.dortavio.tdd.profile.ui.dialog.RedeemSuccessDialog
import com.dortavio.tdd.profile.ui.view.TimeLimitOption
import com.dortavio.tdd.support.fakeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Feedback form and images, redeem results, daily-limit options, cache clearing. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    @Before fun setUp() = TddLogger.init(false)

    /**
     * Feedback requests the fake received, in call order; JUnit makes a new instance per test, so
     * this starts empty in each test.
     */
    private val sent = mutableListOf<Any?>()
    /**
     * While this is null, fakeService throws, so a redeem test sets it before each call.
     */
    private var redeemAnswer: ApiResponse<RedemptionExchangeData>? = null

    /** ProfileService fake: records each feedback sent and answers from the fields above. */
    private val service = fakeService<ProfileService> { name, args ->
        when (name) {
            "submitFeedback" -> { sent += args[0]; ApiResponse(true, "OK", null, null) }
            "getMyFeedbackList" -> ApiResponse(true, "OK", null, listOf(
                FeedbackResponse(id = 1, typeDesc = listOf("使用问题"), content = "卡顿", submitTime = "2025-07-01", status = "PROCESSED", images = listOf("i1"), reply = "已修复")))
            "exchangeRedemption" -> redeemAnswer
            else -> null
        }
    }

    /**
     * Drains the main looper so that work the view models posted there has finished before their
     * state is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun feedbackNeedsADescriptionAndSendsNoTypeWhenNoneIsPicked() {
        val repository = FeedbackRepository(service)
        val viewModel = FeedbackViewModel(LoadFeedbackHistoryUseCase(repository), SubmitFeedbackUseCase(repository), UploadFeedbackImageUseCase(repository))

        // A description of only spaces counts as missing, so nothing reaches the fake.
        viewModel.submitFeedback(types = listOf("USE_ISSUE"), description = "   ", images = emptyList()); idle()
        assertEquals(FeedbackSubmitError("请输入问题描述"), viewModel.submitState.value)
        assertTrue(sent.isEmpty())

        viewModel.submitFeedback(types = emptyList(), description = "没有类型", images = emptyList()); idle()
        // Matching the whole list proves that the blank attempt sent nothing and that this one was
        // sent once.
        assertEquals(listOf(FeedbackSubmitRequest("没有类型", emptyList(), null)), sent)

        // A success reloads the history: PROCESSED reads as replied (anything else as not replied: ProfileJobsTest).
        val history = (viewModel.historyState.value as FeedbackHistorySuccess).list
        assertEquals("已回复" to "卡顿", history[0].status to history[0].content)
    }

    @Test fun theImagePickerOffersAnAddTileOnlyBelowThreeImages() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val uris = MutableList(2) { Uri.parse("content://media/$it") }
        var added = 0
        var opened = -1
        // The adapter gets this very list with a limit of 3; the later add reaches it with no
        // notify call, as the tap on index 2 shows.
        val adapter = ImagePickerAdapter(uris, 3).apply {
            onAddClickListener = { added++ }
            onImageClickListener = { opened = it }
        }
        fun tapLast() = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, adapter.itemCount - 1) }.itemView.performClick()

        // 2 images under the limit of 3, plus the add tile.
        assertEquals(3, adapter.itemCount)
        tapLast()
        assertEquals(1, added)
        uris += Uri.parse("content://media/2")
        // At 3 images the add tile goes, so the count stays 3.
        assertEquals(3, adapter.itemCount)
        tapLast()
        // The last item is now the third image: the add listener is not called again, and the
        // image listener gets index 2.
        assertEquals(1 to 2, added to opened)
    }

    @Test fun aRedeemedNonCouponLeadsToPurchasedCoursesAndAFailureShowsTheServersMessage() {
        // A coupon leads to the coupons: ProfileJobsTest.
        val viewModel = RedeemViewModel(ExchangeRedemptionUseCase(RedeemRepository(service)))
        // A success with no type in its data counts as a product, not a coupon.
        redeemAnswer = ApiResponse(true, "OK", null, RedemptionExchangeData(type = null))
        viewModel.exchangeRedemption("CODE2"); idle()
        assertEquals(RedeemSuccess(RedeemSuccessDialog.EXCHANGE_TYPE_PRODUCT), viewModel.state.value)
        // The failure state carries the answer's message, not its code.
        redeemAnswer = ApiResponse(false, "E1", "兑换码已使用", RedemptionExchangeData())
        viewModel.exchangeRedemption("CODE3"); idle()
        assertEquals(RedeemError("兑换码已使用"), viewModel.state.value)

        // The success dialog names the target page and hands the type back on "去查看".
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var navigatedWith: String? = null
        RedeemSuccessDialog.show(activity.supportFragmentManager, "商品") { navigatedWith = it }
        // Runs the queued transaction so that the dialog exists, with a view, before the tag
        // lookup.
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("RedeemSuccessDialog") as RedeemSuccessDialog
        assertEquals("已购课程", dialog.requireView().findViewById<TextView>(R.id.tvTargetPage).text)
        dialog.requireView().findViewById<TextView>(R.id.tvDialogCheck).performClick()
        // Executes what the click queued, then checks that the callback got the type given to
        // show.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals("商品", navigatedWith)
    }

    @Test fun theDailyLimitOffersEightStepsOfEightMinutes() {
        val options = TimeLimitOption.allOptions
        // Minutes are 8 times the episode count: 8, 16 … 64 for episodes 1 to 8.
        assertEquals((1..8).map { it * 8 }, options.map { it.minutes })
        assertEquals((1..8).toList(), options.map { it.episodes })
        assertEquals("8分钟", options.first().getDisplayText())
        assertEquals(listOf(null, "(可以通过关闭每日限制，获得更多的观看时间)"), options.map { it.getHintText() }.distinct())
        // Only the last option, 64 minutes, carries the hint.
        assertEquals(options.last(), options.single { it.getHintText() != null })
        // Lookup needs exact minutes: 40 is the fifth step, with 5 episodes, while 45 lies between
        // steps.
        assertEquals(5, TimeLimitOption.findByMinutes(40)?.episodes)
        assertNull(TimeLimitOption.findByMinutes(45))
    }

    @Test fun clearingTheCacheEmptiesBothHomeSnapshotDatabases() {
        val app = RuntimeEnvironment.getApplication()
        // SQLite cannot create a file in a missing directory, so the folder is made first.
        fun seed(db: String, table: String) = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(db).apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE $table (scopeKey TEXT PRIMARY KEY, payload TEXT)")
            it.execSQL("INSERT INTO $table VALUES (?, ?)", arrayOf("user-1", "{}"))
        }
        // A read-only open fails on a missing file, so these counts need the clearing to keep both
        // files and empty their tables.
        fun rows(db: String, table: String) = SQLiteDatabase.openDatabase(app.getDatabasePath(db).path, null, SQLiteDatabase.OPEN_READONLY)
            .use { d -> d.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } }
        seed("home_enterprise.db", "home_snapshot")
        seed("kids_home.db", "kids_home_snapshot")

        // The activity is only constructed, with no lifecycle step run, so the clearing works
        // without the screen's UI.
        val screen = Robolectric.buildActivity(MoreSettingsActivity::class.java).get()
        assertTrue(screen.clearHomeSnapshotDbCaches())
        assertEquals(0 to 0, rows("home_enterprise.db", "home_snapshot") to rows("kids_home.db", "kids_home_snapshot"))
    }
}
