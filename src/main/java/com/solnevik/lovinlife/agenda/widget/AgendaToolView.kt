/*
 * A frame that hosts a tool panel sliding in from the right over a fading mask. Interception
 * notices a mainly horizontal drag past the touch slop and sends the rest of the gesture to
 * onTouchEvent. onTouchEvent then moves the panel, and on release it snaps fully open or fully
 * closed. The host view's open_tool_tag records the open instance, so a plain tap on any instance
 * sharing that host closes it. The owner must set parentScrollView for the scroll lock and the tag
 * to work.
 */
package com.solnevik.lovinlife.agenda.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityAgendaToolLayoutBinding

import kotlin.math.abs

/**
 * 右侧工具功能view
 */
class AgendaToolView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    /**
     * This is the host view shared by the instances. Its enabled flag is turned off during a
     * horizontal drag, and its tag holds the open instance. When it is null, those steps are
     * skipped.
     */
    var parentScrollView: View? = null

    /**
     * 开关监听事件
     */
    var toolClick: ToolClickListener? = null

    /**
     * 使用view binding加载控件在布局中
     */
    val toolBinding =
        ActivityAgendaToolLayoutBinding.inflate(LayoutInflater.from(ctx))

    /**
     * 事件冲突系统滑动距离
     */
    var scaledTouchSlop = 0

    /**
     * 是否已经被打开
     */
    var openState = false

    /**
     * 工具栏宽度
     */
    val toolWidth = dpToPxInt(80)

    /**
     * 开始手指位置,点击跟拖动公共位置
     */
    var downX = 0
    /**
     * Both positions are reset on every DOWN, so deltas are measured from the start of the
     * gesture, not from the previous move.
     */
    var downY = 0

    /**
     * 是否已进入横向拖动
     */
    var needEvent = false

    /**
     * 半透明区域
     */
    var whiteView = View(ctx)

    /**
     * A move counts as a drag only when its horizontal distance is larger than this slop and also
     * larger than its vertical distance.
     */
    init {
        scaledTouchSlop = ViewConfiguration.get(ctx).scaledTouchSlop
    }

    init {
        /**
         * 拦截子控件焦点，设置半透明遮罩
         */
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isClickable = true
        whiteView.setBackgroundResource(R.mipmap.ic_white_view_bg)
        // The mask starts transparent to match the closed state. dragTo, open and close then fade
        // it in step with the panel.
        whiteView.alpha = 0f
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //设置自己
        addView(whiteView)
        // The panel is added after the mask so it draws above it, and both cover any children
        // declared in XML.
        addView(toolBinding.root)
    }

    /**
     * This only watches the gesture. It returns true once a horizontal drag is detected, and until
     * then children receive the events as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = it.x.toInt()
                    downY = it.y.toInt()
                    needEvent = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!needEvent) {
                        val moveX = it.x.toInt()
                        val moveY = it.y.toInt()
                        val deltaX = moveX - downX
                        val deltaY = moveY - downY
                        if (abs(deltaX) > scaledTouchSlop && abs(deltaX) > abs(deltaY)) {
                            needEvent = true
                            parent.requestDisallowInterceptTouchEvent(true)
                            //分发后禁止父布局滑动
                            parentScrollView?.isEnabled = false
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    needEvent = false
                    parentScrollView?.isEnabled = true
                }
                else -> {

                }
            }
        }
        return needEvent
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This runs before interception and onTouchEvent, so needEvent still reflects the earlier
        // events of the gesture. An UP without a drag, or any CANCEL, closes whichever instance is
        // recorded as open, including this one.
        if ((!needEvent && ev != null && ev.action == MotionEvent.ACTION_UP) ||
            (ev != null && ev.action == MotionEvent.ACTION_CANCEL)
        ) {
            //未拖动时抬起或取消，关闭已打开的工具栏
            clearOpenTag()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 清楚已经打开他的状态
     */
    private fun clearOpenTag() {
        // The tag is cleared before close() is called, so the clearOpenTag call inside close finds
        // nothing and stops there.
        val tag = parentScrollView?.getTag(R.id.open_tool_tag)
        if (tag is AgendaToolView) {
            //把他关闭
            parentScrollView?.setTag(
                R.id.open_tool_tag,
                null
            )
            tag.close()
        }
    }

    /**
     * This returns true, so the view keeps receiving the gesture. Each move positions the panel by
     * the total distance from DOWN.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onInterceptTouchEvent(event)
        }
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = it.x.toInt()
                    downY = it.y.toInt()
                    needEvent = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = it.x.toInt()
                    val moveY = it.y.toInt()
                    val deltaX = moveX - downX
                    if (!needEvent) {
                        val deltaY = moveY - downY
                        if (abs(deltaX) > scaledTouchSlop && abs(deltaX) > abs(deltaY)) {
                            needEvent = true
                            parent.requestDisallowInterceptTouchEvent(true)
                            requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    dragTo(deltaX)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // This must run before needEvent is reset, because settleDrag does nothing
                    // when no drag happened.
                    settleDrag()
                    needEvent = false
                    parentScrollView?.isEnabled = true
                }
            }
        }
        return true
    }

    /**
     * 松手后根据拖动距离决定打开或关闭
     */
    private fun settleDrag() {
        if (!needEvent) {
            return
        }
        // For example, with toolWidth 240 px, a release at a shift over 120 px closes the panel,
        // and a smaller shift opens it.
        if (toolBinding.root.translationX > toolWidth / 2) {
            close()
        } else {
            open()
        }
    }

    /**
     * 拖动的移动过程
     * 特别注意：只允许关——>开或者开——>关，不允许过程中关->开->关
     */
    private fun dragTo(dis: Int) {
        if (!needEvent) {
            return
        }
        // The offset is taken from the state at the start of the gesture, where 0 is fully open
        // and toolWidth is fully closed. For example, a closed panel with toolWidth 240 and a drag
        // of -100 gives 140. Clamping to 0..toolWidth keeps one drag within a single close-to-open
        // or open-to-close range.
        var moveDis = (if (!openState) toolWidth else 0).toFloat() + dis;
        if (moveDis > toolWidth) {
            moveDis = toolWidth.toFloat()
        } else if (moveDis < 0) {
            moveDis = 0f
        }
        toolBinding.root.visibility = VISIBLE
        toolBinding.root.translationX = moveDis
        // At 140 of 240 px, the mask alpha is 1 - 0.583, or about 0.42.
        val percent = moveDis * 1.0f / toolWidth;
        whiteView.alpha = 1 - percent
    }

    fun open() {
        openState = true
        // The duration scales with the remaining distance, so a full travel takes 300 ms. From 120
        // of 240 px it takes 150 ms.
        val duration = (abs(toolBinding.root.translationX) * 300 / toolWidth).toLong()
        toolBinding.root.animate().translationX(0f).setDuration(duration).start()
        toolBinding.root.visibility = VISIBLE
        parentScrollView?.setTag(R.id.open_tool_tag, this)
        whiteView.animate().alpha(1f).setDuration(duration).start()
    }

    fun close() {
        openState = false
        // The panel is hidden when the animation ends or is cancelled. The listener is then
        // removed because the view's animator is reused, and a later open animation would
        // otherwise fire it too.
        val duration = (abs(toolBinding.root.translationX - toolWidth) * 300 / toolWidth).toLong()
        toolBinding.root.animate().translationX(toolWidth.toFloat()).setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    toolBinding.root.visibility = INVISIBLE
                    toolBinding.root.animate().setListener(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                    toolBinding.root.visibility = INVISIBLE
                    toolBinding.root.animate().setListener(null)
                }

                override fun onAnimationStart(animation: Animator) {

                }

            }).start()
        clearOpenTag()
        parentScrollView?.setTag(R.id.open_tool_tag, null)
        whiteView.animate().alpha(0f).setDuration(duration).start()
    }

    /**
     * 将其中一个工具放在最上层
     */
    fun bringToolToFront(toolView: View) {
        //先移除再重新添加到最后
        toolBinding.toolContentGroup.removeView(toolView)
        // Re-adding the view puts it last in the child list, so it draws above its siblings.
        toolBinding.toolContentGroup.addView(toolView)
    }

}
