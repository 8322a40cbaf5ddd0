/*
 * Formats a timestamp as a localized date and time, and adds the year only when the timestamp
 * falls in a different calendar year than now.
 */
package com.dortavio.tdd.core.util

import android.content.Context
import android.icu.util.Calendar
import android.text.format.DateUtils as AndroidDateUtils

object DateUtils {
    fun getDateString(context: Context, timeMills: Long): String {
        val calendar: Calendar = Calendar.getInstance()
        // The current year is read before the same calendar instance is moved to timeMills.
        val curYear = calendar.get(Calendar.YEAR)
        calendar.timeInMillis = timeMills
        //日期格式要精确
        val format = if (curYear == calendar.get(Calendar.YEAR)) {
            AndroidDateUtils.FORMAT_SHOW_TIME or AndroidDateUtils.FORMAT_SHOW_DATE
        } else {
            AndroidDateUtils.FORMAT_SHOW_TIME or AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_SHOW_YEAR
        }
        return AndroidDateUtils.formatDateTime(
            context,
            timeMills,
            format
        )
    }
}
