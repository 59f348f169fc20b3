package com.solnevik.lovinlife.agenda.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The reminders' table, one row per agenda and user. UNIQUE(uuid) lets replace() act as an upsert
 * keyed by the agenda id.
 */
class AgendaDbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_NAME(" +
                    "$COLUMN_ID INTEGER PRIMARY KEY," +
                    "$COLUMN_UUID TEXT," +
                    "$COLUMN_USER_ID TEXT," +
                    "$COLUMN_DATA TEXT," +
                    "$COLUMN_DATE INTEGER," +
                    "$COLUMN_STATE INTEGER," +
                    "$COLUMN_REMINDED INTEGER," +
                    "$COLUMN_RENDING INTEGER," +
                    "$COLUMN_LOOK INTEGER," +
                    "$COLUMN_CHARACTER TEXT," +
                    "$COLUMN_SYNC_STATE INTEGER," +
                    "$COLUMN_LAST_UPDATE_TIME INTEGER," +
                    "UNIQUE ($COLUMN_UUID));"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DB_NAME = "agenda.db"
        const val TABLE_NAME = "agenda"
        const val DB_VERSION = 1

        const val COLUMN_ID = "_id"
        const val COLUMN_UUID = "uuid"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_DATA = "data"
        const val COLUMN_DATE = "date"

        /** 0 normal, 1 deleted by the user (kept until the server has it). */
        const val COLUMN_STATE = "state"

        /** 1 once the reminder's notification has been shown. */
        const val COLUMN_REMINDED = "reminded"

        /** 0 rings at its time, 1 is a silent note (the editor hides the alarm selector). */
        const val COLUMN_RENDING = "rending"

        /** 1 once the user has opened the reminder. */
        const val COLUMN_LOOK = "look"

        /** The chosen remind character as JSON, empty for none. */
        const val COLUMN_CHARACTER = "character"

        /** 1 = matches the server; any other value = pending upload. */
        const val COLUMN_SYNC_STATE = "sync_state"
        const val COLUMN_LAST_UPDATE_TIME = "last_update_time"
    }
}
