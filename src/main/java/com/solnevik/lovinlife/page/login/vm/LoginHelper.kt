package com.solnevik.lovinlife.page.login.vm

import android.app.Activity
import com.solnevik.lovinlife.page.account.manager.AccountManager

/**
 * The login prompt at start.
 */
object LoginHelper {
    /**
     * Opens the login screen for a guest. Returns true when it was opened.
     */
    fun showIfNeeded(activity: Activity): Boolean {
        return !AccountManager.requireLogin(activity)
    }
}
