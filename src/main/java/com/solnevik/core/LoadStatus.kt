package com.solnevik.core

/**
 * @Package       com.solnevik.core
 */
data class LoadStatus(
    var status: LoadState,
    var tag: Any? = null,
)
