/*
 * Supplies CreationExtras lazily, using the given producer's result when a producer exists and the
 * activity's default extras otherwise.
 */
package com.solnevik.lovinlife.page.cycleaccounts

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ModifyCycleAccountsCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
