/*
 * Drives both first-run guide overlays in a Robolectric host activity whose content is a row of
 * four plain views used as tabs. Each show call attaches an overlay to the window's decor view,
 * where the overlay helper finds it by type. Taps advance it step by step, and showing it again
 * after it has closed is expected to add nothing.
 */
package com.solnevik.lovinlife.guide

import com.solnevik.core.BaseApp
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.test.Test as HostActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * First-run guides: the main page's over a row of four tabs, as TabHelper hands it its tab row,
 * and the add-bill page's, whose steps each show once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class PageGuidesTest {

    private lateinit var activity: HostActivity
    private lateinit var tabs: LinearLayout

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // Cleared before each test so that a guide already shown in another test is not held back,
        // which the show-once checks depend on.
        ConfigManager.clearAll()
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        tabs = LinearLayout(activity)
        // Four 100×100 children, so the walkthrough can expect the tab hints to point at child 0
        // first and child 3 last.
        repeat(4) { tabs.addView(View(activity), LinearLayout.LayoutParams(100, 100)) }
        activity.setContentView(tabs)
    }

    /**
     * Looks only at the decor view's direct children and returns the first one of type T, or null
     * when none is attached.
     */
    private inline fun <reified T : View> overlay(): T? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().firstOrNull()
    }

    private fun guide(): MainPageGuide? = overlay()

    private fun shownText(guide: MainPageGuide): String? =
        guide.findViewById<TextView>(R.id.item_text1)?.text?.toString()

    @Test
    fun walksThroughTheTabsAndCloses() {
        MainPageGuide.show(activity, tabs)
        val guide = guide()!!
        assertNotNull(guide.findViewById(R.id.skip))

        guide.performClick()
        assertEquals("点击这里可以装扮你的专属小屋～", shownText(guide))
        assertEquals(tabs.getChildAt(0), guide.tagView)
        guide.performClick()
        assertEquals("查看账本和添加记账点这里～", shownText(guide))
        guide.performClick()
        guide.performClick()
        assertEquals(tabs.getChildAt(3), guide.tagView)
        guide.performClick()
        assertNotNull(guide.findViewById(R.id.look))
        guide.performClick()
        // The overlay is not removed at once after the last tap, so the main looper is idled
        // before the check; the skip button removes it without this.
        ShadowLooper.idleMainLooper()
        assertNull(guide())
    }

    @Test
    fun skipClosesItAndItShowsOnlyOnce() {
        MainPageGuide.show(activity, tabs)
        guide()!!.findViewById<View>(R.id.skip)!!.performClick()
        assertNull(guide())

        MainPageGuide.show(activity, tabs)
        assertNull(guide())
    }

    @Test
    fun addBillsStepsShowOnceEachAndTapsCloseFromTheEndCard() {
        val target = tabs.getChildAt(0)
        AddBillsPageGuide.show(activity, 3, target)
        overlay<AddBillsPageGuide>()!!.performClick()
        assertNull(overlay<AddBillsPageGuide>())
        AddBillsPageGuide.show(activity, 3, target)
        assertNull(overlay<AddBillsPageGuide>())

        // From step 0 the overlay is still up after two taps, with a looper idle after the first,
        // and is gone after the third.
        AddBillsPageGuide.show(activity, 0, target)
        val guide = overlay<AddBillsPageGuide>()!!
        guide.performClick()
        ShadowLooper.idleMainLooper()
        guide.performClick()
        assertNotNull(overlay<AddBillsPageGuide>())
        guide.performClick()
        assertNull(overlay<AddBillsPageGuide>())
    }
}
