/*
 * Checks how coupon records from the server become coupon page items, and which status filter each
 * coupon list screen sends. A fake ProfileService answers only getUserCouponList. It stores the
 * first argument in askedStatus and wraps whatever the test last put in records into a page. Each
 * test therefore assigns records before it calls the repository or a view model, and reads
 * askedStatus only after the call has finished.
 */
package com.dortavio.tdd.mall.data

import android.os.Looper
import com.dortavio.tdd.core.util.TddLogger
import com.dortavio.tdd.mall.data.model.CouponStatus
import com.dortavio.tdd.mall.data.repository.CouponListRepository
import com.dortavio.tdd.mall.presentation.state.CouponListSuccess
import com.dortavio.tdd.mall.presentation.state.InvalidCouponListSuccess
import com.dortavio.tdd.mall.presentation.usecase.LoadCouponListUseCase
import com.dortavio.tdd.mall.presentation.viewmodel.CouponListViewModel
import com.dortavio.tdd.mall.presentation.viewmodel.InvalidCouponListViewModel
import com.dortavio.tdd.model.common.ApiResponse
import com.dortavio.tdd.network.service.ProfileService
import com.dortavio.tdd.network.service.UserCouponPageData
import com.dortavio.tdd.network.service.UserCouponResponse
import com.dortavio.tdd.support.fakeService
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Coupons: which status list is asked for, the validity each coupon shows and its state. */
@RunWith(RobolectricTestRunner::class)
class CouponRulesTest {

    /**
     * Status argument of the most recent getUserCouponList call. It stays null until the first
     * call, and each later call overwrites it.
     */
    private var askedStatus: String? = null
    private var records: List<UserCouponResponse> = emptyList()

    /**
     * Any other method name gets null back. The page reports records.size as its total and a size
     * of 10. It echoes the requested page number from the second argument and always reports 2
     * pages.
     */
    private val repository = CouponListRepository(fakeService<ProfileService> { name, args ->
        if (name != "getUserCouponList") return@fakeService null
        askedStatus = args[0] as String
        // The final 2 is the page count that page.pages is expected to pass through unchanged.
        ApiResponse(true, "OK", null, UserCouponPageData(records, records.size, 10, args[1] as Int, 2))
    })

    /**
     * Logging is set up before every test.
     */
    @Before fun setUp() = TddLogger.init(true)

    @Test fun couponValidityAndStateComeFromTheServerRecord() = runBlocking {
        records = listOf(
            UserCouponResponse(
                id = 7, name = "新人券", description = "满99可用", status = "UNUSED", discountType = "AMOUNT",
                discountValue = 20, validFrom = "2030-01-01 00:00:00", validTo = "2030-02-01 23:59:59",
                courseScope = 0, itemId = 12,
            ),
            UserCouponResponse(id = 8, status = "NOT_YET_VALID", courseScope = 3),
            UserCouponResponse(id = 9, status = "USED"),
            UserCouponResponse(id = 10, status = "EXPIRED", validTo = "not a date"),
            UserCouponResponse(id = null, status = "UNUSED"),
        )
        // Five records go in. Only four ids are expected back, so the record whose id is null must
        // be dropped, and the other ids turn into strings.
        val page = repository.getCouponPage("ACTIVE", 1, 10)
        assertEquals("ACTIVE", askedStatus)
        assertEquals(listOf("7", "8", "9", "10"), page.list.map { it.id })
        val first = page.list[0]
        assertEquals("新人券", first.title)
        assertEquals("满99可用", first.description)
        // A courseScope of 0 gives the store-wide condition text, and a courseScope of 3 gives the
        // specific-item text.
        assertEquals("全场通用", first.condition)
        // Only the date part of validFrom and validTo is kept, and the two are joined with a
        // hyphen.
        assertEquals("2030-01-01-2030-02-01", first.validPeriod)
        // The expected millis come from the same pattern in the default locale and time zone. So
        // validTo must be parsed in the JVM's zone, not in UTC.
        val validTo = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2030-02-01 23:59:59")!!.time
        assertEquals(validTo, first.expireTimeMillis)
        assertEquals(12, first.itemId)
        assertEquals("指定商品可用", page.list[1].condition)
        assertEquals(
            listOf(CouponStatus.UNUSED, CouponStatus.NOT_YET_VALID, CouponStatus.USED, CouponStatus.EXPIRED),
            page.list.map { it.status }
        )
        // A validTo that cannot be parsed gives 0, not an exception.
        assertEquals(0L, page.list[3].expireTimeMillis)
        // The 2 comes straight from the fake page data.
        assertEquals(2, page.pages)
    }

    /**
     * Both view models share one use case. Each must still send its own status: ACTIVE for usable
     * coupons and INACTIVE for invalid ones.
     */
    @Test fun usableAndInvalidListsAskForTheirOwnStatus() {
        records = listOf(UserCouponResponse(id = 1, status = "UNUSED"))
        val useCase = LoadCouponListUseCase(repository)
        val usable = CouponListViewModel(useCase)
        usable.loadCouponList(pageNum = 1)
        // loadCouponList starts asynchronous work. Idling the main looper lets it finish before
        // the state and the recorded status are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ACTIVE", askedStatus)
        assertEquals(listOf("1"), (usable.state.value as CouponListSuccess).list.map { it.id })

        val invalid = InvalidCouponListViewModel(useCase)
        invalid.loadCouponList(pageNum = 1)
        shadowOf(Looper.getMainLooper()).idle()
        // askedStatus now holds the second view model's call, so this proves that the invalid list
        // overrides the status.
        assertEquals("INACTIVE", askedStatus)
        assertEquals(listOf("1"), (invalid.state.value as InvalidCouponListSuccess).list.map { it.id })
    }
}
