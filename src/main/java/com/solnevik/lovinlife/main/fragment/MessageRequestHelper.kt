package com.solnevik.lovinlife.main.fragment

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.circle.vm.GuestBookViewModel
import com.solnevik.lovinlife.net.apiService

/**
 * Asks whether new guest-book messages ("msgRed") or likes ("zanRed") came in since the times
 * last seen; a failed request answers with an error response.
 */
object MessageRequestHelper {
    suspend fun checkNewMessage(): ApiResponse<JSONObject> {
        return runCatching {
            apiService.selectGuestBookRedPoint(JSONObject().apply {
                put("CreateTimeLong", ConfigManager.getLong(GuestBookViewModel.guestBookLastTimeKey, 0L))
                put("UserZanTime", ConfigManager.getLong(GuestBookViewModel.circleCommendLastTimeKey, 0L))
            })
        }.getOrElse { ApiError.fromThrowable(it).toResult() } ?: ApiResponse()
    }
}
