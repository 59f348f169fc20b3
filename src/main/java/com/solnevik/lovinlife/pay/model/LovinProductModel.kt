/*
 * A purchasable product whose fields are mostly nullable strings. It has helpers for the display
 * price, the VIP period label, detecting coin products and collapsing duplicate default flags.
 * Prices are integer strings in hundredths unless a preformatted value is present.
 */
package com.solnevik.lovinlife.pay.model

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import java.io.Serializable
import formatter.AmountFormatter

class LovinProductModel : Serializable {
    var id: String? = ""
    var goodsId: String? = ""
    var title: String? = ""
    var price: String? = ""
    var priceFormat: String? = ""
    var oldPrice: String? = ""
    var oldPriceFormat: String? = ""
    var sort: String? = ""
    var giveFlower: String? = ""
    var cornerMark: String? = ""
    var days: String? = ""
    var flowerNum: String? = ""
    var status: String? = ""
    var createTime: String? = ""
    var updateTime: String? = ""
    var goodsType: Int = 0
    var remark: String? = ""
    var icon: String? = ""
    var isDefault: Boolean = false

    var shipingData: JSONObject? = null
    companion object {
        /**
         * Walks the list in order and clears isDefault on every default item after the first,
         * changing the items in place. Null or empty lists come back unchanged. For example, with
         * defaults at positions 1 and 3, only position 1 keeps the flag.
         */
        fun keepSingleDefault(list: List<LovinProductModel>?): List<LovinProductModel>? {
            if (list.isNullOrEmpty()) return list
            var default: LovinProductModel? = null
            for (item in list) {
                if (item.isDefault) {
                    if (default == null) {
                        default = item
                    } else {
                        item.isDefault = false
                    }
                }
            }
            return list
        }
    }
    /**
     * Equality uses id alone, so products with the same id but different prices are equal;
     * hashCode agrees by hashing id, or 0 when null.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LovinProductModel) return false
        return other.id == id
    }
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
    fun getShowPrice():String?{
        if(!priceFormat.isNullOrEmpty()) return priceFormat
        return try{
            // Price "1990" becomes 19.9 before formatting; a null or non-integer price throws, and
            // the raw price string is returned.
            AmountFormatter.format(price!!.toInt()/100.toDouble())
        }catch (e:Exception){
            price
        }
    }
    fun getShowOldPrice():String?{
        if(!oldPriceFormat.isNullOrEmpty()) return oldPriceFormat
        return try{
            AmountFormatter.format(oldPrice!!.toInt()/100.toDouble())
        }catch (e:Exception){
            oldPrice
        }
    }
    val vipTypeStr: String?
        /**
         * 获取VIp类型对应的String
         */
        get() {
            // Any unlisted goodsType, including the default 0, yields an empty string.
            when (goodsType) {
                99 -> return "永久"
                3 -> return "季度"
                11 -> return "连续包月"
                1 -> return "包月"
                12 -> return "年度会员"
            }
            return ""
        }

    fun isCoinProduct(): Boolean{
        return try {
            // True only for a parseable non-zero flowerNum; a non-numeric value throws and gives
            // false.
            !TextUtils.isEmpty(flowerNum) && flowerNum?.toInt() != 0
        }catch (e:Exception){
            false
        }

    }

}
