// Stand-in for Qiniu's upload client (com.qiniu.android.storage): storage is a service not rebuilt.
// It sends the file by HTTP as Qiniu's form upload does (multipart: token, key, file) to the upload
// host that the setting "qiniu.upload.host" names (a system property), else Qiniu's own host.
package com.qiniu.android.storage

import com.qiniu.android.http.ResponseInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadManager {
    private val client = OkHttpClient()

    fun syncPut(file: File, key: String?, token: String, options: Any?): ResponseInfo {
        val host = System.getProperty("qiniu.upload.host") ?: "https://upload.qiniup.com"
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", token)
            .apply { if (key != null) addFormDataPart("key", key) }
            .addFormDataPart("file", key ?: file.name, file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        return try {
            client.newCall(Request.Builder().url(host).post(form).build()).execute().use {
                ResponseInfo(it.code, it.body?.string(), null)
            }
        } catch (e: Exception) {
            ResponseInfo(-1, null, e.toString())
        }
    }
}
