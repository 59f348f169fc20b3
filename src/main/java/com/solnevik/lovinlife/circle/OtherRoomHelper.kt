/*
 * Keeps one lazily created shared instance that holds a room id for callers to set and read.
 */
package com.solnevik.lovinlife.circle

class OtherRoomHelper {
    companion object {
        private val instanceLazy = lazy {
            OtherRoomHelper()
        }
        val instance: OtherRoomHelper
            get() = instanceLazy.value
    }

    var roomId: String? = null
}
