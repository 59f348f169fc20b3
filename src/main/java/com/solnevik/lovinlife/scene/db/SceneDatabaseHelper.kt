/*
 * Creates and opens the scene_data.db SQLite database that holds the one scene table read and
 * written by SceneDataManager. onCreate builds the table only when the database file does not yet
 * exist.
 */
package com.solnevik.lovinlife.scene.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SceneDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase?) {
        db?.run {
            // The UNIQUE date and user pair is what makes replace calls overwrite a day's row; _id
            // as INTEGER PRIMARY KEY aliases SQLite's rowid, and last_update_time is a literal
            // equal to COLUMN_LAST_UPDATE_TIME.
            execSQL(
                "CREATE TABLE " + TABLE_NAME + "(" + SceneTableContract.COLUMN_ID + " INTEGER PRIMARY KEY,"
                        + SceneTableContract.COLUMN_DATE + " TEXT," + SceneTableContract.COLUMN_SYNC_STATE + " INTEGER,"
                        + SceneTableContract.COLUMN_USER_ID + " TEXT," + SceneTableContract.COLUMN_INDEX1 + " TEXT,"
                        + SceneTableContract.COLUMN_INDEX2 + " TEXT," + SceneTableContract.COLUMN_INDEX3 + " TEXT,"
                        + SceneTableContract.COLUMN_INDEX4 + " TEXT," + SceneTableContract.COLUMN_INDEX5 + " TEXT," + SceneTableContract.COLUMN_INDEX6 + " TEXT,"
                        + "last_update_time INTEGER," + SceneTableContract.COLUMN_DATA + " TEXT," + "UNIQUE ("
                        + SceneTableContract.COLUMN_DATE + "," + SceneTableContract.COLUMN_USER_ID + ")" + ");"
            )
        }
    }

    /**
     * Empty, so raising DATABASE_VERSION would run no migration and keep the existing schema.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        const val DATABASE_VERSION = 1
        const val TABLE_NAME = "scene_table"
        const val DATABASE_NAME = "scene_data.db"
    }
}
