/*
 * Frame layout for a title bar that adds status-bar top padding and wires up a back button once
 * layout has started. The button is found by id, or else by tag. Its click runs onBackClick if one
 * is set, and otherwise finishes the hosting activity.
 */
package com.solnevik.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.solnevik.core.R
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.getActivity
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

class StateBarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var backButton: View? = null
    /**
     * Read at click time, so it can be assigned at any point before the click.
     */
    var onBackClick: ((View)->Unit)? = null // 添加点击监听器字段
    init {
        // Posted so that children inflated from XML are attached before the lookup runs.
        this.post {
            setupBackButton(this,context)
        }
    }
    private fun setupBackButton(group: FrameLayout,context: Context) {
        group.addStatusBarTopPadding()

        //返回按钮点击事件
        backButton = group.findViewById(R.id.state_bar_back)
        if (backButton == null)  backButton = group.findViewWithTag<View>("state_bar_back")
        backButton?.clickWithTrigger {
            if (onBackClick == null) {
                context.getActivity()?.finish()
            } else {
                onBackClick?.invoke(it)
            }
        }
    }
}
