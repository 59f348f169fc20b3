package com.solnevik.core.utils.ext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

/** range.first up to range.last (exclusive) of the text; an empty range, or one outside the text, marks nothing. */
private fun CharSequence.span(range: IntRange, what: Any): SpannableString {
    val spannable = this as? SpannableString ?: SpannableString(this)
    if (range.last > range.first && range.first >= 0 && range.last <= length) {
        spannable.setSpan(what, range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** Scales the text in range, for example 0.6f for a smaller currency sign. */
fun CharSequence.relativeSize(range: IntRange, proportion: Float) = span(range, RelativeSizeSpan(proportion))

@JvmName("relativeSizeOf")
fun relativeSize(text: CharSequence, range: IntRange, proportion: Float) = text.relativeSize(range, proportion)

fun CharSequence.foregroundColor(range: IntRange, color: Int) = span(range, ForegroundColorSpan(color))

@JvmName("foregroundColorOf")
fun foregroundColor(text: CharSequence, range: IntRange, color: Int) = text.foregroundColor(range, color)

/** Colours the text in range (bold if asked) and runs onClick when it is tapped. */
fun CharSequence.applyClickableSpan(
    range: IntRange, color: Int, isBold: Boolean = false, onClick: () -> Unit
) = span(range, object : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        if (isBold) ds.typeface = Typeface.DEFAULT_BOLD
    }
})
