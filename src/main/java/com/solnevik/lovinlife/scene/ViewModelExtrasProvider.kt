/*
 * Returns the caller's creation extras when a producer is given, otherwise the activity's default
 * extras.
 */
package com.solnevik.lovinlife.scene

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal fun viewModelExtrasOf(
    extrasProducer: (() -> CreationExtras)?,
    activity: ComponentActivity,
): CreationExtras =
    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
