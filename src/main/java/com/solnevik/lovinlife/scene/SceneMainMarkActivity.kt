/*
 * Opens the scene screen for a chosen day, passing the date as a yyyy-MM-dd extra, with the gift
 * check turned off.
 */
package com.solnevik.lovinlife.scene

import android.app.Activity
import android.content.Intent

import com.solnevik.lovinlife.utils.DateUtils

import java.util.Calendar

class SceneMainMarkActivity : SceneMainActivity() {
    companion object {
        fun start(activity: Activity, calendar: Calendar) {
            val intent = Intent(activity, SceneMainMarkActivity::class.java)
            intent.putExtra("data_time",DateUtils.formatDate(calendar,"yyyy-MM-dd"))
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        // Set before super.initView(), so the parent's setup already sees the check as disabled.
        isGiftCheckEnabled = false
        super.initView()
    }
}
