/*
 * Queues sync requests for countdown records and processes them one at a time on an IO coroutine.
 * uploadAll adds a SceneUpload and calls startUpload. The uploading flag, read and written under
 * the uploadList lock, lets only one drain loop run at a time. For each item, the loop uploads
 * unsynced local records and then downloads the records changed since the last stored timestamp. A
 * download that returns records also refreshes the scene helpers.
 */
package com.solnevik.lovinlife.rec.upload

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.helper.SceneUpload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RecUploadHelper {
    /**
     * Shared between callers and the worker coroutine, so it is only touched inside
     * synchronized(uploadList).
     */
    private val uploadList = ArrayList<SceneUpload>()
    var uploading = false

    private fun startUpload() {
        // This check is a shortcut without the lock. Two callers can both pass it, so it is
        // repeated under the lock.
        if (uploading) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(uploadList) {
                if (uploading) {
                    return@launch
                }
                uploading = true
            }
            while (true) {
                val data = synchronized(uploadList) {
                    // The flag is cleared in the same lock as the empty check. Any item added
                    // after this point finds uploading false, so startUpload launches a new loop
                    // and the item is not left in the queue.
                    if (uploadList.isEmpty()) {
                        uploading = false
                        null
                    } else {
                        uploadList.removeAt(0)
                    }
                } ?: break
                if (data.upload) {
                    uploadData()
                }
                if (data.downLoad) {
                    downLoadData()
                }
            }
        }
    }

    private suspend fun uploadData() {
        val dataList: Collection<*>?
        RecDataManager.getInstanceLazy().apply {
            dataList = getUnsynced()
        }
        // A null or empty set of unsynced records means there is nothing to send.
        if (dataList.isNullOrEmpty()) {
            return
        }
        val param = JSONObject()
        param["data"] = dataList

        // Taken before the request and later used as the cutoff for markSyncedBefore.
        val uploadTime = System.currentTimeMillis()
        // runCatching turns a thrown exception into null, which counts as a failure. A failure
        // ends the pass without retrying.
        val result = runCatching { apiService.setUserCountdownDay(param) }.getOrNull()

        if (result?.isSuccess == true) {
            RecDataManager.getInstanceLazy().apply {
                markSyncedBefore(uploadTime)
            }
            // Repeats until no unsynced records remain or a request fails.
            uploadData()
        } else {
            return
        }
    }

    private suspend fun downLoadData() {
        val userId = AccountManager.userId
        val result = runCatching {
            val param = JSONObject()
            // Each user has a separate key. The value defaults to 0 when nothing has been stored.
            param["updateDate"] = ConfigManager.getLong("recupdateDate$userId", 0L)
            apiService.getUserCountdownDay(
                param
            )
        }.getOrNull()

        if (result?.isSuccess == true && result.data != null) {
            val dataObj: JSONObject = result.data as JSONObject
            val dataList = dataObj.getJSONArray("datas")
            // An empty result leaves the stored updateDate unchanged.
            if (dataList.isNullOrEmpty()) {
                return
            }
            RecDataManager.getInstanceLazy().apply {
                saveReciprocals(dataList, userId)
                // The timestamp is stored after saveReciprocals, so the next request asks only for
                // changes made after it.
                ConfigManager.put(
                    "recupdateDate$userId",
                    dataObj.getLongValue("updateDate")
                )
            }
            //刷新场景
            SceneHelper.instance.refresh()
            SceneDataHelper.instance.postRefreshTimestamp()
        }
    }

    fun uploadAll(
        upload: Boolean = true,
        downLoad: Boolean = true
    ) {
        // Requests made while logged out are dropped, not queued.
        if (!AccountManager.isLoggedIn) {
            return
        }
        if (!upload && !downLoad) {
            return
        }
        synchronized(uploadList) {
            uploadList.add(SceneUpload(upload,downLoad))
        }
        startUpload()
    }
}
