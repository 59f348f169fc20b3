/*
 * Drives IntentActivity and LaunchActivity under Robolectric and checks which activity each one
 * starts next. The input is either a data URI or an action extra. It also asks the package manager
 * which of the app's activities a VIEW intent resolves to. Every built controller goes into a
 * shared list, which the @After step tears down in reverse order. The CSV case sets the protocol
 * agreement before launch and drains the main looper before it reads the started intents.
 */
package com.solnevik.lovinlife.page.route

import android.content.Intent
import android.net.Uri
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.page.billconduct.ImportBillRecordActivity
import com.solnevik.lovinlife.page.coins.CoinRechargeActivity
import com.solnevik.lovinlife.page.launch.LaunchActivity
import com.solnevik.lovinlife.page.manga_house.MangaHouseActivity
import com.solnevik.lovinlife.page.messagecenter.MessageCenterActivity
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Links and files from outside reach the app's activity for them; IntentActivity routes a deep link's host to its screen, a web link to WebActivity, and drops unknown hosts. */
@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {
    /**
     * Controllers built by the tests, in creation order; closeActivities walks the list backwards,
     * so screens are destroyed before the ones that started them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeActivities() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Builds IntentActivity with [link] as its data and runs it through setup (create, start,
     * resume). It returns the first intent the activity started, or null when it started none, as
     * for an unknown host.
     */
    private fun route(link: String): Intent? {
        val intent = Intent(RuntimeEnvironment.getApplication(), IntentActivity::class.java).setData(Uri.parse(link))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).also { opened.add(it) }.setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachKnownHostOpensItsScreen() {
        assertEquals(VipCenterActivity::class.java.name, route(IntentActivity.VIP_CENTER_TARGET)!!.component!!.className)
        assertEquals(MangaHouseActivity::class.java.name, route("lovinlife.direct.target://maga-house")!!.component!!.className)
        // The inner URL is encoded so its own colon and slashes stay inside one query value; the
        // extra_url extra must then hold it decoded.
        val web = route("lovinlife.direct.target://web?url=" + Uri.encode("http://127.0.0.1/p") + "&title=T")!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://127.0.0.1/p", web.getStringExtra("extra_url"))
        // An unrecognised host starts nothing, so route returns null rather than some fallback
        // screen.
        assertNull(route("lovinlife.direct.target://nowhere"))
    }

    @Test
    fun aTargetGivenInTheActionExtraKeepsItsQuery() {
        // No data URI here: the target travels as a string extra named action, and the started
        // intent must still carry its tab query.
        val intent = Intent(RuntimeEnvironment.getApplication(), IntentActivity::class.java)
            .putExtra("action", "lovinlife.direct.target://message-center?tab=like")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).also { opened.add(it) }.setup().get()
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(MessageCenterActivity::class.java.name, started.component!!.className)
        assertEquals("like", started.data?.getQueryParameter("tab"))
    }

    /** The app's own activity that Android starts for a VIEW of [uri] (of [type]), as another app or the browser asks. */
    private fun viewerOf(uri: Uri, type: String? = null): String? =
        RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type), 0)?.activityInfo?.name

    @Test
    fun aDirectTargetLinkOpensItsScreen() {
        // First the manifest: a VIEW of the recharge link resolves to IntentActivity. Then routing
        // that same link starts CoinRechargeActivity.
        assertEquals(IntentActivity::class.java.name, viewerOf(Uri.parse(IntentActivity.RECHARGE_TARGET)))
        assertEquals(CoinRechargeActivity::class.java.name, route(IntentActivity.RECHARGE_TARGET)!!.component!!.className)
    }

    @Test
    fun aCsvFileOpenedFromOutsideLandsOnTheImportScreen() {
        // A content URI with a percent-encoded file name; the test only checks that it reaches the
        // import screen unchanged.
        val file = Uri.parse("content://downloads/bills/%E8%B4%A6%E5%8D%95.csv")
        assertEquals(LaunchActivity::class.java.name, viewerOf(file, "text/csv"))
        // Set before LaunchActivity is built, so that its startup sees the protocol as agreed.
        Configure.setAgreeProtocol(true)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(file, "text/csv")
            .setClass(RuntimeEnvironment.getApplication(), LaunchActivity::class.java)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).also { opened.add(it) }.setup()
        // Runs posted main-thread work, so intents started from that work are recorded before they
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so this pops every recorded started intent in
        // order; the import screen need not be the first one.
        val started = generateSequence { shadowOf(launch.get()).nextStartedActivity }.toList()
        val import = started.first { it.component?.className == ImportBillRecordActivity::class.java.name }
        assertEquals(file, import.data)
    }
}
