package com.solnevik.lovinlife.agenda.db

import android.content.ContentValues
import android.database.Cursor
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_CHARACTER
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_DATA
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_DATE
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_LAST_UPDATE_TIME
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_LOOK
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_REMINDED
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_RENDING
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_STATE
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_SYNC_STATE
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_USER_ID
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.COLUMN_UUID
import com.solnevik.lovinlife.agenda.db.AgendaDbHelper.Companion.TABLE_NAME
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.agenda.model.RemindCharacter
import com.solnevik.lovinlife.agenda.remind.RemindHelper
import com.solnevik.lovinlife.page.account.manager.AccountManager
import java.util.Calendar
import java.util.UUID

/**
 * The reminders' store: agendas of the logged-in user in SQLite, with the sync state the upload
 * helper reads. Deleting is a soft delete (state 1) so that the server learns of it.
 */
class AgendaDataManager {

    val dbHelper = AgendaDbHelper(BaseApp.instance)

    /** Visible agendas of the current user, newest time first. */
    fun getAllAgendas(): List<Agenda> =
        query("$COLUMN_STATE<>? and $COLUMN_USER_ID=? ORDER BY $COLUMN_DATE DESC", FLAG_ON.toString(), AccountManager.userId)

    fun getAgendaById(id: String): Agenda? = query("$COLUMN_UUID=?", id).firstOrNull()

    /** The nearest agenda still to come, or null. */
    fun getRecentAgenda(): Agenda? = upcoming(Long.MAX_VALUE)

