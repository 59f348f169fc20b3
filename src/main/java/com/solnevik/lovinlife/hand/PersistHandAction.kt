/*
 * Wraps a hand in a no-argument callback that passes it to the activity's persistHand when
 * invoked.
 */
package com.solnevik.lovinlife.hand

class PersistHandAction(
    private val activity: HandEditActivity,
    private val handData: com.solnevik.lovinlife.hand.data.Hand
) : () -> Unit {
    override fun invoke() = runPersist()

    private fun runPersist() {
        activity.persistHand(handData)
    }
}
