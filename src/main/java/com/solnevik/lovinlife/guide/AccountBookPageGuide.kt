/*
 * Shows a full-screen guide overlay on the account book page that dims the window except for a
 * hole cut around a target control. The companion show attaches it to the activity's decor view
 * only when a stored flag says it has not been shown yet, then starts at step 0. Each tap on the
 * overlay advances step, and showStep swaps in the matching tip layout, placed relative to an
 * anchor view. dispatchDraw reads the same step to choose the cut-out shape and draws it beneath
 * the tips, and going past step 2 removes the overlay.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.screenHeight
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.ActivityMainPageAccountBookFragmentBinding
import com.solnevik.lovinlife.databinding.GuideAccountBookStep1Binding
import com.solnevik.lovinlife.databinding.GuideAccountBookStep2Binding
import com.solnevik.lovinlife.databinding.GuideAccountBookStepStartBinding

import com.solnevik.lovinlife.guide.ViewRects

class AccountBookPageGuide(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Shared by showStep and dispatchDraw. Taps pre-increment it, so it goes 0 → 1 → 2 → 3, and 3
     * falls into the else branch that removes the overlay.
     */
    private var step = 0
    /**
     * Must be set before steps 1 or 2 run. Without it, those steps clear the overlay's children
     * and return, leaving the start layout gone.
     */
    var targetBidding: ActivityMainPageAccountBookFragmentBinding? = null
    /**
     * Set by steps 1 and 2. Its on-screen rect is what dispatchDraw cuts out of the dim layer.
     */
    private var anchorView: View? = null
    private val stepStart: GuideAccountBookStepStartBinding by lazy {
        GuideAccountBookStepStartBinding.inflate(LayoutInflater.from(context))
    }
    private val step1: GuideAccountBookStep1Binding by lazy {
        GuideAccountBookStep1Binding.inflate(LayoutInflater.from(context))
    }
    private val step2: GuideAccountBookStep2Binding by lazy {
        GuideAccountBookStep2Binding.inflate(LayoutInflater.from(context))
    }
    private val clearPaint = Paint().apply {
    }
    /**
     * SRC_OUT keeps the dim colour only where the saved layer is still empty. Painting the
     * clearPaint shape first therefore leaves that shape transparent after restore.
     */
    private val bgPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }
    /**
     * A plain dim with no hole, used for every step other than 1 and 2.
     */
    val bgPaint2 by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
        }
    }

    init {
        bindClickListener()
    }

    private fun showStep1() {
        removeAllViews()
        targetBidding ?: return
        anchorView = targetBidding!!.btnAdd
        // Posting to the anchor runs this on its message queue, after any pending layout, so the
        // rect read below reflects its laid-out position.
        anchorView!!.post {
            addView(step1.root)
            val ro = ViewRects.getRect(anchorView)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP
                // Places the tip layout 180dp above the add button's top edge.
                setMargins(0, (ro.top - 180.dp).toInt(), 0, 0)
            }
            step1.root.layoutParams = params
            step1.root.requestLayout()
            step1.lottieAnim.setAnimation("lottie/guide_person2.json")
            step1.lottieAnim.playAnimation()
            postInvalidate()
        }
    }

    private fun showStep2() {
        removeAllViews()
        targetBidding ?: return
        anchorView = targetBidding!!.llExtButton
        anchorView!!.post {
            val ro = ViewRects.getRect(anchorView)
            addView(step2.root)
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP
                setMargins(0, ro.top.toInt(), 0, 0)
            }
            step2.root.layoutParams = params
            step2.root.requestLayout()
            step2.lottieAnim.setAnimation("lottie/guide_person.json")
            step2.lottieAnim.playAnimation()
            postInvalidate()
            step2.btnReview.clickWithTrigger {
                showStep(0)
            }
        }
    }

    private fun showStepStart() {
        removeAllViews()
        addView(stepStart.root)
        val ro = ViewRects.getRect(anchorView)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP
            // Puts the start tip at half the screen height minus 160dp, independent of any anchor.
            setMargins(0, screenHeight() / 2 - 160.dp, 0, 0)
        }
        stepStart.root.layoutParams = params
        stepStart.root.requestLayout()
        stepStart.lottieAnim.setAnimation("lottie/guide_person.json")
        stepStart.lottieAnim.playAnimation()
        postInvalidate()
        stepStart.btnReview.clickWithTrigger {
            removeFromParent()
        }
    }

    private fun removeFromParent() {
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
        }
    }

    private fun bindClickListener() {
        setOnClickListener {
            onGuideClicked(it)
        }
    }

    private fun onGuideClicked(view: View?) {
        // Pre-increment, so showStep already receives the next step number.
        showStep(++step)
    }

    override fun dispatchDraw(canvas: Canvas) {
        when (step) {
            1 -> {
                val ro = ViewRects.getRect(anchorView)
                // Top and bottom shrink by 2dp, while left and right both move right by 2dp. The
                // circle is centred on that rect with half its width as radius. If 2.dp were 4px,
                // left 100 and right 200 would become 104 and 204, giving centre x 154 and radius
                // 50.
                ro.top -= 2.dp
                ro.left += 2.dp
                ro.right += 2.dp
                ro.bottom -= 2.dp
                canvas?.saveLayer(null, clearPaint, Canvas.ALL_SAVE_FLAG)
                canvas?.drawCircle(ro.right - ro.width() / 2, ro.bottom - ro.height() / 2, ro.width() / 2, clearPaint)
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
                canvas?.restore()
            }
            2 -> {
                val ro = ViewRects.getRect(anchorView)
                // Grows the rect by 2dp on every side. A corner radius of half its height turns it
                // into a pill shape around the button row.
                ro.top -= 2.dp
                ro.left -= 2.dp
                ro.right += 2.dp
                ro.bottom += 2.dp
                canvas?.saveLayer(null, clearPaint, Canvas.ALL_SAVE_FLAG)
                //圆角
                canvas?.drawRoundRect(ro, ro.height() / 2, ro.height() / 2, clearPaint)
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
                canvas?.restore()
            }
            else -> {
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
            }
        }
        // Children are drawn after the dim layer, so the tip layouts stay above it.
        super.dispatchDraw(canvas)
    }


    /**
     * Stores the step before building its layout, so the redraw triggered inside uses the matching
     * cut-out. Step 2's review button calls this with 0 to restart.
     */
    fun showStep(i: Int) {
        step = i
        when (i) {
            0 -> {
                showStepStart()
            }

            1 -> {
                showStep1()
            }

            2 -> {
                showStep2()
            }

            else -> {
                removeFromParent()
            }
        }

    }

    companion object {
        fun show(context: Context?, targetBidding: ActivityMainPageAccountBookFragmentBinding) {
            // Only BaseActivity contexts are handled, because the overlay is added to that
            // activity's window decor view.
            if (context !is BaseActivity<*>) return
            val shown = ConfigManager.getBoolean("guide_page_account_book_shown", false)
            if (shown) return
            val decorView = context.window.decorView as ViewGroup
            val guide = AccountBookPageGuide(context, null)
            guide.targetBidding = targetBidding
            // Attached with MATCH_PARENT to the decor view, so it covers the whole window and
            // captures every tap.
            decorView.addView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            guide.showStep(0)
            // The flag is written as soon as the guide appears, so leaving part-way still prevents
            // it from showing again.
            ConfigManager.put("guide_page_account_book_shown", true)
        }
    }
}
