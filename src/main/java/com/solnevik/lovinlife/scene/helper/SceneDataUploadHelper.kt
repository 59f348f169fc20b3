/*
 * Keeps the logged-in user's scene data in sync with the server through a queue of requests.
 * enqueue adds an entry with upload and/or download flags and starts a drain if none is running.
 * One IO coroutine then takes the entries in turn. Upload sends unsynced scenes in repeated
 * batches. Download fetches rooms changed since a stored per-user timestamp, saves them and posts
 * a refresh.
 */
package com.solnevik.lovinlife.scene.helper

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.db.SceneDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 上传
 *
 */
object SceneDataUploadHelper {

    /**
     * Pending sync requests. Every read or write happens while holding this list's own monitor.
     */
    private val uploadList = ArrayList<SceneUpload>()
    /**
     * True from the moment a drain is claimed until the loop finds the list empty.
     */
    var uploading = false

    /**
     * 加入上传队列
     */
    fun enqueue(upload: Boolean = true, downLoad: Boolean = true) {
        if (!AccountManager.isLoggedIn) return
        // A request with both flags false would do nothing, so it is not queued.
        if (!upload && !downLoad)return
        synchronized(uploadList) { uploadList.add(SceneUpload(upload, downLoad)) }
        startUpload()
    }


    private fun startUpload() {
        synchronized(uploadList) {
            // A second caller returns here, and its entry is drained by the loop that is already
            // running.
            if (uploading)return
            uploading=true
        }
        GlobalScope.launch(Dispatchers.IO) {
            // The flag is set and cleared under the list lock, so only one coroutine drains
            // the list and an entry added as the loop ends is still taken.
            // Entries run in FIFO order, and within one entry upload runs before download.
            while (true){
                val upload = synchronized(uploadList) {
                    if (uploadList.isEmpty()) {
                        uploading=false
                        null
                    } else uploadList.removeAt(0)
                } ?: break
                if (upload.upload){
                    //如果有上传标志
                    uploadData()
                }
                if (upload.downLoad){
                    downLoadData()
                }
            }
        }
    }
    private suspend fun downLoadData(){
        // The user id is read once, so the timestamp key and the save target refer to the same
        // user for the whole call.
        val userId = AccountManager.userId
        // A thrown request gives null and ends the download quietly. The stored timestamp does not
        // advance, so the next download asks for the same range again.
        runCatching {
            apiService.getRoomDataList(JSONObject().apply {
                //最后更新时间
                val lastUpdateDate = ConfigManager.getLong("sceneupdateDate$userId", 0L)
                put("updateDate", lastUpdateDate)
            })
        }.getOrNull()?.takeIf { it.isSuccess && it.data != null }
            ?.let { resp ->
                val jsonObject = resp.data as JSONObject
                jsonObject.getJSONArray("roomDatas")?.let {
                    //保存数据
                    if (it.isNotEmpty()) {
                        SceneDataManager.instance.saveScenes(it, userId)
                        // The server's updateDate is stored, not the local clock.
                        ConfigManager.put("sceneupdateDate$userId",
                            jsonObject.getLongValue("updateDate"))

                        //通知更新
                        SceneDataHelper.instance.postRefreshTimestamp()
                    }
                }
            }
    }


    private suspend fun uploadData(){
        val collection = SceneDataManager.instance.getUnsyncedScenes()
        // A null or empty collection ends the recursive upload chain.
        if (collection.isNullOrEmpty())return
        //开始上传
        val updateTime = System.currentTimeMillis()
        // The time is taken before the request and then passed to markSyncedBefore. A failed or
        // thrown request marks nothing.
        runCatching {apiService.modifyRoom(JSONObject().apply { put("data",collection)  }) }.getOrNull()
            ?.let {
                if (it.isSuccess){
                    SceneDataManager.instance.markSyncedBefore(updateTime)
                    // 继续上传剩余数据
                    uploadData()
                }
            }
    }
}
