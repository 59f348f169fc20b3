/*
 * Makes sure that every text-style file used by a type-100 item of the hand is on the device, and
 * downloads any that are missing. It returns false as soon as one download throws or gives an
 * empty result, and true otherwise.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandHelper
import kotlin.jvm.internal.Ref

suspend fun checkHandModelTextStyles(
    activity: HandEditActivity,
    mode: Ref.ObjectRef<Hand>
): Boolean {
    // Without a date no items are checked, so the hand counts as ready.
    if (!activity.hasDate) {
        return true
    }
    val items = mode.element!!.items
    if (items.isNullOrEmpty()) {
        return true
    }
    items.forEach { model ->
        // 100: text model
        if (model.type == 100) {
            val textStyle = model.textStyle
            val path = textStyle?.path
            if (!path.isNullOrEmpty() && HandHelper.instance.getLocalPath(path).isNullOrEmpty()) {
                // An exception from the download is treated like an empty result, which makes the
                // whole check fail.
                val result = try {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    HandHelper.instance.downloadFile(path)
                } catch (e: Throwable) {
                    null
                }
                if (result.isNullOrEmpty()) {
                    // one of the data file is not download correctly
                    return false;
                }
            }
        }
    }
    return true
}
