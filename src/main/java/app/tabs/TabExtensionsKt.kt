/*
 * Creates a TabIndicator or TabTextStyler through its no-argument constructor and attaches it to
 * this TabLayout.
 */
package app.tabs

import com.google.android.material.tabs.TabLayout

/**
 * 与TabLayout相关的轻量级拓展
 */

inline fun <reified T : TabIndicator> TabLayout.createTabIndicator(): T {
    return T::class.java.newInstance().also { it.attach(this) }
}

inline fun <reified T : TabTextStyler> TabLayout.createTextStyler(): T {
    return T::class.java.newInstance().also { it.attach(this) }
}
