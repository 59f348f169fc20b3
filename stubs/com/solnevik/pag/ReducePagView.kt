// Stand-in for the PAG animation view (libpag is not served): draws nothing, reports start and end.
package com.solnevik.pag

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for the PAG animation view: the PAG renderer (libpag) is not served, so nothing is
 * drawn. It keeps the file it was given and reports the animation's start and, for a play with
 * a finite repeat count, its end one second later, so that flows waiting on onEnd go on.
 */
class ReducePagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class Listener {
        internal var start: (() -> Unit)? = null
        internal var end: ((ReducePagView) -> Unit)? = null

        fun onStart(block: () -> Unit) {
            start = block
        }

        fun onEnd(block: (ReducePagView) -> Unit) {
            end = block
        }
    }

    /** The PAG file last loaded, as an "assets://" path or a file path. */
    var path: String? = null
        private set
    private var listener: Listener? = null
    private val endRunnable = Runnable { listener?.end?.invoke(this) }

    fun setListener(block: Listener.() -> Unit) {
        listener = Listener().apply(block)
    }

    fun loadPag(path: String) {
        this.path = path
    }

    /** Plays the file; repeatCount 0 repeats without end. */
    fun playPag(path: String, repeatCount: Int) {
        loadPag(path)
        removeCallbacks(endRunnable)
        listener?.start?.invoke()
        if (repeatCount > 0) postDelayed(endRunnable, 1000L * repeatCount)
    }

    fun play(path: String) = playPag(path, 0)

    fun showPag(path: String) = playPag(path, 0)

    /** Stops the play: no end is reported for it. */
    fun stop() {
        removeCallbacks(endRunnable)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(endRunnable)
        super.onDetachedFromWindow()
    }
}
