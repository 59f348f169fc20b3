/*
 * Holds one lazily created shared instance carrying a single nullable CircleMode.
 */
package com.solnevik.lovinlife.circle.helper

import com.solnevik.lovinlife.circle.mode.CircleMode

class RoomHelper {

    companion object {
        val instance by lazy { RoomHelper() }
    }

    var circleMode: CircleMode? = null
}
