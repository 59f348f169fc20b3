/*
 * Creates a new VipBannerAdapter on every call; holds no state.
 */
package com.solnevik.lovinlife.page.vip_center

import com.solnevik.lovinlife.page.vip_center.adapter.VipBannerAdapter

object BannerAdapterFactory : Function0<VipBannerAdapter> {
    override fun invoke() = VipBannerAdapter()
}
