/*
 * Runs a suspending API call on the IO dispatcher and turns any thrown error into a fallback value
 * instead of propagating it: null, an error JSON object, or an error ApiResponse built by
 * ApiError.
 */
package com.solnevik.net.helper

import app.net.ApiError
import app.net.ApiResponse
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun <T> apiCall(crossinline call: suspend CoroutineScope.() -> T): T? {
    return withContext(Dispatchers.IO) {
        try {
            call.invoke(this)
        } catch (e: Throwable) {
            //log捕获异常，方便调试debug
            e.printStackTrace()
            // A null result here cannot be told apart from a call that itself returned null.
            null
        }
    }
}

suspend inline fun apiCallToJson(crossinline call: suspend CoroutineScope.() -> JSONObject): JSONObject {
    return withContext(Dispatchers.IO) {
        try {
            call.invoke(this)
        } catch (e: Throwable) {
            //log捕获异常，方便调试debug
            e.printStackTrace()
            ApiError.fromThrowable(e).toJsonObject()
        }
    }
}

suspend inline fun <T> apiCallToResponse(crossinline call: suspend CoroutineScope.() -> ApiResponse<T>): ApiResponse<T> {
    return withContext(Dispatchers.IO) {
        val res =
            runCatching {
                call.invoke(this)
            }.let {
                if (it.isSuccess) it.getOrNull() else ApiError.fromThrowable(it.exceptionOrNull()).toResult<T>()
            }
        // Falls back to an empty ApiResponse when neither branch produced a value.
        res ?: ApiResponse()
    }
}
