/*
 * Serializable product-list response with shipping data kept as raw JSON.
 */
package com.solnevik.lovinlife.pay.model

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

class LovinProductResult : Serializable {
    var shipingData: JSONObject? = null
    var goods: MutableList<LovinProductModel>? = null
}
