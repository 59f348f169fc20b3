/*
 * Acts as a pass-through deep-link entry. It reads a URI from the intent data or from an "action"
 * string extra and looks the URI's host up in a table of target screens. It then starts the
 * matching activity, or opens WebActivity for the web host. handleIntent runs from both onCreate
 * and onNewIntent, and onPause finishes the activity, so it does not stay behind once the target
 * appears.
 */
package com.solnevik.lovinlife.page.route

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.solnevik.core.utils.ActivityManager
import com.solnevik.lovinlife.agenda.AgendaNotifyActivity
import com.solnevik.lovinlife.circle.CircleMainActivity
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.manga_house.MangaHouseActivity
import com.solnevik.lovinlife.page.messagecenter.MessageCenterActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.scene.SceneMainActivity

import java.net.URLDecoder

//action url scheme
class IntentActivity : FragmentActivity() {

    /**
     * These are prebuilt links for the direct scheme. handleIntent routes only by their host part.
     */
    companion object {
        const val VIP_CENTER_TARGET = "lovinlife.direct.target://vip-center"


        const val RECHARGE_TARGET = "lovinlife.direct.target://recharge"

        const val HOME_TARGET = "lovinlife.direct.target://home"
    }

    /**
     * Keys are URI hosts. The "web" key maps to null, which marks a target that openWebTarget
     * handles instead of a plain start. Hosts that are not in the map are ignored.
     */
    private val activityTargets = hashMapOf<String, Class<*>?>().apply {
        put("vip-center", VipCenterActivity::class.java)
        put("home", SceneMainActivity::class.java)
        put("recharge", CoinRechargeActivity::class.java)
        put("maga-house", MangaHouseActivity::class.java)
        put("add-bill-record", AddBillRecordActivity::class.java)

        put("circle", CircleMainActivity::class.java)
        put("message-center", MessageCenterActivity::class.java)
        put("remind-notify", AgendaNotifyActivity::class.java)

        put("web" ,null)
    }

    private fun handleIntent(intent: Intent?) {
        // 通过scheme跳转
        if (intent == null) {
            return
        }
        var dataUri: Uri? = null
        try {
            // The intent data takes priority, and the extra is read only when no data is set. Any
            // exception here is swallowed and leaves dataUri null, so nothing opens.
            dataUri = intent.data
            if (dataUri == null) {
                dataUri = Uri.parse(intent.getStringExtra("action"))
            }
        } catch (e: Exception) {
            // ignore
        }

        if (dataUri == null) {
            return
        }
        val targetName: String? = dataUri.host
        // containsKey is needed because a get call alone cannot tell an unknown host apart from
        // the web entry's null value.
        if (!activityTargets.containsKey(targetName)) {
            return
        }
        val targetActivity = activityTargets[targetName]
        if (targetActivity == null) {
            openWebTarget(this, dataUri, targetName)
            return
        }
        var mainIntent: Intent? = null
        // The main screen is put underneath the target only under three conditions: the scheme is
        // the main scheme, ActivityManager reports SceneMainActivity already alive, and the target
        // is not the main screen itself.
        if ("lovinlife.main.target".equals(dataUri.scheme, ignoreCase = true)
            && ActivityManager.instance.hasActivity(SceneMainActivity::class.java)
            && targetActivity != SceneMainActivity::class.java
        ) {
            mainIntent = Intent(this@IntentActivity, SceneMainActivity::class.java)
            // The target intent gets the same flags value below.
            mainIntent.flags = 877658112
        }
        // The target receives the original URI as its data so it can read the query parameters.
        val targetIntent = Intent(this@IntentActivity, targetActivity)
        targetIntent.flags = 877658112
        targetIntent.data = dataUri
        if (mainIntent == null) {
            startActivity(targetIntent)
        } else {
            // startActivities stacks the intents in array order, so the target ends up above the
            // main screen.
            startActivities(arrayOf(mainIntent, targetIntent))
        }
    }

    private fun openWebTarget(activity: Activity, dataUri: Uri?, hostName: String?) {
        if (hostName == "web") {
            //需要处理h5
            try {
                // getQueryParameter already decodes once, and this decodes the result a second
                // time. Title and need_login are decoded only when they are present.
                val url: String? = URLDecoder.decode(dataUri?.getQueryParameter("url"), "UTF-8")
                val title = dataUri?.getQueryParameter("title")?.let {
                    URLDecoder.decode(it, "UTF-8")
                }
                val isNeedLogin = dataUri?.getQueryParameter("need_login")?.let {
                    URLDecoder.decode(it, "UTF-8")
                }
                // Login is required only when need_login equals "1" exactly. A missing value or
                // any other value means no login.
                val needLogin = TextUtils.equals(isNeedLogin,  "1")

                // If the url is missing or empty, nothing is opened, and the activity still
                // finishes on pause.
                if (!url.isNullOrEmpty()) {
                    WebActivity.launch(activity, title, url, needLogin = needLogin)
                }
            } catch (e: Exception) {
                //异常直接关掉
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Finishing here keeps this pass-through screen out of the back stack after the target
        // comes to the front.
        finish()
    }
}
