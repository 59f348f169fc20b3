package com.solnevik.lovinlife.hand

import com.solnevik.util.ToastUtil

/**
 * Ends the loading state, then reports that the image upload failed.
 */
suspend fun showUploadFailed(activity: HandEditActivity) {
    activity.hideLoading(false)
    ToastUtil.showErrorToast(activity, "上传图片失败")
}
