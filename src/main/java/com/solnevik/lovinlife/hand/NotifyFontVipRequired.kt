/*
 * Hides loading, toasts that the font needs membership, then schedules the VIP prompt.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.util.ToastUtils

suspend fun notifyFontVipRequired(activity: HandEditActivity) {
    activity.hideLoading(false)
    ToastUtils.show(activity, "如需专属字体，请开通会员")
    activity.scheduleVipPrompt()
}
