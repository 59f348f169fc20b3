/*
 * Uploads a local file to Qiniu storage and returns its public URL. It first asks the app's
 * backend for an upload token and a domain for the chosen bucket, then puts the file under a
 * "lovinlife/" key. It returns domain plus key on success, and null on any failure.
 */
package com.solnevik.lovinlife.utils.file_upload

import com.alibaba.fastjson.JSONObject
import com.qiniu.android.storage.UploadManager
import com.solnevik.lovinlife.net.apiService
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object QiniuStore {

    const val NORMAL_BUCKET = "wnlnormal"
    const val IMAGE_BUCKET = "wnlimage"

    //实例化UpLoadManager
    val uploadManager: UploadManager by lazy {
        UploadManager()
    }

    suspend fun uploadFile(
        bucket: String = IMAGE_BUCKET,
        file: File,
        objName: String?
    ): String? {
        // runCatching with getOrNull turns any thrown network or JSON error into a null result.
        return runCatching {
            // A null objName still yields a key, "lovinlife/null".
            val fileName = "lovinlife/$objName"
            //获取七牛token的请求参数
            val uploadToken =
                JSONObject().apply {
                    this["bucket"] = bucket; this["deleteAfterDays"] = 0
                }.toJSONString().toRequestBody()

            //获取七牛token
            val body = apiService.getQiniuToken(uploadToken)
            // A null body also fails here, since null is never equal to 200.
            if (body?.getIntValue("status") != 200 || !body.containsKey("data")) {
                return@runCatching null
            }

            val tk = body.getJSONObject("data")?.getString("tk")
            val domain = body.getJSONObject("data")?.getString("domain")

            if (tk.isNullOrEmpty() || domain.isNullOrEmpty()) {
                return@runCatching null
            }
            //上传图片
            val info = uploadManager.syncPut(file, fileName, tk, null)
            if (info?.isOK == true) {
                return domain + fileName
            }
            return@runCatching null
        }.getOrNull()
    }
}
