/*
 * Returns a fresh VipProductAdapter each time it is invoked; nothing is cached.
 */
package com.solnevik.lovinlife.page.vip_center

import com.solnevik.lovinlife.page.vip_center.adapter.VipProductAdapter

object ProductAdapterFactory : Function0<VipProductAdapter> {
    override fun invoke() = VipProductAdapter()
}
