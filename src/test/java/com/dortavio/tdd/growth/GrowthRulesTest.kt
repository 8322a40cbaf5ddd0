/*
 * Checks the growth feature piece by piece. It covers `StudyRecordViewModel` paging over a
 * `StudyRecordRepository` backed by a fake `KidsService`, and the activity's private conversion of
 * server date groups into `StudyRecordItem` rows. It also covers `StudyRecordAdapter`'s nested
 * binding, `SubjectProgressCardView`'s percentage, and `CategoryAdapter`'s binding and clicks.
 * Each view-model call is followed by `idle()`, which runs the work queued on the main looper
 * before the state is read. The view tests build adapters and views directly, without a running
 * screen.
 */
package com.dortavio.tdd.growth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.tdd.growth.data.model.CategoryItem
import com.dortavio.tdd.growth.data.repository.StudyRecordRepository
import com.dortavio.tdd.growth.presentation.state.WatchRecordSuccess
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchRecordUseCase
import com.dortavio.tdd.growth.presentation.usecase.LoadWatchStatUseCase
import com.dortavio.tdd.growth.presentation.viewmodel.StudyRecordViewModel
import com.dortavio.tdd.growth.ui.activity.StudyRecordActivity
import com.dortavio.tdd.growth.ui.activity.StudyRecordItem
import com.dortavio.tdd.growth.ui.adapter.CategoryAdapter
import com.dortavio.tdd.growth.ui.adapter.StudyRecordAdapter
import com.dortavio.tdd.growth.ui.widget.SubjectProgressCardView
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.model.kids.WatchRecordByDate
import com.dortavio.tdd.model.kids.WatchRecordItem
import com.dortavio.tdd.model.kids.WatchRecordPageData
import com.dortavio.tdd.network.service.KidsService
import com.dortavio.tdd.support.fakeService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Study record paging and date groups; knowledge progress figures and the topic category list. */
@RunWith(RobolectricTestRunner::class)
class GrowthRulesTest {

    /**
     * Runs before every test, so `TddLogger` is initialised before any code under test can use it.
     */
    @Before fun setUp() = TddLogger.init(false)

    /**
     * Only the fifth argument varies. It comes back as the video title after conversion, so groups
     * can be told apart by their videos.
     */
    private fun item(name: String) = WatchRecordItem(1, "科学", 40, null, name, "", "", "POPULAR_SCIENCE")
    /**
     * `count` may be null, which tests the fallback to the group's own list size.
     */
    private fun day(date: String, count: Int?, vararg names: String) =
        WatchRecordByDate(date, count, names.map { item(it) })

    /** Answers getWatchRecord(pageNum, pageSize) from [pages]; the suspend call returns at once. */
    private fun kidsService(pages: Map<Int, WatchRecordPageData>): KidsService = fakeService { name, args ->
        if (name == "getWatchRecord") ApiResponse(true, "OK", null, pages.getValue(args[0] as Int)) else null
    }

