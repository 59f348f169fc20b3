/*
 * Positions RecyclerView items in a honeycomb-style grid that scrolls both horizontally and
 * vertically, with one item shown enlarged as the focus. layoutItems computes a frame per adapter
 * position in content coordinates and caches it in mItemFrames. fillLayout then attaches views
 * only for positions within 20 of firstPosition whose frames meet the visible window, and
 * recycleOffscreenViews drops those that leave it. mBooleanMap records which positions have an
 * attached view and is cleared whenever views are scrapped or recycled. Layout passes run only
 * while needsLayout is set, which scrollToPosition, smoothScrollToPosition, the mark methods and
 * setFocusPosition set before requesting layout.
 */
package com.solnevik.lovinlife.widget.hive

import android.graphics.PointF
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getScreenHeight
import com.solnevik.lovinlife.scene.helper.SceneHelper
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

class HiveLayoutManager(val recyclerView: RecyclerView, private val centerContent: Boolean) :
    LayoutManager() {


    constructor(recyclerView: RecyclerView) : this(recyclerView, false)

    private val layoutState by lazy {
        ScrollState()
    }
    /**
     * Frame of each adapter position in content coordinates, before scroll is subtracted;
     * getOrCreate gives an empty Rect for a position not yet laid out.
     */
    private val mItemFrames by lazy {
        SparseInstanceCache { Rect() }
    }
    /**
     * Bit per adapter position, set while a view for it is attached, so fillLayout never adds a
     * position twice.
     */
    private val mBooleanMap by lazy {
        ChunkedBitSet()
    }

    /**
     * Stays true until layoutItems has computed frames once; setFocusPosition returns early while
     * it is true.
     */
    private var needsMeasure = true

    private val contentPadding = Rect()

    /**
     * Gate for onLayoutChildren: layout passes do nothing unless a focus, scroll-to or
     * recycle-marking method set this first.
     */
    private var needsLayout = true
    var itemWidth: Int = 0
    var itemHeight: Int = 0
    var focusListener: ((Int) -> Unit)? = null
    /**
     * -1 means nothing is focused; a focused position's cached frame is enlarged by focusScale.
     */
    var focusPosition: Int = -1
        private set
    var focusScale: Double = 1.3
        private set
    /**
     * Anchor for fillLayout's window of positions and for the offset chosen in onLayoutChildren.
     */
    private var firstPosition = 0
    private var alignToFocus: Boolean = true


    /**
     * Child indices, not adapter positions, removed at the next onLayoutChildren.
     */
    private var pendingRecycle = mutableListOf<Int>()


    init {
        mBooleanMap.clearAll()
    }

    /**
     * Takes the adapter position of the last child when scrolling down, or the first child
     * otherwise, so the next fill window follows the scroll; any failure leaves firstPosition
     * unchanged.
     */
    private fun updateFirstPosition(scrollDelta: Int) {
        try {
            val position = if (scrollDelta > 0) childCount - 1 else 0
            val child = getChildAt(position) ?: return
            firstPosition = getPosition(child)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun createSmoothScroller(millisPerInch: Int = 0): LinearSmoothScroller {
        return object : LinearSmoothScroller(recyclerView.context) {

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // Puts the view's centre at boxEnd / 2: with boxEnd 1000 and a view from 300 to
                // 500 this gives 500 - 300 - 100 = 100.
                return boxEnd / 2 - viewStart - ((viewEnd - viewStart) / 2)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                if (displayMetrics != null && millisPerInch > 0) {
                    // Milliseconds per inch divided by dots per inch gives milliseconds per pixel,
                    // e.g. 80 / 320 = 0.25; zero or less keeps the default speed.
                    return millisPerInch.toFloat() / displayMetrics.densityDpi
                }
                return super.calculateSpeedPerPixel(displayMetrics)
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Direction is the gap between the target's cached frame and the first attached
                // child's, falling back to firstPosition when there is no child.
                var from = firstPosition
                try {
                    from = getPosition(getChildAt(0)!!)
                } catch (e: Exception) {
                }
                val rowDelta = mItemFrames.getOrCreate(targetPosition).left -
                        mItemFrames.getOrCreate(from).left
                val colDelta = mItemFrames.getOrCreate(targetPosition).top -
                        mItemFrames.getOrCreate(from).top
                return PointF(
                    rowDelta.toFloat(),
                    colDelta.toFloat()
                )
            }

        }
    }

    /**
     * Covers positions firstPosition - 20 to firstPosition + 19, clamped to the adapter. When the
     * focus is in that range and a visible, unattached position within three of it appears, every
     * view is scrapped and re-added so the focused view is added last.
     */
    private fun fillLayout(recycler: Recycler, state: RecyclerView.State) {
        layoutState.bounds.set(
            layoutState.scrollX,
            layoutState.scrollY,
            layoutState.scrollX + availableWidth,
            layoutState.scrollY + availableHeight
        )
        // With firstPosition 10 and 200 items the window is 0 until 30, and firstPosition then
        // becomes 6.
        val start = if ((firstPosition - 20) < 0) 0 else (firstPosition - 20)
        var end = if ((firstPosition + 20) > itemCount - 1) itemCount else (firstPosition + 20)
        if (start == 0) {
            firstPosition = start + 6
        }

        // Both checks can hold for small adapters and this one wins: with 10 items firstPosition
        // ends at 4.
        if (end == itemCount) {
            firstPosition = end - 6
        }

        var fleshFocus = false
        var needRemoveView = false

        // Only decides whether a rebuild is needed; nothing is attached here.
        for (i in start until end) {
            val frame = mItemFrames.getOrCreate(i)
            if (i == focusPosition) {
                fleshFocus = true
            }
            if (!mBooleanMap.get(i)
                && (Rect.intersects(layoutState.bounds, frame)
                        && i != focusPosition
                        && ((i < (focusPosition) && i >= (focusPosition - 3))
                        || (i > (focusPosition) && i <= (focusPosition + 3))))
            ) {
                needRemoveView = true
            }
        }
        if (fleshFocus && needRemoveView) {
            detachAndScrapAttachedViews(recycler)
            mBooleanMap.clearAll()
        }


        for (i in start until end) {
            val frame = mItemFrames.getOrCreate(i)
            if (!mBooleanMap.get(i) && Rect.intersects(layoutState.bounds, frame)  ) {
                // When everything is re-attached, the focused position is skipped here so that it
                // can be attached after its neighbors.
                if (i != focusPosition || !(fleshFocus && needRemoveView)) {
                    val scrap = recycler.getViewForPosition(i)
                    addView(scrap)
                    mBooleanMap.set(i)

                    measureChildWithMargins(
                        scrap, 0, 0
                    )

                    // Frames are in content coordinates, so the scroll offset is subtracted to
                    // place the view inside the RecyclerView.
                    layoutDecoratedWithMargins(
                        scrap,
                        frame.left - layoutState.scrollX,
                        frame.top - layoutState.scrollY,
                        frame.right - layoutState.scrollX,
                        frame.bottom - layoutState.scrollY
                    )
                }
            }
        }

        // A ViewGroup draws children in the order added by default, so the enlarged focus, added
        // last, draws over the neighbours it overlaps.
        if (fleshFocus && needRemoveView) {
            val frame = mItemFrames.getOrCreate(focusPosition)
            val scrap = recycler.getViewForPosition(focusPosition)
            addView(scrap)
            mBooleanMap.set(focusPosition)
            measureChildWithMargins(
                scrap, 0, 0
            )

            layoutDecoratedWithMargins(
                scrap,
                frame.left - layoutState.scrollX,
                frame.top - layoutState.scrollY,
                frame.right - layoutState.scrollX,
                frame.bottom - layoutState.scrollY
            )
        }
    }

    private val availableWidth: Int
        get() = width - paddingLeft - paddingRight

    private val availableHeight: Int
        get() = height - paddingTop - paddingBottom


    /**
     * Rebuilds every frame. With 5 columns each group of five positions is a row of three large
     * items plus two small ones shifted right half an item and down three quarters of its height;
     * groups sit 1.5 heights apart. Runs whenever the adapter has fewer than 36,600 items, and for
     * larger ones only while needsMeasure is set.
     */
    private fun layoutItems(recycler: Recycler, state: RecyclerView.State) {
        if (itemCount > 0 && !state.isPreLayout && (needsMeasure || itemCount < 366 * 100)) {
            val scrap = recycler.getViewForPosition(0)
            measureChildWithMargins(
                scrap, 0, 0
            )
            // Width is the range's first value and height its last; the measured size of the view
            // is not read.
            val block = computeItemSize(scrap, 1.0)
            itemWidth = block.first
            itemHeight = block.last
            val firstSize = columns / 2 + 1
            val secondSize = firstSize + columns / 2
            // If centerContent is set and the three large items are narrower than the window,
            // startPadding becomes half the leftover: 1000 px wide with 200 px items gives (1000 -
            // 600) / 2 = 200.
            scrollStartPaddingReset()
            //就是屏幕剩余的空间
            if (centerContent && itemWidth * firstSize < availableWidth) {
                //就是屏幕剩余的空间
                layoutState.startPadding = (availableWidth - (itemWidth * firstSize)) / 2
            }
            // Integer division comes first: 300 px items give 225, and so do 301 px items.
            val off = itemHeight / 4 * 3
            var yOffset = 0
            for (i in 0 until itemCount) {
                val frame = mItemFrames.getOrCreate(i)
                // Position 7 with 300 px items is in group 1, so yOffset is 450.
                yOffset = ((i / columns) * itemHeight * 1.5f).toInt()
                if (isLargeItem(i)) {
                    var column = if (i < firstSize) i else i % columns
                    val xOffset = layoutState.startPadding + (column * itemWidth)
                    val x = contentPadding.left + xOffset
                    val y = contentPadding.top + yOffset
                    frame.set(x, y,
                        xOffset + itemWidth + contentPadding.left,
                        yOffset + itemHeight + contentPadding.top)
                } else {
                    // Position 8 gives 8 % 5 - 3 = column 0, offset half an item so it sits
                    // between two large items.
                    var column = if (i < secondSize) i else i % columns
                    column -= firstSize

                    val xOffset = contentPadding.left + layoutState.startPadding + (column * itemWidth) + itemWidth / 2
                    val y = contentPadding.top + yOffset + off
                    frame.set(xOffset, y,
                        layoutState.startPadding + (column * itemWidth) + itemWidth + itemWidth / 2 + contentPadding.left,
                        yOffset + itemHeight + off + contentPadding.top)

                }
            }
            // Frames were just rebuilt, so the focus is grown once about its centre: width 201 at
            // scale 1.3 adds 60.3 px, split as floor 30 left and ceil 31 right.
            if (focusPosition in 0 until itemCount) {
                val focusFrame = mItemFrames.getOrCreate(focusPosition)
                focusFrame.left -= floor((itemWidth * focusScale - itemWidth) / 2).toInt()
                focusFrame.top -= floor((itemHeight * focusScale - itemHeight) / 2).toInt()
                focusFrame.bottom += ceil((itemHeight * focusScale - itemHeight) / 2).toInt()
                focusFrame.right += ceil((itemWidth * focusScale - itemWidth) / 2).toInt()
            }
            // Only the large columns count toward width, or the window if wider.
            layoutState.contentWidth = (firstSize * itemWidth)
                .coerceAtLeast(availableWidth) + contentPadding.left + contentPadding.right
            // yOffset holds the last group's offset; a small last item needs its extra drop added.
            layoutState.contentHeight = (yOffset + itemHeight + (if (isLargeItem(itemCount - 1)) 0 else off))
                .coerceAtLeast(availableHeight) + contentPadding.top + contentPadding.bottom
            mBooleanMap.clearAll()
            needsMeasure = false
        }
    }

    private fun scrollStartPaddingReset() {
        layoutState.startPadding = 0
    }

    /**
     * With 5 columns positions 0, 1, 2, 5, 6, 7 are large and 3, 4, 8, 9 are small.
     */
    private fun isLargeItem(position: Int): Boolean {
        val firstSize = columns / 2 + 1
        return position < firstSize || (position >= columns && (position % columns) < firstSize)
    }

    /**
     * onLayoutChildren calls this only when at most one index is pending, so one removal never
     * shifts another recorded index.
     */
    private fun removePendingViews(recycler: Recycler) {
        if (pendingRecycle.isEmpty()) {
            return
        }
        pendingRecycle.forEach {
            try {
                mBooleanMap.clear(getPosition(getChildAt(it)!!))
            } catch (e: Exception) {
            }
            removeAndRecycleViewAt(it, recycler)
        }
        pendingRecycle.clear()
    }

    /**
     * Walks children last to first so a removal never shifts indices still to visit, clearing each
     * removed position's bit so fillLayout can re-add it.
     */
    private fun recycleOffscreenViews(recycler: Recycler) {
        val childCount = childCount
        layoutState.bounds.set(
            layoutState.scrollX,
            layoutState.scrollY,
            layoutState.scrollX + availableWidth,
            layoutState.scrollY + availableHeight
        )
        for (i in childCount - 1 downTo 0) {
            val position = getPosition(getChildAt(i)!!)
            val frame = mItemFrames.getOrCreate(position)
            if (!Rect.intersects(layoutState.bounds, frame)) {
                mBooleanMap.clear(position)
                removeAndRecycleViewAt(i, recycler)
            }
        }
    }

    /**
     * Read only by layoutItems, so it takes effect at the next frame computation.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        contentPadding.set(left, top, right, bottom)
    }

    /**
     * Returns the second child of the focused item's first child; any missing or non-ViewGroup
     * step gives null.
     */
    fun getFocusedView(): View? {
        return try {
            (((findFocusView() as ViewGroup).getChildAt(0)) as ViewGroup).getChildAt(1)
        } catch (e: Exception) {
            null
        }

    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun findFocusView(): View? {
        val size = childCount
        for (i in 0 until size) {
            val child = getChildAt(i)
            if (child != null) {
                if (getPosition(child) == focusPosition) {
                    return child
                }
            }
        }
        return null
    }

    /**
     * Clears current views, rebuilds frames, optionally scrolls so firstPosition is near the
     * middle, then fills.
     */
    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        if (itemCount > 0 && !state.isPreLayout && needsLayout) {
            // Several pending indices, as markAllForRecycle leaves, send every view to the
            // recycler; otherwise the pending view, if any, is recycled and the rest are scrapped
            // for reuse.
            if (pendingRecycle.size > 1) {
                removeAndRecycleAllViews(recycler)
            } else {
                removePendingViews(recycler)
                detachAndScrapAttachedViews(recycler)
            }
            if (firstPosition < 0 || firstPosition > state.itemCount) {
                firstPosition = 0
            }
            layoutItems(recycler, state)
            if (firstPosition != 0 && alignToFocus) {
                val scrap = recycler.getViewForPosition(0)
                measureChildWithMargins(
                    scrap, 0, 0
                )
                // Frame top 2000, window height 1600 and item height 300 give scrollY 2000 - 800 +
                // 300 = 1500; scrollX is half the frame's left edge.
                layoutState.scrollY =
                    mItemFrames.getOrCreate(firstPosition).top - availableHeight / 2 + itemHeight
                layoutState.scrollX =
                    mItemFrames.getOrCreate(firstPosition).left / 2
                if (layoutState.scrollY < 0) {
                    layoutState.scrollY = 0
                }
                // The upper limit is contentHeight minus getScreenHeight(), floored at 0 for short
                // content.
                if (layoutState.scrollY > layoutState.contentHeight - getScreenHeight()) {
                    layoutState.scrollY = (layoutState.contentHeight - getScreenHeight()).coerceAtLeast(0)
                }
                offsetChildrenVertical(layoutState.scrollY)
                offsetChildrenHorizontal(layoutState.scrollX)
            }
            // Every view was scrapped or recycled above, so no position is attached yet.
            mBooleanMap.clearAll()
            fillLayout(recycler, state)
            needsLayout = false
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
    }

    /**
     * Clamps so scrollX stays in 0 to contentWidth - availableWidth: scrollX 50 with dx -80
     * consumes only -50, and RecyclerView takes the return value as the distance consumed.
     * firstPosition is not moved here.
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: Recycler,
        state: RecyclerView.State
    ): Int {
        var dX = dx
        //边界效果
        if (layoutState.scrollX + dX < 0) {
            dX = -layoutState.scrollX
        } else if (layoutState.scrollX + dX >
            layoutState.contentWidth - availableWidth
        ) {
            dX = layoutState.contentWidth - availableWidth - layoutState.scrollX
        }
        offsetChildrenHorizontal(-dX)
        layoutState.scrollX += dX
        recycleOffscreenViews(recycler)
        fillLayout(recycler, state)
        return dX
    }


    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        if (firstPosition == position) {
            return
        }
        needsLayout = true
        firstPosition = position
        alignToFocus = true
        requestLayout()
    }

    /**
     * Same clamp on scrollY; it also moves firstPosition to an edge child so the 40-position fill
     * window follows long vertical scrolls.
     */
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: Recycler,
        state: RecyclerView.State
    ): Int {

        var dY = dy
        //边界效果
        if (layoutState.scrollY + dY < 0) {
            dY = -layoutState.scrollY
        } else if (layoutState.scrollY + dY >
            layoutState.contentHeight - availableHeight
        ) {
            dY = layoutState.contentHeight - availableHeight - layoutState.scrollY
        }
        offsetChildrenVertical(-dY)
        layoutState.scrollY += dY
        recycleOffscreenViews(recycler)
        updateFirstPosition(dY)
        fillLayout(recycler, state)
        return dY
    }

    /**
     * Ignores positions past the end and calls with no attached child; targets over 50 positions
     * from the first child jump instead of animating.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        if (position >= itemCount) {
            return
        }
        if (childCount == 0) {
            return
        }
        val first = getPosition(getChildAt(0)!!)
        needsLayout = true
        if (abs(first - position) > 50) {
            scrollToPosition(position)
        } else {
            val smoothScroller = createSmoothScroller()
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    fun markAllForRecycle() {
        pendingRecycle.clear()
        for (i in 0 until childCount) {
            pendingRecycle.add(i)
        }
        if (pendingRecycle.size > 0) {
            needsLayout = true
            alignToFocus = layoutState.scrollY == 0
            requestLayout()
        }
    }

    /**
     * Queues only the child showing focusPosition, so the next layout gets a new view for it while
     * the others are scrapped.
     */
    fun markFocusForRecycle() {
        pendingRecycle.clear()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null && getPosition(child) == focusPosition) {
                pendingRecycle.add(i)
            }
        }
        if (pendingRecycle.size > 0) {
            needsLayout = true
            alignToFocus = layoutState.scrollY == 0
            requestLayout()
        }
    }

    /**
     * Moves the enlarged frame from the old focus to position and relayouts around it; repeating
     * the current position and scale only scrolls there when it is not the anchor.
     */
    fun setFocusPosition(
        position: Int,
        scale: Double = 1.3,
        animate: Boolean = true,
        alignFlag: Boolean = true
    ) {

        if (needsMeasure) {
            return
        }

        val oldPosition = this.focusPosition
        if (oldPosition == position && (focusScale == scale)) {
            if (firstPosition != position) {
                smoothScrollToPosition(recyclerView, State(), position)
            }
            return
        }
        if (oldPosition != -1) {
            // The old frame must shrink with the old focusScale before it is overwritten; at
            // 36,600 items or more layoutItems does not rebuild frames, so these in-place changes
            // are all the cached frames get.
            val frame = mItemFrames.getOrCreate(oldPosition)
            // For example, with itemWidth 200 and scale 1.3, this is floor((260 - 200) / 2) = 30.
            // The previous focused frame shrinks by amounts computed from its own scale.
            frame.left += floor((itemWidth * focusScale - itemWidth) / 2).toInt()
            frame.top += floor((itemHeight * focusScale - itemHeight) / 2).toInt()
            frame.bottom -= ceil((itemHeight * focusScale - itemHeight) / 2).toInt()
            frame.right -= ceil((itemWidth * focusScale - itemWidth) / 2).toInt()
        }
        this.focusPosition = position
        this.focusScale = scale
        var frame = mItemFrames.getOrCreate(this.focusPosition)
        frame.left -= floor((itemWidth * scale - itemWidth) / 2).toInt()
        frame.top -= floor((itemHeight * scale - itemHeight) / 2).toInt()
        frame.bottom += ceil((itemHeight * scale - itemHeight) / 2).toInt()
        frame.right += ceil((itemWidth * scale - itemWidth) / 2).toInt()

        needsLayout = true
        firstPosition = position
        // Closer jumps get a larger millisPerInch and scroll more slowly: 10 to 40 gives 80, while
        // 110 or more apart gives 0 or less, skipping the animation and turning alignment on.
        val duration = 110 - abs(oldPosition - position)
        alignToFocus = false
        // First focus or being at the top also aligns; alignFlag false overrides all of these.
        if (duration <= 0 || oldPosition < 0 || layoutState.scrollY == 0) {
            alignToFocus = true
        }
        if (!alignFlag) {
            alignToFocus = false
        }
        requestLayout()
        if (animate && duration > 0) {
            val smoothScroller = createSmoothScroller(duration)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
        focusListener?.invoke(position)
    }

    /**
     * scrollX and scrollY offset the viewport into content coordinates, bounds is reused for the
     * visible window, and startPadding shifts every column to centre narrow content.
     */
    inner class ScrollState {
        val bounds = Rect()
        var startPadding = 0
        var scrollX = 0
        var scrollY = 0
        var contentHeight = 0
        var contentWidth = 0

    }

    override fun canScrollHorizontally(): Boolean = true
    override fun canScrollVertically(): Boolean = true

    /**
     * With auto-measure RecyclerView runs layout during its own measure pass, so wrap_content
     * sizes come from laid-out children.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_COLUMNS = 5

        /**
         * Item width and height, returned as the range's first and last value.
         */
        fun computeItemSize(view: View, scale: Double = 1.0): IntRange {
            // Width is 207 dp in pixels minus horizontal padding, scaled; height multiplies it by
            // SceneHelper.getHeight() / SceneHelper.getWidth() and adds vertical padding.
            val width = (dpToPxInt(207).toDouble() - (view.paddingLeft + view.paddingRight)) * scale
            val height = ((SceneHelper.getHeight() / SceneHelper.getWidth() * width).toInt() + (view.paddingTop + view.paddingBottom))
            // IntRange keeps first and last as given, so a height below the width still reads back
            // even though the range is empty.
            return IntRange(width.toInt(), height)

        }
    }

    /**
     * Sets the split of each group: 5 gives three large and two small slots, used by both
     * layoutItems and isLargeItem.
     */
    private var columns: Int = DEFAULT_COLUMNS
}
