/*
 * Drives the reminder screens as a user does: screens are built with Robolectric, first-run guides
 * are closed by taps, and the add and okay buttons are tapped through UserTap. Each test first
 * signs a fresh user in at the backend. Results are checked through AgendaDataManager, the shadow
 * AlarmManager and the shadow NotificationManager, and background work is awaited with waitUntil.
 */
package com.solnevik.lovinlife.agenda

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.UserTap
import com.solnevik.lovinlife.UserTap.tap
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.remind.RemindBootReceiver
import com.solnevik.lovinlife.agenda.remind.RemindReceiver
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper
import com.solnevik.lovinlife.agenda.upload.AgendaUploadHelper
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Reminders from the list screen that the home's navigation opens, and their alarms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = UserTap.QUALIFIERS)
class AgendaJobsTest {

    /**
     * These are getters rather than stored values, so each read takes the application that
     * Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Controllers are added in opening order and torn down in reverse, so a screen opened from
     * another closes before its opener; screens not added here are left alone.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun login() {
        MMKV.initialize(app)
        BackendUser.login()
    }

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Polls for up to five seconds of wall-clock time. The main looper is idled before each check
     * so posted callbacks run, and the loop sleeps 10 ms between tries so background threads can
     * finish; on timeout it throws an AssertionError.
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

    /** Opens the editor from the list's add button, types the text and saves. */
    private fun addFromList(text: String, time: Long? = null): ActivityController<AgendaListActivity> {
        // The list's controller is returned so a caller can pause and resume that same screen
        // later.
        val controller = Robolectric.buildActivity(AgendaListActivity::class.java).also { opened.add(it) }.setup()
        val list = controller.get()
        UserTap.closeGuide(list.window.decorView)
        tap(list.binding.addAgenda)
        // The add button only starts an intent; the edit screen is then built by hand from it,
        // after checking that it names AgendaEditActivity.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(AgendaEditActivity::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(AgendaEditActivity::class.java, intent).also { opened.add(it) }.setup().get()
        UserTap.closeGuide(edit.window.decorView)
        // The editor's agenda appears asynchronously, so the date and text are set only once it
        // exists; a null time keeps the editor's own date.
        waitUntil { edit.agenda != null }
        if (time != null) edit.agenda!!.date = time
        edit.binding.inputText.setText(text)
        tap(edit.binding.okay)
        return controller
    }

