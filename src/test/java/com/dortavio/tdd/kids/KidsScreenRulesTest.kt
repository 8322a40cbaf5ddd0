/*
 * Checks the kids home message end to end. The block passed to KidsJobsTest.openKidsHome sets a
 * 30-minute daily limit on the server and stores 1000 studied seconds for today in SPUtils. The
 * message must then show the whole minutes that remain.
 */
package com.dortavio.tdd.kids

import android.widget.TextView
import com.dortavio.tdd.app.AppDriver
import com.dortavio.tdd.core.constants.SPKeys
import com.dortavio.tdd.core.util.KidsStudySettingCacheUtils
import com.dortavio.tdd.core.util.SPUtils
import com.dortavio.tdd.jobs.KidsJobsTest
import com.dortavio.tdd.model.kids.StudySettingRequest
import com.dortavio.tdd.support.TestBackend
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Kids home: the minutes left under the daily limit are the limit less what was studied today. */
@RunWith(RobolectricTestRunner::class)
class KidsScreenRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() { TestBackend.server() }
    }

    @Before
    fun seed() { TestBackend.fresh() }

    @Test
    fun homeShowsTheMinutesLeftUnderTheDailyLimit() {
        val home = KidsJobsTest.openKidsHome(AppDriver()) {
            // Turns the daily limit on with 30 minutes.
            runBlocking { KidsJobsTest.kids().updateStudySetting(StudySettingRequest(true, 30, true, "CHILD")) }
            // The day key must be formatted with the same pattern the app uses for today;
            // otherwise the 1000 seconds would count as another day's and be dropped.
            val today = SimpleDateFormat(KidsStudySettingCacheUtils.STUDY_DAY_PATTERN, Locale.getDefault()).format(Date())
            SPUtils.putString(SPKeys.KEY_KIDS_STUDY_DAY, today)
            SPUtils.putLong(SPKeys.KEY_KIDS_STUDY_TOTAL_SECONDS, 1000L)
        }
        // (30 * 60 - 1000) / 60 = 13, partial minutes dropped.
        assertEquals("今天还能观看13分钟哦！", home.findViewById<TextView>(R.id.tvMessage).text.toString())
    }
}
