/*
 * Returns the activity's own default view model factory, so models are built as the activity would
 * build them.
 */
package com.solnevik.lovinlife.scene

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun defaultViewModelFactory(activity: ComponentActivity): ViewModelProvider.Factory =
    activity.defaultViewModelProviderFactory
