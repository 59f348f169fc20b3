/*
 * Returns the ViewModelStore of whatever object ownerProducer yields at call time.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BillMonthFragmentViewModelStoreProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // A null result, or one that is not a ViewModelStoreOwner, makes this cast throw.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
