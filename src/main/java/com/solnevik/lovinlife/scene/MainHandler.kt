/*
 * Lazily creates one Handler bound to the main thread's Looper.
 */
package com.solnevik.lovinlife.scene

import android.os.Handler
import android.os.Looper

/**
 * NONE adds no locking, so simultaneous first access from several threads could build more than
 * one Handler.
 */
private val handler1 by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
