/*
 * Drives the countdown screens (list, editor, detail) under Robolectric for a signed-in backend
 * user. It also covers the upload helper that syncs countdowns both ways. Each test adds entries
 * through addFromList, which opens the editor from the list's add button, fills it in and taps
 * save. Saved rows are then read back through RecDataManager. MMKV is initialised before each
 * sign-in, and controllers kept in opened are destroyed in reverse order after each test.
 * waitUntil polls the main looper for up to five seconds, because loading and syncing finish on
 * later looper turns.
 */
package com.solnevik.lovinlife.rec

import android.view.View
import android.widget.TextView
import com.loper7.date_time_picker.DateTimePicker
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.UserTap.tap
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.rec.db.ReciprocalDbHelper
import com.solnevik.lovinlife.rec.upload.RecUploadHelper
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Countdown days from the list screen that the home's navigation opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = UserTap.QUALIFIERS)
class RecJobsTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun login() {
        // Initialised before the sign-in in every test, ahead of any screen being built.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        BackendUser.login()
    }

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Runs queued main-looper work, then tests cond, every 10 ms for up to 5000 ms of wall time.
     * If cond never holds it throws AssertionError, so a stuck wait fails the test instead of
     * hanging.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /** Opens the editor from the list, types the title, picks the date (if any) and saves. */
    private fun addFromList(title: String, date: Long?, inRoom: Boolean = true): Pair<ActivityController<RecListActivity>, RecEditActivity> {
        // The list controller is returned so that callers can pause and resume it to reload the
        // rows.
        val controller = Robolectric.buildActivity(RecListActivity::class.java).also { opened.add(it) }.setup()
        tap(controller.get().binding.addRec)
        // The add button must start RecEditActivity; the test then builds that editor itself from
        // the recorded intent.
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(RecEditActivity::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(RecEditActivity::class.java, intent).also { opened.add(it) }.setup().get()
        edit.binding.etTitle.setText(title)
        if (date != null) {
            tap(edit.binding.selectTime)
            // The picker's value is set directly, and btn_positive confirms it into the editor.
            edit.window.decorView.findViewById<DateTimePicker>(R.id.datePicker)!!.setDefaultMillisecond(date)
            tap(edit.window.decorView.findViewById<View>(R.id.btn_positive)!!)
        }
        // Shown in the room by default; the room switch turns it off.
        if (!inRoom) tap(edit.binding.roomShow)
        // Save can be refused, as for an empty title or no date; callers check isFinishing and the
        // latest toast.
        tap(edit.binding.save)
        return controller to edit
    }

    /**
     * Measures the list at 1080 × 1920 and lays it out so that row 0 exists, then returns its
     * item_time text. With no rows, getChildAt(0) is null and this throws.
     */
    private fun shownTime(list: RecListActivity): String {
        val rv = list.binding.recyclerView
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.getChildAt(0).findViewById<TextView>(R.id.item_time)!!.text.toString()
    }

    @Test
    fun addShowDaysLeftDetailAndDelete() {
        // Picked in the afternoon: the countdown runs to the day's start.
        val picked = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10); set(Calendar.HOUR_OF_DAY, 15) }
        val (controller, edit) = addFromList("Trip", picked.timeInMillis, inRoom = false)
        assertTrue(edit.isFinishing)
        val saved = RecDataManager.getInstance().getVisibleList()!!.single()
        assertEquals("Trip", saved.title)
        // Clearing hour through millisecond turns the 15:00 pick into 00:00:00.000 of the same
        // day, the value the editor must have stored.
        picked.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(picked.timeInMillis, saved.date)
        // Pausing and resuming the list makes it reload, and the new row appears once the looper
        // has run.
        controller.pause().resume()
        waitUntil { controller.get().adapter.itemCount == 1 }
        assertEquals("10天", shownTime(controller.get()))

        // The row opens the countdown's detail.
        val list = controller.get()
        // Lays out the whole window so that the row exists and can be tapped.
        UserTap.layOut(list.window.decorView)
        tap(list.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.root_data)!!)
        // The detail screen is built from the intent the row started; its recModel loads later,
        // hence the wait.
        val detail = Robolectric.buildActivity(RecDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitUntil { detail.recModel != null }
        UserTap.assertOnScreen(detail.binding.title)
        tap(detail.binding.delete)
        // okay confirms the delete; only after that does the detail finish and the list become
        // empty.
        tap(detail.window.decorView.findViewById<View>(R.id.okay)!!)
        assertTrue(detail.isFinishing)
        assertTrue(RecDataManager.getInstance().getVisibleList().isNullOrEmpty())
    }

    @Test
    fun editFromDetailChangesTheCountdown() {
        addFromList("Concert", System.currentTimeMillis() + 5 * day)
        val saved = RecDataManager.getInstance().getVisibleList()!!.single()
        // Opens the detail straight from rec_id, without going through the list.
        val detail = Robolectric.buildActivity(RecDetailActivity::class.java,
            android.content.Intent().putExtra("rec_id", saved.id)).setup().get()
        waitUntil { detail.recModel != null }
        tap(detail.binding.edit)
        val edit = Robolectric.buildActivity(RecEditActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // Waiting for the editor to show Concert proves that it loaded the existing record before
        // the title is changed.
        waitUntil { edit.binding.etTitle.text.toString() == "Concert" }
        edit.binding.etTitle.setText("Concert night")
        tap(edit.binding.save)
        // Still exactly one visible row: saving an existing record updates it instead of adding a
        // copy.
        assertEquals("Concert night", RecDataManager.getInstance().getVisibleList()!!.single().title)
    }

    @Test
    fun editingACountdownNotInTheRoomLeavesTheRoomToTheShownOne() {
        // Birthday keeps the default room flag; Dentist is added with the flag switched off.
        addFromList("Birthday", System.currentTimeMillis() + 5 * day)
        addFromList("Dentist", System.currentTimeMillis() + 7 * day, inRoom = false)
        val dentist = RecDataManager.getInstance().getVisibleList()!!.single { it.title == "Dentist" }
        val detail = Robolectric.buildActivity(RecDetailActivity::class.java,
            android.content.Intent().putExtra("rec_id", dentist.id)).also { opened.add(it) }.setup().get()
        waitUntil { detail.recModel != null }
        tap(detail.binding.edit)
        val edit = Robolectric.buildActivity(RecEditActivity::class.java, shadowOf(detail).nextStartedActivity).also { opened.add(it) }.setup().get()
        waitUntil { edit.binding.etTitle.text.toString() == "Dentist" }
        // Saves Dentist unchanged; the shown record must stay Birthday, the one already in the
        // room.
        tap(edit.binding.save)
        assertEquals("Birthday", RecDataManager.getInstance().getShownRecord()?.title)
    }

    @Test
    fun passedDayShowsDaysSinceAndEmptyFieldsAreRefused() {
        // Empty title with a date: refused with the title toast, and the editor stays open.
        val (_, noTitle) = addFromList("", System.currentTimeMillis() + day)
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        assertFalse(noTitle.isFinishing)
        // A title but no date: refused with the date toast.
        val (_, noDate) = addFromList("Exam", null)
        assertEquals("请选择目标日", ShadowToast.getTextOfLatestToast())
        assertFalse(noDate.isFinishing)

        // Three days in the past: the list shows the overdue form with 3 instead of a countdown.
        val (controller, _) = addFromList("Graduation", System.currentTimeMillis() - 3 * day)
        controller.pause().resume()
        waitUntil { controller.get().adapter.itemCount == 1 }
        assertEquals("已到期3天", shownTime(controller.get()))
    }

    @Test
    fun countdownsGoUpToTheBackendAndComeBack() {
        addFromList("Anniversary", System.currentTimeMillis() + 30 * day)
        // As used here, uploadAll(true, false) sends local rows, and the wait holds until none is
        // left unsynced.
        RecUploadHelper.uploadAll(true, false)
        waitUntil { RecDataManager.getInstance().getUnsynced().isNullOrEmpty() }
        // Deletes every row of the local table, so any visible row afterwards must have come back
        // from the backend.
        RecDataManager.getInstance().dbHelper.writableDatabase.delete(ReciprocalDbHelper.TABLE_NAME, null, null)
        // uploadAll(false, true) pulls rows from the backend into the emptied table.
        RecUploadHelper.uploadAll(false, true)
        waitUntil { RecDataManager.getInstance().getVisibleList()?.singleOrNull()?.title == "Anniversary" }
    }

    @Test
    fun everyNewCountdownGoesUpToTheBackend() {
        addFromList("Wedding", System.currentTimeMillis() + 20 * day)
        addFromList("Holiday", System.currentTimeMillis() + 40 * day)
        RecUploadHelper.uploadAll(true, false)
        waitUntil { RecDataManager.getInstance().getUnsynced().isNullOrEmpty() }
        // Another phone: nothing local, both are loaded back from the backend.
        RecDataManager.getInstance().dbHelper.writableDatabase.delete(ReciprocalDbHelper.TABLE_NAME, null, null)
        RecUploadHelper.uploadAll(false, true)
        waitUntil { !RecDataManager.getInstance().getVisibleList().isNullOrEmpty() }
        // Compared as sets, so the order in which the backend returns the rows doesn't matter.
        assertEquals(setOf("Wedding", "Holiday"), RecDataManager.getInstance().getVisibleList()!!.map { it.title }.toSet())
    }
}
