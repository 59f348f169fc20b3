/*
 * Turns a fragment into a no-argument function that returns that same fragment on every call.
 */
package com.solnevik.lovinlife.page.accountbook.fragment.details

import androidx.fragment.app.Fragment

class BillMonthFragmentViewModelsProducer(fragment: Fragment) : () -> Fragment {
    private val thisViewModels = fragment

    override fun invoke(): Fragment = thisViewModels
}
