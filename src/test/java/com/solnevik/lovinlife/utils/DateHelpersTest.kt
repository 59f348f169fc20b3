/*
 * Checks the Calendar date helpers, called both as extension functions and through DateUtils, on
 * fixed days built by day() and on the current time.
 */
package com.solnevik.lovinlife.utils

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateHelpersTest {

    /**
     * clear() drops the current time first; Calendar months count from 0, so m - 1; the fixed
     * 15:30 gives formatting and startOfDay a time of day to show or drop.
     */
    private fun day(y: Int, m: Int, d: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, 15, 30) }

    @Test
    fun daysAndMonthsBetweenCountAcrossYearsWithSign() {
        assertEquals(1L, day(2023, 12, 31).daysBetween(day(2024, 1, 1)))
        assertEquals(-1L, day(2024, 1, 1).daysBetween(day(2023, 12, 31)))
        // 2023-03-01 to 2025-03-01 spans 365 + 366 days (2024 has Feb 29) = 731; absDaysBetween
        // gives the same with the days reversed.
        assertEquals(731L, day(2023, 3, 1).daysBetween(day(2025, 3, 1)))
        assertEquals(731L, DateUtils.absDaysBetween(day(2025, 3, 1), day(2023, 3, 1)))
        // Months count by calendar month, ignoring the day: (2024 − 2022) × 12 + (2 − 11) = 15,
        // and Jan 31 to Feb 1 is 1.
        assertEquals(15L, day(2022, 11, 5).monthsBetween(day(2024, 2, 1)))
        assertEquals(-15L, day(2024, 2, 1).monthsBetween(day(2022, 11, 5)))
        assertEquals(1, DateUtils.absMonthsBetween(day(2024, 1, 31), day(2024, 2, 1)))
    }

    @Test
    fun addDaysRollsOverMonthsAndLeavesTheReceiver() {
        val start = day(2024, 1, 30)
        assertEquals("2024-02-04", DateUtils.addDays(start, 5).formatDate("yyyy-MM-dd"))
        // start still formats as 2024-01-30 15:30 afterwards, so neither addDays call changed it.
        assertEquals("2023-12-31", start.addDays(-30).formatDate("yyyy-MM-dd"))
        assertEquals("2024-01-30 15:30", DateUtils.formatDate(start, "yyyy-MM-dd HH:mm"))
        assertEquals("2024-01-30 00:00", start.startOfDay().formatDate("yyyy-MM-dd HH:mm"))
    }

    @Test
    fun parsingFallsBackDifferentlyOnBadText() {
        assertEquals("2024-03-07", DateUtils.parse("2024-03-07").formatDate("yyyy-MM-dd"))
        // Bad text falls back three ways: 0 for millis, the current time for a Calendar, and null
        // for the OrNull form.
        assertEquals(0L, "not a date".parseTimeMillis())
        val before = System.currentTimeMillis()
        assertTrue("not a date".parseCalendar().timeInMillis >= before)
        assertEquals(null, DateUtils.parseCalendarOrNull("not a date"))
    }

    @Test
    fun sameDayAndRelativeLabels() {
        assertTrue(day(2024, 5, 6).isSameDay(day(2024, 5, 6).apply { set(Calendar.HOUR_OF_DAY, 1) }))
        assertFalse(day(2024, 5, 6).isSameDay(day(2023, 5, 6)))
        // Same month number in different years is not the same month, so the year is compared too.
        assertFalse(day(2024, 5, 6).isSameMonth(day(2023, 5, 6)))
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        assertEquals("昨天", yesterday.relativeDayLabel())
        assertEquals("今天", DateUtils.relativeDayLabel(Calendar.getInstance()))
        assertTrue(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0) }.isToday())
        // A day that is neither today nor yesterday gets month, day and weekday; 2024-05-06 was a
        // Monday.
        assertEquals("5月6日  周一", day(2024, 5, 6).relativeDayLabel())
    }
}
