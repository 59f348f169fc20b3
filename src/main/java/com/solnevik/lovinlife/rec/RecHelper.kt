/*
 * Keeps one process-wide instance, created lazily by whichever of the three accessors runs first.
 * That instance holds a random token: resetUuid replaces it, and isCurrentUuid compares a key with
 * it, ignoring case.
 */
package com.solnevik.lovinlife.rec

import java.util.UUID

class RecHelper {
    var uuid: String = UUID.randomUUID().toString()

    fun resetUuid() {
        uuid = UUID.randomUUID().toString()
    }

    fun isCurrentUuid(key: String): Boolean {
        return uuid.equals(key, ignoreCase = true)
    }
    companion object {
        const val SECOND_MILLIS: Int = 1000
        const val MINUTE_MILLIS: Int = 60 * SECOND_MILLIS
        const val HOUR_MILLIS: Int = 60 * MINUTE_MILLIS
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000, which fits in an Int.
         */
        const val DAY_MILLIS: Int = 24 * HOUR_MILLIS
        private val lazyInstance = lazy {
            RecHelper()
        }

        fun getInstance(): RecHelper {
            return lazyInstance.value
        }

        fun getLazyInstance(): RecHelper = lazyInstance.value

        @get:JvmName("instanceValue")
        val instance: RecHelper get() = lazyInstance.value
    }
}
