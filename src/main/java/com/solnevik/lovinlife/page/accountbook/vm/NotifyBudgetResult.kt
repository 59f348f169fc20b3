/*
 * Hands the success flag to the callback; a null callback is skipped.
 */
package com.solnevik.lovinlife.page.accountbook.vm

internal fun notifyBudgetResult(callback: ((Boolean) -> Unit)?, success: Boolean) {
    callback?.invoke(success)
}
