/*
 * Checks KnowledgeMallViewModel's paging through the real use case and repository, backed by a
 * fake ProfileService. The fake records the keyword and page of each getItemPage call, throws
 * while offline is set, and otherwise returns 20 records per page. The view model loads once when
 * it is built. A reload with a keyword then fails, and loadMore must fetch page 2 of the list
 * still on screen.
 */
package com.dortavio.tdd.mall

import android.os.Looper
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.repository.KnowledgeMallRepository
import com.dortavio.tdd.mall.presentation.usecase.LoadKnowledgeMallItemsUseCase
import com.dortavio.tdd.mall.presentation.viewmodel.KnowledgeMallViewModel
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.ItemPageData
import com.dortavio.tdd.network.service.ItemResponse
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.support.fakeService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The knowledge mall's paging: each page it appends belongs to the filter whose items are shown. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeMallPagingTest {

    @Before fun setUp() = TddLogger.init(false)

    /**
     * Drains the main looper so that work the view model queued there finishes before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun afterAFailedReloadWithANewKeywordLoadMorePagesTheShownFilter() {
        val asked = mutableListOf<String>()
        var offline = false
        // Only getItemPage is answered. args[1] is the page and args[3] the keyword, recorded as
        // "keyword:page", so a missing keyword shows up as "null".
        val service = fakeService<ProfileService> { name, args ->
            if (name != "getItemPage") return@fakeService null
            val page = args[1] as Int
            asked += "${args[3]}:$page"
            if (offline) error("网络异常")
            // Ids are page * 100 + index, so page 2's third item is 203 and ids never repeat
            // across pages.
            val records = (1..20).map { ItemResponse(page * 100 + it, "课程$page-$it", "", "", 1, 2, false, useCoupon = false) }
            ApiResponse(true, "OK", null, ItemPageData(records, 100, 20, page, 5))
        }
        val viewModel = KnowledgeMallViewModel(LoadKnowledgeMallItemsUseCase(KnowledgeMallRepository(service)))
        // Building the view model alone triggers the first load, recorded as "null:1".
        idle()

        offline = true
        viewModel.loadItems("识字"); idle()
        offline = false
        viewModel.loadMore(); idle()
        // The failed "识字" request does not change what loadMore pages, so it asks for page 2 of
        // the unfiltered list.
        assertEquals(listOf("null:1", "识字:1", "null:2"), asked)
        // 40 items means page 1's 20 plus page 2's 20, so the failed reload left the shown items
        // in place.
        assertEquals(40, viewModel.uiState.value.items.size)
    }
}
