// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting.animation): the phase
// (0..1) that a chart is drawn to, run up by animateX/animateY.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
    /**
     * Stores the phase as given, unlike MPAndroidChart, which clamps it to 0..1.
     */
    public void setPhaseX(float phase) { mPhaseX = phase; }
    public void setPhaseY(float phase) { mPhaseY = phase; }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(listener);
        animator.start();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(listener);
        animator.start();
    }
}
