/*
 * Three outcomes of a load: in progress, succeeded, failed.
 */
package com.solnevik.core

enum class LoadState {
    LOADING, SUCCESS, FAILED
}
