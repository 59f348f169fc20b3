/*
 * Handles the reminder alarm: posts a high-priority notification for each due agenda and marks it
 * reminded, then asks RemindHelper for the next alarm. Each notification opens
 * AgendaNotifyActivity with the agenda id.
 */
package com.solnevik.lovinlife.agenda.remind

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.AgendaNotifyActivity
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.utils.NotificationUtils

class RemindReceiver : BroadcastReceiver() {

    /**
     * The alarm of resetRemind: shows each agenda that is due and not shown yet, then sets the
     * next alarm.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        // Takes the later of the scheduled and current time, so a late or inexact alarm also
        // catches agendas that came due meanwhile; a missing extra gives 0 and falls back to now.
        val time = maxOf(intent?.getLongExtra("agenda_time", 0L) ?: 0L, System.currentTimeMillis())
        AgendaDataManager.getInstance().getDueAgendas(time).forEach {
            showNotification(context, it)
            AgendaDataManager.getInstance().markReminded(it)
        }
        RemindHelper.getInstance().resetRemind()
    }

    fun showNotification(context: Context, agenda: Agenda) {
        val startIntent =
            Intent(context, AgendaNotifyActivity::class.java)
        startIntent.putExtra("agenda_id", agenda.id)
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The request code is the agenda id's hash, so agendas get separate PendingIntents and one
        // agenda's extra is not overwritten by another's; a null id hashes to 0.
        val startPendingIntent: PendingIntent = PendingIntent.getActivity(
            context, agenda.id.hashCode(),
            startIntent, PendingIntentFlags.getPendingFlags()
        )
        val builder =
            NotificationCompat.Builder(context, NotificationUtils.getChannelId("alarm-single"))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(agenda.data)
                .setGroup("notify-alarm")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        try {
            builder.setContentIntent(startPendingIntent)
                .setFullScreenIntent(startPendingIntent, true)
        } catch (e: Throwable) {
            // fall back to a plain content intent
            builder.setContentIntent(startPendingIntent)
        }
        val notifyArgs = builder
            .setAutoCancel(true)
            .build()


        // Each notification takes the next counter value as its id, so several reminders stay
        // separate instead of replacing each other.
        NotificationManagerCompat.from(context)
            .notify(RemindHelper.getInstance().notifyCounter.getAndAdd(1), notifyArgs)
    }
}
