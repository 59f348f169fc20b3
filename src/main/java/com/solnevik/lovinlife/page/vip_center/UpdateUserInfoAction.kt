/*
 * Wraps activity.updateUserInfo() as a no-argument callback, calling it on each invoke.
 */
package com.solnevik.lovinlife.page.vip_center

internal class UpdateUserInfoAction(private val activity: VipCenterActivity) : Function0<Unit> {
    override fun invoke() = activity.updateUserInfo()
}
