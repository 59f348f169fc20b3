/*
 * Wraps a fixed list of fragments in a FragmentStateAdapter so that a ViewPager2 pages through
 * them in order.
 */
package com.solnevik.core.utils.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Shows the given fragments as this pager's pages. */
fun ViewPager2.bindFragments(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>) {
    adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount() = fragments.size
        // Hands back the listed instance itself rather than creating a new fragment for each
        // position.
        override fun createFragment(position: Int) = fragments[position]
    }
}
