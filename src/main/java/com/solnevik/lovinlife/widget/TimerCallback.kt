/*
 * Receives timer events: a tick carrying a time value, and a stop.
 */
package com.solnevik.lovinlife.widget

interface TimerCallback {

    fun onTick(time: Long)

    fun onStop()
}
