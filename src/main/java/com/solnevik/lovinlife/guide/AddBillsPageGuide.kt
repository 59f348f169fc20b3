/*
 * Shows a step-by-step onboarding overlay over the whole activity window: it dims the screen and
 * shows one inflated guide layout per step, optionally around a hole cut over a target view. The
 * companion show() adds the overlay to the decor view, jumps to the requested step and records a
 * per-step flag so that step is not shown again through show(). setStep() selects a step, and the
 * show/layout functions swap in that step's layout. dispatchDraw() paints the dim layer with a
 * cutout matching currentStep before the children draw on top. Taps on the overlay move from step
 * 0 to 1 to 2, and a tap on step 2 or 3 dismisses it.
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.screenHeight
import com.solnevik.core.utils.ext.setMargins
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.GuideAddBillsStep1Binding
import com.solnevik.lovinlife.databinding.GuideAddBillsStep2Binding
import com.solnevik.lovinlife.databinding.GuideAddBillsStepEndBinding
import com.solnevik.lovinlife.databinding.GuideAddBillsStepStartBinding

import ext.rectOf

/**
 *新人引导
 */
class AddBillsPageGuide constructor(
    context: Context,
    set: AttributeSet?
) : FrameLayout(context, set) {

    /**
     * Chooses both the layout shown and the cutout dispatchDraw paints; values other than 0 to 3
     * make setStep dismiss the overlay.
     */
    private var currentStep = 0

    /**
     * Must be set before step 1 or 3 is shown, since showStep1 and showStep2 dereference it with
     * !!.
     */
    private var anchorView: View? = null

    /**
     * Each binding is inflated once and reused; every show function calls removeAllViews first, so
     * re-adding a root never finds it still attached.
     */
    private val stepStartBinding by lazy {
        GuideAddBillsStepStartBinding.inflate(LayoutInflater.from(context))
    }

    private val step1Binding by lazy {
        GuideAddBillsStep1Binding.inflate(LayoutInflater.from(context))
    }

    private val stepEndBinding by lazy {
        GuideAddBillsStepEndBinding.inflate(LayoutInflater.from(context))
    }

    private val step2Binding by lazy {
        GuideAddBillsStep2Binding.inflate(LayoutInflater.from(context))
    }

    init {
        setClickListener()
    }

    private fun showStep1() {
        removeAllViews()
        val binding = step1Binding
        // Posting to the anchor delays layoutStep1 to a later message, so rectOf reads the
        // anchor's position after pending work rather than during setStep.
        anchorView!!.post { layoutStep1(binding) }
    }

    private fun layoutStep1(binding: GuideAddBillsStep1Binding) {
        addView(step1Binding.root)
        val anchorFrame = anchorView.rectOf()
        binding.root.layoutParams = FrameLayout.LayoutParams(
            -1, -2
        ).apply {
            gravity = Gravity.TOP

            // The top margin equals the anchor's top, so the step layout starts level with the
            // anchor's top edge.
            setMargins(
                0,
                anchorFrame.top.toInt(),
                0,
                0
            )
        }
        binding.root.requestLayout()

        binding.lottieAnim.setAnimation("lottie/guide_person2.json")
        binding.lottieAnim.playAnimation()
        postInvalidate()
    }


    private fun showStep2() {
        removeAllViews()
        val binding = step2Binding
        anchorView!!.post { layoutStep2(binding) }
    }

    private fun layoutStep2(binding: GuideAddBillsStep2Binding) {
        val anchorFrame = anchorView.rectOf()

        addView(step2Binding.root)
        binding.root.requestLayout()
        binding.root.layoutParams = FrameLayout.LayoutParams(
            -1, -2
        ).apply {
            gravity = Gravity.BOTTOM
            // The bottom margin is screenHeight() minus the anchor top plus the navigation bar
            // height; with 2000, 1700 and 100 it is 400.
            setMargins(
                0,
                0,
                0,
                (screenHeight() - anchorFrame.top + navigationBarHeight).toInt()
            )
        }
        binding.lottieAnim.setAnimation("lottie/guide_person2.json")
        binding.lottieAnim.playAnimation()

        // Passes the anchor's horizontal centre, for example left 100 and width 80 give 140.
        binding.ivGuideLine.setMargins(((anchorFrame.left + anchorFrame.width() / 2)).toInt())
        postInvalidate()
    }

    private fun showStepEnd() {
        removeAllViews()

        addView(stepEndBinding.root)
        stepEndBinding.root.layoutParams = FrameLayout.LayoutParams(
            -1, -2
        ).apply {
            gravity = Gravity.BOTTOM
            setMargins(
                0,
                0,
                0,
                navigationBarHeight + 20.dp
            )
        }
        stepEndBinding.root.requestLayout()

        stepEndBinding.lottieAnim.setAnimation("lottie/guide_person.json")
        stepEndBinding.lottieAnim.playAnimation()
        postInvalidate()
        // The review button restarts the guide at step 0 instead of closing it.
        stepEndBinding.btnReview.clickWithTrigger {
            setStep(0)
        }
    }

    /**
     * A default paint draws the opaque shape that marks the hole inside the saved layer.
     */
    private val cutoutPaint = Paint()
    private val bgPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
            // SRC_OUT keeps the dim colour only where the layer is still empty, which leaves the
            // shape drawn with cutoutPaint as a transparent hole.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    val bgPaint2: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#99000000")
        }
    }

    private fun showStepStart() {
        removeAllViews()

        addView(stepStartBinding.root)
        anchorView.rectOf()
        stepStartBinding.root.layoutParams = FrameLayout.LayoutParams(
            -1, -2
        ).apply {
            gravity = Gravity.TOP
            // The top margin is half the screen height minus 160.dp.
            setMargins(
                0,
                screenHeight() / 2 - 160.dp,
                0,
                0
            )
        }
        stepStartBinding.root.requestLayout()

        stepStartBinding.lottieAnim.setAnimation("lottie/guide_person.json")
        stepStartBinding.lottieAnim.playAnimation()
        postInvalidate()
        stepStartBinding.btnReview.clickWithTrigger {
            // This button closes the overlay at once instead of advancing.
            dismiss()
        }
    }

    private fun dismiss() {
        // A guide that is already detached has no parent, so nothing happens.
        if (parent != null) {
            (parent as ViewGroup).removeView(this@AddBillsPageGuide)
        }
    }

    private fun setClickListener() {
        setOnClickListener {
            // Taps advance 0 to 1 and 1 to 2; step 3 is reached only through setStep(3), and a tap
            // there or on step 2 dismisses.
            if (currentStep <= 1) {
                setStep(currentStep + 1)
            } else {
                dismiss()
            }
        }
    }


    fun setStep(step: Int) {
        currentStep = step
        requestLayout()

        when (currentStep) {
            0 -> showStepStart()
            1 -> showStep1()
            2 -> showStepEnd()
            3 -> showStep2()
            else -> dismiss()
        }

    }

    override fun dispatchDraw(canvas: Canvas) {
        when (currentStep) {
            1 -> {
                val frame = anchorView.rectOf()
                // Each edge grows by 2.dp so the hole leaves a small margin around the anchor.
                frame.top -= 2.dp
                frame.left -= 2.dp
                frame.right += 2.dp
                frame.bottom += 2.dp
                canvas?.saveLayer(null, cutoutPaint, Canvas.ALL_SAVE_FLAG)
                // The circle is centred on the padded frame and takes half its width as radius, so
                // a tall anchor may extend past it.
                canvas?.drawCircle(
                    frame.right - frame.width() / 2,
                    frame.bottom - frame.height() / 2,
                    frame.width() / 2,
                    cutoutPaint
                )
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
                canvas?.restore()
            }

            3 -> {
                val frame = anchorView.rectOf()
                frame.top -= 2.dp
                frame.left -= 2.dp
                frame.right += 2.dp
                frame.bottom += 2.dp
                canvas?.saveLayer(null, cutoutPaint, Canvas.ALL_SAVE_FLAG)
                canvas?.drawRoundRect(frame, 10.dp.toFloat(), 10.dp.toFloat(), cutoutPaint)
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
                canvas?.restore()
            }

            else -> {
                // Steps with no anchor get a uniform dim with no hole.
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint2)
            }
        }
        // Children draw after the dim layer so the guide content stays undimmed.
        super.dispatchDraw(canvas)
    }

    companion object {
        fun show(context: Context?, step: Int, targetView: View) {
            // A null context or one that is not a BaseActivity returns without showing anything.
            if (context !is BaseActivity<*>) return
            val key = "guide_page_add_bills_shown_$step"
            // Each step has its own key, so every step is shown at most once through this path.
            if (ConfigManager.getBoolean(key, false)) return
            val bg = context.window.decorView as ViewGroup
            val guide = AddBillsPageGuide(context, null)
            guide.anchorView = targetView
            bg.addView(guide, ViewGroup.LayoutParams(-1, -1))
            guide.setStep(step)
            // The flag is written only after the overlay has been added and the step started.
            ConfigManager.put(key, true)
        }
    }
}
