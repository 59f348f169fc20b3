package com.solnevik.lovinlife.social

import android.Manifest
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.login.manager.GeTuiAuthenticateManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Test helper: signs a new user in, and waits for background work. */
object SocialTestUser {
    val baseUrl: String get() = com.solnevik.lovinlife.BackendUser.baseUrl

    /** Posts [json] to the backend as the user holding [token]. */
    fun post(path: String, json: String, token: String = ""): String =
        OkHttpClient().newCall(Request.Builder().url(baseUrl + path).header("authToken", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** Every view of type [T] under [root]. */
    inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** Signs a fresh user in at the backend and makes it the app's current user. */
    fun login(): UserInfoModel {
        val json = post("api/User/Login", """{"opType":"1","exID":"${UUID.randomUUID()}"}""")
        val user = JSON.parseObject(json).getObject("data", UserInfoModel::class.java)
        AccountManager.setUser(user)
        return user
    }

    /** Fetches the remote config from the running backend, as the start does, and waits until [codes] are stored again. */
    fun refreshConfig(vararg codes: String) {
        codes.forEach { ConfigManager.remove(Configure.PUBLIC_CONFIG_PREFIX + it) }
        Configure.updateConfig()
        await("config") { codes.all { ConfigManager.containsKey(Configure.PUBLIC_CONFIG_PREFIX + it) } }
    }

    /** Runs [block] on a device whose own number is [number] (READ_PHONE_STATE granted), one-key login started as the start does. */
    fun withOwnNumber(number: String, block: () -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        phone.setLine1Number(number)
        try {
            GeTuiAuthenticateManager.init(app)
            block()
        } finally {
            phone.setLine1Number(null)
        }
    }

    /** Idles the main looper until [done] holds (background coroutines post back to it). */
    fun await(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
