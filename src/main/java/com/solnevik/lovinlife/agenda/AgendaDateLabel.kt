package com.solnevik.lovinlife.agenda

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time of a reminder as the list, detail and notify screens show it, in the editor's
 * "yyyy-MM-dd HH:mm" form.
 */
fun formatDateLabel(time: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

@JvmName("formatDateLabelOf")
fun Long.formatDateLabel(): String = formatDateLabel(this)
