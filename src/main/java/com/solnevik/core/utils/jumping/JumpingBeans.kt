/*
 * Setters store the letter range, wave mode and loop length; build() then puts one span and one
 * endless animator on each letter. Animators start again when the view attaches and are cancelled
 * when it detaches, through the listener added when the helper is made.
 */
package com.solnevik.core.utils.jumping

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

/** Makes the letters of a TextView hop in turn, as a loading hint. */
class JumpingBeans private constructor(private val textView: TextView) {
    private var start = 0
    private var end = 0
    private var wave = true
    private var loopDuration = 1300L
    private val animators = mutableListOf<ValueAnimator>()

    init {
        textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                animators.forEach { if (!it.isStarted) it.start() }
            }

            override fun onViewDetachedFromWindow(v: View) {
                animators.forEach { it.cancel() }
            }
        })
    }

    /**
     * end is exclusive: the letters from start until end jump.
     */
    fun makeLettersJump(start: Int, end: Int) = apply {
        this.start = start
        this.end = end
    }

    /** true: letters jump one after another; false: all together. */
    fun setIsWave(wave: Boolean) = apply { this.wave = wave }

    fun setLoopDuration(duration: Int) = apply { loopDuration = duration.toLong() }

    fun build(): JumpingBeans {
        val text = SpannableString(textView.text)
        val count = max(1, end - start)
        // The highest hop is a third of the text size.
        val height = textView.textSize / 3
        for (i in start until end) {
            val span = JumpSpan()
            // In wave mode the start delays spread over half a loop. With 1300 ms and 3 letters,
            // the letters start at 0, 216 and 433 ms.
            val delay = if (wave) loopDuration * (i - start) / count / 2 else 0L
            animators += ValueAnimator.ofFloat(0f, 1f).apply {
                duration = loopDuration
                startDelay = delay
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val phase = it.animatedValue as Float
                    // In the first half of each loop the letter rises and falls along a sine arch
                    // (a negative shift is upward); in the second half it rests on the baseline.
                    span.shift = if (phase < 0.5f) (-height * sin(phase * 2 * PI)).toInt() else 0
                    // The span's new shift only shows once the text is drawn again.
                    textView.invalidate()
                }
                start()
            }
            text.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        return this
    }

    private class JumpSpan : MetricAffectingSpan() {
        var shift = 0
        override fun updateMeasureState(tp: TextPaint) {
            // Applied when measuring as well as when drawing, so the offset letter is treated the
            // same in both.
            tp.baselineShift += shift
        }

        override fun updateDrawState(tp: TextPaint) {
            tp.baselineShift += shift
        }
    }

    companion object {
        fun with(textView: TextView) = JumpingBeans(textView)
    }
}
