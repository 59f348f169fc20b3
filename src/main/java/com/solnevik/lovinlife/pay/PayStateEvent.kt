/*
 * LiveEvent carrying a payment result together with the YLPayRequest it belongs to.
 */
package com.solnevik.lovinlife.pay

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.solnevik.webpay.PayResult

class PayStateEvent : LiveEvent {
    var result: PayResult? = null
    var request: YLPayRequest? = null
}
