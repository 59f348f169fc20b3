/*
 * A text view that draws the same ruled lines as the input view, one per maxLines band, across its
 * full width. The anti-aliased stroke paint is created the first time draw runs.
 */
package com.solnevik.lovinlife.agenda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.solnevik.core.utils.ext.dpToPxInt

class AgendaTextView(ctx: Context, set: AttributeSet?) : AppCompatTextView(ctx, set) {

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // With a height of 240 px and maxLines 4, the bands are 60 px tall. Each line sits one dp
        // above y 60, 120, 180 and 240, so the bottom line stays inside the view.
        val tempHeight = height / maxLines;
        for (i in 0 until maxLines) {
            val tempY = tempHeight * (i + 1) - dpToPxInt(1)
            canvas?.drawLine(
                0f,
                tempY.toFloat(),
                width.toFloat(),
                tempY.toFloat(),
                paint
            );
        }
    }

    /**
     * Being lazy, this paint is ready when draw first needs it, even though it is declared after
     * draw.
     */
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPxInt(1).toFloat()
            color = Color.parseColor("#FEDBBC")
        }
    }
}
