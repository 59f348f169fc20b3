/*
 * Shows a one-time, step-by-step tutorial overlay for the scene editing screen, laid over the
 * whole activity window. The companion show() marks the guide as seen, adds the overlay to the
 * decor view and starts at step 0. Each tap on the overlay raises step, and showStep() swaps in
 * that step's inflated layout. dispatchDraw() reads the same step to paint a dimming mask, with a
 * cut-out or a redrawn copy of the highlighted view, before the children are drawn. After step 5,
 * or on skip, the overlay removes itself from its parent.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.GuideSceneEditPage0LayoutBinding
import com.solnevik.lovinlife.databinding.GuideSceneEditPage1LayoutBinding

class SceneEditPageGuide constructor(ctx: Context, set: AttributeSet?) :
    FrameLayout(ctx, set) {

    companion object {

        fun show(
            ctx: Context,
            tagView1: View,
            tagView2: View,
            tagView3: View,
            tagView4: View
        ) {
            // Only a BaseActivity is used, because the overlay is attached through the activity's
            // window decor view.
            if (ctx !is BaseActivity<*>) {
                return
            }
            if (ConfigManager.getBoolean("scene_edit_page_guide_showed", false)) {
                return
            }
            val parent = ctx.window.decorView as ViewGroup
            // The seen flag is saved before the view is built, so later calls return at the check
            // above even if this display is cut short.
            ConfigManager.put("scene_edit_page_guide_showed", true)
            val view = SceneEditPageGuide(ctx, null)
            view.tagView1 = tagView1
            view.tagView2 = tagView2
            view.tagView3 = tagView3
            view.tagView4 = tagView4
            // Both -1 values mean MATCH_PARENT, so the overlay covers the whole decor view and
            // catches every tap.
            parent.addView(view, ViewGroup.LayoutParams(-1, -1))
            view.showStep()
        }
    }

    /**
     * These are the views the steps point at: 1 for step 1, 2 for steps 2 and 3, 3 for step 4 and
     * 4 for step 5.
     */
    var tagView1: View? = null
    var tagView2: View? = null
    var tagView3: View? = null
    var tagView4: View? = null

    /**
     * This is the shared state that both showStep() and dispatchDraw() switch on; values 0 to 5
     * are pages, and any other value removes the overlay.
     */
    var step = 0

    val templateDrawable by lazy {
        resources.getDrawable(R.mipmap.ic_guide_save_template_bg)
    }

    /**
     * This paint uses SRC_OUT, so it keeps its dark colour only where the layer is still empty and
     * clears any pixels already drawn; this is what punches the highlight hole.
     */
    val bgPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    /**
     * Plain dimming paint with no transfer mode, used where the whole screen is darkened without a
     * hole.
     */
    val bgPaint2 by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
        }
    }

    val guide00 by lazy {
        GuideSceneEditPage0LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    val guide01 by lazy {
        GuideSceneEditPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    val guide02 by lazy {
        GuideSceneEditPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    val guide03 by lazy {
        GuideSceneEditPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    val guide04 by lazy {
        GuideSceneEditPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    val guide05 by lazy {
        GuideSceneEditPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    /**
     * Default paint, opaque black, used to mark the hole area inside the offscreen layer before
     * bgPaint is applied.
     */
    val paint = Paint()


    init {
        val statusBarHeight = navigationBarHeight
        // The bottom padding takes the navigation bar height, even though the local is named
        // statusBarHeight, so the guide layouts stay clear of the navigation bar.
        setPadding(0, 0, 0, statusBarHeight)
        // Taps that no child consumes land here and move the guide forward one step.
        setOnClickListener {
            onContentClick(it)
        }
    }

    private fun onContentClick(view: View) {
        // From step 5 this gives 6, which showStep() treats as the end and uses to remove the
        // overlay.
        step++
        showStep()
    }

    private fun showGuide00() {
        removeAllViews()
        addView(guide00.root)
        guide00.person.setAnimation("lottie/guide_person.json")
        guide00.person.playAnimation()
        guide00.skip.setOnClickListener { v ->
            onSkipClick(v)
        }
    }

    private fun onSkipClick(view: View) {
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private fun showGuide01() {
        // If the target is null, the step still advanced but the previous page stays shown, and
        // dispatchDraw draws no mask for this step.
        val v = tagView1 ?: return
        removeAllViews()
        addView(guide01.root)
        guide01.itemText1.text = "这个区域可以上下拖动调整位置，可以进行操作选择～"
        guide01.person.setAnimation("lottie/guide_person2.json")
        guide01.person.playAnimation()
        val centerLineRect = ViewRects.Rects.rectOf(v)
        val lt = guide01.centerLine.layoutParams as ConstraintLayout.LayoutParams
        // The guide line is placed dp(50) above the top of the target's rectangle, so the text
        // sits above the highlighted area.
        lt.topMargin = (centerLineRect.top - ViewRects.Rects.dp(50)).toInt()
        guide01.centerLine.layoutParams = lt
        postInvalidate()
    }

    private fun showGuide02() {
        val v = tagView2 ?: return
        removeAllViews()
        addView(guide02.root)
        guide02.itemText1.text = "然后点击选择你喜欢的装饰物，它会出现在你的小屋里～"
        guide02.person.setAnimation("lottie/guide_person.json")
        guide02.person.playAnimation()
        val centerLineRect = ViewRects.Rects.rectOf(v)
        val lt = guide02.centerLine.layoutParams as ConstraintLayout.LayoutParams
        lt.topMargin = (centerLineRect.top - ViewRects.Rects.dp(50)).toInt()
        guide02.centerLine.layoutParams = lt
        postInvalidate()
    }

    private fun showGuide03() {
        // Step 3 points at the same view as step 2, with a smaller dp(20) offset, and dispatchDraw
        // draws no mask for it.
        val v = tagView2 ?: return
        removeAllViews()
        addView(guide03.root)
        guide03.itemText1.text = "动动你的小手指，把小屋里的装饰物进行排列组合，摆弄成你喜欢的样子；"
        guide03.person.setAnimation("lottie/guide_person2.json")
        guide03.person.playAnimation()
        val centerLineRect = ViewRects.Rects.rectOf(v)
        val lt = guide03.centerLine.layoutParams as ConstraintLayout.LayoutParams
        lt.topMargin = (centerLineRect.top - ViewRects.Rects.dp(20)).toInt()
        guide03.centerLine.layoutParams = lt
        postInvalidate()
    }

    private fun showGuide04() {
        val v = tagView3 ?: return
        removeAllViews()
        addView(guide04.root)
        guide04.itemText1.text = "如果很喜欢这个装扮，可以点击这里保存为模版，每次都可以直接使用。"
        guide04.person.setAnimation("lottie/guide_person.json")
        guide04.person.playAnimation()
        val centerLineRect = ViewRects.Rects.rectOf(v)
        val lt = guide04.centerLine.layoutParams as ConstraintLayout.LayoutParams
        // The line is placed below the target's bottom, leaving room for the template image that
        // dispatchDraw draws under the target.
        lt.topMargin = (centerLineRect.bottom + ViewRects.Rects.dp(150)).toInt()
        guide04.centerLine.layoutParams = lt
        postInvalidate()
    }

    private fun showGuide05() {
        val v = tagView4 ?: return
        removeAllViews()
        addView(guide05.root)
        guide05.itemText1.text = "装扮完成后再点击保存就可以啦！你学会了吗？"
        guide05.person.setAnimation("lottie/guide_person2.json")
        guide05.person.playAnimation()
        val centerLineRect = ViewRects.Rects.rectOf(v)
        val lt = guide05.centerLine.layoutParams as ConstraintLayout.LayoutParams
        lt.topMargin = (centerLineRect.bottom + ViewRects.Rects.dp(150)).toInt()
        guide05.centerLine.layoutParams = lt
        guide05.tipsMore.visibility = View.VISIBLE
        guide05.look.visibility = View.VISIBLE
        // The look button sends the guide back to the intro page instead of ending it.
        guide05.look.setOnClickListener { view ->
            onLookClick(view)
        }
        postInvalidate()
    }

    private fun onLookClick(view: View) {
        step = 0
        showStep()

    }

    private fun showStep() {
        when (step) {
            0 -> {
                showGuide00()
            }

            1 -> {
                showGuide01()
            }

            2 -> {
                showGuide02()
            }

            3 -> {
                showGuide03()
            }

            4 -> {
                showGuide04()
            }

            5 -> {
                showGuide05()
            }

            else -> {
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
            }
        }
    }

    /**
     * The mask is drawn first and super.dispatchDraw runs last, so the guide layouts always appear
     * above the dimming.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        when (step) {
            1 -> {
                //第一步
                val v = tagView1
                v?.let {
                    // The hole is widened 13 above and 11 below the target's rectangle; this
                    // rectangle lines up with the target only if rectOf returns coordinates in
                    // this overlay's frame.
                    val rf = ViewRects.Rects.rectOf(it).apply {
                        top -= ViewRects.Rects.dp(13)
                        bottom += ViewRects.Rects.dp(11)
                    }
                    // The offscreen layer is needed so that SRC_OUT clears against only the marked
                    // rectangle and not against the content already drawn in the window.
                    canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)

                    canvas?.drawRect(rf, paint)
                    // On restore, the layer comes back as a dark veil with a transparent hole
                    // wherever the rectangle was drawn.
                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
                    canvas?.restore()
                }
            }

            2 -> {
                //第二步
                val v = tagView2
                v?.let {
                    val rf = ViewRects.Rects.rectOf(it)
                    canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)

                    canvas?.drawRect(rf, paint)
                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
                    canvas?.restore()
                }
            }

            3 -> {
                //第三步：不绘制遮罩
            }

            4 -> {
                //第四步
                val v = tagView3
                v?.let {
                    // Instead of cutting a hole, the whole screen is dimmed and the target is
                    // drawn again on top of it, moved to its own rectangle's top-left corner.
                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
                    val rf = ViewRects.Rects.rectOf(it)
                    canvas?.save()
                    canvas?.translate(rf.left, rf.top)
                    it.draw(canvas)
                    canvas?.restore()
                    // The template image is right-aligned dp(5) from the right edge, with its top
                    // at the target's bottom; for example, a width of 1080, dp(5) of 15 and an
                    // image 300 wide give bounds running from 765 to 1065.
                    var dx = width - ViewRects.Rects.dp(5)
                    var dy = rf.bottom
                    templateDrawable.setBounds(
                        dx - templateDrawable.intrinsicWidth,
                        dy.toInt(),
                        dx,
                        (dy + templateDrawable.intrinsicHeight).toInt()
                    )
                    canvas?.let { it1 -> templateDrawable.draw(it1) }
                }
            }

            5 -> {
                //第五步
                val v = tagView4
                v?.let {
                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
                    val rf = ViewRects.Rects.rectOf(it)
                    canvas?.save()
                    canvas?.translate(rf.left, rf.top)
                    it.draw(canvas)
                    canvas?.restore()
                }
            }

            else -> {
                // Step 0, the intro, gets a full dim with no highlight.
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
            }
        }
        super.dispatchDraw(canvas)
    }
}
