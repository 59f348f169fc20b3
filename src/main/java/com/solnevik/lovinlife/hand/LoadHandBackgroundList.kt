/*
 * Loads the hand background list on the IO dispatcher and returns HandHelper's possibly null list
 * to the suspended caller.
 */
package com.solnevik.lovinlife.hand

import com.solnevik.lovinlife.hand.data.HandBackground
import com.solnevik.lovinlife.hand.data.HandHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHandBackgroundList(): ArrayList<HandBackground>? { return withContext(Dispatchers.IO) {HandHelper.getInstanceLazy().loadHandBackground()}}
