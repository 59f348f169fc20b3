/*
 * Application base that publishes itself through instance and keeps ActivityManager's activity
 * stack in line with activity lifecycle callbacks.
 */
package com.solnevik.core

import android.app.Application
import com.solnevik.core.utils.ActivityManager
import com.solnevik.core.utils.ext.ActivityLifecycleListener

/**
 * 所有app的基类
 */
open class BaseApp : Application() {


    companion object {
        /**
         * Set in onCreate; reading it earlier throws.
         */
        lateinit var instance: BaseApp



    }

    /**
     * 维护 Activity 栈
     */
    private fun activityStackManager() {
        // Removing before push moves a restarted activity to the top without duplicates; destroyed
        // activities leave the stack.
        registerActivityLifecycleCallbacks(
            ActivityLifecycleListener(
                startedCallback = {
                    ActivityManager.instance.removeActivity(it)
                    ActivityManager.instance.push(it)
                },
                destroyedCallback = {
                    ActivityManager.instance.removeActivity(it)
                }
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        activityStackManager()

    }
}
