/*
 * Writes the current user's quanzi display permission into a JSON object under limit_type.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.page.account.manager.AccountManager
import org.json.JSONObject

@Suppress("NOTHING_TO_INLINE")
inline fun JSONObject.applyQuanziLimit() {
    val user = AccountManager.user
    // A null user, or any value other than 1, counts as not allowed.
    val showLimit = user?.isAllowQuanzi == 1
    put("limit_type", if (showLimit) "允许展示" else "不允许展示")
}
