package com.solnevik.lovinlife.page.coins.model

import java.io.Serializable

import formatter.AmountFormatter

class CoinRecordModel : Serializable {
    var num: String? = ""
    var opt: String? = ""
    var createTime: String? = ""
    var orderId: String? = ""
    var title: String? = ""
    var price: String? = ""
    var priceFormat: String? = ""
    /**
     * A non-empty priceFormat from the server takes priority over converting price.
     */
    val showPrice: String?
        get() {
            if (!priceFormat.isNullOrEmpty()) {
                return priceFormat
            }
            // price is given in cents; fall back to the raw value if it can't be parsed
            return try {
                // For example "1250" becomes 12.5 before formatting. A null or non-numeric price
                // is caught and returned unchanged.
                AmountFormatter.format(price!!.toInt() / 100.0)
            } catch (e: Exception) {
                price
            }
        }
}
