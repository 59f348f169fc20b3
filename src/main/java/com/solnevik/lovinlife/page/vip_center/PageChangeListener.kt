/*
 * Banner page-change listener whose three callbacks all do nothing, so attaching it changes no
 * behaviour.
 */
package com.solnevik.lovinlife.page.vip_center

import com.youth.banner.listener.OnPageChangeListener

class PageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
