/*
 * Opens the local hand_data.db SQLite database and, on first creation, builds its single table
 * from the HandColumns names.
 */
package com.solnevik.lovinlife.hand.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class HandDatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context, DATABASE_NAME, null,
        DATABASE_VERSION
    ) {
    override fun onCreate(db: SQLiteDatabase?) {
        // UNIQUE (DATE, USER_ID) allows at most one row per user and date. This is the constraint
        // that makes replace() in HandDataManager overwrite instead of duplicate.
        db?.execSQL(
            "CREATE TABLE " +
                    TABLE_NAME + "(" +
                    HandColumns.ID + " INTEGER PRIMARY KEY," +
                    HandColumns.DATE + " TEXT," +
                    HandColumns.SYNC_STATE + " INTEGER," +
                    HandColumns.USER_ID + " TEXT," +
                    HandColumns.INDEX1 + " TEXT," +
                    HandColumns.INDEX2 + " TEXT," +
                    HandColumns.INDEX3 + " TEXT," +
                    HandColumns.INDEX4 + " TEXT," +
                    HandColumns.INDEX5 + " TEXT," +
                    HandColumns.INDEX6 + " TEXT," +
                    HandColumns.LAST_UPDATE_TIME + " INTEGER," +
                    HandColumns.DATA + " TEXT," +
                    "UNIQUE (" +
                    HandColumns.DATE + "," +
                    HandColumns.USER_ID +
                    ")" + ");"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val TABLE_NAME = "hand_table"
        const val DATABASE_NAME = "hand_data.db"

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases. Its
         * empty body leaves the table as it is.
         */
        const val DATABASE_VERSION = 1
    }
}
