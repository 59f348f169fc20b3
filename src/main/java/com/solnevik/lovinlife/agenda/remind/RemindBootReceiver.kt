/*
 * Reschedules the agenda alarm through RemindHelper on any broadcast it receives, because neither
 * context nor intent action is checked.
 */
package com.solnevik.lovinlife.agenda.remind

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RemindBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        RemindHelper.getInstance().resetRemind()
    }

}
