/*
 * Suspending wrapper that returns the hand styles loaded by HandHelper's shared instance.
 */
package com.solnevik.lovinlife.scene

import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandStyle

private suspend fun loadHandStyles(): ArrayList<HandStyle> {
    return HandHelper.instance.loadHandStyle()
}
