/*
 * Keeps one JSON-encoded Hand per date and user in a local SQLite table and tracks which rows
 * still need uploading. Local edits go through upsert, and delete is just an upsert with empty
 * data; both mark the row pending and stamp the time. getUnsynced collects pending rows for
 * upload, and markSynced then flips rows edited at or before a cutoff time. Server data enters
 * through insertAll as already-synced rows. getAll and getByDate read rows back and drop any whose
 * JSON does not parse.
 */
package com.solnevik.lovinlife.hand.db

import android.content.ContentValues
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.page.account.manager.AccountManager

class HandDataManager {
    companion object {
        const val STATE_SYNCED = 1
        const val STATE_PENDING = 0
        /**
         * Lazily created single instance, so all callers share one database helper.
         */
        val instance by lazy {
            HandDataManager()
        }
    }

    /**
     * Created with the application context.
     */
    val dbHelper = HandDatabaseHelper(BaseApp.instance)

    fun insertAll(data: JSONArray?, userId: String) {
        data ?: return
        if (data.isEmpty()) return
        // One transaction for the whole batch, so all the replace calls are written together.
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        var item: JSONObject
        var date: String?
        var contents: String?
        val values = ContentValues()
        val size = data.size
        for (i in 0 until size) {
            item = data.getJSONObject(i)
            date = item.getString("date")
            // Entries without a date are skipped because the date is half of the table's unique
            // key.
            if (date == null || date.isEmpty()) continue
            contents = item.getString("contents")
            values.apply {
                clear()
                put(HandColumns.DATE, date)
                put(HandColumns.DATA, contents)
                put(HandColumns.SYNC_STATE, STATE_SYNCED)
                put(HandColumns.USER_ID, userId)
                put(HandColumns.LAST_UPDATE_TIME, System.currentTimeMillis())
            }
            // replace removes any existing row with the same date and user, so server data
            // overwrites local edits, including pending ones.
            db.replace(HandDatabaseHelper.TABLE_NAME, null, values)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    fun getAll(): List<Hand>? {
        // Rows come back ordered by the DATE text descending. A query result of null returns null,
        // and no rows returns an empty list.
        val cursor = dbHelper.readableDatabase.rawQuery(
            "select ${HandColumns.DATE},${HandColumns.DATA} from ${HandDatabaseHelper.TABLE_NAME} where ${HandColumns.USER_ID}=? ORDER BY ${HandColumns.DATE} DESC",
            arrayOf(AccountManager.userId)
        ) ?: return null
        if (!cursor.moveToFirst()) {
            cursor.close()
            return arrayListOf()
        } else {
            val t = arrayListOf<Hand>()
            do {
                val data = cursor.getString(1)
                val date = cursor.getString(0)
                // Rows whose data fails to parse or parses to null are left out. This covers rows
                // emptied by delete if the parser yields nothing for an empty string.
                val hand = runCatching {
                    JSON.parseObject(data, Hand::class.java)
                }.getOrNull()
                if (hand != null) {
                    // The date is taken from the column, not from the stored JSON.
                    hand.date = date
                    t.add(hand)
                }
            } while (cursor.moveToNext())
            cursor.close()
            return t
        }
    }

    /**
     * Returns null for an empty date, a missing row or unparseable data, and defaults to the
     * current account.
     */
    fun getByDate(date: String?, userId: String=AccountManager.userId): Hand? {
        if (date == null || date.isEmpty()) return null
        val cursor = dbHelper.readableDatabase.rawQuery(
            "select ${HandColumns.DATA} from ${HandDatabaseHelper.TABLE_NAME} where ${HandColumns.DATE}=? and ${HandColumns.USER_ID}=?",
            arrayOf(date, userId)
        ) ?: return null
        if (!cursor.moveToFirst()) {
            cursor.close()
            return null
        } else {
            val data = cursor.getString(0)
            val hand = runCatching {
                JSON.parseObject(data, Hand::class.java)
            }.getOrNull()
            cursor.close()
            return hand
        }
    }

    // Clearing the items makes upsert store an empty data row for this date
    fun delete(data: Hand) {
        data.items = null
        upsert(data.date, data)
    }

    /**
     * Each pending row becomes {"d": date, "Contents": stored data}. Deleted dates therefore go
     * out with an empty Contents string.
     */
    fun getUnsynced(): JSONArray? {
        val cursor = dbHelper.readableDatabase.rawQuery(
            "select ${HandColumns.DATE},${HandColumns.DATA} from ${HandDatabaseHelper.TABLE_NAME} where ${HandColumns.SYNC_STATE} <> ? and ${HandColumns.USER_ID}=?",
            arrayOf("$STATE_SYNCED", AccountManager.userId)
        ) ?: return null
        if (!cursor.moveToFirst()) {
            cursor.close()
            return JSONArray()
        } else {
            val t = JSONArray()
            do {
                val date = cursor.getString(0)
                val data = cursor.getString(1)
                val obj = JSONObject().apply {
                    put("d", date)
                    put("Contents", data)
                }
                t.add(obj)
            } while (cursor.moveToNext())
            cursor.close()
            return t
        }
    }

    fun upsert(date: String?, data: Hand) {
        // Nothing is stored while logged out, because each row is keyed by the user id.
        if (!AccountManager.isLoggedIn) return
        if (date == null || date.isEmpty()) return
        val values = ContentValues()
        values.put(HandColumns.DATE, date)
        val items = data.items
        values.put(
            HandColumns.DATA,
            if (items == null || items.isEmpty()) "" else JSON.toJSONString(data)
        )
        // Every local write goes back to pending, even for an already-synced date.
        values.put(HandColumns.SYNC_STATE, STATE_PENDING)
        values.put(HandColumns.USER_ID, AccountManager.userId)
        values.put(HandColumns.LAST_UPDATE_TIME, System.currentTimeMillis())
        dbHelper.writableDatabase.replace(HandDatabaseHelper.TABLE_NAME, null, values)
    }

    /**
     * Rows whose update time is after l stay pending. For example, with an upload started at 1000
     * and an edit at 1005, that row is not marked synced.
     */
    fun markSynced(l: Long) {
        val values = ContentValues()
        values.put(HandColumns.SYNC_STATE, STATE_SYNCED)
        dbHelper.writableDatabase.update(
            HandDatabaseHelper.TABLE_NAME,
            values,
            "${HandColumns.SYNC_STATE}<>? and ${HandColumns.LAST_UPDATE_TIME}<=? and ${HandColumns.USER_ID}=?",
            arrayOf("$STATE_SYNCED", "$l", AccountManager.userId)
        )
    }
}
