/*
 * Uploads local files to the Qiniu store under a random key. The single-file path then sends the
 * stored path to checkDataAttribution on the IO dispatcher and maps the reply into a
 * FileUploadResult. The list path only uploads and skips that check.
 */
package com.solnevik.lovinlife.net

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.utils.file_upload.QiniuStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiError

object FileUploadManager {
    /**
     * 上传文件
     * @param filePath 文件路径
     * @param folder 文件夹
     * @return 上传结果
     * @param saveDays 保存天数
     */
    suspend fun upload(filePath: String?, folder: String? = "lovin", saveDays: Int = 0): FileUploadResult? {
        if(filePath.isNullOrEmpty()) return null
        val file = File(filePath)
        // The key is the folder plus a random UUID, e.g. lovin/<uuid>; a null folder gives
        // null/<uuid>.
        val result = QiniuStore.uploadFile("wnlimage", file, "$folder/${UUID.randomUUID()}")
        if(result.isNullOrEmpty()) return null
        val json = withContext(Dispatchers.IO) {
            try {
                apiService.checkDataAttribution(JSONObject().apply {
                    put("code", "luoyingdailuserhead")
                    put("PathType", 1)
                    put("days", saveDays)
                    put("Path", result)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
                // A failure becomes an error JSON object, so a result is still built rather than
                // the error being thrown.
                ApiError.fromThrowable(e).toJsonObject()
            }
        }
        return FileUploadResult().also {
            it.path = json?.getString("path")
            // True only when the reply's suggestion equals pass; a null reply gives false.
            it.suggestion = TextUtils.equals(json?.getString("suggestion"), "pass")
            it.message = json?.getString("msg")
        }
    }

    suspend fun upload(filePaths: List<String>?, folder: String? = "lovin", saveDays: Int = 0): List<String>? {
        if(filePaths.isNullOrEmpty()) return filePaths
        val result = ArrayList<String>()
        filePaths.forEach {
            // Entries starting with http are kept as they are; failed uploads are dropped, so the
            // result may be shorter than the input.
            if(it.startsWith("http")) {
                result.add(it)
                return@forEach
            }
            val r = QiniuStore.uploadFile("wnlimage", File(it), "$folder/${UUID.randomUUID()}")
            if(!r.isNullOrEmpty()) {
                result.add(r)
            }
        }
        return result
    }
}
