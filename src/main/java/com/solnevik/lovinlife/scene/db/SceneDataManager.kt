/*
 * Stores per-date scene layouts as JSON text in the SQLite scene table, one row per date and user
 * id, and tracks which rows still need uploading. Rows from the server go in through saveScenes as
 * synced, while local edits through saveScenesForDate go in as unsynced. getUnsyncedScenes builds
 * the upload payload, and markSyncedBefore flips rows back to synced for everything saved up to a
 * given time. Reads fall back to a built-in layout, or the configured layout for the default date,
 * when no usable row exists. A separate in-memory scenes list is held from setScenes or
 * replaceScenes until saveCachedScenes writes it and clears it.
 */
package com.solnevik.lovinlife.scene.db

import android.content.ContentValues
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.model.SceneModel

/**
 * 场景数据缓存，对应Scene表
 */
class SceneDataManager {
    val dbHelper = SceneDatabaseHelper(BaseApp.instance)
    /**
     * Pending list kept in memory only; null means nothing is cached, and saveCachedScenes resets
     * it to null after writing.
     */
    private var scenes: List<SceneModel>? = null
    /**
     * Writes server rows as synced for userId; replace relies on the UNIQUE(DATE, user_id)
     * constraint, so an existing row for the same date and user is replaced rather than
     * duplicated, and entries without a date are skipped.
     */
    fun saveScenes(array: JSONArray?, userId: String) {
        if (null == array || array.isEmpty()) {
            return
        }
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        for (i in 0 until array.size) {
            val obj = array.getJSONObject(i)
            val date = obj.getString("date")
            val contents = obj.getString("contents")
            if (date.isNullOrEmpty()) {
                continue
            }
            val values = ContentValues()
            values.put(SceneTableContract.COLUMN_DATE, date)
            values.put(SceneTableContract.COLUMN_DATA, contents)
            values.put(SceneTableContract.COLUMN_SYNC_STATE, SYNCED_STATE)
            values.put(SceneTableContract.COLUMN_USER_ID, userId)
            values.put(SceneTableContract.COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
            db.replace(SceneDatabaseHelper.TABLE_NAME, null, values)
            // Called once per stored entry, so a date that appears twice in the array is counted
            // twice.
            SceneHelper.instance.incrementDateCount(date)
        }
        // Marking success before endTransaction commits every row together; without it
        // endTransaction rolls the whole batch back.
        db.setTransactionSuccessful()
        db.endTransaction()
    }


    /**
     * Returns every stored date of the current user whatever its sync state, except the 1900-01-01
     * default-scene row, sorted as text, which matches calendar order for dates written like that
     * one.
     */
    suspend  fun getSyncedDates():JSONArray? {
        val db = dbHelper.readableDatabase
        val cursor = db.rawQuery(
            "select " + SceneTableContract.COLUMN_DATE + " from " +
                    SceneDatabaseHelper.TABLE_NAME + " where " + SceneTableContract.COLUMN_USER_ID + "=? and " +
                    SceneTableContract.COLUMN_DATE + "<>? order by " + SceneTableContract.COLUMN_DATE + " asc", arrayOf(
                AccountManager.userId,
                "1900-01-01"
            )
        )
        if (null == cursor) {
            return null
        }
        val ja = JSONArray()
        // No rows still gives an empty array, not null.
        if (cursor.moveToFirst()) {
            do {
                val date = cursor.getString(0)
                ja.add(date)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return ja
    }


    fun getScenes(): List<SceneModel>? {
        return scenes
    }

    /**
     * Reads the stored JSON for date, or a fallback layout, and parses it into models; a parse
     * failure gives null instead of throwing, and each parsed model gets handVerForData before it
     * is returned.
     */
    fun loadScenes(date: String?): List<SceneModel>? {
        if (date.isNullOrEmpty()) {
            return null
        }
        val json = getSceneJson(date)

        val result = runCatching {
            JSON.parseArray(json, SceneModel::class.java)
        }.getOrNull()
        result?.forEach {
            it.handVerForData()
        }
        return result

    }

    /**
     * The scene items of a template's "contents"; null when they do not parse.
     */
    fun parseContents(contents: String?): List<SceneModel>? {
        // Same parse-then-handVerForData path as loadScenes, but on a caller-supplied string
        // instead of a database row.
        val result = runCatching {
            JSON.parseArray(contents, SceneModel::class.java)
        }.getOrNull()
        result?.forEach {
            it.handVerForData()
        }
        return result
    }

    //1900-01-01 为默认场景的日期，无数据时使用默认布局
    fun getSceneJson(date: String?, userId: String = AccountManager.userId): String {
        // Fallback layout for any date other than the default date when no usable row is stored.
        val defaultValue =
            "[{\"direction\":0,\"h\":957,\"selectFile\":\"ic_scene_default_bg\",\"type\":6,\"w\":1127,\"x\":0,\"y\":0},{\"direction\":1,\"h\":143,\"selectFile\":\"ic_scene_date_bg\",\"type\":0,\"w\":427,\"x\":18,\"y\":247},{\"direction\":0,\"h\":233,\"selectFile\":\"ic_scene_shouzhang\",\"type\":7,\"w\":228,\"x\":22,\"y\":314},{\"direction\":1,\"h\":167,\"selectFile\":\"ic_scene_date_bg\",\"type\":8,\"w\":167,\"x\":267,\"y\":295},{\"direction\":0,\"h\":160,\"type\":5,\"w\":129,\"x\":179,\"y\":463},{\"direction\":0,\"h\":160,\"type\":2,\"w\":129,\"x\":38,\"y\":520}]"
        if (date.isNullOrEmpty()) {
            return if ("1900-01-01".equals(date, true)) {
                SceneHelper.sceneJsonForConfig()
            } else {
                defaultValue
            }
        }
        // The lookup is per user; userId defaults to the signed-in account, but a caller can pass
        // another one.
        val db = dbHelper.readableDatabase
        val cursor = db.rawQuery(
            "select " + SceneTableContract.COLUMN_DATA + " from " +
                    SceneDatabaseHelper.TABLE_NAME + " where " + SceneTableContract.COLUMN_DATE + "=? and " + SceneTableContract.COLUMN_USER_ID + "=?", arrayOf(
                date,
                userId
            )
        ) ?: return defaultValue
        var json: String? = null
        if (cursor.moveToFirst()) {
            json = cursor.getString(0)
        }
        // A missing row and a row with empty data are handled alike: the default date gets
        // SceneHelper.sceneJsonForConfig(), any other date gets defaultValue, so the String return
        // is never empty from the database path.
        if (json.isNullOrEmpty()) {
            if ("1900-01-01".equals(date, true)) {
                json = SceneHelper.sceneJsonForConfig()
            } else {
                json = defaultValue
            }

        }

        cursor.close()
        return json
    }

    /**
     * Builds the upload payload: one object per unsynced row of the current user, with the date
     * under d and the raw stored JSON under Contents; nothing pending gives an empty array.
     */
    fun getUnsyncedScenes(): JSONArray? {
        val db = dbHelper.readableDatabase
        val cursor = db.rawQuery(
            "select " + SceneTableContract.COLUMN_DATE + "," +
                    SceneTableContract.COLUMN_DATA + " from " +
                    SceneDatabaseHelper.TABLE_NAME + " where " +
                    SceneTableContract.COLUMN_SYNC_STATE + " <> ? and " +
                    SceneTableContract.COLUMN_USER_ID + "=?", arrayOf(
                SYNCED_STATE.toString(),
                AccountManager.userId
            )
        )
            ?: return null
        val ja = JSONArray()
        if (cursor.moveToFirst()) {
            do {
                val date = cursor.getString(0)
                val contents = cursor.getString(1)
                val jo = JSONObject()
                jo["d"] = date
                jo["Contents"] = contents
                // Only the default-date row also carries ShowQuanzi: 1 when any parsed model
                // reports isShowCircle(), otherwise 0, including when contents fail to parse or
                // are empty.
                if ("1900-01-01".equals(date, true)) {
                    var showQuanzi=false
                   val s= runCatching {
                        JSON.parseArray(contents, SceneModel::class.java)
                    }.getOrNull()
                    if(s!=null&&s.isNotEmpty()){
                        showQuanzi=s.any { it.isShowCircle() }
                    }
                    jo["ShowQuanzi"] =if(showQuanzi) 1 else 0
                }
                ja.add(jo)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return ja
    }


    //判断本地是否有场景，有可能是同步的
    fun hasScene(date: String?): Boolean {
        if (date.isNullOrEmpty()) {
            return false
        }

        val db = dbHelper.readableDatabase
        val cursor = db.rawQuery(

            "select " + SceneTableContract.COLUMN_DATA + " from " +
                    SceneDatabaseHelper.TABLE_NAME + " where " + SceneTableContract.COLUMN_DATE + "=? and " + SceneTableContract.COLUMN_USER_ID + "=?",
            arrayOf(date, AccountManager.userId)
        )
            ?: return false

        // True for any row of that date and user, synced or not and even with empty data, in which
        // case getSceneJson still returns a fallback layout.
        val flag= cursor.count>0
        cursor.close()
        return flag
    }


    fun setScenes(scenes: List<SceneModel>?) {
        this.scenes = scenes
    }


    //保存数据，不判断是否存在，only insert or replace；列表为空时删除该日期的数据
    fun saveScenesForDate(date: String?, list: List<SceneModel>?) {
        // Nothing is stored or deleted without a signed-in account, since every row is keyed by
        // AccountManager.userId.
        if (!AccountManager.isLoggedIn){
            return
        }
        if (date.isNullOrEmpty()) {
            return
        }
        if (null == list || list.isEmpty()) {
            val db = dbHelper.writableDatabase
            // The literal column names here must match COLUMN_DATE and COLUMN_USER_ID; renaming
            // those constants needs this string changed too.
            db.delete(SceneDatabaseHelper.TABLE_NAME, "DATE=? and user_id=?", arrayOf(date,AccountManager.userId))
            return
        }
        // ver = 1 is set before serialising, so the stored JSON carries the version.
        list.forEach {
            it.ver = 1
        }
        val values = ContentValues()
        values.put(SceneTableContract.COLUMN_DATE, date)
        values.put(SceneTableContract.COLUMN_DATA, JSON.toJSONString(list))
        System.out.println("房间数据  "+JSON.toJSONString(list))
        // Saved as unsynced with the current time, so getUnsyncedScenes picks it up and
        // markSyncedBefore clears it only for a time at or after this save.
        values.put(SceneTableContract.COLUMN_SYNC_STATE, UNSYNCED_STATE)
        values.put(SceneTableContract.COLUMN_USER_ID, AccountManager.userId)
        values.put(SceneTableContract.COLUMN_LAST_UPDATE_TIME, System.currentTimeMillis())
        val db = dbHelper.writableDatabase
        // Replacing on the unique date and user pair overwrites the day's earlier layout.
        db.replace(SceneDatabaseHelper.TABLE_NAME, null, values)
        SceneHelper.instance.incrementDateCount(date)
    }

    /**
     * Writes the cached list under date and then drops it; a null or empty cache returns early and
     * deletes nothing, unlike saveScenesForDate with an empty list, and when no account is signed
     * in nothing is written but the cache is still cleared.
     */
    fun saveCachedScenes(date: String) {
        val s = scenes
        if (s.isNullOrEmpty()) {
            return
        }
        saveScenesForDate(date, scenes)
        scenes = null
    }

    /**
     * Same effect as setScenes: the in-memory list is overwritten and the database is untouched.
     */
    fun replaceScenes(list: List<SceneModel>?) {

        scenes = list
    }

    /**
     * Marks the current user's unsynced rows as synced only where last_update_time <= time; for
     * example markSyncedBefore(1500) marks a row saved at 1000 but leaves one saved at 2000
     * unsynced.
     */
    fun markSyncedBefore(time: Long) {
        val values = ContentValues()
        values.put(SceneTableContract.COLUMN_SYNC_STATE, SYNCED_STATE)
        val db = dbHelper.writableDatabase
        db.update(
            SceneDatabaseHelper.TABLE_NAME, values,
            SceneTableContract.COLUMN_SYNC_STATE + "<>? and " + SceneTableContract.COLUMN_LAST_UPDATE_TIME + "<=? and " + SceneTableContract.COLUMN_USER_ID + "=?", arrayOf(
                SYNCED_STATE.toString(), time.toString() + "",AccountManager.userId
            )
        )
    }

    companion object {
        /**
         * Stored in sync_state; queries for pending rows test for anything other than
         * SYNCED_STATE.
         */
        const val UNSYNCED_STATE = 0
        const val SYNCED_STATE = 1

        /**
         * Created on first access; Kotlin's default lazy mode makes that creation synchronized.
         */
        val instance by lazy { SceneDataManager() }
    }
}
