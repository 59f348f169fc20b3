/*
 * Runs requestModifyCategorySorts on the IO dispatcher and suspends the caller until that request
 * finishes.
 */
package com.solnevik.lovinlife.page.accountbook.vm

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The response is not used.
internal suspend fun modifyCategorySortsOnIo(params: JSONObject) {
    withContext(Dispatchers.IO) {
        requestModifyCategorySorts(params)
    }
}
