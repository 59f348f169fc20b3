/*
 * Pairs a coroutine scope with Closeable, so that closing it cancels the context it wraps and the
 * coroutines running under it.
 */
package com.solnevik.core.utils.ext

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * 实现 CoroutineScope 并支持 close 方法
 */
class ClosableScope(private val context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        coroutineContext.cancel()
    }
}
