/*
 * Turns a LinearLayoutManager into a pager that moves one item at a time: a PagerSnapHelper snaps
 * scrolling to a single child, and when scrolling goes idle that child's adapter position becomes
 * currentPosition and is reported through PageListener. The signed delta of the latest scroll step
 * is kept so that, when a child leaves the window, the listener learns which way the list was
 * moving. The RecyclerView reference is set on attach to window or through setRecyclerView, and it
 * must be set before scrollToPrevious, scrollToNext or jumpToPosition are called, because they use
 * it directly.
 */
package com.solnevik.lovinlife.page.menstruation.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class ViewPagerLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = HORIZONTAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var listener: PageListener? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Signed delta of the most recent scroll step, read by ChildAttachListener to report the
     * scroll direction.
     */
    private var lastScrollDelta = 0
    /**
     * Changes only when scrolling goes idle or in jumpToPosition, so during a smooth scroll it
     * still holds the previous page.
     */
    private var currentPosition = 0
    private val snapHelper = PagerSnapHelper()
    private val attachListener = ChildAttachListener(this)
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun hasPrevious(): Boolean {
        return currentPosition > 0
    }

    operator fun hasNext(): Boolean {
        // With 5 items this is true for positions 0 to 3 and false at 4; with 0 items the bound is
        // -1, so it is false.
        return currentPosition < itemCount - 1
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun scrollToPrevious() {
        if (!hasPrevious()) return
        // currentPosition is not changed here; it updates once onScrollStateChanged sees the
        // scroll go idle.
        recyclerView.smoothScrollToPosition(currentPosition - 1)
    }

    fun scrollToNext() {
        if (!hasNext()) return
        recyclerView.smoothScrollToPosition(currentPosition + 1)
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    /**
     * Sets the page, scrolls there without animation and notifies the listener right away instead
     * of waiting for the idle callback.
     */
    fun jumpToPosition(pageIndex: Int) {
        currentPosition = pageIndex
        recyclerView.scrollToPosition(pageIndex)
        listener?.onPageSelected(pageIndex, pageIndex == itemCount - 1)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The snap helper is attached here so that onScrollStateChanged can ask it which child is
        // snapped.
        snapHelper.attachToRecyclerView(view)
        recyclerView = view
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        // Removes the listener added in onAttachedToWindow, so attaching again does not register
        // it a second time.
        view.removeOnChildAttachStateChangeListener(attachListener)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        listener?.onLayoutFinished()
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Only the idle state settles a page. findSnapView returns null when there is no child
            // to snap to, such as with an empty adapter, and then nothing is reported.
            val snapView = snapHelper.findSnapView(this) ?: return
            val centerPosition = getPosition(snapView)
            currentPosition = centerPosition
            // For example, with itemCount 5 and the snapped child at position 4, isLastPage is
            // true.
            listener?.onPageSelected(currentPosition, centerPosition == itemCount - 1)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The delta is stored before calling super, so children that scroll out and detach during
        // that call are reported with the current direction.
        lastScrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        lastScrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    interface PageListener {
        fun onPageSelected(position: Int, isLastPage: Boolean)
        fun onChildDetached(scrollDirection: Boolean, position: Int)
        fun onLayoutFinished()
    }

    private class ChildAttachListener(private val manager: ViewPagerLinearLayoutManager) :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {}
        override fun onChildViewDetachedFromWindow(view: View) {
            // A zero or positive delta is reported as true and a negative one as false.
            if (manager.lastScrollDelta >= 0) {
                manager.listener?.onChildDetached(true, manager.getPosition(view))
            } else {
                manager.listener?.onChildDetached(false, manager.getPosition(view))
            }
        }
    }
}
