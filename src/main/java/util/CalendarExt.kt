package util

import com.solnevik.lovinlife.utils.fromMillis
import com.solnevik.lovinlife.utils.parseCalendar
import java.util.Calendar

/** Epoch milliseconds as a Calendar. */
fun Long.toCalendar(): Calendar = fromMillis(this)

/** A yyyy-MM-dd date as a Calendar. */
fun String.toCalendar(): Calendar = parseCalendar()

/** A copy moved on by the given number of hours. */
fun Calendar.addInterval(hours: Int): Calendar =
    (clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, hours) }
