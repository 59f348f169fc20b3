package com.solnevik.lovinlife.utils

import android.content.Context
import android.graphics.Color

/**
 * Colours of the statistics charts.
 */
object ChartColors {
    private val TEXT_COLOR = Color.parseColor("#666666")

    /** The default colour of a chart's value labels. */
    fun getTextColor(context: Context?): Int = TEXT_COLOR
}
