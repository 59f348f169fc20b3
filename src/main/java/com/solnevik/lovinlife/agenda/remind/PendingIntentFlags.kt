/*
 * Holds the request code and flags that every reminder PendingIntent uses; from API 31
 * FLAG_IMMUTABLE is added, since that level requires stating mutability.
 */
package com.solnevik.lovinlife.agenda.remind

import android.app.PendingIntent
import android.os.Build

object PendingIntentFlags {
    private var pendingFlags: Int = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

    const val requestCode = 10238

    fun setPendingFlags(flags: Int) {
        pendingFlags = flags
    }

    fun getPendingFlags(): Int {
        return pendingFlags
    }

}
