package com.solnevik.lovinlife

import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/** Test helper: starts the backend stand-in once and signs a new user in to it. */
object BackendUser {
    val baseUrl: String by lazy {
        backend.BackendServer.start(0).also { System.setProperty("lovinlife.baseUrl", it) }
    }

    /** Signs a fresh user in at the backend and makes it the app's current user. */
    fun login(): UserInfoModel {
        val body = """{"opType":"1","exID":"${UUID.randomUUID()}"}""".toRequestBody("application/json".toMediaType())
        val json = OkHttpClient().newCall(Request.Builder().url(baseUrl + "api/User/Login").post(body).build())
            .execute().use { it.body!!.string() }
        val user = JSON.parseObject(json).getObject("data", UserInfoModel::class.java)
        AccountManager.setUser(user)
        return user
    }
}
