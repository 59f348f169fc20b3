/*
 * An edit text that rules horizontal lines under its text after the normal drawing. It splits the
 * height into maxLines equal bands and draws one full-width light stroke near the bottom of each
 * band.
 */
package com.solnevik.lovinlife.agenda.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.solnevik.core.utils.ext.dpToPxInt

/**
 * 将edittext 按照行绘制的
 */
class AgendaInputView(ctx: Context, set: AttributeSet?) : AppCompatEditText(ctx, set) {

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPxInt(1).toFloat()
            color = Color.parseColor("#FEDBBC")
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Integer division sets the band height. For example, a height of 300 px with maxLines 3
        // gives 100 px bands, so the lines fall one dp above y 100, 200 and 300.
        val tempHeight = height / maxLines;
        for (i in 0 until maxLines) {
            val tempY = tempHeight * (i + 1) - dpToPxInt(1)
            canvas?.drawLine(0f, tempY.toFloat(), width.toFloat(), tempY.toFloat(), paint);
        }
    }

}
