/*
 * Process-wide singleton stack of activities: callers push on creation and removeActivity on
 * destroy, and the last pushed is treated as the top. Nothing here removes entries automatically,
 * so the stack is only as accurate as those calls.
 */
package com.solnevik.core.utils

import android.app.Activity
import java.util.Stack
import kotlin.LazyThreadSafetyMode

/**
 * @Package       com.solnevik.core.utils
 */
class ActivityManager private constructor() {
    private val activityStack = Stack<Activity>()

    fun push(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Walks from the top down, finishing each activity until one of the given class is met; if
     * none matches, all are finished. Example: [Main, List, Detail] with Main finishes Detail,
     * then List. Finished entries stay in the stack until removeActivity is called.
     */
    fun <T> finishUntil(clazz: Class<T>) {
        for (i in activityStack.indices) {
            // Matches by exact class name, so a subclass of clazz does not stop the walk.
            if (activityStack[activityStack.size - i - 1].javaClass.name == clazz.name) {
                return
            }
            activityStack[activityStack.size - i - 1].finish()
        }
    }

    /**
     * Unlike finishUntil, this also empties the stack itself.
     */
    fun finishAll() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    fun exit() {
        finishAll()
    }

    val topActivity: Activity?
        get() {
            var activity: Activity? = null
            // lastElement throws on an empty stack; runCatching turns that into null.
            kotlin.runCatching {
                activity = activityStack.lastElement()
            }
            return activity
        }

    val previousActivity: Activity?
        get() {
            var activity: Activity? = null
            kotlin.runCatching {
                // Index size - 2 is the entry just below the top; with fewer than two entries the
                // index is out of range and the result is null.
                activity = activityStack[activityStack.size - 2]
            }
            return activity
        }

    fun hasActivity(clazz: Class<*>): Boolean {
        for (i in activityStack.indices) {
            if (activityStack[i].javaClass.name == clazz.name) {
                return true
            }
        }
        return false
    }

    fun removeActivity(activity: Activity) {
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
    }

    /**
     * SYNCHRONIZED lazy creates exactly one instance even under concurrent first access.
     */
    companion object {
        /**
             * 构造函数私有化,懒汉模式
             */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityManager()
        }
    }
}
