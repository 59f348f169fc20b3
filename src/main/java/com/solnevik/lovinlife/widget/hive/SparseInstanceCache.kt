/*
 * Creates at most one instance per integer index, on first lookup, through newInstance and keeps
 * it in a sparse array, so later getOrCreate calls for that index return the same object.
 */
package com.solnevik.lovinlife.widget.hive

import androidx.collection.SparseArrayCompat

// ============================================================================
// SparseInstanceCache
// ============================================================================
class SparseInstanceCache<T>(val newInstance: () -> T) {
    private val cache = SparseArrayCompat<T>()

    fun getOrCreate(index: Int) : T{
        var instance = cache[index]
        if (instance == null) {
            instance = newInstance()
            cache.put(index, instance)
        }
        return instance!!
    }


}
