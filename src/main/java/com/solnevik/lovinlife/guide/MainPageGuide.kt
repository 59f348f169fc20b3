/*
 * Shows a one-time, tap-through guide over the main page, attached full-screen to the activity's
 * decor view. `Launcher.show` adds it and draws step 0; each tap on the overlay advances `step`,
 * and `showCurrentStep` swaps in that step's layout. Steps 1 to 4 point at the first four children
 * of `tabView`, storing the target in `tagView`. `dispatchDraw` reads `tagView` to dim the screen
 * while leaving a round hole over that tab. Past step 5 the overlay removes itself.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.databinding.GuideMainPage0LayoutBinding
import com.solnevik.lovinlife.databinding.GuideMainPage1LayoutBinding
import com.solnevik.lovinlife.databinding.GuideMainPage3LayoutBinding
import com.solnevik.lovinlife.databinding.GuideMainPage5LayoutBinding

import com.solnevik.core.utils.ext.dp
import ext.rectOf

import kotlin.math.max

class MainPageGuide(
    ctx: Context, set: AttributeSet?
) : FrameLayout(ctx, set) {

    /**
     * Supplies the tabs highlighted in steps 1 to 4 as children 0 to 3; must be set before any of
     * those steps is shown.
     */
    var tabView: ViewGroup? = null

    /**
     * Drives `showCurrentStep`: 0 is the intro, 1 to 4 are the tab highlights, 5 is the closing
     * page, and any other value removes the overlay.
     */
    var step: Int = 0

    val guide00 by lazy {
        GuideMainPage0LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    val guide01 by lazy {
        GuideMainPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    /**
     * Reuses `guide01`'s layout class but inflates a separate copy, so each step owns its own view
     * tree.
     */
    val guide02 by lazy {
        GuideMainPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    val guide03 by lazy {
        GuideMainPage3LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    /**
     * Separate inflation of `guide03`'s layout, in the same way as `guide02`.
     */
    val guide04 by lazy {
        GuideMainPage3LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    val guide05 by lazy {
        GuideMainPage5LayoutBinding.inflate(LayoutInflater.from(ctx))
    }

    val bgPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
            // `SRC_OUT` keeps this rectangle's colour only where nothing was drawn before it in
            // the layer, which is what opens the hole in `dispatchDraw`.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    /**
     * Same tint without a transfer mode, used when no tab is targeted.
     */
    val bgPaint2 by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
        }
    }

    /**
     * Default paint (opaque black), used for the layer and the circle that `bgPaint` then cuts
     * out.
     */
    val paint = Paint()

    /**
     * Target tab for the current step, or null. `dispatchDraw` only cuts a hole while this is
     * non-null.
     */
    var tagView: View? = null

    init {
        // Bottom padding keeps the guide's content clear of the navigation bar.
        setPadding(0, 0, 0, navigationBarHeight)
        // Taps anywhere on the overlay advance a step; child views with their own listeners, such
        // as skip and look, consume their taps first.
        setOnClickListener(this::onStepTapped)
    }

    companion object Launcher {
        fun show(ctx: Context, tabView: ViewGroup) {
            // Needs a `BaseActivity` so that its window's decor view can host the overlay.
            if (ctx !is BaseActivity<*>) return
            val mgr = ConfigManager
            if (mgr.getBoolean("main_page_guide_showed", false)) return

            val decorView = ctx.window.decorView as ViewGroup
            // The flag is stored before the guide is shown, so it never reappears even if the user
            // leaves midway.
            mgr.put("main_page_guide_showed", true)
            val view = MainPageGuide(ctx, null).also {
                it.tabView = tabView
            }
            decorView.addView(view, ViewGroup.LayoutParams(-1, -1))
            view.showCurrentStep()
        }
    }

    private fun onStepTapped(v: View) {
        step++
        showCurrentStep()
    }

    private fun onSkipTapped(v: View) {
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

    /**
     * Restarts the guide from the intro instead of closing it.
     */
    private fun onLookTapped(v: View) {
        step = 0
        showCurrentStep()
    }

    private fun showGuide00() {
        removeAllViews()
        addView(guide00.root)
        guide00.person.setAnimation("lottie/guide_person.json")
        guide00.skip.setOnClickListener(this::onSkipTapped)
        guide00.person.playAnimation()
    }

    private fun showGuide01() {
        // `runCatching` and `getOrNull` turn a missing child into null; the step then returns
        // early, leaving the previous views in place and drawing a plain dim with no hole.
        tagView = runCatching { tabView?.getChildAt(0) }.getOrNull()
        val tagView = tagView ?: return
        removeAllViews()
        addView(guide01.root)
        guide01.itemText1.text = "点击这里可以装扮你的专属小屋～"
        guide01.person.setAnimation("lottie/guide_person2.json")
        guide01.person.playAnimation()
        // 设置圆
        val rect = tagView.rectOf()
        // Turns the tab's bounds into a padded square, so the circle view is round and encloses
        // the tab.
        rect.makeSquareAround()
        val lp = (guide01.circle.layoutParams as ConstraintLayout.LayoutParams).also {
            it.leftMargin = rect.left.toInt()
            it.topMargin = rect.top.toInt()
            it.width = rect.width().toInt()
            it.height = rect.height().toInt()
        }
        guide01.circle.layoutParams = lp
        // Redraws so `dispatchDraw` sees the new `tagView`.
        postInvalidate()
    }

    private fun showGuide02() {
        tagView = runCatching { tabView?.getChildAt(1) }.getOrNull()
        val tagView = tagView ?: return
        removeAllViews()
        addView(guide02.root)
        guide02.itemText1.text = "查看账本和添加记账点这里～"
        guide02.person.setAnimation("lottie/guide_person.json")
        guide02.person.playAnimation()
        // 设置圆
        val rect = tagView.rectOf()
        rect.makeSquareAround()
        val lp = (guide02.circle.layoutParams as ConstraintLayout.LayoutParams).also {
            it.leftMargin = rect.left.toInt()
            it.topMargin = rect.top.toInt()
            it.width = rect.width().toInt()
            it.height = rect.height().toInt()
        }
        guide02.circle.layoutParams = lp
        postInvalidate()
    }

    private fun showGuide03() {
        tagView = runCatching { tabView?.getChildAt(2) }.getOrNull()
        val tagView = tagView ?: return
        removeAllViews()
        addView(guide03.root)
        guide03.itemText1.text = "这里可以参观邻居们的家～"
        guide03.person.setAnimation("lottie/guide_person2.json")
        guide03.person.playAnimation()
        // 设置圆
        val rect = tagView.rectOf()
        rect.makeSquareAround()
        val lp = (guide03.circle.layoutParams as ConstraintLayout.LayoutParams).also {
            it.leftMargin = rect.left.toInt()
            it.topMargin = rect.top.toInt()
            it.width = rect.width().toInt()
            it.height = rect.height().toInt()
        }
        guide03.circle.layoutParams = lp
        postInvalidate()
    }

    private fun showGuide04() {
        tagView = runCatching { tabView?.getChildAt(3) }.getOrNull()
        val tagView = tagView ?: return
        removeAllViews()
        addView(guide04.root)
        guide04.itemText1.text = "这里是记录生活的快捷入口，和一些娱乐小工具，闲暇时可以来玩玩儿哦～"
        guide04.person.setAnimation("lottie/guide_person.json")
        guide04.person.playAnimation()
        // 设置圆
        val rect = tagView.rectOf()
        rect.makeSquareAround()
        val lp = (guide04.circle.layoutParams as ConstraintLayout.LayoutParams).also {
            it.leftMargin = rect.left.toInt()
            it.topMargin = rect.top.toInt()
            it.width = rect.width().toInt()
            it.height = rect.height().toInt()
        }
        guide04.circle.layoutParams = lp
        postInvalidate()
    }

    private fun showGuide05() {
        removeAllViews()
        addView(guide05.root)
        guide05.person.setAnimation("lottie/guide_person2.json")
        guide05.look.setOnClickListener(this::onLookTapped)
        guide05.person.playAnimation()
    }

    private fun showCurrentStep() {
        // Cleared first so that steps 0 and 5, which set no target, draw a full dim without a
        // hole.
        tagView = null
        when (step) {
            0 -> showGuide00()
            1 -> showGuide01()
            2 -> showGuide02()
            3 -> showGuide03()
            4 -> showGuide04()
            5 -> showGuide05()
            else -> {
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (tagView != null) {
            // 在目标位置挖出圆形高亮区域
            val rect = tagView!!.rectOf()
            // An offscreen layer makes `SRC_OUT` act only on the circle drawn here, not on the
            // window behind it.
            canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)
            // Radius is half the tab's larger side, so a 60×40 tab gets radius 30. This uses the
            // raw bounds, not the padded square given to the circle view.
            canvas?.drawCircle(rect.centerX(), rect.centerY(), max(rect.width(), rect.height()) / 2, paint)
            canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
            canvas?.restore()
        } else {
            canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
        }
        // Children are drawn after the dimming, so guide text and animations stay undimmed.
        super.dispatchDraw(canvas)
    }

    /**
     * Replaces the rect with a square around the same centre, with a side equal to the larger side
     * plus `10.dp`. For example, 60×40 centred at (100, 50) becomes a square of side 60 + `10.dp`
     * centred at (100, 50). The equal-sides branch gives the same value as `max`.
     */
    private fun RectF.makeSquareAround() {
        val target = if (width() == height()) width() else
            max(width(), height())
        val width = target + 10.dp
        val center = centerX() to centerY()
        val left = center.first - width / 2
        val top = center.second - width / 2
        set(
            left,
            top,
            left + width,
            top + width,
        )
    }
}
