/*
 * Adapts Application.ActivityLifecycleCallbacks to optional lambdas, so a caller registers one
 * object and supplies only the activity events it needs; every override forwards its arguments
 * unchanged to the matching lambda.
 */
package com.solnevik.core.utils.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Every callback defaults to null, and a null callback turns its event into a no-op rather than an
 * error.
 */
class ActivityLifecycleListener(
    private var createdCallback: ((activity: Activity, bundle: Bundle?) -> Unit)? = null,
    private var startedCallback: ((activity: Activity) -> Unit)? = null,
    private var resumedCallback: ((activity: Activity) -> Unit)? = null,
    private var saveStateCallback: ((activity: Activity, bd: Bundle) -> Unit)? = null,
    private var pausedCallback: ((activity: Activity) -> Unit)? = null,
    private var stoppedCallback: ((activity: Activity) -> Unit)? = null,
    private var destroyedCallback: ((activity: Activity) -> Unit)? = null,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        createdCallback?.invoke(activity, bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        destroyedCallback?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCallback?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCallback?.invoke(activity)
    }

    /**
     * The same outState bundle the framework passed in goes to the lambda, so anything it writes
     * lands in that bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        saveStateCallback?.invoke(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCallback?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCallback?.invoke(activity)
    }
}
