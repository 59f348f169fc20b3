/*
 * Makes a component taller by an extra amount and moves its top up so that the extra sits above or
 * around the model's position, depending on model.direction. The extra is the scaled width times
 * SceneConstants.ratio. It is stored in cachedSize by scaleHeight and scaleY, and calcOffsetY
 * reads it later.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import com.solnevik.lovinlife.scene.SceneConstants

/**
 * 按组件方位调整高度与纵向位置
 */
abstract class DirectionHolder(ctx: Context) : SceneHolder(ctx) {

    /**
     * Stays -1 until scaleHeight or scaleY has run, so calcOffsetY should only be called after
     * measuring or laying out.
     */
    var cachedSize = -1

    private fun computeSize(ratio: Float): Int {
        cachedSize = (scaleWidth(ratio) * SceneConstants.ratio).toInt()
        return cachedSize
    }

    override fun scaleHeight(ratio: Float): Int {
        return super.scaleHeight(ratio) + computeSize(ratio)
    }

    override fun calcOffsetY(ratio: Float, offset: Int): Float {
        val m = this.model ?: return super.calcOffsetY(ratio, offset)
        return when (m.direction) {
            // Direction 0 centres the extra, for example an extra of 40 shifts the top up by 20;
            // direction 1 shifts it up by the full 40.
            0 -> ratio * (offset + cachedSize / 2)
            1 -> ratio * (offset + cachedSize)
            else -> super.calcOffsetY(ratio, offset)
        }
    }

    override fun scaleY(ratio: Float): Int {
        val m = super.scaleY(ratio)
        // With no model, super.scaleY is also 0, so this keeps the result consistent.
        val v = this.model ?: return 0
        return when (v.direction) {
            0 -> m - computeSize(ratio) / 2
            1 -> m - computeSize(ratio)
            else -> super.scaleY(ratio)
        }
    }

}
