/*
 * Keeps per-day values in a private SharedPreferences file that wipes itself once the stored day
 * changes. Every write stamps last_update with the current time. Every read or write first goes
 * through getPreferences, which compares that stamp with now. When DateUtils.absDaysBetween
 * reports a nonzero gap, it clears the whole file.
 */
package com.solnevik.lovinlife.utils

import android.content.Context
import android.content.SharedPreferences
import com.solnevik.core.BaseApp
import java.util.GregorianCalendar

class TodayCache {

    companion object {
        /**
         * Single shared instance, created on first access.
         */
        val instance by lazy { TodayCache() }
    }

    fun getPreferences(): SharedPreferences {
        val preferences =
            BaseApp.instance.getSharedPreferences("today_cache", Context.MODE_PRIVATE)
        // Without a stamp the default is now, so a fresh file is not cleared.
        val lastDate = preferences.getLong("last_update", System.currentTimeMillis())
        val cal = GregorianCalendar.getInstance()
        cal.timeInMillis = lastDate

        val curr = GregorianCalendar.getInstance()

        if (DateUtils.absDaysBetween(cal, curr) != 0L) { //相差一天
            preferences.edit().clear().apply()
        }
        return preferences

    }

    fun putBoolean(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).putLong("last_update", System.currentTimeMillis()).apply()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return getPreferences().getBoolean(key, default)
    }

    fun putInt(key: String, value: Int) {
        getPreferences().edit().putInt(key, value).putLong("last_update", System.currentTimeMillis()).apply()
    }

    fun getInt(key: String, default: Int = 0): Int {
        return getPreferences().getInt(key, default)
    }

    fun putString(key: String, value: String?) {
        getPreferences().edit().putString(key, value).putLong("last_update", System.currentTimeMillis()).apply()
    }

    fun getString(key: String): String? {
        // Missing keys read back as an empty string rather than null.
        return getPreferences().getString(key, "")
    }
}
