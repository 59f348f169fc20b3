/*
 * A two-tab switch: index 0 is expenses and index 1 is earnings. A focus background slides under
 * the selected tab. Tapping a tab updates selectedIndex, animates the background, notifies the
 * listener and moves the bound ViewPager2. Pager page changes call setFocusPosition, which only
 * moves the background. selectedIndex guards both paths against repeating a change that is already
 * shown.
 */
package com.solnevik.lovinlife.page.accountbook.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.LayoutAccountBookTypeTabBinding

/**
 * 账本类型切换控件
 */
class AccountBookTypeSwitchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated without attaching it, and init adds it as a child.
     */
    private val viewDelegate = lazy { LayoutInflater.from(context).inflate(R.layout.layout_account_book_type_tab, this, false) }

    private val view by viewDelegate
    private val bindingDelegate = lazy { LayoutAccountBookTypeTabBinding.bind(view) }
    private val binding by bindingDelegate

    /**
     * This block runs before the fields declared below it are initialized. It only reads those
     * fields inside click lambdas, which run after construction.
     */
    init {
        addView(view)
        binding.tvExpenses.clickWithTrigger {
            // Tapping the tab that is already selected does nothing.
            if (selectedIndex == 0) {
                return@clickWithTrigger
            }
            binding.viewFocusBg.animate().translationX(0f).setDuration(300).start()
            selectedIndex = 0
            tabChangeListener?.invoke(selectedIndex)
            // The pager then calls setFocusPosition, which returns early because selectedIndex
            // already matches, so the background is not animated twice.
            viewPager?.setCurrentItem(selectedIndex)
        }
        binding.tvEarnings.clickWithTrigger {
            if (selectedIndex == 1) {
                return@clickWithTrigger
            }
            // The background moves to the right edge. For example, a root width of 300 and a
            // background width of 150 give a translation of 150.
            binding.viewFocusBg.animate().translationX(binding.root.width.toFloat() - binding.viewFocusBg.width).setDuration(300).start()
            selectedIndex = 1
            tabChangeListener?.invoke(selectedIndex)
            viewPager?.setCurrentItem(selectedIndex)
        }
    }


    private var selectedIndex = 0
    private var tabChangeListener: ((Int) -> Unit)? = null
    private var viewPager: ViewPager2? = null

    fun bindViewPager(viewPager2: ViewPager2) {
        viewPager = viewPager2
        // Swiping the pager moves the focus background to match the page.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setFocusPosition(position)
            }
        })
    }

    /**
     * Positions outside 0..1 and the current position are ignored. This path never invokes
     * tabChangeListener.
     */
    fun setFocusPosition(position: Int) {
        if (position !in 0..1) {
            return
        }
        if (selectedIndex == position) {
            return
        }
        selectedIndex = position
        if (position == 0) {
            binding.viewFocusBg.animate().translationX(0f).setDuration(300).start()
        } else {
            binding.viewFocusBg.animate().translationX(binding.root.width.toFloat() - binding.viewFocusBg.width).setDuration(300).start()
        }
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnTabChangeListener(tabChange: ((Int) -> Unit)?) {
        tabChangeListener = tabChange
    }
}
