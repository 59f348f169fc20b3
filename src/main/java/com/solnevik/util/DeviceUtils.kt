/*
 * Reads app and device identifiers: the package name, the version name and code from the package
 * manager, the system's Android id and, below Android 10, the telephony device id. Each lookup
 * that can fail or give null returns "" or 0 instead of throwing.
 */
package com.solnevik.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

object DeviceUtils {
    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName

    /**
     * A NameNotFoundException and a null versionName both end as "".
     */
    @JvmStatic
    fun getVersionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull() ?: ""

    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionCode }
            .getOrDefault(0)

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** "" where the system withholds it (no phone permission, or Android 10 and later). */
    @SuppressLint("HardwareIds", "MissingPermission")
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getImei(context: Context): String = runCatching {
        // From Q on, this branch yields null without touching the telephony service. Below Q, a
        // SecurityException for a missing permission is caught by runCatching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null
        else (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
    }.getOrNull() ?: ""

    /** Android has no advertising id under this name; the pay request sends it empty. */
    @JvmStatic
    fun getIdfa(context: Context): String = ""
}
