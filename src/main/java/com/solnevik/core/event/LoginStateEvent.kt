package com.solnevik.core.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * @Package       com.solnevik.core.event
 */
data class LoginStateEvent(var isLogin: Boolean = false): LiveEvent
