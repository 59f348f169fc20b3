/*
 * Pairs a color string with a checked flag and builds the default selection list from the
 * configured theme colors, with the first color preselected.
 */
package com.solnevik.lovinlife.hand.data

import com.solnevik.lovinlife.Configure
import java.io.Serializable

class TextColorModel(var color: String = "#000000", var checked:Boolean = false) :
    Serializable {
    companion object {
        fun createDefaultList(): List<TextColorModel> {
            val list = arrayListOf<TextColorModel>()
            Configure.getThemeColors().forEach { color ->
                list.add(TextColorModel(color))
            }
            // An empty theme color list yields an empty list, so nothing is checked.
            if (list.isNotEmpty()) {
                list[0].checked = true
            }
            return list
        }
    }
}
