/*
 * Clears the cached hand-edit draft by storing an empty string, then closes the activity.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.core.utils.ConfigManager

class ClearCacheAndFinishAction(private val activity: HandEditActivity) : () -> Unit {
    override fun invoke() {
        ConfigManager.put("hand_edit_cache_data", "")
        activity.finish()
    }
}