    @Test
    fun addShowDetailAndDelete() {
        val controller = addFromList("Water the plants")
        val saved = AgendaDataManager.getInstance().getAllAgendas().single()
        assertEquals("Water the plants", saved.data)
        // The list reloads on resume because the save changed AgendaHelper's token.
        controller.pause().resume()
        val list = controller.get()
        waitUntil { list.adapter.itemCount == 1 }
        UserTap.closeGuide(list.window.decorView) // the list shows the next first-run guide on each resume

        // The reminder's row opens its detail, which shows the text.
        UserTap.layOut(list.window.decorView)
        // The tap goes to the agenda_group view inside the first laid-out row of the recycler
        // view.
        tap(list.binding.recyclerView.getChildAt(0).findViewById<View>(R.id.agenda_group)!!)
        val detail = Robolectric.buildActivity(AgendaDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitUntil { detail.binding.agendaText.text.toString() == "Water the plants" }
        UserTap.assertOnScreen(detail.binding.agendaText)
        tap(detail.binding.delete)
        // The delete confirmation's button is found by its okay id in the detail's window; tapping
        // it must both remove the reminder and finish the screen.
        tap(detail.window.decorView.findViewById<View>(R.id.okay)!!)
        assertTrue(detail.isFinishing)
        assertTrue(AgendaDataManager.getInstance().getAllAgendas().isEmpty())
    }

    @Test
    fun editFromDetailChangesTheReminder() {
        addFromList("Buy milk")
        val saved = AgendaDataManager.getInstance().getAllAgendas().single()
        // The detail is opened straight from the saved id under the agenda_id extra, without going
        // through the list.
        val detail = Robolectric.buildActivity(AgendaDetailActivity::class.java,
            Intent(app, AgendaDetailActivity::class.java).putExtra("agenda_id", saved.id)).setup().get()
        waitUntil { detail.agenda != null }
        tap(detail.binding.edit)
        val intent = shadowOf(detail).nextStartedActivity
        val edit = Robolectric.buildActivity(AgendaEditActivity::class.java, intent).setup().get()
        UserTap.closeGuide(edit.window.decorView)
        waitUntil { edit.binding.inputText.text.toString() == "Buy milk" }
        edit.binding.inputText.setText("Buy oat milk")
        tap(edit.binding.okay)
        assertEquals("Buy oat milk", AgendaDataManager.getInstance().getAllAgendas().single().data)
    }

    @Test
    fun emptyTextIsNotSaved() {
        val list = Robolectric.buildActivity(AgendaListActivity::class.java).setup().get()
        UserTap.closeGuide(list.window.decorView)
        tap(list.binding.addAgenda)
        val edit = Robolectric.buildActivity(AgendaEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        UserTap.closeGuide(edit.window.decorView)
        waitUntil { edit.agenda != null }
        tap(edit.binding.okay)
        // Saving empty text only shows a toast: the editor stays open and nothing is stored.
        assertEquals("请输入提醒内容", ShadowToast.getTextOfLatestToast())
        assertTrue(!edit.isFinishing)
        assertTrue(AgendaDataManager.getInstance().getAllAgendas().isEmpty())
    }

    @Test
    fun alarmRingsIntoNotificationAndIsSetAgainAfterBoot() {
        val time = System.currentTimeMillis() + 60 * 60 * 1000L
        addFromList("Call mum", time)
        waitUntil { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Both times are rounded down to the minute before comparing, so seconds within the same
        // minute don't fail the check; for example 125000 and 150000 both become 120000.
        assertEquals(time - time % 60000, alarm.triggerAtTime - alarm.triggerAtTime % 60000)
        val fired = shadowOf(alarm.operation).savedIntent
        // The receiver is then called directly with the alarm's saved intent, instead of waiting
        // for the clock to reach the alarm.
        assertEquals(RemindReceiver::class.java.name, fired.component?.className)

        // The alarm goes off at its time: the reminder becomes a notification that opens
        // AgendaNotifyActivity, and no alarm is left.
        RemindReceiver().onReceive(app, fired)
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val note = nm.allNotifications.single()
        assertEquals("Call mum", shadowOf(note).contentTitle.toString())
        val open = shadowOf(note.contentIntent).savedIntent
        assertEquals(AgendaNotifyActivity::class.java.name, open.component?.className)
        val notify = Robolectric.buildActivity(AgendaNotifyActivity::class.java, open).setup().get()
        waitUntil { notify.binding.agendaText.text.toString() == "Call mum" }
        waitUntil { alarms.peekNextScheduledAlarm() == null }

        // A reboot drops alarms; the boot receiver sets the next one again.
        addFromList("Later", time + 1000L * 60 * 60)
        waitUntil { alarms.peekNextScheduledAlarm() != null }
        // Clearing the shadow's scheduled alarms plays the reboot; the boot receiver must then
        // schedule an alarm again.
        alarms.scheduledAlarms.clear()
        RemindBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { alarms.peekNextScheduledAlarm() != null }
    }

    @Test
    fun remindersRingingTogetherEachOpenTheirOwn() {
        val time = System.currentTimeMillis() + 60 * 60 * 1000L
        addFromList("Feed the cat", time)
        addFromList("Take the pills", time)
        waitUntil { alarms.peekNextScheduledAlarm() != null }
        // Only the first scheduled alarm is delivered, yet both reminders share its time, so that
        // one delivery has to notify both.
        RemindReceiver().onReceive(app, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent)
        // Each notification's tap opens the reminder that it shows.
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val taps = nm.allNotifications.associate { shadowOf(it).contentTitle.toString() to shadowOf(it.contentIntent).savedIntent }
        // Each notification's title is paired with the agenda_id extra of its tap intent, and the
        // map must equal the stored text-to-id pairs, so no two notifications open the same
        // reminder.
        assertEquals(AgendaDataManager.getInstance().getAllAgendas().associate { it.data to it.id }, taps.mapValues { it.value.getStringExtra("agenda_id") })
        waitUntil { alarms.peekNextScheduledAlarm() == null }
        // The second tap reaching the open reminder screen shows its own reminder there.
        val notify = Robolectric.buildActivity(AgendaNotifyActivity::class.java, taps["Feed the cat"]).also { opened.add(it) }.setup()
        waitUntil { notify.get().binding.agendaText.text.toString() == "Feed the cat" }
        // newIntent hands the second tap to the activity that is already open instead of building
        // another one.
        notify.newIntent(taps["Take the pills"])
        waitUntil { notify.get().binding.agendaText.text.toString() == "Take the pills" }
        assertTrue(!notify.get().isFinishing)
    }

    @Test
    fun reminderInThePastIsKeptButSetsNoAlarm() {
        addFromList("Yesterday", System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
        assertEquals("Yesterday", AgendaDataManager.getInstance().getAllAgendas().single().data)
        // No alarm is expected, so there is nothing to poll for; a fixed 200 ms sleep and one idle
        // give background scheduling a chance to run before asserting that none exists.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun remindersGoUpToTheBackendAndComeBack() {
        addFromList("Pay the rent", System.currentTimeMillis() + 3600_000L)
        AgendaUploadHelper.uploadAll(true, false)
        waitUntil { !AgendaUploadHelper.uploading && AgendaDataManager.getInstance().getUnsyncedAgendas().isEmpty() }
        // Another phone: nothing local, everything is loaded back from the backend.
        AgendaDataManager.getInstance().dbHelper.writableDatabase.delete(AgendaDbHelper.TABLE_NAME, null, null)
        // The rows were deleted straight from the database table, so the reminder can only come
        // back from the backend through this second uploadAll call.
        AgendaUploadHelper.uploadAll(false, true)
        waitUntil { AgendaDataManager.getInstance().getAllAgendas().singleOrNull()?.data == "Pay the rent" }
    }
}
