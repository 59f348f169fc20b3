/*
 * Returns the activity's ViewModelStore when invoked, so view models are held in that activity's
 * store.
 */
package com.solnevik.lovinlife.page.account

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SettingActivityViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
