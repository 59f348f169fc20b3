/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading the activity's
 * property whenever it is invoked.
 */
package com.solnevik.lovinlife.page.vip_center

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactory2(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
