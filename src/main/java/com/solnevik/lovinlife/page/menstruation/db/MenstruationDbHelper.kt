/*
 * Creates the SQLite file that holds the period table at schema version 1, and the data manager
 * opens it for every read and write.
 */
package com.solnevik.lovinlife.page.menstruation.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MenstruationDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        // Runs only when the database file is first created; the INTEGER PRIMARY KEY serves as the
        // row id, and the UNIQUE id column lets save() overwrite an existing record through
        // replace.
        db?.execSQL(
            "CREATE TABLE $TABLE_NAME(" +
                "${ColumnsDef.ID} INTEGER PRIMARY KEY," +
                "${ColumnsDef.MENSTRUATION_ID} TEXT," +
                "${ColumnsDef.BEGIN} INTEGER," +
                "${ColumnsDef.END} INTEGER," +
                "${ColumnsDef.USER_ID} TEXT," +
                "${ColumnsDef.INDEX3} TEXT," +
                "${ColumnsDef.INDEX4} TEXT," +
                "${ColumnsDef.INDEX5} TEXT," +
                "${ColumnsDef.INDEX6} TEXT," +
                "UNIQUE (${ColumnsDef.MENSTRUATION_ID})" +
                ");",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "menstruation.db"
        const val TABLE_NAME = "menstruation"
    }
}
