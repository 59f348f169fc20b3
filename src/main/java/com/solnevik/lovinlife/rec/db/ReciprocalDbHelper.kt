/*
 * Opens reciprocal.db through SQLiteOpenHelper and, when the database does not yet exist, creates
 * the single reciprocal table. The UNIQUE constraint on uuid makes RecDataManager's replace calls
 * act as upserts: a row with the same uuid is deleted before the new one is inserted.
 */
package com.solnevik.lovinlife.rec.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class ReciprocalDbHelper(context: Context) : SQLiteOpenHelper(
    context, DB_NAME, null, DB_VERSION
) {
    override fun onCreate(db: SQLiteDatabase?) {
        if (db != null) {
            // _id, declared as INTEGER PRIMARY KEY, is SQLite's rowid alias and is assigned on
            // each insert. All other column names come from ReciprocalColumns.
            db.execSQL("CREATE TABLE ${TABLE_NAME}(" +
                    "${ReciprocalColumns.COLUMN_ID} INTEGER PRIMARY KEY," +
                    "${ReciprocalColumns.COLUMN_DATE} TEXT," +
                    "${ReciprocalColumns.COLUMN_SYNC_STATE} INTEGER," +
                    "${ReciprocalColumns.COLUMN_USER_ID} TEXT," +
                    "${ReciprocalColumns.COLUMN_STATE} INTEGER," +
                    "${ReciprocalColumns.COLUMN_TITLE} TEXT," +
                    "${ReciprocalColumns.COLUMN_UUID} TEXT," +
                    "${ReciprocalColumns.COLUMN_LAST_UPDATE_TIME} INTEGER," +
                    "${ReciprocalColumns.COLUMN_DESC} TEXT," +
                    "${ReciprocalColumns.COLUMN_SHOW_ROOM} INTEGER," +
                    "${ReciprocalColumns.COLUMN_INDEX3} TEXT," +
                    "${ReciprocalColumns.COLUMN_INDEX4} TEXT," +
                    "${ReciprocalColumns.COLUMN_INDEX5} TEXT," +
                    "${ReciprocalColumns.COLUMN_INDEX6} TEXT,UNIQUE (${ReciprocalColumns.COLUMN_UUID}));")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        const val DB_NAME = "reciprocal.db"
        const val TABLE_NAME = "reciprocal"
        const val DB_VERSION = 1
    }
}
