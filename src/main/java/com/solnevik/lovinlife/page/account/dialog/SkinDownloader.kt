package com.solnevik.lovinlife.page.account.dialog

import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Fetches a receipt skin's image into the app's files and makes it the skin in use.
 */
object SkinDownloader {
    private val client by lazy { OkHttpClient() }

    /**
     * True once the skin ("id", image "showImg") is stored and in use; the skin in use stays as
     * it was when the download fails.
     */
    fun downloadSkin(data: JSONObject): Boolean {
        val id = data.getIntValue("id")
        val url = data.getString("showImg")
        if (url.isNullOrEmpty()) return false
        val dir = File(BaseApp.instance.filesDir, "ticket_skin").apply { mkdirs() }
        val target = File(dir, "$id")
        val temp = File(dir, "$id.tmp")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body ?: return false
            if (!response.isSuccessful) return false
            temp.outputStream().use { body.byteStream().copyTo(it) }
        }
        if (!temp.renameTo(target)) return false
        TicketStyle.file = target.absolutePath
        TicketStyle.id = id
        return true
    }
}
