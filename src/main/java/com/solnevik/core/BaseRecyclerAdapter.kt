/*
 * Generic list adapter that owns the item list and leaves creating and binding holders to
 * subclasses. Each mutator changes items under a lock and then sends the matching notify call.
 * While the adapter is attached, a registered data observer turns those notifications into showing
 * or hiding the empty view. onBindViewHolder wires item clicks to the listener with the view,
 * position and item, and forwards the position to PositionViewHolder instances.
 */
package com.solnevik.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.hideView
import com.solnevik.core.utils.ext.showView

/**
 * 列表适配器抽象类
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onBindViewHolder here only dispatches bindPosition, so subclasses using this holder must
     * call bindItem themselves.
     */
    abstract class BindingViewHolder<T, V : ViewBinding> constructor(val binding: V) :
        RecyclerView.ViewHolder(binding.root) {

        abstract fun bindItem(item: T)
    }


    abstract class PositionViewHolder<T, V : ViewBinding> constructor(val binding: V) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Receives the position passed to onBindViewHolder.
         */
        abstract fun bindPosition(position: Int)
    }

    /**
     * 定义列表项点击事件监听，[T] 为数据类型，
     */
    private var itemListener: ((View, Int, T) -> Unit)? = null

    /**
     * 空列表时显示的view
     */
    private var emptyView: View? = null

    /**
     * Guards structural changes to items; notify calls run after the lock is released.
     */
    private val lock = Any()

    private val items: MutableList<T> = mutableListOf()

    /**
     * This is the live list, not a copy; edits through it send no notifications.
     */
    val data: MutableList<T>
        get() = items

    /**
     * 数据变化时根据条目数量切换空视图
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // A full refresh rechecks the empty view.
        override fun onChanged() {
            super.onChanged()
            updateEmptyView()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            updateEmptyView()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateEmptyView()
        }

        // A move leaves the count unchanged, so the empty view is not rechecked.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateEmptyView()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            updateEmptyView()
        }
    }

    private fun updateEmptyView() {
        // Any item hides the view, and zero shows it; removing the last item flips it to visible.
        if (itemCount > 0) emptyView?.hideView() else emptyView?.showView()
    }

    fun clear() {
        synchronized(lock) {
            items.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * 范性 [T] 数据的添加，修改，删除：
     */
    fun insertItem(position: Int, item: T?) {
        if (item == null) return
        synchronized(lock) {
            // position must be within 0..size, otherwise add throws IndexOutOfBoundsException.
            items.add(position, item)
        }
        notifyItemInserted(position)
    }

    open fun addItem(item: T?) {
        if (item == null) return
        synchronized(lock) {
            items.add(item)
        }
        // itemCount already includes the new item: with 3 items it becomes 4 and position 3 is
        // notified.
        notifyItemInserted(itemCount - 1)
    }


    fun addItems(list: List<T>?) {
        if (list == null || list.isEmpty()) return
        synchronized(lock) {
            items.addAll(list)
        }
        // 新增条目从原列表末尾开始：如原有 9 项，新增 2 项，则刷新位置 9、10
        notifyItemRangeInserted(itemCount - list.size, list.size)
    }

    /**
     *  当 列表 为空时，显示
     *
     */
    fun setEmptyView(view: View?) {
        emptyView = view
    }

    /**
     * 根据列表位置 [position] 获取范性 [T] 的数据
     */
    fun getData(position: Int): T {
        return items[position]
    }

    open fun removeItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= items.size) return
        synchronized(lock) {
            items.removeAt(position)
        }
        notifyItemRemoved(position)
    }

    fun replaceItem(position: Int, item: T?) {
        if (item == null) return
        // Replacing keeps the count the same, so only that row is rebound.
        if (position >= items.size) return
        synchronized(lock) {
            items[position] = item
        }
        notifyItemChanged(position)
    }

    /**
     * 修改整个列表
     */
    fun setItems(list: List<T>?) {
        // A null or empty list empties the adapter.
        if (list == null || list.isEmpty()) {
            items.clear()
            notifyDataSetChanged()
            return
        }

        synchronized(lock) {
            items.clear()
            items.addAll(list)
        }
        // 刷新整个列表
        notifyDataSetChanged()
    }

    /**
     * 为列表项设置监听器
     */
    fun setItemListener(listener: ((View, Int, T) -> Unit)?) {
        itemListener = listener
    }

    fun getItemListener(): ((View, Int, T) -> Unit)? {
        return itemListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 判断当前 [items] 是否为空
     */
    fun isEmpty(): Boolean {
        return items.size == 0
    }

    /**
     * 将 [RecyclerView] 相关的数据观察者和当前作绑定
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The observer is registered only while attached, so setEmptyView changes nothing on
        // screen until the next data notification.
        registerAdapterDataObserver(dataObserver)
    }

    /**
     * 绑定viewHolder作点击事件处理
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.click {
            // The item is looked up at click time, using the holder's current adapter position.
            val current = holder.adapterPosition
            // NO_POSITION means the holder no longer maps to an item; the size check skips clicks
            // that arrive after the list shrank.
            if (current != RecyclerView.NO_POSITION && current < items.size) {
                itemListener?.invoke(holder.itemView, current, items[current])
            }
        }
        // Other holder types get no callback from this method.
        if (holder is PositionViewHolder<*, *>) holder.bindPosition(position)
    }

    /**
     * 将 [RecyclerView] 相关的数据观察者和当前作解绑
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Matches the registration in onAttachedToRecyclerView.
        unregisterAdapterDataObserver(dataObserver)
    }

}
