/*
 * Shows navigation items as a fixed-column grid that hides itself when there are none. bindTools
 * fills mTools and reuses ViewHolder instances by index, attaching each holder's root as a child
 * and detaching any surplus. onMeasure sizes every child to one column width and takes the row
 * height from the first child. onLayout then places children row by row using that stored
 * rowHeight, so layout depends on a prior measure pass. Clicks on an item call clickCallback with
 * the bound item.
 */
package com.solnevik.lovinlife.task

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.MainToolMoreItemLayoutBinding
import com.solnevik.lovinlife.widget.navigation.LovinNavigationItem

class MainToolMoreView(context: Context?, set: AttributeSet?) : FrameLayout(context!!, set) {
    var clickCallback: ((LovinNavigationItem) -> Unit)? = null
    /**
     * Caps how many items bindTools attaches; items beyond it stay in mTools but get no view.
     */
    private var maxItems: Int = 1000
    var mTools = ArrayList<LovinNavigationItem>()
    var mHolders = mutableListOf<ViewHolder>()
    var lineCount: Int = 3
    /**
     * Written by onMeasure from the first child and read by onLayout, so every row has the same
     * height.
     */
    private var rowHeight: Int = 0

    /**
     * Callers ask for indices in order from 0, so a new holder is only needed when index equals
     * the size, and appending keeps list position equal to index.
     */
    private fun obtainHolder(index: Int): ViewHolder {
        return if (index >= mHolders.size) {
            ViewHolder().apply {
                mHolders.add(this)
            }
        } else {
            mHolders[index]
        }
    }

    private fun measureChild(view: View, width: Int) {
        val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        // An unspecified height lets each item report its natural height for the given column
        // width.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(childWidthSpec, childHeightSpec)
    }

    fun bindTools(list: List<LovinNavigationItem>?) {
        mTools.clear()
        if (list != null) {
            mTools.addAll(list)
        }
        // An empty or null list only hides the view and returns, so children attached by an
        // earlier call stay attached.
        if (mTools.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val max = if (mTools.size > maxItems) maxItems else mTools.size
        for (i in 0 until max) {
            val holder = obtainHolder(i)
            holder.bind(mTools[i])
            // A reused holder whose root is still attached is rebound in place rather than added
            // twice.
            if (holder.binding.root.parent == null) {
                addView(holder.binding.root)
            }
        }
        // Surplus holders are detached but kept in mHolders for reuse by a later, longer list.
        for (i in max until mHolders.size) {
            if (mHolders[i].binding.root.parent != null) {
                removeView(mHolders[i].binding.root)
            }
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    // 按 lineCount 列排成网格，行高取 onMeasure 中第一个子项的高度
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count = this.childCount
        for (index in 0 until count) {
            val view = getChildAt(index)
            // offsetX is the vertical offset and offsetY the horizontal one. With lineCount 3,
            // width 300 and rowHeight 50, index 4 is row 2, column 1, laid out at left 100, top
            // 50, right 200, bottom 100.
            val rowCount = index / lineCount + 1
            val offsetX = (rowCount - 1) * rowHeight
            val columnIndex = index % lineCount
            val itemWidth = width / lineCount
            val offsetY = columnIndex * itemWidth
            view.layout(offsetY, offsetX, itemWidth + offsetY, rowHeight + offsetX)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val childCount = this.childCount
        // With no children the incoming size is kept; otherwise the height spec is ignored and the
        // height comes from the rows.
        if (childCount == 0) {
            setMeasuredDimension(width, height)
            return
        }
        // Rounds up, so 7 children in 3 columns give 2 full rows plus 1 partial row, or 3 rows.
        val rowCount = childCount / lineCount + if (childCount % lineCount == 0) 0 else 1
        val itemWidth = width / lineCount
        for (index in 0 until childCount) {
            getChildAt(index)?.let { view ->
                measureChild(view, itemWidth)
                if (index == 0) {
                    rowHeight = view.measuredHeight
                }
            }
        }
        val realHeight = rowCount * rowHeight
        setMeasuredDimension(width, realHeight)
    }

    inner class ViewHolder {
        var item: LovinNavigationItem? = null
        val binding = MainToolMoreItemLayoutBinding.inflate(LayoutInflater.from(context))

        init {
            binding.root.clickWithTrigger {
                // Clicks before any item is bound, or after binding null, are ignored.
                val clickItem = item ?: return@clickWithTrigger
                this@MainToolMoreView.clickCallback?.invoke(clickItem)
            }
        }

        fun bind(item: LovinNavigationItem?) {
            this.item = item
            // Binding null clears the item but leaves the previous icon and title on screen.
            item ?: return
            Glide.with(binding.itemIcon)
                .load(item.icon)
                .placeholder(item.getDefaultIcon())
                .error(item.getDefaultIcon())
                .into(binding.itemIcon)
            binding.itemName.text = item.title
        }
    }
}
