package com.solnevik.lovinlife

import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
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

/**
 * Robolectric plugin (named in META-INF/services), run before each test's app is made, whatever the class
 * order: the backend runs, so the API client that the app builds once points at it; the file provider
 * forgets the folders of an earlier test's app.
 */
class TestAppSetup : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        BackendUser.baseUrl
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
