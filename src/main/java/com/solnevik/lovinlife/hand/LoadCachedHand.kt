/*
 * Builds the hand to edit from the JSON cached under "hand_edit_cache_data". If nothing is cached
 * or parsing throws, it uses a new hand carrying the given date.
 */
package com.solnevik.lovinlife.hand

import com.alibaba.fastjson.JSON
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandStyle
import java.io.Serializable

fun loadCachedHand(date: String, dataStyle: Serializable?): Hand {
    val json = ConfigManager.getString("hand_edit_cache_data", null)
    var hand =
        if (json.isNullOrEmpty()) null else try {
            JSON.parseObject(json, Hand::class.java)
        } catch (e: Throwable) {
            // 解析异常，使用新的
            null
        }
    if (hand == null) {
        hand = Hand()
        hand.date = date
    }
    // A null or non-HandStyle argument leaves the hand's existing style as it is.
    if (dataStyle is HandStyle) {
        hand.styleModel = dataStyle
    }
    return hand
}
