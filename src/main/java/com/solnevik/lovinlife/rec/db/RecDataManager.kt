/*
 * Keeps a per-account SQLite copy of the reciprocal records and tracks which rows still need
 * uploading. Local edits go through upsert, delete, clearShowRoom and setShownRecord, which write
 * sync_state 0. getUnsynced turns those rows into a JSON array, and markSyncedBefore later sets
 * them to 1. Server data arrives through saveReciprocals already marked 1. The readers build
 * RecModel objects from cursors, and all of them except getById filter by AccountManager.userId.
 */
package com.solnevik.lovinlife.rec.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.scene.helper.SceneHelper
import java.util.UUID

class RecDataManager {

    /**
     * Built from the application instance. The database is opened or created only on the first
     * readableDatabase or writableDatabase call, and the companion's lazy instance lets callers
     * share one helper.
     */
    val dbHelper = ReciprocalDbHelper(BaseApp.instance)


    /**
     * Stores server records for userId keyed by uniqueId. replace deletes any row with the same
     * uuid and inserts the new one, so the row gets a new _id. Entries without a uniqueId are
     * skipped, and each stored row gets sync_state 1 so getUnsynced does not send it back. Null or
     * empty input returns before the database is opened.
     */
    fun saveReciprocals(arr: JSONArray?, userId: String) {
        if (arr.isNullOrEmpty()) {
            return
        }
        val db = dbHelper.writableDatabase
        // All replaces in the loop share one transaction, so the batch is committed together.
        db.beginTransaction()
        for (i in 0 until arr.size) {
            val json = arr.getJSONObject(i)
            val uuid = json.getString("uniqueId")
            if (uuid.isNullOrEmpty()) {
                continue
            }
            val values = ContentValues().apply {
                put(ReciprocalColumns.COLUMN_DATE, json.getLongValue("date"))
                put(ReciprocalColumns.COLUMN_TITLE, json.getString("title"))
                put(ReciprocalColumns.COLUMN_SYNC_STATE, 1)
                put(ReciprocalColumns.COLUMN_USER_ID, userId)
                put(ReciprocalColumns.COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
                put(ReciprocalColumns.COLUMN_UUID, uuid)
                // isDelete true maps to FLAG_ON, the same soft-delete marker that delete() writes;
                // false or absent gives FLAG_OFF.
                put(
                    ReciprocalColumns.COLUMN_STATE,
                    if (json.getBooleanValue("isDelete")) FLAG_ON else FLAG_OFF
                )
                put(ReciprocalColumns.COLUMN_DESC, json.getString("contents"))
                put(ReciprocalColumns.COLUMN_SHOW_ROOM, json.getIntValue("roomShow"))
            }
            db.replace(ReciprocalDbHelper.TABLE_NAME, null, values)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
    }


    /**
     * Returns the current user's rows whose state is not FLAG_ON, with the shown record first
     * (show_room DESC) and then newest date first. The annotation silences lint about
     * getColumnIndex returning -1; every column read here is created in
     * ReciprocalDbHelper.onCreate.
     */
    @SuppressLint("Range")
    fun getVisibleList(): List<RecModel>? {
        dbHelper.readableDatabase.rawQuery(
            "select * from ${ReciprocalDbHelper.TABLE_NAME} where ${ReciprocalColumns.COLUMN_STATE} <> ? " +
                    "and ${ReciprocalColumns.COLUMN_USER_ID}=? " +
                    "ORDER BY ${ReciprocalColumns.COLUMN_SHOW_ROOM} DESC,${ReciprocalColumns.COLUMN_DATE} DESC",
            arrayOf(
                FLAG_ON.toString(),
                AccountManager.userId
            )
        )?.let { cursor ->
            val l: MutableList<RecModel> = ArrayList()
            // On an empty result moveToFirst is false, the do-while is skipped and an empty list
            // is returned.
            if (cursor.moveToFirst()) {
                do {
                    val item = RecModel()
                    item.id = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_UUID)))
                    item.userId = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_USER_ID)))
                    item.date = (cursor.getLong(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DATE)))
                    item.state = (cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_STATE)))
                    item.title = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_TITLE)))
                    item.desc = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DESC)))
                    item.showRoom =
                        (cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_SHOW_ROOM)))
                    l.add(item)
                } while (cursor.moveToNext())
            }
            cursor.close()
            return l
        }
        return null
    }

    /**
     * Soft delete: the row stays in the table with state FLAG_ON and, through upsert, sync_state
     * 0. Readers then hide it, and getUnsynced reports it with IsDelete true. A null record is
     * ignored.
     */
    fun delete(rec: RecModel?) {
        if (rec == null) {
            return
        }
        rec.state = FLAG_ON
        upsert(rec)
    }

    /**
     * Turns show_room off on each of the current user's shown rows, marking them unsynced and
     * stamping the time so the change gets uploaded.
     */
    fun clearShowRoom() {
        val values = ContentValues().apply {
            put(ReciprocalColumns.COLUMN_SHOW_ROOM, FLAG_OFF)
            put(ReciprocalColumns.COLUMN_SYNC_STATE, FLAG_OFF)
            put(ReciprocalColumns.COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
        }
        dbHelper.writableDatabase.update(
            ReciprocalDbHelper.TABLE_NAME,
            values,
            " ${ReciprocalColumns.COLUMN_USER_ID}=? and ${ReciprocalColumns.COLUMN_SHOW_ROOM}=?",
            arrayOf(AccountManager.userId, FLAG_ON.toString())
        )
    }

    /**
     * Returns the current user's non-deleted row with show_room FLAG_ON, or null if none. If
     * several rows match, rec is overwritten on each pass, so the last row the cursor yields wins.
     */
    @SuppressLint("Range")
    fun getShownRecord(): RecModel? {
        var rec: RecModel? = null
        dbHelper.readableDatabase.rawQuery(
            "select * from ${ReciprocalDbHelper.TABLE_NAME} where ${ReciprocalColumns.COLUMN_STATE} <> ? " +
                    "and ${ReciprocalColumns.COLUMN_USER_ID}=? " +
                    "and ${ReciprocalColumns.COLUMN_SHOW_ROOM}=?",
            arrayOf(
                FLAG_ON.toString(),
                AccountManager.userId,
                FLAG_ON.toString(),
            )
        )?.let { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val item = RecModel()
                    item.id = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_UUID)))
                    item.userId = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_USER_ID)))
                    item.date = (cursor.getLong(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DATE)))
                    item.state = (cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_STATE)))
                    item.title = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_TITLE)))
                    item.desc = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DESC)))
                    item.showRoom =
                        (cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_SHOW_ROOM)))
                    rec = item
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return rec
    }

    /**
     * Matches on uuid only, with no user or state filter, so a soft-deleted row can be returned.
     * The UNIQUE uuid constraint means at most one row matches.
     */
    @SuppressLint("Range")
    fun getById(id: String): RecModel? {
        var rec: RecModel? = null
        dbHelper.readableDatabase.rawQuery(
            "select * from ${ReciprocalDbHelper.TABLE_NAME} where ${ReciprocalColumns.COLUMN_UUID} = ?",
            arrayOf(id)
        )?.let { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val item = RecModel()
                    item.id = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_UUID)))
                    item.userId = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_USER_ID)))
                    item.date = (cursor.getLong(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DATE)))
                    item.state = (cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_STATE)))
                    item.title = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_TITLE)))
                    item.desc = (cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DESC)))
                    item.showRoom =
                        (cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_SHOW_ROOM)))
                    rec = item
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return rec
    }

    /**
     * Builds the upload payload from every row of the current user whose sync_state is not
     * FLAG_ON. It uses capitalized keys, whereas saveReciprocals reads lowercase ones.
     */
    @SuppressLint("Range")
    fun getUnsynced(): JSONArray? {
        val db = dbHelper.readableDatabase
        db.rawQuery(
            "select * from ${ReciprocalDbHelper.TABLE_NAME} where ${ReciprocalColumns.COLUMN_SYNC_STATE} <> ? " +
                    "and ${ReciprocalColumns.COLUMN_USER_ID}=?",
            arrayOf(FLAG_ON.toString(), AccountManager.userId)
        )?.let { cursor ->
            val arr = JSONArray()
            // Every pending row is collected
            while (cursor.moveToNext()) {
                val json = JSONObject()
                json["IsDelete"] =
                    cursor.getInt(cursor.getColumnIndex(ReciprocalColumns.COLUMN_STATE)) == FLAG_ON
                json["UniqueId"] = cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_UUID))
                json["Date"] = cursor.getLong(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DATE))
                json["Title"] = cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_TITLE))
                json["Contents"] = cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_DESC))
                // getString on the integer column gives text, so RoomShow holds a value such as
                // "1" rather than a number.
                json["RoomShow"] =
                    cursor.getString(cursor.getColumnIndex(ReciprocalColumns.COLUMN_SHOW_ROOM))
                arr.add(json)
            }
            cursor.close()
            return arr
        }
        return null
    }

    /**
     * Inserts or replaces a record by uuid. A random UUID is generated when the model has none and
     * is written back into the passed model. user_id is taken from AccountManager.userId rather
     * than from the model, and sync_state 0 queues the row for getUnsynced.
     */
    fun upsert(agenda: RecModel) {
        if (TextUtils.isEmpty(agenda.id)) {
            agenda.id = (UUID.randomUUID().toString())
        }
        val values = ContentValues().apply {
            put(ReciprocalColumns.COLUMN_DATE, agenda.date)
            put(ReciprocalColumns.COLUMN_TITLE, agenda.title)
            put(ReciprocalColumns.COLUMN_SYNC_STATE, 0)
            put(ReciprocalColumns.COLUMN_USER_ID, AccountManager.userId)
            put(ReciprocalColumns.COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
            put(ReciprocalColumns.COLUMN_UUID, agenda.id)
            put(ReciprocalColumns.COLUMN_DESC, agenda.desc)
            put(ReciprocalColumns.COLUMN_STATE, agenda.state)
            put(ReciprocalColumns.COLUMN_SHOW_ROOM, agenda.showRoom)
        }
        dbHelper.writableDatabase.replace(ReciprocalDbHelper.TABLE_NAME, null, values)
        SceneHelper.instance.refresh()
    }

    /**
     * Moves the show flag. The first update clears it on the user's shown rows, and the second
     * sets it on the row with this uuid. Example: with A shown, setShownRecord(B) leaves A at
     * show_room 0 and B at 1, both with sync_state 0. If no row of this user has that uuid,
     * nothing is left shown. A null or empty id makes no change.
     */
    fun setShownRecord(id: String?) {
        if (id == null || id.isEmpty()) return
        val values = ContentValues().apply {
            put(ReciprocalColumns.COLUMN_SHOW_ROOM, FLAG_OFF)
            put(ReciprocalColumns.COLUMN_SYNC_STATE, FLAG_OFF)
            put(ReciprocalColumns.COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
        }
        dbHelper.writableDatabase.update(
            ReciprocalDbHelper.TABLE_NAME,
            values,
            " ${ReciprocalColumns.COLUMN_USER_ID}=? and ${ReciprocalColumns.COLUMN_SHOW_ROOM}=?",
            arrayOf(AccountManager.userId, FLAG_ON.toString())
        )
        // values is reused from the first update, so both updates write the same last_update_time.
        values.put(ReciprocalColumns.COLUMN_SHOW_ROOM, FLAG_ON)
        values.put(ReciprocalColumns.COLUMN_SYNC_STATE, FLAG_OFF)
        dbHelper.writableDatabase.update(
            ReciprocalDbHelper.TABLE_NAME,
            values,
            " ${ReciprocalColumns.COLUMN_USER_ID}=? and ${ReciprocalColumns.COLUMN_UUID}=?",
            arrayOf(AccountManager.userId, id)
        )
        SceneHelper.instance.refresh()
    }

    /**
     * Marks pending rows as synced only if they were last changed at or before time. Example: with
     * time 1000, a row edited at 1500 keeps sync_state 0 and goes out with the next getUnsynced.
     */
    fun markSyncedBefore(time: Long) {
        val values = ContentValues().apply {
            put(ReciprocalColumns.COLUMN_SYNC_STATE, 1)
        }
        dbHelper.writableDatabase.update(
            ReciprocalDbHelper.TABLE_NAME,
            values,
            "${ReciprocalColumns.COLUMN_SYNC_STATE}<>? and " +
                    "${ReciprocalColumns.COLUMN_LAST_UPDATE_TIME}<=? and " +
                    "${ReciprocalColumns.COLUMN_USER_ID}=?",
            arrayOf(FLAG_ON.toString(), time.toString(), AccountManager.userId)
        )
    }

    companion object {
        /**
         * FLAG_ON and FLAG_OFF serve as the values of state (FLAG_ON means soft-deleted),
         * show_room and sync_state (1 means synced, 0 means pending).
         */
        const val FLAG_ON = 1
        const val FLAG_OFF = 0

        // Callers use the property and three getter names for the one instance.
        @get:JvmName("instanceValue")
        val instance: RecDataManager by lazy { RecDataManager() }
        fun getInstance() = instance
        fun getInstanceLazy() = instance
        fun getLazyInstance() = instance
    }
}
