package com.dortavio.tdd.kids

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.core.constants.SPKeys
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.core.util.ToastUtils
import com.dortavio.tdd.kids.data.model.KidsHomeScope
import com.dortavio.tdd.kids.data.repository.KidsHomeRepository
import com.dortavio.tdd.kids.data.repository.KidsHomeSnapshotStore
import com.dortavio.tdd.kids.data.repository.KidsMaterialListRepository
import com.dortavio.tdd.kids.presentation.monitor.KidsHomeNetworkMonitor
import com.dortavio.tdd.kids.presentation.usecase.GetCurrentKidsHomeScopeUseCase
import com.dortavio.tdd.kids.presentation.viewmodel.KidsHomeViewModel
import com.dortavio.tdd.kids.presentation.viewmodel.KidsMaterialListViewModel
import com.dortavio.tdd.kids.ui.activity.KidsCastDeviceSearchActivity
import com.dortavio.tdd.kids.ui.activity.KidsHomeActivity
import com.dortavio.tdd.kids.ui.activity.KidsMaterialListActivity
import com.dortavio.tdd.kids.ui.activity.KidsSimpleVideoPlayActivity
import com.dortavio.tdd.kids.ui.activity.KidsVideoPlaylistTransferStore
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.KidsContentVideo
import com.dortavio.tdd.model.kids.KidsHomeData
import com.dortavio.tdd.model.kids.MaterialListResponse
import com.dortavio.tdd.network.service.AccountService
import com.dortavio.tdd.network.service.KidsService
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Kids screens: the home's minutes left under the daily limit (J19); album episodes (J23), where a
 * locked one never plays but leads to the purchase page when sold as an item, else only says it is
 * locked, and an unlocked one plays the playable episodes from it; the TV search (J28), which finds
 * none here, shows the empty tip, allows a retry and answers the request as cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = KidsHiltTestApp::class)
class KidsScreenRulesTest {

    private val app get() = RuntimeEnvironment.getApplication() as KidsHiltTestApp

    private fun episode(id: Int, badge: String?, mediaId: String?, itemId: Int? = null) =
        KidsContentVideo(id, "第${id}集", null, 5, badge, 0, mediaId, itemId = itemId)

    @Before
    fun setUp() {
        TddLogger.init(false)
        SPUtils.init(app)
        ToastUtils.init(app)
        val episodes = listOf(
            episode(1, "LOCKED", "m1", itemId = 88),
            episode(2, "locked", "m2"),
            episode(3, null, null),
            episode(4, "PREVIEW", "m4")
        )
        val service = fakeService<KidsService> { name, _ ->
            if (name == "getMaterialList") ApiResponse(true, "0", "ok", MaterialListResponse("大话国文", episodes)) else null
        }
        app.viewModels = mapOf(KidsMaterialListViewModel::class.java to { KidsMaterialListViewModel(KidsMaterialListRepository(service)) })
    }

    private fun openAlbum(product: String): KidsMaterialListActivity {
        val intent = Intent(app, KidsMaterialListActivity::class.java)
            .putExtra("extra_album_id", 5).putExtra("extra_product_type", product)
        val activity = Robolectric.buildActivity(KidsMaterialListActivity::class.java, intent)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tap(activity: KidsMaterialListActivity, position: Int): Intent? {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun lockedEpisodeOpensThePurchasePageOrOnlyATip() {
        val activity = openAlbum("CHINESE_LANGUAGE")

        val purchase = tap(activity, 0)!!
        assertEquals("com.dortavio.tdd.mall.ui.activity.GoodDetailActivity", purchase.component!!.className)
        assertEquals(88, purchase.getIntExtra("product_id", 0))

        assertNull(tap(activity, 1))
        assertEquals("该内容暂未解锁", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unlockedEpisodePlaysThePlayableEpisodesFromTheTappedOne() {
        val activity = openAlbum("CHINESE_LANGUAGE")

        val play = tap(activity, 3)!!
        assertEquals(KidsSimpleVideoPlayActivity::class.java.name, play.component!!.className)
        val playlist = KidsVideoPlaylistTransferStore.consume(app, play.getStringExtra("extra_playlist_token"))!!
        assertEquals(listOf("m1", "m2", "m4"), playlist.map { it.videoId })
        assertEquals(2, play.getIntExtra("extra_start_index", -1))
        assertEquals("4", playlist[2].materialId)
    }

    @Test
    fun homeShowsTheMinutesLeftUnderTheDailyLimit() {
        System.setProperty("tdd.api.base_url", "http://127.0.0.1:9/")
        KidsStudySettingCacheUtils.saveStudySetting(true, 30, false)
        val today = SimpleDateFormat(KidsStudySettingCacheUtils.STUDY_DAY_PATTERN, Locale.getDefault()).format(Date())
        SPUtils.putString(SPKeys.KEY_KIDS_STUDY_DAY, today)
        SPUtils.putLong(SPKeys.KEY_KIDS_STUDY_TOTAL_SECONDS, 1000L)
        val offline = object : KidsHomeNetworkMonitor {
            override fun isOnline() = MutableStateFlow(false)
            override fun isCurrentlyOnline() = false
        }
        val noCache = object : KidsHomeSnapshotStore {
            override suspend fun read(scope: KidsHomeScope) = null
            override suspend fun write(scope: KidsHomeScope, payload: KidsHomeData, fetchedAtMs: Long, ttlMs: Long) = error("offline")
            override suspend fun clear(scope: KidsHomeScope) {}
        }
        val account = fakeService<AccountService> { _, _ -> ApiResponse(false, "1", "no", Unit) }
        app.viewModels = mapOf(KidsHomeViewModel::class.java to {
            KidsHomeViewModel(KidsHomeRepository(fakeService { _, _ -> null }, noCache, offline), account, GetCurrentKidsHomeScopeUseCase(app), offline)
        })
        val activity = Robolectric.buildActivity(KidsHomeActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val message = activity.findViewById<TextView>(R.id.tvMessage)
        // The setting comes back from the cache once the (unreachable) server refuses.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (message.text.isNotEmpty()) break
            Thread.sleep(100)
        }
        // (30 * 60 - 1000) / 60 = 13, partial minutes dropped.
        assertEquals("今天还能观看13分钟哦！", message.text.toString())
    }

    @Test
    fun tvSearchFindsNoneShowsTheEmptyTipAndCancelsWithTheRequestId() {
        val intent = Intent(app, KidsCastDeviceSearchActivity::class.java).putExtra("cast_search_request_id", 7L)
        val controller = Robolectric.buildActivity(KidsCastDeviceSearchActivity::class.java, intent)
            .also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = controller.get()
        val tip = activity.findViewById<TextView>(R.id.ivCastSearchTip)
        val refresh = activity.findViewById<View>(R.id.ivCastRefresh)
        assertEquals(activity.getString(R.string.kids_cast_searching_device), tip.text.toString())
        assertFalse(refresh.isEnabled)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(activity.getString(R.string.kids_cast_no_device_found), tip.text.toString())
        assertTrue(refresh.isEnabled)
        refresh.performClick()
        assertEquals(activity.getString(R.string.kids_cast_searching_device), tip.text.toString())

        activity.findViewById<View>(R.id.ivBack).performClick()
        controller.pause().stop().destroy()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(7L, shadowOf(activity).resultIntent.getLongExtra("cast_search_request_id", 0L))
    }
}
