/*
 * Stores and reads period records for the current account in a local SQLite table, through one
 * process-wide instance and its helper. Every query and delete filters on AccountManager.userId,
 * so records of different accounts sit side by side in the same table. Saving runs three steps in
 * order: it removes rows overlapping the new range, then removes the nearest earlier and later
 * starts that lie closer than the configured interval in days, and finally writes the record with
 * replace. Both lookups go through queryOne, which reads only the first row of the result.
 */
package com.solnevik.lovinlife.page.menstruation.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.utils.DateUtils
import java.util.UUID

class MenstruationDataManager {

    //基础数据库管理类
    val dbHelper = MenstruationDbHelper(BaseApp.instance)

    /**
     * Every lookup adds its own where and order clauses to this select of all columns.
     */
    private val baseQuery = "select * from ${MenstruationDbHelper.TABLE_NAME}"

    companion object {
        @get:JvmName("instanceValue")
        val instance: MenstruationDataManager by lazy { MenstruationDataManager() }
        /**
         * All accessors return the same lazily created object; the JvmName stops the property
         * getter from clashing with getInstance on the JVM.
         */
        val instanceLazy get() = instance
        fun getInstance() = instance
    }

    /**
     * 获取数据表中小于(包括等于)指定时间点的最大初始数据
     */
    fun findLatestBefore(nd: Long): MenstruationModel? {
        // Sorting descending puts the latest start at or before nd first, and that is the row
        // queryOne reads.
        return queryOne(
            baseQuery + " where ${ColumnsDef.BEGIN}<=?" +
                " and ${ColumnsDef.USER_ID}=? order by ${ColumnsDef.BEGIN} desc",
            arrayOf(nd.toString(), AccountManager.userId),
        )
    }

    /**
     * 获取数据表中大于(包括等于)指定时间点的初始数据
     */
    fun findFirstAfter(nd: Long): MenstruationModel? {
        return queryOne(
            baseQuery + " where ${ColumnsDef.BEGIN}>=? and ${ColumnsDef.USER_ID}=? order by ${ColumnsDef.BEGIN} asc",
            arrayOf(nd.toString(), AccountManager.userId),
        )
    }

    /**
     * 工具查询方法
     */
    @SuppressLint("Range")
    private fun queryOne(query: String, args: Array<String>?): MenstruationModel {
        // queryOne never returns null: with no matching row, or if the query throws, the caller
        // gets this model with its default values.
        val model = MenstruationModel()
        var cursor: Cursor? = null
        try {
            val db: SQLiteDatabase = dbHelper.readableDatabase
            cursor = db.rawQuery(query, args)
            // Only the first row is read, so the caller's order by decides which record comes
            // back.
            if (cursor.moveToFirst()) {
                model.id = cursor.getString(cursor.getColumnIndex(ColumnsDef.MENSTRUATION_ID))
                model.begin = cursor.getLong(cursor.getColumnIndex(ColumnsDef.BEGIN))
                model.end = cursor.getLong(cursor.getColumnIndex(ColumnsDef.END))
            }
        } catch (e: Exception) {
            // 查询失败时返回空模型
        } finally {
            // The close sits in its own try, so a failure while closing cannot stop the model
            // being returned.
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
        }
        return model
    }

    /**
     * 保存大姨妈数据
     * 先清除时间重复的日期
     */
    fun save(data: MenstruationModel) {
        // A record with no id gets a random UUID, so it is inserted as a new row instead of
        // replacing another.
        if (TextUtils.isEmpty(data.id)) {
            data.id = UUID.randomUUID().toString()
        }
        //1.先处理包含在其中的数据

        deleteOverlapping(data)

        //2.再处理间隔时间小于intervalDays的相邻数据
        val before = findLatestBefore(data.begin)
        // Example: if getIntervalDays() returned 28, an earlier record starting 20 days before
        // data.begin would be deleted, while one starting 30 days before would be kept.
        if (before != null) {
            val beforeCalendar = DateUtils.fromMillis(before.begin)
            val inputCalendar = DateUtils.fromMillis(data.begin)
            if (DateUtils.absDaysBetween(beforeCalendar, inputCalendar) < MenstruationManager.instance.getIntervalDays()) {
                delete(before)
            }
        }
        // Repeats the earlier check for the nearest start at or after data.begin.
        val after = findFirstAfter(data.begin)
        if (after != null) {
            val afterCalendar = DateUtils.fromMillis(after.begin)
            val inputCalendar = DateUtils.fromMillis(data.begin)
            if (DateUtils.absDaysBetween(afterCalendar, inputCalendar) < MenstruationManager.instance.getIntervalDays()) {
                delete(after)
            }
        }

        //3.插入数据
        val values = ContentValues()
        values.put(ColumnsDef.MENSTRUATION_ID, data.id)
        values.put(ColumnsDef.BEGIN, data.begin)
        values.put(ColumnsDef.END, data.end)
        values.put(ColumnsDef.USER_ID, AccountManager.userId)
        // replace inserts the row, or overwrites the row that already holds this menstruation_id
        // because of the UNIQUE constraint.
        dbHelper.writableDatabase.replace(MenstruationDbHelper.TABLE_NAME, null, values)
    }

    /**
     * 删除和当前数据重叠时间的数据
     */
    private fun deleteOverlapping(model: MenstruationModel?) {
        if (model == null) return
        // A row is removed if its begin or its end lies inside model.begin..model.end, inclusive;
        // for example, saving 10..15 removes 8..12 and 12..20.
        dbHelper.writableDatabase.delete(
            MenstruationDbHelper.TABLE_NAME,
            "((${ColumnsDef.BEGIN}>=? and ${ColumnsDef.BEGIN}<=?) or (${ColumnsDef.END}>=? and ${ColumnsDef.END}<=?)) " +
                "and ${ColumnsDef.USER_ID}=?",
            arrayOf(model.begin.toString(), model.end.toString(), model.begin.toString(), model.end.toString(), AccountManager.userId),
        )
    }

    private fun delete(model: MenstruationModel?) {
        if (model == null) return
        // Matches on begin, end and user rather than on id, so every row of this account with the
        // same range is removed.
        dbHelper.writableDatabase.delete(
            MenstruationDbHelper.TABLE_NAME,
            "${ColumnsDef.BEGIN} = ? and ${ColumnsDef.END} = ? and ${ColumnsDef.USER_ID}=?",
            arrayOf(model.begin.toString(), model.end.toString(), AccountManager.userId),
        )
    }

    fun clearAll() {
        // The where clause is empty, so this isn't limited to the current account and removes
        // every row in the table.
        dbHelper.writableDatabase.delete(
            MenstruationDbHelper.TABLE_NAME,
            "",
            arrayOf(),
        )
    }
}
