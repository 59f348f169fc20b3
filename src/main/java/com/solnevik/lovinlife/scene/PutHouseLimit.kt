/*
 * Writes the current user's house-visit permission into a JSON object under limit_type.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.page.account.manager.AccountManager
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
inline fun JSONObject.applyHouseLimit() {
    val user = AccountManager.user
    // A null user, or any value other than 1, counts as not allowed.
    val houseLimit = user?.isAllowHouse == 1
    put("limit_type", if (houseLimit) "允许参观" else "不允许参观")
}
