/*
 * Draws six password dots in a row: one ring per slot, filled for each character held in password.
 * appendPassword and deleteLast both go through setShowPassword, which stores the string and
 * requests a redraw. At most six dots are filled, whatever the length.
 */
package com.solnevik.lovinlife.page.lock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.solnevik.core.utils.ext.dpToPxInt

class LockView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) :
    View(ctx, set) {
    val paint: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
        }
    }
    val colorFill: Int by lazy {
        //544D91
        Color.parseColor("#544D91")
    }
    val colorStroke: Int by lazy {
        //9896F9
        Color.parseColor("#9896F9")
    }

    var password: String? = null

    val itemWidth: Int = dpToPxInt(26)

    val padding = dpToPxInt(23)

    fun appendPassword(itemPass: String) {
        if (password.isNullOrEmpty()) {
            setShowPassword(itemPass)
            return
        }
        setShowPassword(password + itemPass)
    }

    fun deleteLast() {
        if (password.isNullOrEmpty()) return
        // Keeps all but the last character. For a one-character string the range 0..-1 is empty,
        // so password becomes "".
        val pass = password!!.substring(0..password.orEmpty().length - 2)
        setShowPassword(pass)
    }

    fun setShowPassword(password: String?) {
        this.password = password
        // Uses postInvalidate, so this may be called off the UI thread.
        postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = password?.length ?: 0
        for (i in 0 until 6) {
            // Each centre steps by padding + itemWidth: slot 0 is at 13dp, slot 1 at 23 + 39 =
            // 62dp.
            val x = i * padding + itemWidth * (i + 0.5f)
            //画圆
            if (i < count) {
                paint.style = Paint.Style.FILL
                paint.color = colorFill
                canvas?.drawCircle(x, height / 2f, height / 2f, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = dpToPxInt(2).toFloat()
            paint.color = colorStroke
            // The radius is reduced by 1dp, half the 2dp stroke, so the ring stays inside the
            // view's height.
            canvas?.drawCircle(x, height / 2f, height / 2f - dpToPxInt(1), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs: 5 × 23dp gaps + 6 × 26dp slots = 271dp wide, 26dp high.
        setMeasuredDimension(padding * 5 + itemWidth * 6, itemWidth)
    }
}
