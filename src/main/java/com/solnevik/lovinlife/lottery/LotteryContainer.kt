/*
 * Lays its children out side by side in fixed slots of itemWidth pixels, shifted horizontally by
 * leftValue. Each child's tag must be a LotteryView.SceneLotteryItemHolder, whose slotIndex
 * chooses the slot. onMeasure makes the container exactly one slot wide per child. Code that
 * changes leftValue and then calls layoutItems moves every item by the same amount.
 */
package com.solnevik.lovinlife.lottery

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.solnevik.core.utils.ext.dpToPxInt

class LotteryContainer(ctx: Context, set: AttributeSet? = null) : ViewGroup(ctx, set) {

    val itemWidth = dpToPxInt(82);
    var leftValue = 0

    fun layoutItems() {
        for (i in 0 until childCount) {
            val item = getChildAt(i)
            // Any child whose tag is missing or of another type makes this cast throw.
            val holder = item.tag as LotteryView.SceneLotteryItemHolder
            // With itemWidth 246 px and leftValue -100, slot 2 starts at 492 and is placed from
            // 392 to 638.
            val startLeft = holder.slotIndex * itemWidth
            // The holder's itemView is laid out, not the item taken from getChildAt, and every
            // item fills the container's full height.
            holder.itemView.layout(startLeft + leftValue, 0, startLeft + leftValue + itemWidth, height)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutItems()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount <= 0) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        for (i in 0 until childCount) {
            // Children may take any width they want, but layoutItems still forces each one to
            // itemWidth.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                heightMeasureSpec)
        }
        // The measured width ignores the width spec, so three children give 3 * itemWidth.
        val w = itemWidth * childCount
        setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec))
    }


}
