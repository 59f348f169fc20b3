/*
 * Picks one entry per day from a JSON array in the yiji.json asset, cycling through the array by
 * the day distance from a fixed base date. The array loads lazily into a shared singleton the
 * first time a lookup happens.
 */
package com.solnevik.lovinlife.scene.helper

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.solnevik.core.BaseApp
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.StreamUtils

import java.util.Calendar
import java.util.GregorianCalendar

class YiJiHelper {

    companion object {

        private val instance: Lazy<YiJiHelper> = lazy { YiJiHelper() }

        fun getInstance() = instance.value
    }

    /**
     * Only year, month and day are set in init. The time-of-day fields keep the values from when
     * the instance was created.
     */
    private val baseCalendar = GregorianCalendar.getInstance()

    init {
        baseCalendar.set(2023, 0, 1)
    }

    private val items = JSONArray()

    /**
     * Loads only while items is empty. A failed read leaves items empty, so the next lookup tries
     * again.
     */
    private fun loadItems() {
        if (items.isNotEmpty()) {
            return
        }
        try {
            val inputStream = BaseApp.instance.assets.open("yiji.json")
            val array = JSON.parseArray(StreamUtils.readString(inputStream))
            items.addAll(array)

        } catch (e: Throwable) {

        }
    }

    fun getBaseCalendar(): Calendar {
        return baseCalendar
    }

    fun getItemForDate(calendar: Calendar): JSONObject? {
        loadItems()
        if (items.isEmpty()) return null
        // Kotlin's % keeps the sign of the dividend, so dates before the base give a negative
        // index that gets wrapped. For example, with 10 items, -3 becomes 7.
        val index = DateUtils.daysBetween(baseCalendar, calendar) % items.size
        if (index >= 0) return items.getJSONObject(index.toInt())
        return items.getJSONObject((index + items.size).toInt())
    }

    fun getItems(): JSONArray {
        return items
    }


}