    /** The nearest agenda still to come today, or null. */
    fun getTodayUpcomingAgenda(): Agenda? {
        val end = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
        }
        return upcoming(end.timeInMillis)
    }

    /** The time of the next agenda that still has to ring, or null when there is none. */
    fun getNextAgendaTime(): Long? = query(
        "$COLUMN_STATE<>? and $COLUMN_USER_ID=? and $COLUMN_RENDING=? and $COLUMN_REMINDED=? and $COLUMN_DATE>? " +
                "ORDER BY $COLUMN_DATE ASC LIMIT 1",
        FLAG_ON.toString(), AccountManager.userId, FLAG_OFF.toString(), FLAG_OFF.toString(),
        System.currentTimeMillis().toString()
    ).firstOrNull()?.date

    /** Agendas that should have rung by [time] and have not been shown yet. */
    fun getDueAgendas(time: Long): List<Agenda> = query(
        "$COLUMN_STATE<>? and $COLUMN_USER_ID=? and $COLUMN_RENDING=? and $COLUMN_REMINDED=? and $COLUMN_DATE<=? " +
                "ORDER BY $COLUMN_DATE ASC",
        FLAG_ON.toString(), AccountManager.userId, FLAG_OFF.toString(), FLAG_OFF.toString(), time.toString()
    )

    private fun upcoming(before: Long): Agenda? = query(
        "$COLUMN_STATE<>? and $COLUMN_USER_ID=? and $COLUMN_DATE>=? and $COLUMN_DATE<=? ORDER BY $COLUMN_DATE ASC LIMIT 1",
        FLAG_ON.toString(), AccountManager.userId, System.currentTimeMillis().toString(), before.toString()
    ).firstOrNull()

    /**
     * Writes the agenda as pending upload for the logged-in user; a new agenda gets a random id
     * written back into it. The next alarm is then set again.
     */
    fun saveAgenda(agenda: Agenda) {
        if (agenda.id.isNullOrEmpty()) {
            agenda.id = UUID.randomUUID().toString()
        }
        agenda.userId = AccountManager.userId
        dbHelper.writableDatabase.replace(TABLE_NAME, null, values(agenda, 0))
        RemindHelper.getInstance().resetRemind()
    }

    /** Soft delete, uploaded like any edit. */
    fun delete(agenda: Agenda?) {
        agenda ?: return
        agenda.state = FLAG_ON
        saveAgenda(agenda)
    }

    /** Marks the agenda as opened; an agenda opened before is left as it is. */
    fun lookAgenda(agenda: Agenda?) {
        if (agenda == null || agenda.look == FLAG_ON || agenda.id.isNullOrEmpty()) return
        agenda.look = FLAG_ON
        update(agenda.id!!, ContentValues().apply { put(COLUMN_LOOK, FLAG_ON) })
    }

    /** Marks the agenda's notification as shown. */
    fun markReminded(agenda: Agenda) {
        agenda.reminded = FLAG_ON
        update(agenda.id ?: return, ContentValues().apply { put(COLUMN_REMINDED, FLAG_ON) })
    }

    private fun update(id: String, values: ContentValues) {
        values.put(COLUMN_SYNC_STATE, FLAG_OFF)
        values.put(COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
        dbHelper.writableDatabase.update(TABLE_NAME, values, "$COLUMN_UUID=?", arrayOf(id))
    }

    /**
     * Stores server rows as already synced under [userId]. Rows without a uniqueId are dropped; the
     * server's isDelete becomes the local soft-delete state.
     */
    fun importAgendas(arr: JSONArray?, userId: String) {
        if (arr.isNullOrEmpty()) return
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        try {
            for (i in 0 until arr.size) {
                val json = arr.getJSONObject(i)
                val agenda = Agenda().apply {
                    id = json.getString("uniqueId")
                    data = json.getString("data")
                    date = json.getLongValue("date")
                    state = if (json.getBooleanValue("isDelete")) FLAG_ON else FLAG_OFF
                    reminded = json.getIntValue("reminded")
                    rending = json.getIntValue("rending")
                    look = json.getIntValue("look")
                    character = json.getString("character")?.takeIf { it.isNotEmpty() }
                        ?.let { runCatching { JSON.parseObject(it, RemindCharacter::class.java) }.getOrNull() }
                    this.userId = userId
                }
                if (agenda.id.isNullOrEmpty()) continue
                db.replace(TABLE_NAME, null, values(agenda, FLAG_ON))
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        RemindHelper.getInstance().resetRemind()
    }

    /** The current user's pending rows, in the form the server takes. */
    fun getUnsyncedAgendas(): JSONArray {
        val arr = JSONArray()
        query("$COLUMN_SYNC_STATE<>? and $COLUMN_USER_ID=?", FLAG_ON.toString(), AccountManager.userId).forEach {
            arr.add(JSONObject().apply {
                this["UniqueId"] = it.id
                this["Data"] = it.data
                this["Date"] = it.date
                this["IsDelete"] = it.state == FLAG_ON
                this["Reminded"] = it.reminded
                this["Rending"] = it.rending
                this["Look"] = it.look
                this["Character"] = it.getCharacterString()
            })
        }
        return arr
    }

    /** Rows last changed at or before [time] are marked synced; later edits stay pending. */
    fun markSyncedBefore(time: Long) {
        val values = ContentValues().apply { put(COLUMN_SYNC_STATE, FLAG_ON) }
        dbHelper.writableDatabase.update(
            TABLE_NAME, values,
            "$COLUMN_SYNC_STATE<>? and $COLUMN_LAST_UPDATE_TIME<=? and $COLUMN_USER_ID=?",
            arrayOf(FLAG_ON.toString(), time.toString(), AccountManager.userId)
        )
    }

    private fun values(agenda: Agenda, syncState: Int) = ContentValues().apply {
        put(COLUMN_UUID, agenda.id)
        put(COLUMN_USER_ID, agenda.userId)
        put(COLUMN_DATA, agenda.data)
        put(COLUMN_DATE, agenda.date)
        put(COLUMN_STATE, agenda.state)
        put(COLUMN_REMINDED, agenda.reminded)
        put(COLUMN_RENDING, agenda.rending)
        put(COLUMN_LOOK, agenda.look)
        put(COLUMN_CHARACTER, agenda.getCharacterString())
        put(COLUMN_SYNC_STATE, syncState)
        put(COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
    }

    private fun query(selection: String, vararg args: String): List<Agenda> {
        val list = ArrayList<Agenda>()
        dbHelper.readableDatabase.rawQuery("select * from $TABLE_NAME where $selection", args).use { c ->
            while (c.moveToNext()) list.add(read(c))
        }
        return list
    }

    private fun read(c: Cursor) = Agenda().apply {
        id = c.getString(c.getColumnIndexOrThrow(COLUMN_UUID))
        userId = c.getString(c.getColumnIndexOrThrow(COLUMN_USER_ID))
        data = c.getString(c.getColumnIndexOrThrow(COLUMN_DATA))
        date = c.getLong(c.getColumnIndexOrThrow(COLUMN_DATE))
        state = c.getInt(c.getColumnIndexOrThrow(COLUMN_STATE))
        reminded = c.getInt(c.getColumnIndexOrThrow(COLUMN_REMINDED))
        rending = c.getInt(c.getColumnIndexOrThrow(COLUMN_RENDING))
        look = c.getInt(c.getColumnIndexOrThrow(COLUMN_LOOK))
        character = c.getString(c.getColumnIndexOrThrow(COLUMN_CHARACTER))?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { JSON.parseObject(it, RemindCharacter::class.java) }.getOrNull() }
    }

    companion object {
        const val FLAG_ON = 1
        const val FLAG_OFF = 0

        private val lazyInstance = lazy { AgendaDataManager() }

        // Callers use both the property and the getter forms of these two names.
        @get:JvmName("instanceValue")
        val instance: AgendaDataManager get() = lazyInstance.value

        @get:JvmName("instanceLazyValue")
        val instanceLazy: AgendaDataManager get() = lazyInstance.value

        fun getInstance(): AgendaDataManager = lazyInstance.value

        fun getInstanceLazy(): AgendaDataManager = lazyInstance.value
    }
}
