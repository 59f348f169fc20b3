/*
 * Keeps track of the onboarding guide's progress in ConfigManager and decides whether an overlay
 * may appear. Positive steps form a sequence stored under "guide_step_new"; each non-positive step
 * has its own shown-once flag, "guide_step_<n>". showGuide checks these, finds the open overlay in
 * the decor view by the "guide_layout" tag, creates either a GuideAnimationLayout or a
 * GuideLayout, and records the step before it shows. Positive steps pass only after initGuideStep
 * has seeded "guide_step_new"; when it holds -1, showGuide(1) fails the oldStep + 1 check.
 */
package com.solnevik.lovinlife.scene.ui

import android.view.View
import android.view.ViewGroup
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager

object GuideStep {

    /**
     * showGuide treats positive values as ordered steps and zero or negative values as one-time
     * guides.
     */
    val STEP_ONE: Int = 1

    val HOUSE_ITEM: Int = 2

    val STEP_THREE: Int = 3

    val STEP_FOUR: Int = 4

    val STEP_FIVE: Int = 5

    val SCENE_SELECT_ALL: Int = -1

    val SCENE_SELECT_HIDE: Int = -2

    val STEP_MINUS_THREE: Int = -3

    val REFRESH_SCENE_SELECT: Int = -4

    val STEP_MINUS_FIVE: Int = -5

    val STEP_MINUS_SIX: Int = -6

    val POST_HAND_GUIDE: Int = -7

    val STEP_MINUS_EIGHT: Int = -8

    val STEP_MINUS_NINE: Int = -9


    /**
     * An existing legacy "guide_step" is converted as it is; otherwise both keys start at 0 when
     * "can_detail_guide_1" is true (the default is true), or at HOUSE_ITEM when it is false.
     */
    fun initGuideStep() {
        val oldguideStep = ConfigManager.getInt("guide_step", -1)
        if (oldguideStep != -1) {
            saveGuideStepNew(oldguideStep)
            return
        }
        if (ConfigManager.getBoolean("can_detail_guide_1", true)
            && ConfigManager.getBoolean("can_detail_guide_1", true)
        ) {
            ConfigManager.put("guide_step", 0)
            saveGuideStepNew(0)
        } else {
            ConfigManager.put("guide_step", HOUSE_ITEM)
            saveGuideStepNew(HOUSE_ITEM)
        }
    }

    /**
     * Writes only while the key is unset; any legacy step above 0 becomes 10, e.g. legacy 2 gives
     * 10, so showGuide(1) then needs oldStep + 1 = 11 and is skipped.
     */
    fun saveGuideStepNew(oldStep: Int) {
        if (ConfigManager.getInt(
                "guide_step_new",
                -1
            ) != -1
        ) return
        ConfigManager.put(
            "guide_step_new",
            if (oldStep > 0) 10 else 0
        )
    }

    /**
     * The positive step that showGuide accepts next: the one after the last shown.
     */
    fun currentStep(): Int = ConfigManager.getInt("guide_step_new", -1) + 1

    /**
     * Returns true only when the tagged overlay is a GuideLayout on one of the five scene-select
     * steps; a missing overlay gives null, which fails the type check and yields false.
     */
    fun isSceneSelectGuide(activity: BaseActivity<*>) =
        (activity.window.decorView as ViewGroup).findViewWithTag<View>("guide_layout")
            .run {
                if (this is GuideLayout) {
                    when (step) {
                        SCENE_SELECT_ALL, SCENE_SELECT_HIDE, STEP_MINUS_THREE, REFRESH_SCENE_SELECT, STEP_MINUS_FIVE -> {
                            true
                        }

                        else -> false
                    }
                } else false
            }

    /**
     * Positive steps are shown in order (step five may follow two steps later);
     * non-positive steps are shown only once each.
     */
    fun showGuide(
        step: Int,
        target: View,
        tips: String,
        top: Boolean = true,
        needClick: Boolean = false,
        secondTarget: View? = null,
    ) {
        // Example: with a stored 3, step 4 passes, step 5 passes through the oldStep + 2 rule, and
        // step 2 is rejected; a stored 5 with step 5 only re-targets the overlay already open.
        if (step > 0) {
            val oldStep = ConfigManager.getInt("guide_step_new", -1)
            if (oldStep == step && step == STEP_FIVE) {
                val activity = target.context
                if (activity is BaseActivity<*>) {
                    (activity.window.decorView as ViewGroup).findViewWithTag<View>("guide_layout")
                        ?.let {
                            if (it is GuideLayout) {
                                it.target = target
                                (it as GuideLayout).let {
                                    it.needRequestLayout = true
                                    it.postInvalidate()
                                }
                            }
                        }
                }
                return
            } else if (step != oldStep + 1) {
                if (STEP_FIVE == step) {
                    if (step != oldStep + 2) {
                        return
                    }
                } else {
                    return
                }
            }
        } else {
            // Each non-positive step shows at most once, because its flag is set below before the
            // overlay is added.
            if (ConfigManager.getBoolean("guide_step_$step", false)) {
                return
            }
            // SCENE_SELECT_HIDE waits until the SCENE_SELECT_ALL overlay has been tapped through.
            if (step == SCENE_SELECT_HIDE && (ConfigManager.getBoolean("need_guide_02", false)
                        .not())
            ) {
                return
            }
        }
        val activity = target.context
        if (activity is BaseActivity<*>) {
            val container = activity.window.decorView as ViewGroup

            val last = container.findViewWithTag<View>("guide_layout")
            // An open overlay blocks steps 0 and above, while a negative step replaces it.
            if (last != null) {
                if (step >= 0) {
                    return
                } else {
                    container.removeView(last)
                }
            }
            // Progress is saved before the overlay is attached, so the step counts as shown even
            // if it is never tapped.
            if (step > 0) {
                ConfigManager.put("guide_step_new", step)
            } else {
                ConfigManager.put("guide_step_$step", true)
            }
            // These five steps use GuideAnimationLayout, which gets no tips, top or needClick;
            // this path therefore never gives HOUSE_ITEM to GuideLayout.
            if (step == STEP_THREE || step == STEP_MINUS_EIGHT || step == STEP_MINUS_NINE || step == STEP_ONE || step == HOUSE_ITEM) {
                val guideLayout = GuideAnimationLayout(activity, null)
                guideLayout.tag = "guide_layout"
                container.addView(guideLayout, ViewGroup.LayoutParams(-1, -1))
                guideLayout.attachToTag(step, target, secondTarget)
            } else {
                val guideLayout = GuideLayout(activity, null)
                guideLayout.tag = "guide_layout"
                container.addView(guideLayout, ViewGroup.LayoutParams(-1, -1))
                guideLayout.showGuide(
                    step,
                    target,
                    tips,
                    top,
                    needClick,
                    secondTarget = secondTarget
                )
            }
        }
    }

    /**
     * Removes the open guide overlay; false when none is showing.
     */
    fun dismissGuideIfShowing(activity: BaseActivity<*>): Boolean {
        // Only the first view with the tag is removed; any second one stays.
        val container = activity.window.decorView as ViewGroup
        val guide = container.findViewWithTag<View>("guide_layout") ?: return false
        container.removeView(guide)
        return true
    }

    fun preload(activity: BaseActivity<*>) {
    }
}
