/*
 * Provides an editing overlay for a scene. One SceneHolder at a time is attached, an empty
 * placeholder View is laid over its bounds, and a floating button panel is placed beside it. While
 * a holder is attached, touches that land inside the placeholder's margins are intercepted and
 * become moves, clamped to this layout's bounds, that write scaled coordinates into the holder's
 * model. The panel's buttons end editing through releaseDragViewHolder and hand the holder to the
 * SceneView.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickNormal
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.DragButtonLayoutBinding
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.holder.SceneHolder
import com.solnevik.lovinlife.task.TaskHelper

class SceneDragLayout constructor(
    ctx: Context, set: AttributeSet? = null
) : FrameLayout(ctx, set) {

    /**
     * True only while a gesture started inside the dragged bounds or beginMove was called. It
     * decides both interception and whether onTouchEvent consumes events.
     */
    var needMove: Boolean = false
    var dragViewHolder: SceneHolder? = null
    var sceneView: SceneView? = null
    /**
     * Margins captured at gesture start. Each move adds the total finger delta to these rather
     * than to the current margins, so rounding errors do not pile up.
     */
    var dragDefaultLeft = 0
    var dragDefaultTop = 0
    /**
     * Mirrors the placeholder's position and size. Its margins drive hit testing, clamping and the
     * model update.
     */
    var dragViewParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    var dragButton: DragButtonLayoutBinding = DragButtonLayoutBinding.inflate(LayoutInflater.from(context))
    var dragButtonParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    /**
     * Empty placeholder at the holder's bounds. It is removed from any parent before being
     * re-added, so it is never attached twice.
     */
    private val dragView = View(ctx)

    init {
        addView(dragButton.root, dragButtonParams)
        // Releases with a model update and passes the holder to refreshScenes.
        dragButton.okay.click {
            //提交
            sceneView?.refreshScenes(releaseDragViewHolder())
        }
        dragButton.switchId.click {
            dragViewHolder?.refresh()
        }
        // Passing false skips rewriting the model's coordinates before the holder goes to
        // removeScene.
        dragButton.delete.click {
            //删除
            sceneView?.removeScene(releaseDragViewHolder(false))

        }
        // goBottom and goTop both release with a model update and differ only in the flag given to
        // insertScene.
        dragButton.goBottom.clickNormal {
            sceneView?.insertScene(releaseDragViewHolder(), true)
        }
        dragButton.goTop.clickNormal {
            sceneView?.insertScene(releaseDragViewHolder(), false)
        }
    }

    /**
     * Int.MIN_VALUE marks that no gesture is in progress. Up and cancel reset both values to it.
     */
    var downX = Int.MIN_VALUE
    var downY = Int.MIN_VALUE

    /**
     * setEditable(false) runs before the null checks. State is always cleared and the panel
     * hidden, even without a sceneView, and the previous holder (or null) is returned.
     */
    fun releaseDragViewHolder(postModel: Boolean = true): SceneHolder? {
        dragViewHolder?.setEditable(false)
        if (dragViewHolder != null && sceneView != null) {
            // The width > 0 check keeps the scale below from dividing by zero.
            if (postModel && sceneView!!.width > 0) {//更新Model
                val offsetX = dragViewParams.leftMargin
                val offsetY = dragViewParams.topMargin
                // scale between the scene's design width and the displayed width
                val ss = SceneHelper.getWidth() * 1F / sceneView!!.width
                // Example: a design width of 1080 and a displayed width of 540 give ss = 2. That
                // factor and the margin are passed to the holder to compute the model coordinate.
                dragViewHolder?.model?.x = dragViewHolder?.calcOffsetX(ss, offsetX) ?: 0F
                dragViewHolder?.model?.y = dragViewHolder?.calcOffsetY(ss, offsetY) ?: 0F

            }
            if (dragView.parent != null) {
                (dragView.parent as ViewGroup).removeView(dragView)
            }
        }

        val viewHolder = dragViewHolder
        dragViewHolder = null
        dragButton.root.visibility = View.GONE
        needMove = false
        return viewHolder
    }

    fun handleDown(event: MotionEvent) {
        downX = event.x.toInt()
        downY = event.y.toInt()
        needMove = false
        val eventX = downX
        val eventY = downY
        // The hit test includes both edges. With leftMargin 100 and width 50, x from 100 to 150 is
        // accepted. A press outside leaves needMove false, so the gesture goes through to the
        // children.
        if (eventX >= dragViewParams.leftMargin && eventX <= dragViewParams.leftMargin + dragViewParams.width) {
            if (eventY >= dragViewParams.topMargin && eventY <= dragViewParams.topMargin + dragViewParams.height) {
                //可以拖动
                needMove = true
                dragDefaultLeft = dragViewParams.leftMargin
                dragDefaultTop = dragViewParams.topMargin
            }
        }
    }

    fun hasDragViewHolder(): Boolean = dragViewHolder != null


    /**
     * Starts a drag from the event point with no hit test.
     */
    fun beginMove(event: MotionEvent) {
        downX = event.x.toInt()
        downY = event.y.toInt()
        dragDefaultLeft = dragViewParams.leftMargin
        dragDefaultTop = dragViewParams.topMargin
        needMove = true

    }

    fun updateDragButton() {
        // The panel goes to the left when less than 70dp remains to the right of the view.
        dragViewHolder?.let { dv ->
            val buttonOnLeft = (width - (dv.getView().width + dragViewParams.leftMargin)) < dpToPxInt(70)
            //默认放右侧
            val buttonHeight = dpToPxInt(172+50)
            var offsetX = 0


            // Keeps a panel assumed to be 222dp tall clear of the bottom 50dp. Example at density
            // 1 with height 1000: if topMargin exceeds 728, translationY becomes 1000 - 222 - 50 =
            // 728.
            if ((buttonHeight + dragViewParams.topMargin) > height - dpToPxInt(50)) {
                dragButton.root.translationY =
                    height - buttonHeight.toFloat() - dpToPxInt(50)

            } else {
                dragButton.root.translationY = dragViewParams.topMargin.toFloat()
            }
            dragButton.doubleGroup.visibility = View.VISIBLE

            if (buttonOnLeft) {//按钮放在左侧
                // On the left the panel sits 42dp before the view; on the right it leaves a 6dp
                // gap after it.
                offsetX = (dragViewParams.leftMargin - dpToPxInt(42))
            } else {
                offsetX = (dragViewParams.leftMargin + dv.getView().width + dpToPxInt(6))
            }
            dragButton.root.visibility = View.VISIBLE
            dragButton.root.translationX = offsetX.toFloat()
        }

    }

    fun moveDragView(motionEvent: MotionEvent) {
        dragViewHolder?.let {
            if (needMove) {
                // The panel is hidden while dragging and placed again on up or cancel.
                dragButton.root.visibility = View.GONE
                val eventX = motionEvent.x
                val eventY = motionEvent.y
                val deltaX = eventX - downX
                val deltaY = eventY - downY
                var newLeft = dragDefaultLeft + deltaX
                var newTop = dragDefaultTop + deltaY
                //边界值处理
                if (newLeft < 0) {
                    newLeft = 0F
                } else if (newLeft > width - it.getView().width) {
                    newLeft = (width - it.getView().width).toFloat()
                }
                if (newTop < 0) {
                    newTop = 0F
                } else if (newTop > height - it.getView().height) {
                    newTop = (height - it.getView().height).toFloat()
                }
                dragViewParams.leftMargin = newLeft.toInt()
                dragViewParams.topMargin = newTop.toInt()
                // Reassigning layoutParams makes the placeholder relayout at the new margins.
                dragView.layoutParams = dragViewParams
                val offX = dragViewParams.leftMargin
                val offY = dragViewParams.topMargin

                //更新位置
                val ss = SceneHelper.getWidth() * 1F / sceneView!!.width
                it.model?.x = it.calcOffsetX(ss, offX)
                it.model?.y = it.calcOffsetY(ss, offY)
                sceneView?.refreshView(it.getView())


            }
        }
    }

    /**
     * Copies the holder view's current left, top, width and height, so that view should already be
     * laid out. Each attach also reports "startArticle" to TaskHelper.
     */
    fun attachViewHolder(viewHolder: SceneHolder) {
        viewHolder.setEditable(true)
        dragViewHolder = viewHolder
        dragViewParams.leftMargin = dragViewHolder!!.getView().left
        dragViewParams.topMargin = dragViewHolder!!.getView().top
        dragViewParams.width = dragViewHolder!!.getView().width
        dragViewParams.height = dragViewHolder!!.getView().height
        if (dragView.parent != null) {
            (dragView.parent as ViewGroup).removeView(dragView)
        }
        addView(dragView, dragViewParams)
        updateDragButton()
        TaskHelper.getInstance().completeTask("startArticle")
    }

    /**
     * Returning needMove means only a press on the dragged bounds takes the gesture from the
     * children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (dragViewHolder != null && event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                //判断是否命中
                handleDown(event)
            }
            return needMove
        } else {
            return super.onInterceptTouchEvent(event)
        }
    }

    /**
     * Consumes every event while dragging. Up and cancel end the drag the same way and place the
     * panel again.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (dragViewHolder != null && event != null && needMove) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handleDown(event)
                }
                MotionEvent.ACTION_UP -> {
                    downX = Int.MIN_VALUE
                    downY = Int.MIN_VALUE
                    needMove = false
                    updateDragButton()
                }
                MotionEvent.ACTION_CANCEL -> {
                    downX = Int.MIN_VALUE
                    downY = Int.MIN_VALUE
                    needMove = false
                    updateDragButton()
                }
                MotionEvent.ACTION_MOVE -> {
                    moveDragView(event)
                }
            }
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

}
