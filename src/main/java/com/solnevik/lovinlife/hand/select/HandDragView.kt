/*
 * Hosts a movable, rotatable editing frame (dragButton) over a HandView, wrapped around one
 * HandViewRenderer's view at a time, and paints a background behind it. bindEditHolder moves the
 * renderer's view into the frame, sizes the frame around it and turns scrolling off.
 * onInterceptTouchEvent claims a gesture once it passes the touch slop, and onTouchEvent then
 * sends each move to drag, rotate/scale or resize, chosen by moveStyle. The handles' touch
 * listeners set moveStyle after the intercept resets it on DOWN. releaseEditHolder writes the
 * frame's center, size and rotation back into the model in canvas units and detaches the view.
 * Background bitmaps load asynchronously, and a token makes sure only the latest request is shown.
 */
package com.solnevik.lovinlife.hand.select

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.HandViewTextLayoutBinding
import com.solnevik.lovinlife.databinding.HandWidgetTopGroupLayoutBinding
import com.solnevik.lovinlife.hand.HandEditActivity
import com.solnevik.lovinlife.hand.HandView
import com.solnevik.lovinlife.hand.data.HandBackground
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.widget.OwnScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import hand.view.HandViewRenderer
import viewutil.ViewHelper
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility")
class HandDragView constructor(ctx: Context, attrs: AttributeSet? = null) :
    FrameLayout(ctx, attrs) {

    /**
     * Together with dragDefaultLeft, the default center and defaultRotation, this is a snapshot of
     * the frame taken at touch-down by recordDownState. Every gesture is computed from this
     * snapshot rather than from the current frame, so errors from one move event do not pile up
     * into the next.
     */
    var dragDefaultTop = 0
    var defaultCenterX = 0
    var defaultCenterY = 0
    var defaultRotation = 0F

    /**
     * Scrolling is turned off while a holder is bound, so dragging the frame does not scroll the
     * page, and it is turned back on in releaseEditHolder.
     */
    var scrollView: OwnScrollView? = null

    /**
     * The intercept resets this to 0 on DOWN before the child sees the event, and then a handle's
     * touch listener may change it to 2 or 3 for the rest of that gesture.
     */
    var moveStyle = 0 //0拖动 2旋转 3调整宽高


    /**
     * Minimum finger travel, on either axis, before this view takes over the gesture from its
     * children.
     */
    var scaledTouchSlop = ViewConfiguration.get(ctx).scaledTouchSlop

    // 是否需要接管事件
    var needEvent = false
    /**
     * Time of the previous tap on a text frame, used for double-tap detection; 0 means no tap is
     * pending.
     */
    var lastTime: Long = 0
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Floor on the frame width for text, used by bindModel and resizeTo; it is one glyph's width
     * plus both content margins.
     */
    var minWidth = 0F //最小宽度
    /**
     * Gap between the frame edge and the hosted view: 25dp for type 100, otherwise 19dp.
     */
    var contentMargin = 0
    /**
     * Path of the typeface currently on textView; setTextStyle compares against it, ignoring case,
     * to avoid reloading the same font.
     */
    var fontPath: String? = null
    var topBitmap: Bitmap? = null
    var bottomBitmap: Bitmap? = null

    var color: Int? = null
    /**
     * updateBackground also sets this to -1; draw treats every value except 1 and 2 as "top bitmap
     * only".
     */
    var style = 0 //0 无图  1纯色 2双图 3单图
    /**
     * Bumped by updateBackground; each load captures it and drops its result if it changed.
     * Example: a load starts at token 3, a new background bumps it to 4, so the first load
     * finishes and discards its bitmaps.
     */
    private var bgLoadToken = 0
    var editHolder: HandViewRenderer? = null

    var handView: HandView? = null

    var dragDefaultLeft = 0

    // 按下的点（用于移动和缩放 勾股定理计算位移）
    var downX = Int.MIN_VALUE
    /**
     * Int.MIN_VALUE marks that no gesture is active after UP or CANCEL.
     */
    var downY = Int.MIN_VALUE

    // 拖动按钮的binding
    val dragButton =
        HandWidgetTopGroupLayoutBinding.inflate(LayoutInflater.from(ctx)).also {
            // Delete passes false, so the frame's geometry is not written back to the model.
            it.itemDelete.click {
                releaseEditHolder(false)
            }
            // Returns false so the handle does not consume the touch; the mode stays set until UP,
            // CANCEL or the next DOWN.
            it.itemRotation.setOnTouchListener { view, motionEvent ->
                moveStyle = 2
                return@setOnTouchListener false
            }
            it.itemScale.setOnTouchListener { view, motionEvent ->
                moveStyle = 3
                return@setOnTouchListener false
            }
            // Two taps on a text frame (type 100) within 500 ms open the text style picker through
            // the activity's selectText button. lastTime is cleared so a third tap starts a new
            // pair, and abs also accepts a clock that moved backwards.
            it.content.setOnClickListener {
                if (editHolder?.model?.type == 100) {
                    val currentTime = System.currentTimeMillis()
                    if (abs(currentTime - lastTime) < 500) {//双击 跳转到选择文字样式
                        lastTime = 0
                        //打开文字选择界面
                        if (context is HandEditActivity) {
                            val binding = (context as HandEditActivity).binding
                            binding.selectText.performClick()
                        }
                    } else {
                        lastTime = currentTime
                    }
                }
            }
            // The switch action only applies to type 1 models and hands control to the renderer's
            // onRelease.
            it.itemSwitch.click {
                if (editHolder?.model?.type == 1) {
                    editHolder?.onRelease()
                }
            }
        }
    /**
     * Measured here with text and widths to find the heights and minimum widths of text frames.
     */
    val textView: HandViewTextLayoutBinding =
        HandViewTextLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * Shared layout params for the frame; each gesture changes its margins and size, then assigns
     * it back to dragButton.root to apply the new layout.
     */
    var dragButtonParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-2, -2)

    init {
        paint.style = Paint.Style.FILL
        imagePaint.style = Paint.Style.FILL
        // Blocks focus to children, so views hosted in the frame cannot take focus.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isClickable = true
        fontPath = "font/FZSEK.TTF"
    }

    /**
     * Scales the bitmap to the full view width, keeps its aspect ratio and anchors it to the
     * bottom edge. Example: view 1080x2000 with a 540x300 bitmap gives a target height of 600, so
     * the top is 1400. The rect is the destination, and the early return avoids dividing by zero.
     */
    private fun drawBottomBitmap(canvas: Canvas?, bitmap: Bitmap) {
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) return
        val srcRect = Rect()
        srcRect.left = 0
        srcRect.top = height - width * bitmap.height / bitmap.width
        srcRect.right = width
        srcRect.bottom = height
        canvas?.drawBitmap(bitmap, null, srcRect, imagePaint)
    }

    /**
     * Same scaling as drawBottomBitmap, but anchored to the top edge: a 540x300 bitmap in a
     * 1080-wide view covers 0..600.
     */
    private fun drawTopBitmap(canvas: Canvas?, bitmap: Bitmap) {
        if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) return
        val srcRect = Rect()
        srcRect.left = 0
        srcRect.top = 0
        srcRect.right = width
        srcRect.bottom = width * bitmap.height / bitmap.width
        canvas?.drawBitmap(bitmap, null, srcRect, imagePaint)
    }

    /**
     * In rotate mode non-text frames also scale evenly; text frames (type 100) only rotate, and
     * their width changes through mode 3.
     */
    private fun handleMove(event: MotionEvent) {
        when (moveStyle) {
            2 -> {//旋转
                if (editHolder?.model?.type != 100) {
                    scaleTo(event)
                }
                rotateTo(event)
            }

            3 -> {//调整宽高
                resizeTo(event)
            }

            else -> {//拖拽
                dragTranslate(event)
            }
        }

    }

    /**
     * Clears the old bitmaps first, so stale images do not stay on screen while loading. Glide's
     * get() blocks, so it runs on IO. If loading fails, runCatching keeps whatever loaded before
     * the failure and leaves the rest null. Nothing loads when the context is not a BaseActivity.
     */
    private fun loadBackgroundImage(top: String?, bottom: String?) {
        val context = context
        val token = bgLoadToken
        if (context is BaseActivity<*>) {
            topBitmap = null
            bottomBitmap = null
            context.lifecycleScope.launch(Dispatchers.IO) {
                var loadedTop: Bitmap? = null
                var loadedBottom: Bitmap? = null
                runCatching {
                    if (!top.isNullOrEmpty()) {
                        loadedTop = Glide.with(context).asBitmap().load(top).submit().get()
                    }
                    if (!bottom.isNullOrEmpty()) {
                        loadedBottom = Glide.with(context).asBitmap().load(bottom).submit().get()
                    }
                }
                withContext(Dispatchers.Main) {
                    if (token == bgLoadToken) {
                        topBitmap = loadedTop
                        bottomBitmap = loadedBottom
                    }
                    postInvalidate()
                }
            }
        }
    }

    /**
     * A color that fails to parse becomes null and paints transparent; case 3 leaves color as it
     * was, but draw does not use the paint for style 3.
     */
    private fun applyBackground(bg: HandBackground) {
        style = bg.cate
        when (bg.cate) {
            1 -> {//纯色
                color = runCatching { Color.parseColor(bg.color) }.getOrNull()
            }

            2 -> {//双图
                color = runCatching { Color.parseColor(bg.color) }.getOrNull()
                loadBackgroundImage(bg.upperImage, bg.underImage)
            }

            3 -> {//单图
                loadBackgroundImage(bg.upperImage, null)
            }

            else -> {
                color = null
                bottomBitmap = null
                topBitmap = null
            }
        }
        paint.color = color ?: Color.TRANSPARENT
        postInvalidate()
    }

    // 测量文字宽度
    private fun measureTextWidth() {
        // One character measured without limits gives the narrowest useful frame. Example: a 40px
        // glyph with a 50px margin gives a minWidth of 140.
        textView.textContent.text = "噢"
        textView.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        minWidth = textView.root.measuredWidth.toFloat() + 2 * (contentMargin)
    }

    /**
     * The background is painted before super.draw so the children, including the frame, appear on
     * top of it.
     */
    override fun draw(canvas: Canvas) {
        when (style) {
            1 -> {
                canvas?.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
            }

            2 -> {
                canvas?.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
                topBitmap?.let {
                    drawTopBitmap(canvas, it)
                }
                bottomBitmap?.let {
                    drawBottomBitmap(canvas, it)
                }
            }

            else -> {
                topBitmap?.let {
                    drawTopBitmap(canvas, it)
                }
            }
        }
        super.draw(canvas)
    }

    /**
     * The frame's center is taken from its margins plus half its size; rotateTo, scaleTo and
     * resizeTo all work around this fixed center.
     */
    fun recordDownState(event: MotionEvent) {
        downX = event.x.toInt()
        downY = event.y.toInt()
        ViewHelper.resetTouchState(dragButton.itemRotation)
        dragDefaultLeft = dragButtonParams.leftMargin
        dragDefaultTop = dragButtonParams.topMargin
        defaultCenterX = dragDefaultLeft + dragButtonParams.width / 2
        defaultCenterY = dragDefaultTop + dragButtonParams.height / 2
        defaultRotation = dragButton.root.rotation
    }
    /**
     * 清除holder 并且写入model
     */
    fun releaseEditHolder(fillModel: Boolean = true): HandViewRenderer? {
        val view = handView
        val holder = editHolder
        if (fillModel && view != null && holder != null) {
            holder.model?.let {
                if (view.width > 0) {
                    val screenWidth = SceneHelper.canvasWidth
                    val ratio = (screenWidth / 1.0F) / view.width
                    val oldCenterY = it.y
                    it.x = ratio * (dragButtonParams.leftMargin + dragButtonParams.width / 2)
                    it.y = ratio * (dragButtonParams.topMargin + dragButtonParams.height / 2)
                    it.w = ratio * holder.getView().width
                    it.h = ratio * holder.getView().height
                    it.rotate = dragButton.root.rotation
                }
            }
        }
        editHolder?.getView()?.isClickable = true
        dragButton.content.removeAllViews()
        dragButton.dragView.visibility = View.GONE
        scrollView?.enableScroll = true
        return editHolder.also {
            editHolder = null
        }
    }


    fun hasEditHolder(): Boolean {
        return editHolder != null
    }

    /**
     * The finger's offset since DOWN is added to the margins saved at DOWN, which moves the frame
     * without changing its size.
     */
    fun dragTranslate(event: MotionEvent) {
        val dx = event.x - downX
        val dy = event.y - downY

        val targetLeft = (dragDefaultLeft + dx).toInt()
        val targetTop = (dragDefaultTop + dy).toInt()
        dragButtonParams.leftMargin = targetLeft
        dragButtonParams.topMargin = targetTop
        dragButton.root.layoutParams = dragButtonParams
    }

    /**
     * The frame is added to this layout only after inflation from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(dragButton.root, dragButtonParams)
    }

    /**
     * Children get the events until the finger moves at least the slop on either axis; then
     * returning true cancels the child and sends the rest of the gesture to onTouchEvent. Example:
     * with a slop of 16, a move of (10,5) is passed on and (20,0) is taken.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (editHolder == null || ev == null) return super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                moveStyle = 0
                needEvent = false
                recordDownState(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                needEvent = false
                moveStyle = 0
            }

            MotionEvent.ACTION_MOVE -> {
                if (!needEvent) {
                    val x = ev.x.toInt()
                    val y = ev.y.toInt()
                    val dx = x - downX
                    val dy = y - downY
                    if (abs(dx) >= scaledTouchSlop || abs(dy) >= scaledTouchSlop) {
                        needEvent = true
                        parent.requestDisallowInterceptTouchEvent(true)
                        requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return needEvent
    }

    /**
     * With a HandView attached, this view's height is forced to the HandView's measured height, so
     * the overlay covers it exactly.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hv = handView
        if (hv == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        hv.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(
            widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                hv.measuredHeight, View.MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Text size is scaled against the new width, with 18 as the default when no model is bound.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0) {
            textView.textContent.setScaledTextSize(
                editHolder?.model?.textSize ?: 18, w
            )
        }
    }

    /**
     * Acts only after the intercept has claimed the gesture; otherwise the default handling runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (editHolder == null || event == null || !needEvent) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordDownState(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = Int.MIN_VALUE
                downY = Int.MIN_VALUE
                moveStyle = 0
            }

            MotionEvent.ACTION_MOVE -> {
                handleMove(event)
            }
        }
        return true
    }

    //更改背景 传null时清空背景 style=-1
    fun updateBackground(bg: HandBackground?) {
        // The token is bumped even when bg is not null, so any load already in flight is ignored.
        bgLoadToken++
        if (bg == null) {
            topBitmap = null
            bottomBitmap = null
            style = -1
            color = null
            postInvalidate()
            return
        }
        applyBackground(bg)
    }

    /**
     * Keeps the frame's horizontal and vertical centers while changing its size. Example: width
     * 300 and margin 50 measure the text at 200 wide; a text height of 80 gives a frame height of
     * 180, so a center Y of 400 gives a top of 310.
     */
    fun bindModel(mode: HandModel) {
        setTextStyle(mode)
        measureTextWidth()
        val centerX = dragButtonParams.leftMargin + dragButtonParams.width / 2
        if (dragButtonParams.width.toFloat() < minWidth) {
            dragButtonParams.width = minWidth.toInt()
        }
        editHolder?.onTextSize(width)
        //写入文字
        textView.textContent.text = mode.content
        textView.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                dragButtonParams.width - contentMargin * 2, View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val contentHeight = textView.root.measuredHeight + contentMargin * 2
        dragButtonParams.let { view ->
            val centerY = view.topMargin + view.height / 2
            view.leftMargin = centerX - dragButtonParams.width / 2
            view.topMargin = centerY - contentHeight / 2
            view.height = contentHeight
        }
        dragButton.root.layoutParams = dragButtonParams
    }

    /**
     * Without a textStyle, the bundled asset font is used. init already stores that path, so the
     * asset is only reloaded after another font has been applied. fontPath is set before
     * createFromFile, so a file that fails to load is not tried again, and the old typeface stays.
     */
    fun setTextStyle(model: HandModel?) {
        textView.textContent.setScaledTextSize(model?.textSize ?: 18, width)
        val textStyle = model?.textStyle ?: run {
            if (fontPath.isNullOrEmpty() || !fontPath.equals(
                    "font/FZSEK.TTF", true
                )
            ) {
                fontPath = "font/FZSEK.TTF"
                runCatching {
                    val typeface = Typeface.createFromAsset(context.assets,"font/FZSEK.TTF")
                    textView.textContent.typeface = typeface
                }
            }
            return
        }
        val h = HandHelper.getInstanceLazy()
        val path = h.getLocalPath(textStyle.path)
        if (!path.isNullOrEmpty() && (fontPath.isNullOrEmpty() || !fontPath.equals(path, true))) {
            fontPath = path
            runCatching {
                val typeface = Typeface.createFromFile(path)
                textView.textContent.typeface = typeface
            }
        }
    }

    //旋转到目标位置
    fun rotateTo(event: MotionEvent) {
        // The rotation is the angle between the center-to-down vector and the center-to-finger
        // vector, added to the rotation at DOWN. Example: center (100,100) and down at (200,100)
        // give 0°; moving to (100,200) gives +90°.
        val a1 = downX - defaultCenterX
        val b1 = downY - defaultCenterY
        val a2 = event.x - defaultCenterX
        val b2 = event.y - defaultCenterY

        val angle1 = atan2(b2.toDouble(), a2.toDouble())
        val angle2 = atan2(b1.toDouble(), a1.toDouble())

        val deltaRotation = Math.toDegrees(angle1 - angle2) % 360

        dragButton.root.rotation = defaultRotation + deltaRotation.toFloat()
    }

    /**
     *缩放
     */
    fun scaleTo(event: MotionEvent) {
        //思路 view的缩放倍数 手指位移长距离比手指位移端距离 例如手指长距离移动了2倍的时候 缩放倍数也是两倍
        val a1 = downX - defaultCenterX
        // Example: the finger starts 100px from the center and is now 150px away, so the scale is
        // 1.5. A 200-wide frame becomes 300 wide, and leftMargin becomes the center minus 150, so
        // the center stays fixed.
        val b1 = downY - defaultCenterY
        val distance1 = sqrt(a1 * a1 + b1 * b1 * 1.0)
            .toFloat()
        val a2 = event.x - defaultCenterX
        val b2 = event.y - defaultCenterY
        val distance2 = sqrt(
            a2 * a2 + b2 * b2 * 1.0
        ).toFloat()
        val deltaScale = distance2 / distance1 * 1.0F
        val targetWidth = 2 * (defaultCenterX - dragDefaultLeft) * deltaScale
        val targetHeight = 2 * (defaultCenterY - dragDefaultTop) * deltaScale
        val targetLeft = (defaultCenterX - targetWidth / 2).toInt()
        val targetTop = (defaultCenterY - targetHeight / 2).toInt()

        dragButtonParams.let { view ->
            view.leftMargin = targetLeft
            view.topMargin = targetTop
            view.width = targetWidth.toInt()
            view.height = targetHeight.toInt()
        }
        dragButton.root.layoutParams = dragButtonParams
    }

    /**
     * Projects the finger's movement onto the frame's rotated x axis. Example: rotation 0 and a
     * move of (30,40) have length 50 at 53.13°, and cos gives 30, so the width grows by 30, split
     * evenly around the fixed center. The height then comes from measuring the text at the new
     * width.
     */
    fun resizeTo(event: MotionEvent) {
        val dx = event.x - downX
        val dy = event.y - downY
        val touchAngle = atan2(dy.toDouble(), dx.toDouble())
        val rotateAngle = Math.toDegrees(touchAngle)
        val correctAngle = (rotateAngle + 360.0) % 360
        val gap = correctAngle.toFloat() - dragButton.root.rotation
        val radians = Math.toRadians(gap.toDouble())
        val correctWidth = sqrt(dx * dx + dy * dy * 1.0).toFloat() * cos(radians).toFloat()
        val targetWidth = correctWidth + 2 * (defaultCenterX - dragDefaultLeft)
        var newWidth = targetWidth
        // 控制最小宽度
        if (newWidth < minWidth) {
            newWidth = minWidth
        }
        textView.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                (newWidth - contentMargin * 2).toInt(), View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val contentHeight = textView.root.measuredHeight + contentMargin * 2
        val targetLeft = defaultCenterX - newWidth / 2
        val targetTop = defaultCenterY - contentHeight / 2
        dragButtonParams.let { view ->
            view.leftMargin = targetLeft.toInt()
            view.topMargin = targetTop
            view.width = newWidth.toInt()
            view.height = contentHeight
        }
        dragButton.root.layoutParams = dragButtonParams
    }

    /**
     * 绑定要编辑的view
     */
    fun bindEditHolder(holder: HandViewRenderer) {
        editHolder = holder
        contentMargin = if (holder.model?.type == 100) dpToPxInt(25) else {
            dpToPxInt(19)
        }
        setTextStyle(holder.model)
        val view = holder.getView()
        val leftMargin = view.left - contentMargin //控件渲染的真实位置应该是内容真实位置往外扩展一定边距
        val topMargin = view.top - contentMargin
        val contentWidth = view.width
        val contentHeight = view.height
        view.rotation = 0F //整个拖拽控件已经旋转了 所以内容的角度要归零
        if (holder.getView().parent != null) {
            (holder.getView().parent as ViewGroup).removeView(holder.getView())
        }
        view.isClickable = false
        dragButton.content.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.leftMargin = contentMargin
        layoutParams.rightMargin = contentMargin
        layoutParams.topMargin = contentMargin
        layoutParams.bottomMargin = contentMargin
        dragButton.content.addView(view, layoutParams)
        dragButtonParams.let {
            it.leftMargin = leftMargin
            it.topMargin = topMargin
            it.width = contentWidth + contentMargin * 2
            it.height = contentHeight + contentMargin * 2
        }

        defaultRotation = holder.model?.rotate ?: 0f
        dragButton.dragView.visibility = View.VISIBLE
        dragButton.root.rotation = defaultRotation
        scrollView?.enableScroll = false
        if (holder.model?.type == 100) {//文字控件要额外增加一个边距显示

            // Text frames get minWidth and text content ready here, so the scale handle's resize
            // can work right away.
            measureTextWidth()

            textView.textContent.text = holder.model?.content

            dragButton.itemScale.visibility = View.VISIBLE
            dragButton.itemSwitch.visibility = View.GONE
        } else if (holder.model?.type == 1) {
            dragButton.itemScale.visibility = View.GONE
            dragButton.itemSwitch.visibility = View.VISIBLE
        } else {
            dragButton.itemScale.visibility = View.GONE
            dragButton.itemSwitch.visibility = View.GONE
        }
    }
}
