/*
 * An overlay that points the user at one target view during onboarding, with a tip typed out one
 * character at a time and a Lottie character animation. attachToTag stores the target, step and
 * variant and hides the overlay. After the target's next pre-draw plus 100 ms it calls showGuide,
 * which picks a per-step routine. Each routine positions lottieDialogAnim and tipsText, scales the
 * text in, then starts typeRunnable on the main-thread handler. dispatchDraw paints the target on
 * top of the overlay, and a tap either hops once to tagView2 or removes the overlay and asks
 * SceneMainActivity for the next guide.
 */
package com.solnevik.lovinlife.scene.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.OneShotPreDrawListener

import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.ActivityMainGuideAnimationLayoutBinding
import com.solnevik.lovinlife.scene.SceneMainActivity

import ext.rectOf

class GuideAnimationLayout(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {
    /**
     * Value 0 selects the first STEP_ONE text and permits the one-time hop to tagView2. The hop
     * re-attaches with 1, so the next tap takes the removal path.
     */
    private var variant: Int = 0
    var tagView: View? = null
    var tagView2: View? = null
    /**
     * Holds one of the GuideStep constants. It selects the routine in showGuide, the tap
     * behaviour, whether the oval is drawn, and whether typing ends with playAnimation.
     */
    private var step: Int = 0
    val guideLayout: ActivityMainGuideAnimationLayoutBinding =
        ActivityMainGuideAnimationLayoutBinding.inflate(LayoutInflater.from(ctx))
    /**
     * A single instance posts every typing tick, so removeCallbacks in the click listener and
     * onDetachedFromWindow can cancel the pending tick.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Counts the characters currently revealed. Each show routine resets it to 0 before typing
     * starts.
     */
    var showTextIndex: Int = 0
    var tipsTextString: String? = null
    val bgPaint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#ffffff")
        }
    }

    // 逐字显示提示文字，全部显示后播放动画
    private val typeRunnable = Runnable {
        // Example with a 5-character tip: ticks 1 to 5 show growing prefixes. At 6, which is
        // greater than 5, the full text is set and no further tick is scheduled. A null tip
        // finishes on the first tick.
        showTextIndex++
        if (showTextIndex > (tipsTextString?.length ?: 0)) {
            guideLayout.tipsText.text = tipsTextString
            // The account-book-time step hides lottieDialogAnim, so playAnimation() is skipped for it.
            if (step != GuideStep.STEP_MINUS_NINE) {
                guideLayout.lottieDialogAnim.playAnimation()
            }

        } else {
            // Any exception from taking or setting the prefix is ignored, and the next tick is
            // still scheduled.
            try {
                guideLayout.tipsText.text = tipsTextString?.substring(0, showTextIndex)
            } catch (e: Throwable) {
            }
            scheduleTyping()
        }

    }

    init {
        addView(guideLayout.root)
        guideLayout.root.setOnClickListener {
            val tv = tagView2
            // The first tap on STEP_ONE with variant 0 and a tagView2 stops typing and restarts
            // the guide on tagView2 as variant 1, instead of closing.
            if (GuideStep.STEP_ONE == step && variant == 0 && tv != null) {
                handler.removeCallbacks(typeRunnable)
                attachToTag( GuideStep.STEP_ONE, tv, null, 1)
                return@setOnClickListener
            }
            // Any other tap closes the overlay. STEP_THREE and STEP_ONE then chain into the
            // activity's next guide, and other steps just end.
            removeFromParent()
            if (step == GuideStep.STEP_THREE) {
                (context as? SceneMainActivity)?.postHandGuide()
            } else if (step == GuideStep.STEP_ONE) {
                (context as? SceneMainActivity)?.showHouseItemGuide()
            }
        }
    }

    /**
     * @param tagView2 过渡view，首次点击后引导切换到该view
     */
    fun attachToTag(step: Int, tagView: View, tagView2: View? = null, variant: Int = 0) {
        this.tagView = tagView
        this.tagView2 = tagView2
        this.step = step
        this.variant = variant
        // Stays INVISIBLE until showGuide runs, so nothing shows before the tip and animation have
        // been positioned.
        visibility = INVISIBLE
        // Waits until tagView is about to draw, so it is laid out when the show routines and
        // dispatchDraw read its rect. The extra 100 ms delay follows that.
        OneShotPreDrawListener.add(tagView) {
            handler.postDelayed(
                {
                    showGuide()
                },
                100,
            )
        }
    }

    /**
     * Reposts the same runnable instance every 100 ms, which is what lets removeCallbacks cancel
     * it.
     */
    private fun scheduleTyping() {
        handler.postDelayed(typeRunnable, 100)
    }

    /**
     * Shrinks the view to half size, then after its next pre-draw grows it back to full size over
     * 300 ms. complete is called from both the end and the cancel callbacks.
     */
    fun animateIn(view: View, complete: () -> Unit) {
        view.apply {
            clearAnimation()
            scaleX = 0.5f
            scaleY = 0.5f
            OneShotPreDrawListener.add(view, Runnable {
                this.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            complete.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            complete.invoke()
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    .start()
            })
        }
    }

    /**
     * Children are drawn first, so the target drawn afterwards appears above the overlay content.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tagView = tagView
        if (tagView != null) {
            val rect = tagView.rectOf()
            // For the two account-book steps, a white oval is drawn behind the target, 12 dp
            // larger than its rect on every side. Example: a rect 100 to 200 px wide at density 2
            // gives an oval from 76 to 224 px.
            if (GuideStep.STEP_MINUS_EIGHT == step || GuideStep.STEP_MINUS_NINE == step) {
                val rectF = RectF()
                val padding = 12.dpToPxInt()
                rectF.set(
                    rect.left - padding,
                    rect.top - padding,
                    rect.right + padding,
                    rect.bottom + padding
                )
                canvas?.drawOval(rectF, bgPaint)
            }
            // The target draws in its own coordinates starting at 0,0, so translating to rect.left
            // and rect.top places it at that position. save and restore keep the offset from
            // leaking into later drawing.
            canvas?.save()
            canvas?.translate(rect.left, rect.top)
            this.tagView?.draw(canvas)
            canvas?.restore()
        }
    }

    /**
     * Removal detaches the view, which triggers onDetachedFromWindow and cancels any pending
     * typing tick.
     */
    fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Places the animation at the top right, 215 dp down and 16 dp from the right edge. The text
     * sits at the top left with margins of 30 dp on the left and 70 dp on the right.
     */
    fun showAccountBookGuide() {
        (guideLayout.lottieDialogAnim.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.RIGHT
            this.topMargin = 215.dpToPxInt()
            this.rightMargin = 16.dpToPxInt()
            guideLayout.lottieDialogAnim.setLayoutParams(this)
        }
        (guideLayout.tipsText.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.LEFT
            this.topMargin = 130.dpToPxInt()
            this.leftMargin = 30.dpToPxInt()
            this.rightMargin = 70.dpToPxInt()
            guideLayout.tipsText.setLayoutParams(this)
        }
        guideLayout.tipsText.text = ""
        tipsTextString = "点击这里可进行账本的切换"
        showTextIndex = 0
        animateIn(guideLayout.tipsText) {
            scheduleTyping()
        }
    }

    fun showAccountBookTimeGuide() {

        // Only tipsText is positioned here. Its left and right margins mirror those in
        // showAccountBookGuide, and showGuide sets no animation asset for this step.
        guideLayout.lottieDialogAnim.setVisibility(View.GONE)
        (guideLayout.tipsText.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.LEFT
            this.topMargin = 130.dpToPxInt()
            this.leftMargin = 70.dpToPxInt()
            this.rightMargin = 30.dpToPxInt()
            guideLayout.tipsText.setLayoutParams(this)
        }
        guideLayout.tipsText.text = ""
        tipsTextString = "点击这里可切换不同月份进行查看"
        showTextIndex = 0
        animateIn(guideLayout.tipsText) {
            scheduleTyping()
        }
    }

    fun showAddButtonGuide() {
        (guideLayout.lottieDialogAnim.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.LEFT
            // Both views are offset from the target's top: the animation 194 dp above it and the
            // text 294 dp above it. Example: with the target top at 1000 px and density 2, the
            // animation sits at 612 px and the text at 412 px.
            val addBtnRect = tagView!!.rectOf()
            this.topMargin = (addBtnRect.top - 194.dpToPxInt()).toInt()
            this.leftMargin = 25.dpToPxInt()
            guideLayout.lottieDialogAnim.setLayoutParams(this)
        }

        (guideLayout.tipsText.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.LEFT
            val addBtnRect = tagView!!.rectOf()
            this.topMargin = (addBtnRect.top - 294.dpToPxInt()).toInt()
            this.leftMargin = 47.dpToPxInt()
            this.rightMargin = 56.dpToPxInt()
            guideLayout.tipsText.setLayoutParams(this)
        }
        guideLayout.tipsText.text = ""
        tipsTextString = "点击【添加】按钮，即可开始记账"
        showTextIndex = 0
        animateIn(guideLayout.tipsText) {
            scheduleTyping()
        }
    }

    fun showSceneClickGuide() {
        // Variant 0 uses fixed positions, sets the animation asset, and plays it only when typing
        // ends. Variant 1, reached after the hop, keeps the animation where it was and plays it at
        // once. It also moves the text down to 515 dp.
        if (variant == 0) {
            (guideLayout.lottieDialogAnim.layoutParams as LayoutParams).apply {
                this.gravity = Gravity.TOP or Gravity.LEFT
                tagView!!.rectOf()
                this.topMargin = 280.dpToPxInt()
                this.leftMargin = 200.dpToPxInt()
                guideLayout.lottieDialogAnim.setLayoutParams(this)
            }
            (guideLayout.tipsText.layoutParams as LayoutParams).apply {
                this.gravity = Gravity.TOP or Gravity.LEFT
                this.topMargin = 205.dpToPxInt()
                this.leftMargin = 26.dpToPxInt()
                this.rightMargin = 50.dpToPxInt()
                guideLayout.tipsText.setLayoutParams(this)
            }
            guideLayout.tipsText.text = ""
            tipsTextString = "点击房间内的账本按钮，即可进行记账"
            showTextIndex = 0
            guideLayout.lottieDialogAnim.setAnimation("lottie/guide_person.json")
        } else {
            (guideLayout.tipsText.layoutParams as LayoutParams).apply {
                this.gravity = Gravity.TOP or Gravity.LEFT
                this.topMargin = 515.dpToPxInt()
                this.leftMargin = 19.dpToPxInt()
                this.rightMargin = 100.dpToPxInt()
                guideLayout.tipsText.setLayoutParams(this)
            }
            guideLayout.tipsText.text = ""
            tipsTextString = "点击房间内提醒，即可快捷查看提醒"
            showTextIndex = 0
            guideLayout.lottieDialogAnim.playAnimation()
        }
        animateIn(guideLayout.tipsText) {
            scheduleTyping()
        }
    }


    /**
     * Works like showAddButtonGuide with offsets of 222 dp and 322 dp, which keeps the text 100 dp
     * above the animation.
     */
    fun showStepEditGuide() {
        (guideLayout.lottieDialogAnim.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.LEFT
            val addBtnRect = tagView!!.rectOf()
            this.topMargin = (addBtnRect.top - 222.dpToPxInt()).toInt()
            this.leftMargin = 60.dpToPxInt()
            guideLayout.lottieDialogAnim.setLayoutParams(this)
        }
        (guideLayout.tipsText.layoutParams as LayoutParams).apply {
            this.gravity = Gravity.TOP or Gravity.LEFT
            val rect = tagView!!.rectOf()
            this.topMargin = (rect.top - 322.dpToPxInt()).toInt()
            this.leftMargin = 66.dpToPxInt()
            this.rightMargin = 25.dpToPxInt()
            guideLayout.tipsText.setLayoutParams(this)
        }
        guideLayout.tipsText.text = ""
        tipsTextString = "点击小屋，开始记录之旅"
        showTextIndex = 0
        animateIn(guideLayout.tipsText) {
            scheduleTyping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending tick from updating the views after the overlay has been removed.
        handler.removeCallbacks(typeRunnable)
    }

    fun showGuide() {
        visibility = VISIBLE
        // The overlay becomes visible even without a target, but in that case no routine positions
        // the tip.
        if (tagView == null) {
            return
        }
        // The asset is set right after the routine, so it is loaded before typing ends and calls
        // playAnimation. STEP_ONE sets its own asset, and STEP_MINUS_NINE hides the animation.
        if (step == GuideStep.HOUSE_ITEM) {
            showStepEditGuide()
            guideLayout.lottieDialogAnim.setAnimation("lottie/guide_person.json")
        } else if (step == GuideStep.STEP_THREE) {
            showAddButtonGuide()
            guideLayout.lottieDialogAnim.setAnimation("lottie/guide_person.json")
        } else if (step == GuideStep.STEP_ONE) {
            showSceneClickGuide()
        } else if (step == GuideStep.STEP_MINUS_EIGHT) {
            showAccountBookGuide()
            guideLayout.lottieDialogAnim.setAnimation("lottie/guide_person.json")
        } else if (step == GuideStep.STEP_MINUS_NINE) {
            showAccountBookTimeGuide()
        }
    }

}
