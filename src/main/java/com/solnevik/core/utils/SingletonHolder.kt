/*
 * Creates one instance lazily from an argument using double-checked locking; only the first call's
 * argument is used, and later arguments are ignored.
 */
package com.solnevik.core.utils

/**
 * @Package       com.solnevik.core.utils
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // Dropping the creator releases whatever its lambda captured once the instance
                // exists.
                creator = null
            }
        }
    }
}
