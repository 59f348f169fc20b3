// Stand-in for the DateTimePicker library's NumberPicker (com.loper7.date_time_picker), which no
// registry serves: Android's own scrolling number picker, with the typefaces the callers set.
package com.loper7.date_time_picker.number_picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs) {

    var typeface: Typeface? = null
        set(value) {
            field = value
            applyTypeface()
        }

    /** The selected row's typeface; Android's picker draws every row with one, so it wins. */
    var selectedTypeface: Typeface? = null
        set(value) {
            field = value
            applyTypeface()
        }

    private fun applyTypeface() {
        val face = selectedTypeface ?: typeface ?: return
        for (i in 0 until childCount) (getChildAt(i) as? EditText)?.typeface = face
        invalidate()
    }
}
