/*
 * Returns the activity's ViewModelStore, so view models live as long as the activity.
 */
package com.solnevik.lovinlife.scene

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun viewModelStoreOf(activity: ComponentActivity): ViewModelStore =
    activity.viewModelStore
