/*
 * Feeds push payloads to GeTuiIntentService and checks what comes out: a notification built from
 * the payload's title and content, the parsed message handed to the PushHelper callback, and, when
 * the notification is tapped, an intent whose "message" extra is the message again as JSON.
 * Payloads with an empty title or that are not JSON give no notification. listen installs a
 * recording callback and tearDown restores the earlier one, and tearDown also destroys any
 * activity a test opened. The last test runs under BaseApp with the app's own start-up callback
 * and expects a tap to open the payload's link inside the app's package.
 */
package com.solnevik.push.getui

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.alibaba.fastjson.JSON
import com.igexin.sdk.message.GTTransmitMessage
import com.solnevik.push.activity.PushNotifyActivity
import com.solnevik.push.model.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.BackendUser
import com.solnevik.lovinlife.init.InitHelper
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import push.PushCallback
import push.PushHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {

    /**
     * Callback arguments in the order they came; JUnit builds a new test instance for each test,
     * so each test starts with empty lists.
     */
    private val clicked = mutableListOf<Intent?>()
    private val received = mutableListOf<PushMessage>()

    /**
     * Every message shares the same fixed ids; only the payload differs, passed as bytes.
     */
    private fun message(payload: String) =
        GTTransmitMessage("task1", "msg1", "app", "pkg", "cid", "p1", payload.toByteArray())

    /**
     * opened holds activity controllers for tearDown to destroy; restoreCallback is set only when
     * listen runs.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private var restoreCallback: (() -> Unit)? = null

    /** Hands push a callback that keeps what it gets in [received] and [clicked]; the one before comes back after the test. */
    private fun listen(app: Application) {
        // The current callback is captured now, so tearDown can hand it back through initialize.
        val before = PushHelper.callback
        restoreCallback = { PushHelper.initialize(app, before) }
        PushHelper.initialize(app, object : PushCallback {
            override fun onMessageReceived(context: Context?, message: PushMessage) { received += message }
            override fun onNotificationClicked(context: Context?, intent: Intent?) { clicked += intent }
            override fun onClientIdReceived(context: Context?, clientId: String) {}
        })
    }

    @After
    fun tearDown() {
        // Activities are destroyed newest first, then the earlier callback is restored.
        opened.reversed().forEach { it.pause().stop().destroy() }
        restoreCallback?.invoke()
    }

    @Test
    fun messageBecomesNotificationWhoseClickReachesTheCallback() {
        val app = RuntimeEnvironment.getApplication()
        PushHelper.initialize(app, object : PushCallback {
            override fun onMessageReceived(context: Context?, message: PushMessage) { received += message }
            override fun onNotificationClicked(context: Context?, intent: Intent?) { clicked += intent }
            override fun onClientIdReceived(context: Context?, clientId: String) {}
        })
        val service = Robolectric.buildService(GeTuiIntentService::class.java).create().get()

        // The payload's extra is itself a JSON string inside the outer JSON; the received message
        // exposes it as an object with its url.
        service.onReceiveMessageData(app, message("""{"title":"早安","content":"今天也要记账哦","icon":"","extra":"{\"url\":\"lovinlife.main.target://vip\"}"}"""))

        val manager = app.getSystemService(NotificationManager::class.java)
        // single() fails on zero or several notifications, so exactly one must be posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("早安", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("今天也要记账哦", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("lovinlife.main.target://vip", received.single().extra?.getString("url"))

        // Sending the content intent and then idling the main looper carries the tap to
        // onNotificationClicked; in the click intent's "message", extra is an object, not a
        // string.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = JSON.parseObject(clicked.single()?.getStringExtra("message"))
        assertEquals("早安", sent.getString("title"))
        assertEquals("lovinlife.main.target://vip", sent.getJSONObject("extra").getString("url"))
    }

    @Test
    fun messageWithoutTitleOrUnreadablePayloadShowsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(GeTuiIntentService::class.java).create().get()

        // An empty title and a payload that is not JSON are both sent; only the notification
        // manager is checked afterwards.
        service.onReceiveMessageData(app, message("""{"title":"","content":"只有内容"}"""))
        service.onReceiveMessageData(app, message("not json"))

        val manager = app.getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun messageWithoutIconKeepsItsLink() {
        val app = RuntimeEnvironment.getApplication()
        listen(app)
        val service = Robolectric.buildService(GeTuiIntentService::class.java).create().get()

        // The payload has no icon key at all, yet its url still reaches the callback.
        service.onReceiveMessageData(app, message("""{"title":"早安","content":"今天也要记账哦","extra":"{\"url\":\"lovinlife.main.target://vip\"}"}"""))

        assertEquals("lovinlife.main.target://vip", received.single().extra?.getString("url"))
    }

    @Test
    fun tappedMessageWithoutIconReachesTheCallbackAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        listen(app)
        // extra is given as an object here, the form the click intent carries, not the string form
        // of a payload.
        val intent = Intent(app, PushNotifyActivity::class.java)
            .putExtra("message", """{"title":"早安","content":"今天也要记账哦","extra":{"url":"lovinlife.main.target://vip"}}""")

        // setup() runs the activity through create, start and resume, and by the time it returns
        // the callback must have the intent and the activity must be finishing.
        val activity = Robolectric.buildActivity(PushNotifyActivity::class.java, intent).also { opened.add(it) }.setup().get()

        val sent = JSON.parseObject(clicked.single()?.getStringExtra("message"))
        assertEquals("早安", sent.getString("title"))
        assertEquals("lovinlife.main.target://vip", sent.getJSONObject("extra").getString("url"))
        assertTrue(activity.isFinishing)
    }

    /** The app's own callback, as the start-up hands it to push: a tapped notification opens its link. */
    @Test
    @Config(application = BaseApp::class)
    fun appCallbackOpensTheLinkOfATappedNotification() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        BackendUser.baseUrl
        // sdkStarted is a private static field, hence setBoolean(null, …); it is set back to false
        // just before initLater is called.
        InitHelper::class.java.getDeclaredField("sdkStarted").apply { isAccessible = true }.setBoolean(null, false)
        InitHelper.initLater()
        val service = Robolectric.buildService(GeTuiIntentService::class.java).create().get()
        service.onReceiveMessageData(app, message("""{"title":"t","content":"c","icon":"","extra":"{\"url\":\"lovinlife.main.target://vip-center\"}"}"""))

        // last() takes the newest notification, the one just posted for the vip-center link.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("lovinlife.main.target://vip-center", opened.dataString)
        // The started activity carries the link as its data and is aimed at the app's own package.
        assertEquals(app.packageName, opened.`package`)
    }
}
