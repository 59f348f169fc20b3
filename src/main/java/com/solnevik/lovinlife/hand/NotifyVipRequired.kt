/*
 * Hides loading, toasts that the background needs membership, then schedules the VIP prompt.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.util.ToastUtils

suspend fun notifyVipRequired(activity: HandEditActivity) {
    activity.hideLoading(false)
    ToastUtils.show(activity, "如需专属背景，请开通会员")
    activity.scheduleVipPrompt()
}
