package scroll

import androidx.recyclerview.widget.RecyclerView

/** Calls listener with each new RecyclerView.SCROLL_STATE_* of this list (0 is idle). */
fun RecyclerView.addScrollStateListener(listener: ((state: Int) -> Unit)?) {
    if (listener == null) return
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            listener(newState)
        }
    })
}
