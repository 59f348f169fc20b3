/*
 * Shows a list of date strings in the hive grid, reusing the parent's tiles with clickable set to
 * false, so taps never move focus. Each mutator changes the list inside one lock and then sends
 * the matching RecyclerView notification. Binding parses the string at a position as yyyy-MM-dd
 * and hands the Calendar to the inherited holder.
 */
package com.solnevik.lovinlife.page.imprint.adapter

import com.alibaba.fastjson.JSONArray
import com.solnevik.lovinlife.utils.parseCalendar
import com.solnevik.lovinlife.widget.hive.HiveLayoutManager

class DateListAdapter(layoutManager: HiveLayoutManager) :
    HousePreviewAdapter(layoutManager, false) {

    private val lock = Any()
    private val dates = mutableListOf<String>()

    fun clear() {
        synchronized(lock) {
            dates.clear()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Position indexes this list rather than an offset from the parent's anchor date, so the
        // dates need not be consecutive.
        val date = dates[position].parseCalendar("yyyy-MM-dd")
        holder.bindItem(date)
    }

    fun addDate(data: String) {
        synchronized(lock) {
            dates.add(data)
        }
        notifyItemInserted(itemCount - 1)
    }

    fun addDates(array: JSONArray?) {
        if (array.isNullOrEmpty()) return
        synchronized(lock) {
            dates.addAll(array.toJavaList(String::class.java))
        }
        // The inserted range starts at the old size: with 3 dates and 2 added, itemCount is 5 and
        // the insert covers positions 3 and 4.
        notifyItemRangeInserted(itemCount - array.size, array.size)
    }

    fun replaceDates(array: JSONArray?) {
        if (array.isNullOrEmpty()) {
            dates.clear()
            notifyDataSetChanged()
            return
        }
        synchronized(lock) {
            dates.clear()
            dates.addAll(array.toJavaList(String::class.java))
        }
        notifyDataSetChanged()
    }

    fun removeDate(position: Int) {
        if (position < 0 || position >= dates.size) {
            return
        }
        synchronized(lock) {
            dates.removeAt(position)
        }
        notifyDataSetChanged()
    }
}
