/*
 * Subclasses the GeTui SDK push service without adding behaviour.
 */
package com.solnevik.push.getui

import com.igexin.sdk.PushService

class GeTuiPushService : PushService()
