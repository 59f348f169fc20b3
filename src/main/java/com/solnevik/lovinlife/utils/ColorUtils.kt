package com.solnevik.lovinlife.utils

import android.content.Context

object ColorUtils {
    /** The default colour of a chart's value labels, as in [ChartColors]. */
    fun textColor(context: Context?): Int = ChartColors.getTextColor(context)
}