    /**
     * Runs everything queued on the main looper, so launched work has finished before its state is
     * checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun loadMoreAppendsTheNextPageWhileAFirstPageLoadReplacesTheList() {
        // Page 1 holds two date groups and page 2 holds one. The last two numbers of each page are
        // 1 then 2, matching its page number.
        val repository = StudyRecordRepository(kidsService(mapOf(
            1 to WatchRecordPageData(listOf(day("2025-07-08", 2, "a", "b"), day("2025-07-07", 1, "c")), 3, 20, 1, 2),
            2 to WatchRecordPageData(listOf(day("2025-07-06", 1, "d")), 3, 20, 2, 2),
        )))
        val viewModel = StudyRecordViewModel(LoadWatchStatUseCase(repository), LoadWatchRecordUseCase(repository))
        // Casts the state to `WatchRecordSuccess`, so a loading or error state fails the test with
        // a `ClassCastException`.
        fun dates() = (viewModel.watchRecordState.value as WatchRecordSuccess).list.map { it.watchDate }

        viewModel.loadWatchRecord(pageNum = 1, pageSize = 20, append = false); idle()
        assertEquals(listOf("2025-07-08", "2025-07-07"), dates())
        // `append = true` concatenates page 2's group after the two already held: 2 + 1 = 3
        // groups.
        viewModel.loadWatchRecord(pageNum = 2, pageSize = 20, append = true); idle()
        assertEquals(listOf("2025-07-08", "2025-07-07", "2025-07-06"), dates())
        // The success state reports the page just loaded, here 2.
        assertEquals(2, (viewModel.watchRecordState.value as WatchRecordSuccess).current)
        // A first-page load without `append` drops the appended group and goes back to two.
        viewModel.loadWatchRecord(pageNum = 1, pageSize = 20, append = false); idle()
        assertEquals(listOf("2025-07-08", "2025-07-07"), dates())
    }

    @Test fun eachDateGroupShowsItsDateItsCountAndOnlyItsOwnVideos() {
        // The screen's own conversion (server groups -> rows), then the row binding.
        val activity = Robolectric.buildActivity(StudyRecordActivity::class.java).get()
        // `convertToStudyRecordItems` is private, so it is reached by reflection. Renaming it or
        // changing its parameter type breaks this lookup.
        val convert = StudyRecordActivity::class.java.getDeclaredMethod("convertToStudyRecordItems", List::class.java)
            .apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val groups = convert.invoke(activity, listOf(day("2025-07-08", 5, "a", "b"), day("2025-07-07", null, "c"))) as List<StudyRecordItem>
        // Dashes in the server dates come back as dots.
        assertEquals(listOf("2025.07.08", "2025.07.07"), groups.map { it.date })
        assertEquals(listOf(listOf("a", "b"), listOf("c")), groups.map { g -> g.videos.map { it.title } })

        val adapter = StudyRecordAdapter().apply { setData(groups) }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // For each group this builds a holder, binds it at its position, and joins the date text,
        // the count text and the nested row count.
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
            // Each group's nested `rvVideos` list gets its own adapter, so its item count equals
            // that group's number of videos.
            val rows = holder.itemView.findViewById<RecyclerView>(R.id.rvVideos).adapter!!.itemCount
            holder.itemView.findViewById<TextView>(R.id.tvDate).text.toString() + " " +
                holder.itemView.findViewById<TextView>(R.id.tvEpisodeCount).text + " " + rows
        }
        // The server's count wins; without one the group's own list size is shown.
        assertEquals(listOf("2025.07.08 学习5集 2", "2025.07.07 学习1集 1"), texts)
    }

    @Test fun subjectProgressIsTheLearnedShareOfLearnedPlusUnlearned() {
        // The card shows learned, unlearned and learned as a share of both. For example, 3 and 1
        // give 3 / 4 = 75%.
        val card = SubjectProgressCardView(RuntimeEnvironment.getApplication())
        fun shown() = listOf(R.id.tvLearnedCount, R.id.tvUnlearnedCount, R.id.tvProgressPercent)
            .joinToString(" ") { card.findViewById<TextView>(it).text }
        card.setProgress(learnedCount = 3, unlearnedCount = 1)
        assertEquals("3 1 75%", shown())
        // Zero of zero shows 0% rather than dividing by zero.
        card.setProgress(learnedCount = 0, unlearnedCount = 0)
        assertEquals("0 0 0%", shown())
    }

    @Test fun aCategoryShowsWatchedOfTotalAndATapReportsThatTopicAndItsPosition() {
        // A real activity is needed so the `RecyclerView` is attached and can lay out its rows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var tapped: Pair<CategoryItem, Int>? = null
        val adapter = CategoryAdapter { category, position -> tapped = category to position }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // The third and fourth arguments appear as watched/total, so the second topic shows 2/5.
        val topics = listOf(CategoryItem("1", "动物", 3, 10), CategoryItem("2", "植物", 2, 5))
        adapter.submitList(topics)
        // Measuring and laying out by hand creates the holders, so
        // `findViewHolderForAdapterPosition` returns a bound row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)

        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("植物 2/5", second.findViewById<TextView>(R.id.tvCategoryName).text.toString() + " " +
            second.findViewById<TextView>(R.id.tvProgress).text)
        // The click callback receives the bound item and its adapter position, which is 1 for the
        // second row.
        second.performClick()
        assertEquals(topics[1] to 1, tapped)
    }
}
