/*
 * Shows a one-time, full-screen guide over the agenda screen that walks through a few highlighted
 * target views. The static show adds the overlay to the activity's decor view and shows page 0.
 * After that, each tap on the overlay increments step and calls refreshStep, which swaps in that
 * step's inflated layout. dispatchDraw paints a dim layer with a rounded transparent hole around
 * the current target view. Any step past 3 removes the overlay.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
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
import androidx.core.view.isVisible
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.databinding.GuideAgendaPage0LayoutBinding
import com.solnevik.lovinlife.databinding.GuideAgendaPage1LayoutBinding
import com.solnevik.core.utils.ext.dp
import ext.rectOf

/**
 * 日历界面帮助引导
 */
class AgendaPageGuide(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {

    companion object {

        fun show(ctx: Context, tagView1: View, tagView2: View, tagView3: View) {
            // Only a BaseActivity is accepted, because its window's decor view is used as the
            // overlay's parent.
            if (ctx !is BaseActivity<*>) return

            if (ConfigManager.getBoolean("agenda_page_guide_showed", false)) return

            val decorView = ctx.window.decorView as ViewGroup

            // The shown flag is saved before the overlay is attached, so the guide is not offered
            // again even if the user leaves partway through.
            ConfigManager.put("agenda_page_guide_showed", true)
            AgendaPageGuide(ctx, null).also {
                it.tagView1 = tagView1
                it.tagView2 = tagView2
                it.tagView3 = tagView3
                // The -1, -1 layout params are MATCH_PARENT, so the overlay covers the whole decor
                // view.
                decorView.addView(it, ViewGroup.LayoutParams(-1, -1))
            }.also {
                // The target views are assigned before this first refreshStep, which runs with
                // step 0 and so shows the intro page.
                it.refreshStep()
            }
        }
    }

    init {
        // The overlay fills the whole window, so this bottom padding keeps each page's layout
        // above the navigation bar area.
        setPadding(0, 0, 0, navigationBarHeight)
        setOnClickListener {

            // A tap that no child consumes moves to the next page; a tap on page 3 makes step 4,
            // and refreshStep then removes the overlay.
            step++
            refreshStep()
        }
    }

    val guide00 by lazy { GuideAgendaPage0LayoutBinding.inflate(LayoutInflater.from(context)) }

    val guide01 by lazy { GuideAgendaPage1LayoutBinding.inflate(LayoutInflater.from(context)) }

    /**
     * guide02 and guide03 use the same binding class as guide01 but are separate instances, so
     * each page has its own views.
     */
    val guide02 by lazy { GuideAgendaPage1LayoutBinding.inflate(LayoutInflater.from(context)) }

    val guide03 by lazy { GuideAgendaPage1LayoutBinding.inflate(LayoutInflater.from(context)) }

    var tagView1: View? = null

    var tagView2: View? = null

    var tagView3: View? = null

    var step = 0

    val bgPaint: Paint by lazy {
        Paint().also {
            it.color = Color.parseColor("#99000000")
            // With SRC_OUT, this fill keeps only the pixels where the layer holds nothing yet, so
            // the rounded shape drawn first becomes a transparent hole.
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    /**
     * A plain dim fill with no cutout, used for step 0.
     */
    val bgPaint2: Paint by lazy {
        Paint().also {
            it.color = Color.parseColor("#99000000")
        }
    }

    /**
     * A default paint is used both as the saveLayer paint and to draw the opaque hole shape that
     * bgPaint then erases around.
     */
    val paint: Paint = Paint()

    private fun refreshStep() {
        when (step) {
            0 -> {
                showPage00()
            }
            1 -> {
                showPage01()
            }
            2 -> {
                showPage02()
            }
            3 -> {
                showPage03()
            }
            else -> {
                (parent as ViewGroup?)?.removeView(this)
            }
        }
    }

    private fun showPage00() = run {
        removeAllViews()
        addView(guide00.root)
        // The skip button is only wired on page 0 and removes the overlay immediately.
        guide00.person.setAnimation("lottie/guide_person.json")
        guide00.person.playAnimation()
        guide00.skip.setOnClickListener {
            (parent as ViewGroup?)?.removeView(this)
        }
    }

    private fun showPage01() {
        // If no target view was set, the method returns and the previous page's views stay in
        // place, although step has already advanced.
        val tagView1 = tagView1 ?: return
        removeAllViews()
        addView(guide01.root)
        guide01.itemText1.text = "先选择你希望管家提醒你的时间～"
        guide01.person.setAnimation("lottie/guide_person2.json")
        guide01.person.playAnimation()

        val rect = tagView1.rectOf()

        val clParams = guide01.centerLine.layoutParams as ConstraintLayout.LayoutParams
        // For example, if the target's bottom is 400 and dp(150) gives 450, the center line's top
        // margin becomes 850.
        clParams.topMargin = (rect.bottom + dp(150)).toInt()
        guide01.centerLine.layoutParams = clParams

        // This triggers dispatchDraw again, so the cutout follows the new step.
        postInvalidate()
    }

    private fun showPage02() {
        val tagView2 = tagView2 ?: return
        removeAllViews()
        addView(guide02.root)
        guide02.itemText1.text = "然后输入你希望管家提醒你的内容～"
        guide02.person.setAnimation("lottie/guide_person.json")
        guide02.person.playAnimation()

        val rect = tagView2.rectOf()

        val clParams = guide02.centerLine.layoutParams as ConstraintLayout.LayoutParams
        clParams.topMargin = (rect.bottom + dp(150)).toInt()
        guide02.centerLine.layoutParams = clParams

        postInvalidate()
    }

    private fun showPage03() {
        // On the last page, a missing or hidden target ends the guide instead of highlighting
        // nothing.
        val tagView3 = tagView3 ?: run {
            (parent as ViewGroup?)?.removeView(this)
            return
        }
        if (!tagView3.isVisible) {
            (parent as ViewGroup?)?.removeView(this)
            return
        }
        removeAllViews()
        addView(guide03.root)
        guide03.itemText1.text = "偷偷告诉你，左右滑动和点击都可以切换管家哦～"
        guide03.person.setAnimation("lottie/guide_person2.json")
        guide03.person.playAnimation()

        val rect = tagView3.rectOf()

        val clParams = guide03.centerLine.layoutParams as ConstraintLayout.LayoutParams
        // This page anchors its text 70dp above the target's top instead of below its bottom.
        clParams.topMargin = (rect.top - dp(70)).toInt()
        guide03.centerLine.layoutParams = clParams

        guide03.tipsMore.isVisible = true
        guide03.look.isVisible = true

        // This restarts the walkthrough from the intro page.
        guide03.look.setOnClickListener {
            step = 0
            refreshStep()
        }

        postInvalidate()
    }


    /**
     * The dim layer and hole are drawn before the children, so the page layouts appear on top of
     * the dimming.
     */
    override fun dispatchDraw(canvas: Canvas) {
        when (step) {
            1 -> {
                tagView1?.let { tagView1 ->
                    val rect = tagView1.rectOf()
                    // saveLayer isolates the drawing, so the SRC_OUT fill only interacts with the
                    // hole shape and not with the screen underneath.
                    canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)
                    rect.left += dp(15)
                    rect.right -= dp(15)
                    rect.top -= dp(5)
                    rect.bottom += dp(5)
                    // The target is inset 15dp on each side and grown 5dp up and down, and a
                    // radius of half the height gives a pill shape.
                    canvas?.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

                    canvas?.restore()
                }
            }
            2 -> {
                tagView2?.let { tagView2 ->
                    val rect = tagView2.rectOf()
                    rect.left += dp(15)
                    rect.right -= dp(15)
                    // Step 2 widens the hole only at the bottom and uses a fixed 15dp corner
                    // radius.
                    rect.bottom += dp(10)

                    canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)
                    canvas?.drawRoundRect(rect, dp(15).toFloat(), dp(15).toFloat(), paint)
                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)// 背景
                    canvas?.restore()
                }
            }
            3 -> {
                tagView3?.let { tagView3 ->
                    val rect = tagView3.rectOf()


                    rect.left += dp(15)
                    rect.right -= dp(15)
                    rect.bottom += dp(10)
                    // Moving both top and bottom down by 10dp shifts the hole 10dp lower without
                    // changing its height.
                    rect.top += dp(10)

                    canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)
                    canvas?.drawRoundRect(rect, dp(15).toFloat(), dp(15).toFloat(), paint)

                    canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)// 背景

                    canvas?.restore()
                }
            }
            else -> {
                // 背景
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
            }
        }


        // Children are drawn last, above the cutout layer.
        super.dispatchDraw(canvas)
    }
}
