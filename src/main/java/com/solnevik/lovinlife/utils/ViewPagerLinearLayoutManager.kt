/*
 * Turns a RecyclerView into a pager with one item per page by attaching a PagerSnapHelper and
 * tracking which page has settled. currentPosition is set when scrolling goes idle, from the view
 * the snap helper picks, or directly by jumpToPosition; both paths notify the PageChangeListener
 * with an isLast flag. The last scroll delta is kept so that a detached child can be reported as
 * lying ahead or behind. The RecyclerView reference comes from bindRecyclerView or
 * onAttachedToWindow and must be set before the scroll helpers are used.
 */
package com.solnevik.lovinlife.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class ViewPagerLinearLayoutManager : LinearLayoutManager {
    private var snapHelper = PagerSnapHelper()
    private var currentPosition = 0
    /**
     * Last dx or dy passed to scrollHorizontallyBy or scrollVerticallyBy, read when a child
     * detaches.
     */
    private var scrollDelta = 0
    private lateinit var recyclerView: RecyclerView
    private var pageListener: PageChangeListener? = null
    private val childAttachListener = ChildAttachListener()

    constructor(context: Context) : this(context, HORIZONTAL)
    constructor(context: Context, orientation: Int) : this(context, orientation, false)
    constructor(context: Context, orientation: Int, reverse: Boolean) : super(context, orientation, reverse)

    interface PageChangeListener {
        fun onPageSelected(position: Int, isLast: Boolean)

        fun onChildDetached(isNext: Boolean, position: Int)

        fun onLayoutFinished()
    }

    fun bindRecyclerView(view: RecyclerView) {
        recyclerView = view
    }

    fun hasPrevious(): Boolean {
        return currentPosition > 0
    }

    fun hasNext(): Boolean {
        // With 5 items, position 4 is the last page, so hasNext is false there.
        return currentPosition < itemCount - 1
    }

    val current: Int
        get() = currentPosition

    fun scrollToPrevious() {
        if (!hasPrevious()) return
        recyclerView?.smoothScrollToPosition(currentPosition-1)
    }

    fun scrollToNext() {
        if (!hasNext()) return
        recyclerView?.smoothScrollToPosition(currentPosition+1)
    }

    fun setPageListener(pageListener: PageChangeListener) {
        this.pageListener = pageListener
    }

    /**
     * Sets the position without animation and notifies right away instead of waiting for
     * onScrollStateChanged.
     */
    fun jumpToPosition(position: Int) {
        //TODO:需要动画
        currentPosition = position
        recyclerView?.scrollToPosition(position)
        pageListener?.onPageSelected(position,position== itemCount - 1)

    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // The snap helper makes each scroll settle on one whole page.
        snapHelper.attachToRecyclerView(view)
        recyclerView = view
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        // Pairs with the add in onAttachedToWindow, so repeated attaches do not stack listeners.
        view.removeOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        pageListener?.onLayoutFinished()
    }

    override fun onScrollStateChanged(state: Int) {
        // Only a settled scroll updates the page; while dragging or settling, currentPosition
        // keeps its old value.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // With no snap view, for example in an empty list, the position stays unchanged.
            val current = snapHelper.findSnapView(this) ?: return
            val position = getPosition(current)
            this.currentPosition = position
            pageListener?.onPageSelected(position,position == itemCount - 1)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        scrollDelta = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    inner class ChildAttachListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            //Nothing;
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // A zero or positive delta reports the detached child as next, and a negative one as
            // previous.
            if (scrollDelta >= 0) {
                pageListener?.onChildDetached(true,getPosition(view))
            } else {
                pageListener?.onChildDetached(false,getPosition(view))
            }
        }
    }
}
