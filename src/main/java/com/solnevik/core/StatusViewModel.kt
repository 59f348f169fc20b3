/*
 * ViewModel base whose LiveData carries LoadStatus updates to observers.
 */
package com.solnevik.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * @Package       com.solnevik.core
 */
open class StatusViewModel : ViewModel() {
    var statusLiveData = MutableLiveData<LoadStatus>()
}
