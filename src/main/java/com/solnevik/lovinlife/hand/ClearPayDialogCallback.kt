/*
 * Drops the activity's pay dialog reference when the dialog reports status -1.
 */
package com.solnevik.lovinlife.hand

class ClearPayDialogCallback(private val activity: HandEditActivity) : (Int) -> Unit {
    override fun invoke(payStatus: Int) {
        if (payStatus == -1) {
            activity.payDialog = null
        }
    }
}
