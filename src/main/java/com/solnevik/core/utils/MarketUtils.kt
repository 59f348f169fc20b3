package com.solnevik.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * @Package       com.solnevik.core.utils
 */
object MarketUtils {
    private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"

    fun openMarket(context: Context, url:String? = null) {
        try {
            val uri = Uri.parse("market://details?id=${if (url.isNullOrEmpty()) context.packageName else url}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets a non-activity context start the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (_: Exception) {

        }
    }
}
