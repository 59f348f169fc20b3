/*
 * Closes the hand edit activity without touching the cached draft.
 */
package com.solnevik.lovinlife.hand

class FinishAction(private val activity: HandEditActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
