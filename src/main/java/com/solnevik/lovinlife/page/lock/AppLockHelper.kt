/*
 * Locks the app behind AppLockOpenActivity when it returns to the foreground, treating it as
 * backgrounded once every started activity other than LaunchActivity has stopped. Once a password
 * is stored, mode 1 locks on every return, and any other mode locks only if at least 120 seconds
 * have passed since that moment. registerLifecycleCallbacks must be called once with the
 * Application through the shared instance before any of this happens; shouldLock applies the same
 * rule on demand without starting anything.
 */
package com.solnevik.lovinlife.page.lock

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.page.launch.LaunchActivity
import kotlin.math.abs

class AppLockHelper {

    /**
     * Hash codes of activities started and not yet stopped; an empty list means no tracked
     * activity is visible.
     */
    private val startedActivities = ArrayList<String>()
    /**
     * Uptime when the list last emptied; while it is still -1, diff is now + 1, so a first return
     * locks only once the device has been up for 120 seconds.
     */
    private var lastExitTime = -1L
    /** True while the last visible activity is being recreated for a configuration change. */
    private var isRecreating = false


    companion object {
        val instance: AppLockHelper by lazy { AppLockHelper() }
    }


    private fun startOpenActivity(activity: Activity) {
        val intent = Intent(activity, AppLockOpenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    fun isLaunchActivity(activity: Activity): Boolean {
        return activity is LaunchActivity
    }

    fun registerLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                if (isLaunchActivity(activity)) return

                val id = activity.hashCode().toString()

                // 首次返回
                if (startedActivities.isEmpty() && !isRecreating) {
                    val password = ConfigManager.getString("app_lock_password", null)
                    if (!password.isNullOrEmpty()) {
                        val model = ConfigManager.getInt("app_lock_mode",0)
                        if (model == 1) {
                            //安全模式，立即上锁
                            startOpenActivity(activity)
                        } else {
                            //高效模式，两分钟内不验证
                            val now = SystemClock.elapsedRealtime() // 不受系统时间影响
                            // Example: list emptied at 1,000,000 ms; a return at 1,090,000 gives
                            // 90,000 and stays open, while one at 1,130,000 gives 130,000 and
                            // locks.
                            val diff = abs(now - lastExitTime)

                            if (diff >= 120 * 1000L) {
                                startOpenActivity(activity)
                            }

                        }
                    }
                }
                // Cleared on every tracked start, so the recreation allowance covers only the
                // single start right after it was set.
                isRecreating = false
                if (!startedActivities.contains(id)) startedActivities.add(id)
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                if (isLaunchActivity(activity)) return

                val id = activity.hashCode().toString()
                if (startedActivities.contains(id)) startedActivities.remove(id)
                if (startedActivities.isEmpty()) {
                    // Taken from the activity that emptied the list, so the start of its recreated
                    // instance is not mistaken for a return.
                    isRecreating = activity.isChangingConfigurations
                    lastExitTime = SystemClock.elapsedRealtime()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun shouldLock(): Boolean {

        var blockApp = false

        val password = ConfigManager.getString("app_lock_password", null)

        if(!password.isNullOrEmpty()) {

            val model = ConfigManager.getInt("app_lock_mode",0)

            if(model == 1) {
                //安全模式，每次都拦截
                blockApp = true
            } else {

                val now = SystemClock.elapsedRealtime() // 不受系统时间影响
                val diff = abs(now - lastExitTime)

                //高效模式，两分钟内不验证
                if (diff >= 120 * 1000L) {
                    blockApp = true;
                }
            }
        }

        return blockApp
    }
}
