/*
 * Picks the ViewModel factory: the produced owner's default factory when it has one, otherwise the
 * given fragment's own default factory.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class BillMonthFragmentViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A null owner or one without a default factory makes the safe cast give null, so the
        // elvis falls back to the fragment.
        return ownerProducer.invoke().let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: thisViewModels.defaultViewModelProviderFactory
    }
}
