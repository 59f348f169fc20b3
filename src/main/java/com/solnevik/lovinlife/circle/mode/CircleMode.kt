/*
 * Serializable record of a user, a room and a follow state; equals matches only user ids, ignoring
 * case, and returns false when either id is null.
 */
package com.solnevik.lovinlife.circle.mode

import com.solnevik.lovinlife.page.account.model.UserInfoModel

import java.io.Serializable

class CircleMode : Serializable {
    var user: UserInfoModel? = null
    var room: CircleRoom? = null
    var followState: Int? = 0

    override fun equals(other: Any?): Boolean {
        if (other != null && other is CircleMode) {
            return user?.userId?.let { other.user?.userId?.equals(it, ignoreCase = true) } ?: false
        }
        return false
    }
}
