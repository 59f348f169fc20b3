/*
 * Builds entry animations for a view, in two mirror-image versions that differ only in the
 * direction of the vertical offset. Each call returns a new AnimationSet that slides the view
 * vertically into its resting spot while fading it in, over 500 ms.
 */
package com.solnevik.lovinlife.utils

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.solnevik.core.utils.ext.dpToPxInt

object PageAnimations {
    fun createDropInAnimation(): AnimationSet {
        val scaleAnimation = ScaleAnimation(
            0.5f, 1.0f, 0.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)

        scaleAnimation.duration = 500

        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
        // Starts 30.dpToPxInt() pixels above the resting spot (a negative Y delta) and slides down
        // to it; X never moves.
        val translateAnimation = TranslateAnimation(
            0.0f,
            0.0f,
            -30.dpToPxInt().toFloat(),
            0.0f)

        // Fades in from 30% opacity to fully opaque.
        val alphaAnimation =
            AlphaAnimation(0.3f, 1.0f)

        val animationSet = AnimationSet(false)
        // Setting the duration on the set applies the same 500 ms to each child animation added
        // below.
        animationSet.duration = 500
        animationSet.interpolator = AccelerateDecelerateInterpolator()

        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)

        return animationSet
    }

    fun createRiseInAnimation():AnimationSet{
        val scaleAnimation = ScaleAnimation(
            0.5f, 1.0f, 0.5f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)

        scaleAnimation.duration = 500

        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
        // Mirror of the drop-in slide: starts the same distance below and rises into place.
        val translateAnimation = TranslateAnimation(
            0.0f,
            0.0f,
            30.dpToPxInt().toFloat(),
            0.0f)

        val alphaAnimation =
            AlphaAnimation(0.3f, 1.0f)

        val animationSet = AnimationSet(false)
        animationSet.duration = 500
        animationSet.interpolator = AccelerateDecelerateInterpolator()

        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)

        return animationSet
    }
}
