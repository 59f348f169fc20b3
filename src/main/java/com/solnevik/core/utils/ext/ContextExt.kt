/*
 * Extension functions on Context that check whether an app package is installed, walk wrapper
 * chains to find the hosting Activity and its page name, resolve colors, and forward permission
 * requests to PermissionHelper. The single-permission variants turn the helper's callback into an
 * all-granted boolean plus its third value.
 */
package com.solnevik.core.utils.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.solnevik.core.BaseActivity
import permission.PermissionHelper

/**
 *  检测app是否已经安装
 */
fun Context.isPackageInstalled(packageName: String?): Boolean {
    // A null or empty name returns false without querying the package manager.
    if (packageName.isNullOrEmpty()) {
        return false
    }
    // An unknown name makes getPackageInfo throw NameNotFoundException, which is mapped to null so
    // the result is false.
    val packageInfo: PackageInfo? = try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
    return packageInfo != null
}

fun Context.hasInstalledPackage(packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) {
        return false
    }
    // Lists the packages the package manager reports and compares each name exactly; an empty list
    // or no match gives false.
    val infos: List<PackageInfo> = packageManager.getInstalledPackages(0)
    if (infos.isEmpty()) {
        return false
    }
    for (info in infos) {
        if (info.packageName == packageName) {
            return true
        }
    }
    return false
}

fun Context.getActivity(): Activity? {
    var context = this
    // Unwraps ContextWrapper layers through baseContext until an Activity appears; reaching a
    // context that is not a wrapper ends the loop with null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun Context.getActivityTitle(): String? {
    try {
        val activity = this.getActivity()
        // Only BaseActivity subclasses supply a page name; any other host, no host, or an
        // exception gives null.
        if (activity is BaseActivity<*>) {
            return activity.getPageName()
        }
    } catch (e: Exception) {

    }
    return null
}

fun Context.getContextColor(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}


fun Context.requestPermission(
    permission: String,
    request: ((allGranted: Boolean, granted: Boolean) -> Unit)? = null
) {
    // allGranted is true when the helper's second list is null or empty, e.g. an empty list gives
    // true; the third value is passed on as granted, and the final argument is fixed to true here.
    PermissionHelper.request(this, arrayOf(permission), { _, un, real ->
        val isSuccess = (un?.size ?: 0) <= 0
        request?.invoke(isSuccess, real)
    }, true)
}

fun Context.requestPermissionWithFlag(
    permission: String,
    flag: Boolean = true,
    request: ((allGranted: Boolean, granted: Boolean) -> Unit)? = null
) {
    PermissionHelper.request(this, arrayOf(permission), { _, un, real ->
        val isSuccess = (un?.size ?: 0) <= 0
        request?.invoke(isSuccess, real)
    }, flag)
}

fun Context.requestPermissions(
    permission: Array<String>,
    request: ((granted: List<String>?, un: List<String>?, allGranted: Boolean) -> Unit)? = null
) {
    // The spread builds a new array, so the caller's array is not handed to the helper.
    PermissionHelper.request(this, arrayOf(*permission), request, true)
}

fun Context.requestPermissionsWithFlag(
    permission: Array<String>,
    flag: Boolean = true,
    request: ((granted: List<String>?, un: List<String>?, allGranted: Boolean) -> Unit)? = null
) {
    PermissionHelper.request(this, arrayOf(*permission), request, flag)
}
