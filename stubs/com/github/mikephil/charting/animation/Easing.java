// Stand-in for MPAndroidChart's easing functions (com.github.mikephil.charting.animation).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Only Linear and EaseInOutQuad exist in this stub; MPAndroidChart's Easing also offers curves
 * such as EaseInQuad and EaseOutCubic.
 */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        return t < 1f ? 0.5f * t * t : -0.5f * ((t - 1f) * (t - 3f) - 1f);
    };
}
