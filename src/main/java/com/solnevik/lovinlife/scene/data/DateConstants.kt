/*
 * Holds the fixed date string used as a default date.
 */
package com.solnevik.lovinlife.scene.data

/**
 *  默认日期
 */
object DateConstants {
    const val DEFAULT_DATE = "1900-01-01"
}
