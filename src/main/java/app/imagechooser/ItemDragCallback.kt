package app.imagechooser

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag to reorder the chosen images in the grid; the trailing add slot neither moves
 * nor takes an image's place. The context is the list's, as the adapter hands it on.
 */
class ItemDragCallback(private val adapter: ImageChooseAdapter, context: Context) : ItemTouchHelper.Callback() {

    private fun isImage(holder: RecyclerView.ViewHolder) = holder.adapterPosition in 0 until adapter.imageCount()

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!isImage(viewHolder)) return 0
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        if (!isImage(target)) return false
        adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
