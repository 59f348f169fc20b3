/*
 * Creates the local SQLite database with two tables, one row per month summary and one row per
 * bill. The months table has no primary key, and its UNIQUE constraint on date, user and account
 * book is what makes a replace overwrite an existing month instead of adding a duplicate. The bill
 * table makes bill id plus user unique. The schema is at version 1, and upgrades change nothing.
 */
package com.solnevik.lovinlife.page.accountbook.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AccountBookDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, databaseName, null, databaseVersion) {


    /**
     * The db parameter is nullable in this override, so each execSQL is skipped through ?. when it
     * is null. SQLiteOpenHelper calls this only when the database file is first created.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE $monthsTableName (" +
                    "${AccountBookColumns.idColumn} TEXT," +
                    "${AccountBookColumns.accountBookIdColumn} TEXT NOT NULL," +
                    "${AccountBookColumns.userIdColumn} TEXT," +
                    "${AccountBookColumns.dateColumn} TEXT," +
                    "${AccountBookColumns.amountColumn} DOUBLE," +
                    "${AccountBookColumns.billCountColumn} INTEGER," +
                    "${AccountBookColumns.extraColumn} TEXT, " +
                    "UNIQUE (${AccountBookColumns.dateColumn},${AccountBookColumns.userIdColumn},${AccountBookColumns.accountBookIdColumn})" +
                    ");"
        )
        db?.execSQL(
            "CREATE TABLE $billTableName(" +
                    "${AccountBookColumns.idColumn} INTEGER PRIMARY KEY," +
                    "${AccountBookColumns.billIdColumn} INTEGER NOT NULL," +
                    "${AccountBookColumns.userIdColumn} TEXT," +
                    "${AccountBookColumns.accountBookIdColumn} INTEGER NOT NULL," +
                    "${AccountBookColumns.categoryIdColumn} INTEGER ," +
                    "${AccountBookColumns.stateColumn} INTEGER DEFAULT ${flagOn}," +
                    "${AccountBookColumns.typeColumn} INTEGER DEFAULT 0," +
                    "${AccountBookColumns.syncStateColumn} INTEGER DEFAULT ${flagOff}," +
                    "${AccountBookColumns.dateColumn} INTEGER," +
                    "${AccountBookColumns.amountColumn} DOUBLE," +
                    "${AccountBookColumns.remarkColumn} TEXT," +
                    "${AccountBookColumns.imagesColumn} TEXT," +
                    "${AccountBookColumns.extraColumn} TEXT," +
                    "${AccountBookColumns.createTimeColumn} INTEGER," +
                    "${AccountBookColumns.lastUpdateTimeColumn} INTEGER," +
                    "UNIQUE (${AccountBookColumns.billIdColumn},${AccountBookColumns.userIdColumn})" +
                    ");"
        )
    }

    /**
     * Empty, so raising databaseVersion triggers this call but alters no existing table.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        const val databaseName = "accountbook.db"
        const val databaseVersion = 1
        const val monthsTableName = "months_table"
        const val billTableName = "bill_table"
        /**
         * Used as the column defaults in the bill table.
         */
        const val flagOn = 1
        const val flagOff = 0
    }

}
