package com.solnevik.lovinlife.widget

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter that works with view holders, as RecyclerView does: pages that leave the pager
 * are kept and bound again for the next page that needs one.
 */
abstract class RecyclePagerAdapter<VH : RecyclePagerAdapter.PagerViewHolder> : PagerAdapter() {
    open class PagerViewHolder(val itemView: View)

    private val recycled = ArrayList<VH>()
    private val attached = SparseArray<VH>()

    abstract fun onCreateViewHolder(container: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, position: Int)

    /** The holder showing the page at position, or null while that page is not attached. */
    fun getViewHolder(position: Int): VH? = attached[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = recycled.removeLastOrNull() ?: onCreateViewHolder(container)
        attached.put(position, holder)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val holder = item as VH
        container.removeView(holder.itemView)
        if (attached[position] === holder) attached.remove(position)
        recycled.add(holder)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as PagerViewHolder).itemView === view

    /** Pages are bound again after notifyDataSetChanged. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
