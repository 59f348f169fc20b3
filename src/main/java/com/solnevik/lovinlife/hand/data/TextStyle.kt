/*
 * A serializable text style record whose haved() decides whether the current account may use it,
 * based on its flags and the account's VIP status.
 */
package com.solnevik.lovinlife.hand.data

import com.solnevik.lovinlife.page.account.manager.AccountManager
import java.io.Serializable

class TextStyle : Serializable {
    var title: String? = null
    var code: String? = null
    var icon: String? = null
    var path: String? = null
    var isShiping:Int? = 0
    var isMember:Int = 0
    var hasOwn:Boolean? = false
    fun haved():Boolean{
        // Member-only styles depend on VIP alone. For the others, isShiping not equal to 1 (null
        // included) means available, and otherwise VIP or hasOwn == true grants it.
        if (isMember == 1) {
            return AccountManager.isVip
        }
        if (isShiping != 1) return true
        if (AccountManager.isVip) return true
        return hasOwn == true
    }
}
