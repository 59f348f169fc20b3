/*
 * Creates a new PrivilegeAdapter on every call, keeping no shared instance.
 */
package com.solnevik.lovinlife.page.vip_center

import com.solnevik.lovinlife.page.vip_center.adapter.PrivilegeAdapter

object PrivilegeAdapterFactory : Function0<PrivilegeAdapter> {
    override fun invoke() = PrivilegeAdapter()

}
