// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting.utils): a point.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return new MPPointF(copy.x, copy.y);
    }

    /** Points are not pooled here: nothing to give back. */
    public static void recycleInstance(MPPointF instance) {
    }
}
