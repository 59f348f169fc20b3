package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.page.checkin.CheckInHelper

/**
 * 加载签到数据
 */
private suspend fun SceneMainActivity.loadCheckInData(needDialog: Boolean) {
    val checkInHelper = CheckInHelper.instance
    checkInHelper.load()
    if (needDialog) {
        // The guide takes priority. The auth dialog shows only when no check-in is needed.
        if (checkInHelper.needsCheckIn()) {
            checkInHelper.checkAndShowGuide(this@loadCheckInData)
        } else if (checkInHelper.isCashReady()) {
            checkInHelper.showAuthDialog(this@loadCheckInData)
        }
    }
    // Runs regardless of needDialog.
    binding.lovinSpread.refreshing = true
    binding.topFunctionBar.collapse()
}
