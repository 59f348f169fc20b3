package com.solnevik.lovinlife.page.menstruation

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemMenstruationDayBinding
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.UserTap.tap
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.menstruation.db.MenstruationDataManager
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationCycleResolver
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.page.menstruation.widget.MenstruationMonthView
import com.solnevik.lovinlife.utils.DateUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** The period tracker, from the screen that the home's navigation opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = UserTap.QUALIFIERS)
class MenstruationJobsTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun login() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        BackendUser.login()
        MenstruationManager.instance.clear()
    }

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    private fun daysAgo(n: Int) = DateUtils.startOfDay(Calendar.getInstance().apply { add(Calendar.DATE, -n) })

    /** The app takes a second tap on one button only after 300 ms. */
    private fun next(page: MenstruationActivity) {
        Thread.sleep(310)
        tap(page.binding.btnNext)
    }

    /** First visit: the three setup steps (start [ago] days ago, 30-day cycle, 5-day period). */
    private fun setUp(ago: Int = 3): MenstruationActivity {
        val page = Robolectric.buildActivity(MenstruationActivity::class.java).also { opened.add(it) }.setup().get()
        assertTrue(page.binding.rootSetting.visibility == View.VISIBLE)
        page.binding.pickerBegin.value = page.binding.pickerBegin.maxValue - ago
        next(page)
        page.binding.pickerInterval.value = 30
        next(page)
        page.binding.pickerContinued.value = 5
        next(page)
        return page
    }

    @Test
    fun setupRecordsThePeriodAndTheEndDay() {
        val page = setUp()
        val row = MenstruationDataManager.getInstance().findLatestBefore(System.currentTimeMillis())!!
        assertEquals(daysAgo(3).timeInMillis, row.begin)
        assertEquals(daysAgo(-1).timeInMillis, row.end)
        assertEquals(View.GONE, page.binding.rootSetting.visibility)
        assertEquals("姨妈期", page.binding.rootContent.tvLadyType.text.toString())
        assertEquals("第  4  天", page.binding.rootContent.tvLadyTypeDay.text.toString())

        // The end is picked from today back; the picker offers no later day.
        tap(page.binding.rootContent.btnEnd)
        val picker = page.window.decorView.findViewById<NumberPicker>(R.id.number_picker)!!
        assertEquals(picker.maxValue, picker.value)
        tap(page.window.decorView.findViewById<View>(R.id.btn_positive)!!)
        val ended = MenstruationDataManager.getInstance().findLatestBefore(System.currentTimeMillis())!!
        assertEquals(daysAgo(3).timeInMillis, ended.begin)
        assertEquals(daysAgo(0).timeInMillis, ended.end)
    }

    @Test
    fun aPeriodSetUpEarlierReplacesTheNearestLaterOneWithinACycle() {
        // Set up three times, each time after a reset and further back: 3, 40, then 50 days ago.
        tap(setUp(ago = 3).binding.rootContent.btnReset)
        tap(setUp(ago = 40).binding.rootContent.btnReset)
        setUp(ago = 50)
        // The period of 40 days ago is within the 30-day cycle of the one of 50 days ago, so it
        // is gone; the one of 3 days ago is kept.
        val manager = MenstruationDataManager.getInstance()
        assertEquals(daysAgo(50).timeInMillis, manager.findLatestBefore(daysAgo(35).timeInMillis)!!.begin)
        assertEquals(daysAgo(3).timeInMillis, manager.findLatestBefore(System.currentTimeMillis())!!.begin)
    }

    @Test
    fun nextPeriodAndOvulationArePredictedFromTheCycle() {
        setUp()
        val manager = MenstruationManager.getInstance()
        val next = daysAgo(3 - 30)
        assertEquals(MenstruationCycleResolver.TYPE_LATE, MenstruationCycleResolver.getType(next))
        assertEquals("姨妈期", manager.getStatusText(next))
        assertEquals("排卵日", manager.getStatusText(daysAgo(3 - 16)))
        assertEquals("安全期", manager.getStatusText(daysAgo(3 - 10)))
    }

    @Test
    fun theLastDayOfACycleCountsTheDaysSinceItsFertileWindow() {
        // A 30-day cycle begun 29 days ago: today is its last day, and its fertile window (ovulation
        // 16 days after the begin, to 4 days later) ended 9 days ago.
        val page = setUp(ago = 29)
        assertEquals("第  9  天", page.binding.rootContent.tvLadyTypeDay.text.toString())
    }

    @Test
    fun simpleModeIsKeptAndThePeriodSyncsWithTheBackend() {
        val page = setUp()
        val content = page.binding.rootContent
        val wasSimple = content.btnModeChange.tag as Boolean
        tap(content.btnModeChange)
        assertEquals(!wasSimple, content.btnModeChange.tag as Boolean)
        Thread.sleep(310)
        tap(content.btnModeChange)
        val simple = content.btnModeChange.tag as Boolean
        assertEquals(if (simple) "切换日历模式" else "切换简洁模式", content.btnModeChange.text.toString())

        waitUntil { runBlocking { apiService.getUserPeriod() }.data?.getJSONObject("contents")?.isEmpty() == false }
        MenstruationManager.instance.clear()
        assertFalse(MenstruationManager.instance.hasValidData())
        MenstruationManager.instance.sync()
        waitUntil { MenstruationManager.instance.hasValidData() }
        assertEquals(30, MenstruationManager.instance.getIntervalDays())
        assertEquals(5, MenstruationManager.instance.getContinuedDays())
    }

    @Test
    fun predictedPeriodIsShownInTheCalendarAndTheCircle() {
        // A 30-day cycle begun 30 days ago: the next period is predicted to start today.
        val page = setUp(ago = 30)
        val content = page.binding.rootContent
        assertEquals("姨妈期", content.tvLadyType.text.toString())
        assertEquals("第  1  天", content.tvLadyTypeDay.text.toString())

        // The page opens in the mode last chosen; the switch brings the calendar in over the circle.
        if (content.rootCalendar.visibility != View.VISIBLE) tap(content.btnModeChange)
        UserTap.assertOnScreen(content.calendarView)
        val today = Calendar.getInstance()
        /** The calendar's cell of [day], its month (600 is this one) scrolled into view. */
        fun cellOf(day: Calendar): ItemMenstruationDayBinding {
            val at = 600 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH) + 12 * (day.get(Calendar.YEAR) - today.get(Calendar.YEAR))
            content.calendarView.scrollToPosition(at)
            UserTap.layOut(page.window.decorView)
            val month = content.calendarView.findViewHolderForAdapterPosition(at)!!.itemView as MenstruationMonthView
            val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK) - 1
            return (month.findViewHolderForAdapterPosition(first + day.get(Calendar.DAY_OF_MONTH) - 1) as MenstruationMonthView.DayViewHolder).binding
        }
        val cell = cellOf(today)
        assertEquals("今", cell.tvDay.text.toString())
        assertEquals(page.getDrawable(R.drawable.bg_menstruation_ymq_start)!!.constantState, cell.dayBg.background.constantState)
        assertNotEquals(View.VISIBLE, cell.dayTag.visibility)
        // The legend under the calendar shows what it paints: the predicted period's start, and a day of
        // the fertile window (ovulation is 14 days before the next start, the window from 5 days before it).
        fun swatch(name: String) = content.llTag.let { tags -> (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.single { it.text == name } }
        assertEquals(cell.dayBg.background.constantState, swatch("预测经期").background.constantState)
        val fertile = (today.clone() as Calendar).apply { add(Calendar.DATE, 30 - 14 - 3) }
        val fertileCell = cellOf(fertile)
        assertEquals(MenstruationCycleResolver.TYPE_PRE_FERTILE, MenstruationCycleResolver.getType(fertile))
        assertEquals((fertileCell.dayBg.background as ColorDrawable).color, (swatch("易孕期").background as ColorDrawable).color)

        // The circle draws its three rings, then one dot a day of this month.
        val dots = ArrayList<Int>()
        content.circleMenstruation.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { dots.add(paint.color) }
        })
        assertEquals(Color.parseColor("#E4A1C1"), dots[3 + today.get(Calendar.DAY_OF_MONTH) - 1])
    }

    @Test
    fun dayPickerOffersThePeriodLengthAndMovesTheBeginKeepingTheSettings() {
        val page = setUp()
        tap(page.binding.rootContent.btnBegin)
        val picker = page.window.decorView.findViewById<NumberPicker>(R.id.number_picker)!!
        // The 5-day period set up: today and the 4 days before it.
        assertEquals(5, picker.maxValue - picker.minValue + 1)
        picker.value = picker.maxValue - 1
        tap(page.window.decorView.findViewById<View>(R.id.btn_positive)!!)

        val row = MenstruationDataManager.getInstance().findLatestBefore(System.currentTimeMillis())!!
        assertEquals(daysAgo(1).timeInMillis, row.begin)
        assertEquals(daysAgo(-3).timeInMillis, row.end)
        // The cycle and period lengths stay stored as set up.
        val stored = JSON.parseObject(ConfigManager.getString("menstruation_json_${AccountManager.userId}", "{}"))
        assertEquals(30, stored.getIntValue("interval"))
        assertEquals(5, stored.getIntValue("continued"))
        assertEquals("第  2  天", page.binding.rootContent.tvLadyTypeDay.text.toString())
    }

    @Test
    fun aUserLoggingInAfterAnotherGetsTheCycleStoredForThem() {
        AccountManager.logout()
        BackendUser.login()
        ShadowLooper.idleMainLooper()
        // Set up on this phone by this user before; the backend holds none of it.
        ConfigManager.put("menstruation_json_${AccountManager.userId}", """{"begin":${daysAgo(3).timeInMillis},"interval":30,"continued":5}""")
        MenstruationManager.instance.sync() // as a login's data load does
        assertEquals(30, MenstruationManager.instance.getIntervalDays())
    }
}
