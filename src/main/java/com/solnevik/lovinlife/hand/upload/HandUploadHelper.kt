package com.solnevik.lovinlife.hand.upload

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.hand.db.HandDataManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Syncs the journal pages (hands) with the server, as the agenda and countdown helpers do: local
 * edits go up one date at a time, then the pages changed since the last pull come down.
 */
object HandUploadHelper {

    @Volatile
    var uploading = false
    private val uploadList = ArrayList<SceneUpload>()

    fun uploadAll(upload: Boolean = true, downLoad: Boolean = true) {
        if (!AccountManager.isLoggedIn) return
        if (!upload && !downLoad) return
        synchronized(uploadList) { uploadList.add(SceneUpload(upload, downLoad)) }
        startUpload()
    }

    private fun startUpload() {
        if (uploading) return
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(uploadList) {
                if (uploading) return@launch
                uploading = true
            }
            // Within one entry, local edits reach the server before its data comes down.
            while (true) {
                val entry = synchronized(uploadList) {
                    if (uploadList.isEmpty()) {
                        uploading = false
                        null
                    } else uploadList.removeAt(0)
                } ?: break
                if (entry.upload) uploadData()
                if (entry.downLoad) downLoadData()
            }
        }
    }

    private suspend fun uploadData() {
        val pending = HandDataManager.instance.getUnsynced()
        if (pending.isNullOrEmpty()) return
        // Taken before the requests, so pages edited meanwhile stay pending for the next pass.
        val uploadTime = System.currentTimeMillis()
        for (i in 0 until pending.size) {
            val result = runCatching { apiService.postUserNotes(pending.getJSONObject(i)) }.getOrNull()
            // A failure ends the pass; nothing is marked synced.
            if (result?.isSuccess != true) return
        }
        HandDataManager.instance.markSynced(uploadTime)
    }

    private suspend fun downLoadData() {
        val userId = AccountManager.userId
        val result = runCatching {
            val param = JSONObject()
            // Per-user cursor; it only advances after a non-empty import.
            param["updateDate"] = ConfigManager.getLong("handupdateDate$userId", 0L)
            apiService.getUserNotesList(param)
        }.getOrNull()
        if (result?.isSuccess == true && result.data != null) {
            val data = result.data as JSONObject
            val list = data.getJSONArray("datas")
            if (list.isNullOrEmpty()) return
            HandDataManager.instance.insertAll(list, userId)
            ConfigManager.put("handupdateDate$userId", data.getLongValue("updateDate"))
            SceneDataHelper.instance.postRefreshTimestamp()
        }
    }
}
