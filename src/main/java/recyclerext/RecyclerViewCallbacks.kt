/*
 * Reports item taps by feeding each touch through an item touch listener into a GestureDetector.
 * The listener never claims the gesture.
 */
package recyclerext

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewCallbacks {
    /** Calls callback with the adapter position of each item the user taps in recyclerView. */
    fun setPositionCallback(recyclerView: RecyclerView, callback: (Int) -> Unit) {
        val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                val position = recyclerView.getChildAdapterPosition(child)
                // NO_POSITION shows up during removal or before layout; such taps are dropped.
                if (position != RecyclerView.NO_POSITION) callback(position)
                // Returning false here and in onInterceptTouchEvent leaves the touch to the item
                // views and to scrolling.
                return false
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }
}
