/*
 * Reloads check-in data, optionally prompts the user, then refreshes the spread view and activity
 * menu so they show the fresh data.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.page.checkin.CheckInHelper

/**
 * 加载签到数据
 */
internal suspend fun SceneMainActivity.loadCheckInDataInternal(needDialog: Boolean) {
    val checkInHelper = CheckInHelper.instance
    checkInHelper.loadData()
    if (needDialog) {
        // The check-in guide takes priority, and the auth dialog is considered only when no
        // check-in is needed.
        if (checkInHelper.needsCheckIn()) {
            checkInHelper.checkAndShowGuide(this@loadCheckInDataInternal)
        } else if (checkInHelper.isCashReady()) {
            checkInHelper.showAuthDialog(this@loadCheckInDataInternal)
        }
    }
    binding.lovinSpread.refresh(true)
    binding.topFunctionBar.refreshActivityMenu()
}
