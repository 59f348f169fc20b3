/*
 * Builds a TabNormalLayout from a fake ChildListController that reports three children, names them
 * tab0 to tab2 and logs each add and remove call as a string, then checks the tab titles and which
 * tab is selected as taps move the selection.
 */
package com.solnevik.lovinlife.widget

import android.widget.TextView
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tab row of the widget pickers: tabs from the controller, selection on tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class TabNormalLayoutTest {

    @Test
    fun tapSelectsTheTabAndTellsTheController() {
        val calls = mutableListOf<String>()
        val tabs = TabNormalLayout(RuntimeEnvironment.getApplication(), null)
        // The controller's names become the tab titles, and its add and remove calls are logged in
        // order.
        tabs.callBack = object : ChildListController {
            override fun getChildCount() = 3
            override fun addChildAt(index: Int) { calls += "add$index" }
            override fun removeChildAt(index: Int) { calls += "remove$index" }
            override fun getChildName(index: Int) = "tab$index"
        }
        tabs.buildTabs()
        fun title(i: Int) = tabs.tabsContainer.getChildAt(i).findViewById<TextView>(R.id.tab_item_title)!!
        assertEquals(3, tabs.tabsContainer.childCount)
        assertEquals("tab2", title(2).text.toString())
        // Right after buildTabs, tab 0 is the selected one.
        assertTrue(title(0).isSelected)

        tabs.tabsContainer.getChildAt(2).performClick()
        // Tapping tab 2 while tab 0 is selected logs add2 then remove2, both with the tapped
        // index, and moves selectItem and the selected flag to tab 2.
        assertEquals(listOf("add2", "remove2"), calls)
        assertEquals(2, tabs.selectItem)
        assertTrue(title(2).isSelected)
        assertFalse(title(0).isSelected)

        // A tap on the tab already selected only adds.
        tabs.setCurSelect(1)
        // After setCurSelect(1) and a tap on tab 1, only add1 is appended to the log.
        tabs.tabsContainer.getChildAt(1).performClick()
        assertEquals(listOf("add2", "remove2", "add1"), calls)
        assertTrue(title(1).isSelected)
    }
}
