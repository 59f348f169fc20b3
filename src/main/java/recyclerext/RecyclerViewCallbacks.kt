package recyclerext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewCallbacks {
    /**
     * Calls [callback] with the first visible position of [recyclerView] each time a scroll comes
     * to rest. Only linear and grid layout managers report a position.
     */
    fun setPositionCallback(recyclerView: RecyclerView, callback: (Int) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = manager.findFirstVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) callback(position)
            }
        })
    }
}
