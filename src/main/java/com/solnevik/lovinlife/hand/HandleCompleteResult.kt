/*
 * Completes a hand submission after the response arrives, hiding loading first whether it
 * succeeded or not.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.hand.db.HandDataManager
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.util.ToastUtils

import app.net.ApiResponse

suspend fun handleCompleteResult(
    activity: HandEditActivity,
    result: ApiResponse<String>?
) {
    activity.hideLoading(false)
    // A null result counts as a failure, as does one whose success flag is false.
    if (result?.isSuccess != true) {
        ToastUtils.show(activity, "提交失败，请稍后重试")
        return
    }
    val binding = activity.binding
    // Saves the hand under its date before the task is completed and the activity closes.
    HandDataManager.instance.upsert(binding.handView.handData.date, binding.handView.handData)
    TaskHelper.getInstance().completeTask("writenote")
    activity.finish()
}
