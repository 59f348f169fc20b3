/*
 * Wraps the activity's default ViewModelProvider.Factory in a function, so the factory is fetched
 * only when invoked.
 */
package com.solnevik.lovinlife.page.account

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SettingActivityViewModelFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
