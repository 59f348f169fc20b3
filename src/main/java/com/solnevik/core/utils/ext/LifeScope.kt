/*
 * Coroutine scope tied to a Lifecycle that delegates its context to a MainScope; once it is
 * registered as an observer, ON_DESTROY cancels it.
 */
package com.solnevik.core.utils.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** 生命周期协程作用域 */
class LifeScope: LifecycleObserver, CoroutineScope {
    private val scope: CoroutineScope = MainScope()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancels the shared MainScope job, stopping every coroutine launched here.
        cancel()
    }
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
