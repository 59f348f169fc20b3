package com.solnevik.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.solnevik.core.BaseApp

/** Reads the current connection from the system on each call. */
@Suppress("DEPRECATION")
object NetworkMonitor {
    private val activeNetwork: NetworkInfo?
        get() = (BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo

    val isConnected: Boolean
        get() = activeNetwork?.isConnected == true

    /** The system's ConnectivityManager.TYPE_* of the active connection, or -1 without one. */
    fun getNetworkType(): Int = activeNetwork?.takeIf { it.isConnected }?.type ?: -1
}
