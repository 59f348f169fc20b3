/*
 * Waits 500 milliseconds in the calling coroutine, then calls convert on the given binding.
 */
package com.solnevik.lovinlife.guide

import com.solnevik.lovinlife.databinding.GuideImprintListStepEndBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun buildStepEndDelay(binding: GuideImprintListStepEndBinding) {
    delay(500)
    // Switches to the main dispatcher because Android views may only be touched from the UI
    // thread.
    withContext(Dispatchers.Main) {
        binding.convert()
    }
}
