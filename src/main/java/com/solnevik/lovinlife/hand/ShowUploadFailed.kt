/*
 * Hides loading and toasts that the image upload failed.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.util.ToastUtils

suspend fun showUploadFailed(activity: HandEditActivity) {
    activity.hideLoading(false)
    ToastUtils.show(activity, "上传图片失败")
}
