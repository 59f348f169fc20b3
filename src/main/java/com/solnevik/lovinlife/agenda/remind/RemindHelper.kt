/*
 * Keeps one AlarmManager alarm aimed at the next agenda time. resetRemind reads that time on the
 * IO dispatcher, then on Main either sets an RTC_WAKEUP alarm or cancels the alarm when no time is
 * returned. Setting and cancelling build the same RemindReceiver intent with one request code, so
 * both address the same PendingIntent. RemindReceiver calls resetRemind after each alarm, so
 * alarms chain from one due time to the next.
 */
package com.solnevik.lovinlife.agenda.remind

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.utils.NotificationUtils

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemindHelper {

    /**
     * Notification ids for posted reminders, starting at 50000; the singleton instance makes this
     * counter shared by all receivers.
     */
    val notifyCounter = AtomicInteger(50000)

    companion object {

        // Kotlin lazy is synchronized by default, so concurrent first calls still create one
        // instance.
        private val instanceLazy = lazy {
            RemindHelper()
        }

        fun getInstance(): RemindHelper {
            return instanceLazy.value
        }

    }


    /**
     * Schedules the alarm for the next agenda time, or cancels it when there is none.
     */
    fun resetRemind() {
        GlobalScope.launch(Dispatchers.Main) {
            val time = withContext(Dispatchers.IO) {
                AgendaDataManager.getInstance().getNextAgendaTime()
            } ?: kotlin.run {
                cancelAlarm()
                return@launch
            }

            setAlarm(time)

            NotificationUtils.getChannelId("alarm-single")

        }
    }


    private fun setAlarm(time: Long) {

        val context = BaseApp.instance
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, RemindReceiver::class.java)
        intent.putExtra("agenda_time", time)
        intent.setPackage(context.packageName)
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context,
            PendingIntentFlags.requestCode,
            intent,
            PendingIntentFlags.getPendingFlags()
        )

        // Extras do not count in PendingIntent matching, so this cancel finds the earlier alarm
        // even when its agenda_time differed.
        alarmManager.cancel(pendingIntent)
        // setExact can throw, for example without exact-alarm permission on newer Android. In that
        // case an inexact alarm is set instead, so the reminder still fires.
        try {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } catch (e: Throwable) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    private fun cancelAlarm() {
        val context = BaseApp.instance
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, RemindReceiver::class.java)
        intent.setPackage(context.packageName)
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context,
            PendingIntentFlags.requestCode,
            intent,
            PendingIntentFlags.getPendingFlags())
        alarmManager.cancel(pendingIntent)
    }
}
