package viewutil

import android.view.View

/**
 * Touch helpers for views.
 */
object ViewHelper {

    /**
     * Clears what a view kept of an earlier gesture, its pressed state and any queued input,
     * before a new gesture starts on it.
     */
    fun resetTouchState(view: View) {
        view.isPressed = false
        view.cancelPendingInputEvents()
    }
}
