/*
 * A two-tab switcher in which a highlight block slides between the left and right halves. The
 * layout is inflated and added once. After the first layout pass, the block is sized to half the
 * inner width. Clicks and setFocusPosition both update selectedPosition and animate translationX
 * to 0 or to one block width over 300 ms. Only clicks notify the listener.
 */
package com.solnevik.lovinlife.page.imprint.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.setViewWidth
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.LayoutLovinSwitchTabBinding

/**
 * Tab 切换控件
 * 包含两个 Tab：全部、我的
 */
class ImprintTabSwitchView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false and added in init, so binding wraps this single child.
     */
    private val view by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_lovin_switch_tab, this, false)
    }
    private val binding by lazy { LayoutLovinSwitchTabBinding.bind(view) }

    /**
     * 0 is the left tab and 1 the right tab; starting at 0 matches the block's initial
     * translationX of 0.
     */
    private var selectedPosition = 0

    /**
     * 切换回调
     */
    private var onTabChangeListener: ((position: Int) -> Unit)? = null

    init {
        addView(view)

        // Posting delays the sizing until after layout, because root width is still 0 during init.
        binding.root.post {
            centerFocusBg()
        }

        // 全部 Tab 点击
        binding.btnTabAll.clickWithTrigger {
            if (selectedPosition == 0) return@clickWithTrigger
            binding.viewFocusBg.animate().translationX(0f).setDuration(300).start()
            selectedPosition = 0
            onTabChangeListener?.invoke(selectedPosition)
        }

        // 我的 Tab 点击
        binding.btnTabMine.clickWithTrigger {
            if (selectedPosition == 1) return@clickWithTrigger
            // One block width reaches the right half, for example root 400 with margins 8 and 8
            // gives width 192, so the block moves by 192.
            binding.viewFocusBg.animate().translationX(binding.viewFocusBg.width.toFloat())
                .setDuration(300)
                .start()
            selectedPosition = 1
            onTabChangeListener?.invoke(selectedPosition)
        }
    }

    /**
     * 背景块宽度设为去除左右边距后的一半
     */
    private fun centerFocusBg() {
        // Integer division, so an odd inner width drops one pixel.
        binding.viewFocusBg.setViewWidth((binding.root.width - binding.viewFocusBg.marginStart - binding.viewFocusBg.marginEnd) / 2)
    }

    /**
     * 通过外部逻辑，设置当前选中的位置
     */
    fun setFocusPosition(pos: Int) {
        // Values other than 0 and 1 are ignored, and the listener is not called, so external
        // changes do not echo back.
        if (pos != 0 && pos != 1) return
        if (selectedPosition == pos) return
        selectedPosition = pos

        if (pos == 0) {
            binding.viewFocusBg.animate().translationX(0f).setDuration(300).start()
        } else {
            // 移动
            binding.viewFocusBg.animate()
                .translationX(binding.viewFocusBg.width.toFloat())
                .setDuration(300)
                .start()

        }
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnTabChangeListener(listener: ((Int) -> Unit)?) {
        this.onTabChangeListener = listener
    }

}
