/*
 * Keeps agenda data in sync with the server for the logged-in user through a single background
 * worker. uploadAll queues a SceneUpload request holding upload and download flags, and
 * startUpload launches one coroutine on the IO dispatcher that takes requests first-in first-out
 * until the queue is empty. Each request pushes unsynced local agendas first, then pulls remote
 * changes newer than a timestamp stored per user in ConfigManager. The queue and the uploading
 * flag are shared state and are touched under the object's lock.
 */
package com.solnevik.lovinlife.agenda.upload

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AgendaUploadHelper {

    /**
     * True while a worker coroutine is draining the queue, so another startUpload call returns
     * early instead of launching a second worker.
     */
    var uploading = false
    private val uploadList = ArrayList<SceneUpload>()

    private suspend fun downLoadData() {
        val userId = AccountManager.userId
        val response = kotlin.runCatching {
            val jsonObject = JSONObject()
            jsonObject["updateDate"] =
                ConfigManager.getLong("agendaupdateDate$userId", 0)
            apiService.getUserRemind(jsonObject)
        }.getOrNull()
        if (response != null && response.isSuccess && response.data != null) {
            val data = response.data as JSONObject?
            val tempList: JSONArray? = data?.getJSONArray("datas")
            // Returning here leaves the saved updateDate unchanged.
            if (tempList.isNullOrEmpty()) return
            AgendaDataManager.getInstanceLazy().importAgendas(tempList, userId)
            ConfigManager.put(
                "agendaupdateDate$userId",
                data.getLongValue("updateDate")
            )
            //刷新卡片
            SceneDataHelper.instance.postRefreshTimestamp()
        }
    }

    private fun startUpload() {
        synchronized(this) {
            if (uploading) return
            uploading = true
        }
        GlobalScope.launch(Dispatchers.IO) {
            // The flag is set under the lock before launching, so only one worker runs; it is
            // cleared under the same lock once the list is seen empty.

            while (true) {
                val upload = synchronized(this@AgendaUploadHelper) {
                    if (uploadList.isEmpty()) {
                        uploading = false
                        null
                    } else uploadList.removeAt(0)
                } ?: break
                if (upload.upload) {
                    uploadData()
                }
                if (upload.downLoad) {
                    downLoadData()
                }
            }
        }
    }

    fun uploadAll(upLoadFlag: Boolean = true, downLoadFlag: Boolean = true) {
        if (!AccountManager.isLoggedIn) return
        // A request with both flags false would do no work, so it is not queued.
        if (!upLoadFlag && !downLoadFlag) return
        synchronized(this) { uploadList.add(SceneUpload(upLoadFlag, downLoadFlag)) }
        startUpload()
    }

    private suspend fun uploadData() {
        val unsyncedAgendas = AgendaDataManager.getInstanceLazy().getUnsyncedAgendas()
        if (unsyncedAgendas.isNullOrEmpty()) return
        val jsonObject = JSONObject()
        jsonObject["data"] = unsyncedAgendas
        // Taken before the request is sent, so the cutoff passed to markSyncedBefore never falls
        // after the moment the server call started.
        val uploadTime = System.currentTimeMillis()
        val response = runCatching {
            apiService.setUserRemind(jsonObject)
        }.getOrNull()
        if (response != null && response.isSuccess) {
            // Mark everything up to the upload time as synced, then upload whatever is left
            AgendaDataManager.getInstanceLazy().markSyncedBefore(uploadTime)
            // Repeats until no unsynced agendas remain or a request fails, and a failure leaves
            // them unsynced for a later uploadAll.
            uploadData()
        }
    }
}
