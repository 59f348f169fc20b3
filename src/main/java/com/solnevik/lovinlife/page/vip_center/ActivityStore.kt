/*
 * Hands out the activity's ViewModelStore on each call, so ViewModels kept there follow its
 * lifecycle.
 */
package com.solnevik.lovinlife.page.vip_center

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
