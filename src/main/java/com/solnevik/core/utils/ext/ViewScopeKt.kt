/*
 * Provides coroutine scopes tied to a view's attachment to a window or to a lifecycle owner.
 */
package com.solnevik.core.utils.ext

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.solnevik.lovinlife.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val TAG = "ViewScope"

/**
 * The scope is cached in the view's tag under the view_scope resource id, which any view, with or
 * without an id of its own, can hold.
 */
fun View.getViewScope(): CoroutineScope {
    val scope = getTag(R.id.view_scope)
    // A cached scope is reused, so repeated calls on one view share a single scope until the view
    // detaches.
    if (scope != null && scope is CoroutineScope) {
        return scope
    }

    if (scope != null) {
        Log.e(TAG, "check why the value of KEY_VIEW_SCOPE is ${scope.javaClass.name}")
    }

    // SupervisorJob keeps one failed child from cancelling the others, and Main.immediate starts
    // work at once when the caller is already on the main thread.
    val ret = ClosableScope(SupervisorJob() + Dispatchers.Main.immediate)
    setTag(R.id.view_scope, ret)

    if (!ViewCompat.isAttachedToWindow(this)) {
        Log.w(
            TAG,
            "Creating a CoroutineScope before ${javaClass.name} " +
                    "attaches to a window. " +
                    "Coroutine jobs won't be canceled if the view has never been attached to a window."
        )
    }

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        // Detaching clears the tag and cancels the scope, so a later call, for example after the
        // view re-attaches, builds a fresh one.
        override fun onViewDetachedFromWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            setTag(R.id.view_scope, null)
            ret.close()
        }
    })
    return ret
}

/**
 * Each call creates a new LifeScope and registers it as an observer of this owner's lifecycle.
 */
fun LifecycleOwner.getLifeScope(): LifeScope {
    return LifeScope().also {
        this.lifecycle.addObserver(it)
    }
}
